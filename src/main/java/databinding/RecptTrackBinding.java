/*
 * Binds the recpt_track layout's views to typed public fields. inflate inflates the layout with
 * the optional parent's layout parameters and passes its root to bind. bind looks up each id in
 * field order inside a labelled block and builds the binding only when all are present; otherwise
 * it leaves the block and throws naming the missing id. The constructor and rootView are public,
 * so a binding can also be built from views found elsewhere without these checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * The shipments under one invoice: the invoice and bill-of-lading codes, the count, a search
 * field and the list.
 */
public final class RecptTrackBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView invoiceNumTv;

    @NonNull
    public final TextView recptNumTv;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView searchTextView;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recptInfoRv;

    /**
     * Stores the views as given and checks nothing, so callers must pass views that exist.
     */
    public RecptTrackBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView invoiceNumTv,
            @NonNull TextView recptNumTv,
            @NonNull TextView countText,
            @NonNull TextView searchTextView,
            @NonNull EditText searchEditText,
            @NonNull ImageView searchIcon,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull RecyclerView recptInfoRv) {
        this.rootView = rootView;
        this.invoiceNumTv = invoiceNumTv;
        this.recptNumTv = recptNumTv;
        this.countText = countText;
        this.searchTextView = searchTextView;
        this.searchEditText = searchEditText;
        this.searchIcon = searchIcon;
        this.refreshLayout = refreshLayout;
        this.recptInfoRv = recptInfoRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecptTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout's root, which bind casts to LinearLayout;
        // parent only lends layout parameters.
        View root = inflater.inflate(R.layout.recpt_track, parent, false);
        // A true flag needs a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws naming the first view, in field order, that the layout lacks.
     */
    @NonNull
    public static RecptTrackBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was missing.
        int id;
        // Each failed lookup breaks out of this block to the throw below; the block otherwise ends
        // in return, so the throw is reached only after a break.
        missingId: {
            id = R.id.invoiceNumTv;
            // The generic lookup is cast to TextView on assignment, so a view of another type
            // under this id throws ClassCastException instead of the missing-view error.
            TextView invoiceNumTv = ViewBindings.findChildViewById(rootView, id);
            if (invoiceNumTv == null) {
                break missingId;
            }

            id = R.id.recptNumTv;
            TextView recptNumTv = ViewBindings.findChildViewById(rootView, id);
            if (recptNumTv == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.searchTextView;
            TextView searchTextView = ViewBindings.findChildViewById(rootView, id);
            if (searchTextView == null) {
                break missingId;
            }

            id = R.id.searchEditText;
            EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.searchIcon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.recptInfoRv;
            RecyclerView recptInfoRv = ViewBindings.findChildViewById(rootView, id);
            if (recptInfoRv == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the root is cast to LinearLayout
            // here, after its children were found.
            return new RecptTrackBinding(
                    (LinearLayout) rootView,
                    invoiceNumTv,
                    recptNumTv,
                    countText,
                    searchTextView,
                    searchEditText,
                    searchIcon,
                    refreshLayout,
                    recptInfoRv);
        }
        // For example, if searchEditText is absent, id was last set to R.id.searchEditText, so the
        // message names that view and not an earlier one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
