/*
 * Binds the R.layout.search_list views under a FrameLayout root: a button, an edit field, a list
 * with swipe refresh, two rows and five text views. inflate builds the tree and passes its root to
 * bind. bind looks up eleven children by id in a fixed order and passes them to the constructor in
 * that same order. The first id that cannot be found ends bind with a NullPointerException naming
 * it, so a binding exists only when every view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    /**
     * Parameter order must match the argument order in bind. Several parameters share a type, so
     * swapping two TextView or LinearLayout arguments would still compile but bind the wrong
     * views.
     */
    public SearchListBinding(@NonNull FrameLayout rootView, @NonNull Button button, @NonNull TextView textView1,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull LinearLayout linearLayout1, @NonNull TextView textView2, @NonNull LinearLayout linearLayout2,
            @NonNull EditText editText, @NonNull TextView textView3, @NonNull TextView textView4,
            @NonNull TextView textView5) {
        this.rootView = rootView;
        this.button = button;
        this.textView1 = textView1;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.linearLayout1 = linearLayout1;
        this.textView2 = textView2;
        this.linearLayout2 = linearLayout2;
        this.editText = editText;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup. Each lookup assigns it before searching, so the
        // throw below names the first id that was absent.
        int id;
        missingId: {
            id = R.id.searchListButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.searchListTextView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.searchListRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchListSwipeLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The field numbers follow the lookup order, not the type. linearLayout1 and
            // linearLayout2 come from searchListLinearLayout1 and searchListLinearLayout2
            // respectively.
            id = R.id.searchListLinearLayout1;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.searchListTextView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.searchListLinearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.searchListEditText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // From here on, field numbers and id suffixes diverge. textView3 comes from
            // listTextView, which ListRefreshBinding also looks up. textView4 comes from
            // searchListTextView3, and textView5 from searchListTextView4.
            id = R.id.listTextView;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.searchListTextView3;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.searchListTextView4;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            // A FrameLayout root is required. Any other root class throws ClassCastException here
            // once all eleven lookups have passed.
            return new SearchListBinding((FrameLayout) rootView, button, textView1, recyclerView,
                    swipeRefreshLayout, linearLayout1, textView2, linearLayout2, editText, textView3,
                    textView4, textView5);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout params only. The root is attached below, if at all, so bind
        // receives the inflated root rather than parent.
        View root = inflater.inflate(R.layout.search_list, parent, false);
        // When this is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
