/*
 * Keeps direct references to the views of the payback-day screen so callers can reach them without
 * repeated id lookups. inflate builds the layout and passes its root to bind. A caller that
 * already has the inflated tree can call bind directly. bind looks up each child id in a fixed
 * order and calls the private constructor only after all thirteen children are found, so no
 * instance exists for an incomplete tree. Every reference is final and set once, so a binding
 * stays tied to the one view tree it was built from.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvoro.android.southeast.core.R;

/**
 * Views of one payback day (fragment_cod_return_details): the toolbar or the search bar, the day's
 * summary or the match count, and the waybill list.
 */
public final class CodReturnDetailsBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot; it is the same object bind received,
     * narrowed to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView searchBtn;

    @NonNull
    public final LinearLayout searchBar;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final LinearLayout summaryLayout;

    @NonNull
    public final TextView dateTv;

    @NonNull
    public final TextView amountTv;

    @NonNull
    public final TextView parcelCountTv;

    @NonNull
    public final TextView searchResultTv;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView codReturnDetailRv;

    /**
     * Private so that every instance comes from bind, which has already checked that none of these
     * views is null.
     */
    private CodReturnDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleBar, @NonNull Toolbar toolbar, @NonNull ImageView searchBtn, @NonNull LinearLayout searchBar, @NonNull EditText searchInput, @NonNull TextView cancelTv, @NonNull LinearLayout summaryLayout, @NonNull TextView dateTv, @NonNull TextView amountTv, @NonNull TextView parcelCountTv, @NonNull TextView searchResultTv, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView codReturnDetailRv) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.toolbar = toolbar;
        this.searchBtn = searchBtn;
        this.searchBar = searchBar;
        this.searchInput = searchInput;
        this.cancelTv = cancelTv;
        this.summaryLayout = summaryLayout;
        this.dateTv = dateTv;
        this.amountTv = amountTv;
        this.parcelCountTv = parcelCountTv;
        this.searchResultTv = searchResultTv;
        this.refreshLayout = refreshLayout;
        this.codReturnDetailRv = codReturnDetailRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Callers attach or return this view; every public field below is a view inside it.
        return rootView;
    }

    @NonNull
    public static CodReturnDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given. The parent still supplies
        // layout params for the root, and the attaching is done by hand below. This keeps the
        // return value as the layout root rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.fragment_cod_return_details, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static CodReturnDetailsBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. After a failed lookup it still names that id, and the code
        // after the block turns it into the error message.
        int id;
        // Labelled block: a failed lookup breaks out of it to the throw below, while full success
        // returns from inside it, so the throw is reached only on a miss.
        missingId: {
            id = R.id.titleBar;
            // Lookups run in field order. If both dateTv and amountTv were missing, id would still
            // be dateTv when the block is left, so the message names dateTv alone.
            LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.searchBtn;
            ImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
            if (searchBtn == null) {
                break missingId;
            }

            id = R.id.searchBar;
            LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.searchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.cancelTv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.summaryLayout;
            LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (summaryLayout == null) {
                break missingId;
            }

            id = R.id.dateTv;
            TextView dateTv = ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.amountTv;
            TextView amountTv = ViewBindings.findChildViewById(rootView, id);
            if (amountTv == null) {
                break missingId;
            }

            id = R.id.parcelCountTv;
            TextView parcelCountTv = ViewBindings.findChildViewById(rootView, id);
            if (parcelCountTv == null) {
                break missingId;
            }

            id = R.id.searchResultTv;
            TextView searchResultTv = ViewBindings.findChildViewById(rootView, id);
            if (searchResultTv == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.codReturnDetailRv;
            RecyclerView codReturnDetailRv = ViewBindings.findChildViewById(rootView, id);
            if (codReturnDetailRv == null) {
                break missingId;
            }

            // The root is cast only after every child was found. A root that is not a LinearLayout
            // therefore fails here with a ClassCastException rather than with the missing-view
            // message.
            return new CodReturnDetailsBinding((LinearLayout) rootView, titleBar, toolbar, searchBtn, searchBar, searchInput, cancelTv, summaryLayout, dateTv, amountTv, parcelCountTv, searchResultTv, refreshLayout, codReturnDetailRv);
        }
        // getResourceName gives the full name in package:type/entry form, so the message points at
        // the exact id in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
