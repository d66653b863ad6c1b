/*
 * Keeps direct references to the views of one inflated layout, so callers reach them through
 * fields instead of repeated id lookups. inflate turns the layout resource into a view tree and
 * hands its root to bind. bind finds each child by id and calls the private constructor only when
 * all eleven are present; otherwise it throws a NullPointerException naming the missing id. Every
 * field is final and set once, so a binding stays tied to the tree it was built from and must be
 * rebuilt if the layout is inflated again.
 */
package app.ui.binding;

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
 * Views of the waybills-in-a-bill screen (fragment_bill_detail) that BillDetailFragment uses: the
 * waybill search box, the tip, the three totals, the count, the list and its empty state.
 */
public final class FragmentBillDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns this same LinearLayout that
     * bind was given.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView layoutTopTip;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final TextView tvCodSum;

    @NonNull
    public final TextView tvTotalPostFee;

    @NonNull
    public final TextView tvCusCodSum;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvBill;

    @NonNull
    public final LinearLayout layoutEmpty;

    /**
     * Private, so an instance only comes from bind after every lookup has succeeded; nothing is
     * checked again here.
     */
    private FragmentBillDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView layoutTopTip, @NonNull EditText etSearch, @NonNull ImageView ivSearch, @NonNull ImageView ivClear, @NonNull TextView tvCodSum, @NonNull TextView tvTotalPostFee, @NonNull TextView tvCusCodSum, @NonNull TextView tvTotal, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvBill, @NonNull LinearLayout layoutEmpty) {
        this.rootView = rootView;
        this.layoutTopTip = layoutTopTip;
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
        this.ivClear = ivClear;
        this.tvCodSum = tvCodSum;
        this.tvTotalPostFee = tvTotalPostFee;
        this.tvCusCodSum = tvCusCodSum;
        this.tvTotal = tvTotal;
        this.refreshLayout = refreshLayout;
        this.rvBill = rvBill;
        this.layoutEmpty = layoutEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBillDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than parent; attaching is done separately below, so bind always gets that root.
        View root = inflater.inflate(R.layout.fragment_bill_detail, parent, false);
        // With attachToParent true, parent must not be null, or addView throws a
        // NullPointerException even though the parameter is marked nullable.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentBillDetailBinding bind(@NonNull View rootView) {
        // Each step sets id before its lookup, so when a lookup fails and breaks out of the block,
        // id still holds the one that was missing.
        int id;
        // Breaking out of this labelled block skips the return and falls through to the throw;
        // lookups run in field order, so if both etSearch and rvBill are absent the message names
        // etSearch.
        missingId: {
            id = R.id.layoutTopTip;
            // The result type comes from the variable, so a view of another type under this id
            // throws ClassCastException at the assignment instead of reaching the null check.
            TextView layoutTopTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopTip == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ivClear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.tvCodSum;
            TextView tvCodSum = ViewBindings.findChildViewById(rootView, id);
            if (tvCodSum == null) {
                break missingId;
            }

            id = R.id.tvTotalPostFee;
            TextView tvTotalPostFee = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPostFee == null) {
                break missingId;
            }

            id = R.id.tvCusCodSum;
            TextView tvCusCodSum = ViewBindings.findChildViewById(rootView, id);
            if (tvCusCodSum == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvBill;
            RecyclerView rvBill = ViewBindings.findChildViewById(rootView, id);
            if (rvBill == null) {
                break missingId;
            }

            id = R.id.layoutEmpty;
            LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            // The root cast runs only after all lookups pass, so a root that is not a LinearLayout
            // fails here with ClassCastException rather than a missing-id message.
            return new FragmentBillDetailBinding((LinearLayout) rootView, layoutTopTip, etSearch, ivSearch, ivClear, tvCodSum, tvTotalPostFee, tvCusCodSum, tvTotal, refreshLayout, rvBill, layoutEmpty);
        }
        // getResourceName gives the full name in package:type/entry form, ending for example in
        // id/layoutEmpty, which is readable where the raw int would not be.
        String missingId = rootView.getResources().getResourceName(id);
        // A plain NullPointerException, not a custom type, so code catching by type must expect
        // this one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
