/*
 * Gives the COD details screen one object holding its thirteen views: the search field and its
 * clear control, three quick range choices, three order type choices, the filter tag row, the
 * total, the pull-to-refresh wrapper, the bill list and the empty state. inflate builds the screen
 * from its layout and passes the root LinearLayout to bind. bind looks up the ids one by one in
 * field order and constructs the binding only when every view exists, so no public field is null
 * on an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Views of the COD details list (cod_details_viet): waybill search, quick time ranges, order type
 * choices, the chosen-state tags, the count, the list and its empty state.
 */
public final class CodDetailsVietBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvToday;

    @NonNull
    public final TextView tvWeek;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final TextView tvTypeAll;

    @NonNull
    public final TextView tvTypeOne;

    @NonNull
    public final TextView tvTypeTwo;

    @NonNull
    public final LinearLayout llFilter;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvBill;

    @NonNull
    public final LinearLayout layoutEmpty;

    /**
     * Private; bind is its only caller and passes the thirteen views in field order.
     */
    private CodDetailsVietBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull TextView tvClear, @NonNull TextView tvToday, @NonNull TextView tvWeek, @NonNull TextView tvMonth, @NonNull TextView tvTypeAll, @NonNull TextView tvTypeOne, @NonNull TextView tvTypeTwo, @NonNull LinearLayout llFilter, @NonNull TextView tvTotal, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvBill, @NonNull LinearLayout layoutEmpty) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.tvClear = tvClear;
        this.tvToday = tvToday;
        this.tvWeek = tvWeek;
        this.tvMonth = tvMonth;
        this.tvTypeAll = tvTypeAll;
        this.tvTypeOne = tvTypeOne;
        this.tvTypeTwo = tvTypeTwo;
        this.llFilter = llFilter;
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
    public static CodDetailsVietBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the return value is this layout's root. parent still
        // shapes the root's layout params.
        View root = inflater.inflate(R.layout.cod_details_viet, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static CodDetailsVietBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first miss, leaving id set to that view. With
        // tvWeek missing, etSearch, tvClear and tvToday are found, the block is left with id equal
        // to R.id.tvWeek, and the remaining nine views are never searched.
        missingId: {
            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.tvClear;
            TextView tvClear = ViewBindings.findChildViewById(rootView, id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tvToday;
            TextView tvToday = ViewBindings.findChildViewById(rootView, id);
            if (tvToday == null) {
                break missingId;
            }

            id = R.id.tvWeek;
            TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvWeek == null) {
                break missingId;
            }

            id = R.id.tvMonth;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tvTypeAll;
            TextView tvTypeAll = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeAll == null) {
                break missingId;
            }

            id = R.id.tvTypeOne;
            TextView tvTypeOne = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeOne == null) {
                break missingId;
            }

            id = R.id.tvTypeTwo;
            TextView tvTypeTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeTwo == null) {
                break missingId;
            }

            id = R.id.llFilter;
            LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
            if (llFilter == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            // The SwipeRefreshLayout is required just like the text views. A layout without it
            // makes bind throw, even if rvBill and layoutEmpty are present.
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

            // Reached only when all thirteen lookups succeed. The top element must be a
            // LinearLayout for the cast to succeed.
            return new CodDetailsVietBinding((LinearLayout) rootView, etSearch, tvClear, tvToday, tvWeek, tvMonth, tvTypeAll, tvTypeOne, tvTypeTwo, llFilter, tvTotal, refreshLayout, rvBill, layoutEmpty);
        }
        // Only a break reaches this line, so id names the missing view, and the message carries
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
