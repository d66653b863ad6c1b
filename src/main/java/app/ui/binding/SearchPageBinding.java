/*
 * Holds typed references to a search page whose root is a LinearLayout. It covers a search input
 * and icon, filter and result containers, a RecyclerView for results, a progress bar, and texts
 * named emptyText, errorText and hintText. inflate builds the tree from search_page and passes it
 * to bind, which finds the nine children by id in a fixed order and throws on the first one
 * absent. Which of the list, progress bar or texts is visible is not decided here; the binding
 * only exposes them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class SearchPageBinding implements ViewBinding {


    public SearchPageBinding(@NonNull LinearLayout rootLayout,
                             @NonNull EditText searchInput,
                             @NonNull ImageView searchIcon,
                             @NonNull LinearLayout filterLayout,
                             @NonNull LinearLayout resultLayout,
                             @NonNull RecyclerView resultList,
                             @NonNull ProgressBar loadingBar,
                             @NonNull TextView emptyText,
                             @NonNull TextView errorText,
                             @NonNull TextView hintText) {
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.filterLayout = filterLayout;
        this.resultLayout = resultLayout;
        this.resultList = resultList;
        this.loadingBar = loadingBar;
        this.emptyText = emptyText;
        this.errorText = errorText;
        this.hintText = hintText;
    }

    @NonNull public final LinearLayout rootLayout;


    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final LinearLayout resultLayout;

    /**
     * bind finds this list but sets no adapter or layout manager, so the caller must provide both
     * before results appear.
     */
    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView hintText;

    /**
     * Passes parent to the inflater with attachToRoot false, so layout parameters come from it,
     * then attaches by hand only when attachToParent is true. A true flag with a null parent fails
     * at addView.
     */
    @NonNull
    public static SearchPageBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the root's descendants for each id in turn, casting each hit to its field type. The
     * first null ends the block with id still set to that lookup. Example: a layout lacking
     * loadingBar passes the first five checks, leaves on the sixth, and the throw names
     * loadingBar. The root is cast to LinearLayout only after all nine lookups succeed.
     */
    @NonNull
    public static SearchPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.searchInput;
            EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.searchIcon;
            ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.filterLayout;
            LinearLayout filterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }

            id = R.id.resultLayout;
            LinearLayout resultLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (resultLayout == null) {
                break missingId;
            }

            id = R.id.resultList;
            RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }

            id = R.id.loadingBar;
            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.errorText;
            TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            return new SearchPageBinding((LinearLayout) rootView, searchInput, searchIcon, filterLayout,
                    resultLayout, resultList, loadingBar, emptyText, errorText, hintText);
        }
        // Only reached through a break. The id's resource name comes from the root's Resources, so
        // the message is readable.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
