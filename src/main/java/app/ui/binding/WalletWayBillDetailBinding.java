/*
 * Holds typed references to the views of fragment_wallet_way_bill_detail: two total texts, an
 * empty text, a swipe-refresh layout and the list. inflate inflates detached, optionally adds the
 * root to parent, then calls bind, which casts the root to LinearLayout and fetches each child
 * through find in argument order. find throws NullPointerException naming the first missing id, so
 * no field is ever left null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for the waybills of one payment: totals, the list and its empty text.
 */
public final class WalletWayBillDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView totalCountText;

    @NonNull
    public final TextView shouldPostFeeText;

    @NonNull
    public final TextView emptyView;

    /**
     * Required like the other views; a layout without a SwipeRefreshLayout under this id fails in
     * bind, and a view of another class fails the cast there.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView feedBackRv;

    private WalletWayBillDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView totalCountText, @NonNull TextView shouldPostFeeText, @NonNull TextView emptyView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView feedBackRv) {
        this.rootView = rootView;
        this.totalCountText = totalCountText;
        this.shouldPostFeeText = shouldPostFeeText;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.feedBackRv = feedBackRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletWayBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent is passed, so the root gets no layout params from one and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletWayBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only to build layout params; attaching stays with the addView below, so
        // the inflated root, not parent, goes to bind.
        View root = inflater.inflate(R.layout.fragment_wallet_way_bill_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletWayBillDetailBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException before any lookup runs.
        return new WalletWayBillDetailBinding((LinearLayout) rootView,
                (TextView) find(rootView, R.id.totalCountText),
                (TextView) find(rootView, R.id.shouldPostFeeText),
                (TextView) find(rootView, R.id.emptyView),
                (SwipeRefreshLayout) find(rootView, R.id.refreshLayout),
                (RecyclerView) find(rootView, R.id.feedBackRv));
    }

    /**
     * Throws, naming the id, when the layout lacks a view this binding needs.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the int id into its full resource name for the message, so the
            // log shows which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
