/*
 * Collects the daily paybacks page's views behind one object rooted at a LinearLayout: the date
 * range label, filter button, amount label and value, parcel count and the RecyclerView of days.
 * inflate turns the page layout into views and passes the root to bind. bind resolves the six ids
 * in declaration order and constructs the binding only when none is missing; otherwise it throws
 * before any instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvoro.android.southeast.core.R;

/**
 * Views of the daily paybacks page (fragment_cod_day_pay_back): the range and filter button, the
 * paid-back total and parcel count, and the list of days.
 */
public final class CodDayPayBackFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDateRange;

    @NonNull
    public final Button btnFilter;

    @NonNull
    public final TextView tvAmountLabel;

    @NonNull
    public final TextView tvReturnedAmount;

    @NonNull
    public final TextView tvParcelCount;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Private constructor; its arguments come from bind already checked non-null.
     */
    private CodDayPayBackFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDateRange, @NonNull Button btnFilter, @NonNull TextView tvAmountLabel, @NonNull TextView tvReturnedAmount, @NonNull TextView tvParcelCount, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.tvDateRange = tvDateRange;
        this.btnFilter = btnFilter;
        this.tvAmountLabel = tvAmountLabel;
        this.tvReturnedAmount = tvReturnedAmount;
        this.tvParcelCount = tvParcelCount;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CodDayPayBackFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached even when attachToParent is true, so the return value is
        // the page root and not parent.
        View root = inflater.inflate(R.layout.fragment_cod_day_pay_back, parent, false);
        if (attachToParent) {
            // Attaching requires a non-null parent, because addView is called on it here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static CodDayPayBackFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves the id of the missing view, and
        // the return is reached only after all six lookups succeed. If only rvList is missing, the
        // five text and button views are found and the exception names R.id.rvList.
        missingId: {
            id = R.id.tvDateRange;
            TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
            if (tvDateRange == null) {
                break missingId;
            }

            id = R.id.btnFilter;
            Button btnFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnFilter == null) {
                break missingId;
            }

            id = R.id.tvAmountLabel;
            TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountLabel == null) {
                break missingId;
            }

            id = R.id.tvReturnedAmount;
            TextView tvReturnedAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvReturnedAmount == null) {
                break missingId;
            }

            id = R.id.tvParcelCount;
            TextView tvParcelCount = ViewBindings.findChildViewById(rootView, id);
            if (tvParcelCount == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // The root view must be a LinearLayout for this cast to succeed.
            return new CodDayPayBackFragmentBinding((LinearLayout) rootView, tvDateRange, btnFilter, tvAmountLabel, tvReturnedAmount, tvParcelCount, rvList);
        }
        // Converts the numeric id to its resource name, so the message shows the view's id name
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
