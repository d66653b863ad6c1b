/*
 * Gives one object holding the root and ten child views of the loan layout, built in two steps:
 * inflate produces the view tree and bind resolves each child id against it. bind constructs the
 * binding only once every lookup has returned a view. The first id with no match ends the search
 * and becomes part of a NullPointerException message. Because the fields are final and filled from
 * a single tree, a new binding is needed whenever the layout is inflated again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvoro.android.southeast.core.R;
import com.ixvoro.android.southeast.core.view.widget.PiePercentView;

/**
 * Views of the COD loan page (ft_cod_loan) that CodLoanFragment uses: the pie of the credit
 * totals, the three totals rows, the loan list and its empty text.
 */
public final class FragmentCodLoanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A custom widget type, so bind must find a PiePercentView under this id; a plain view there
     * fails with ClassCastException.
     */
    @NonNull
    public final PiePercentView piePercentView;

    /**
     * Each totals row pairs a LinearLayout container with a TextView, looked up as separate ids,
     * so both must exist in the layout or bind throws.
     */
    @NonNull
    public final LinearLayout llCreditAmountTotal;

    @NonNull
    public final TextView tvCreditAmountTotal;

    @NonNull
    public final LinearLayout llAlreadyPaybackAmountTotal;

    @NonNull
    public final TextView tvAlreadyPayBackTotal;

    @NonNull
    public final LinearLayout llAllowPayBackAmount;

    @NonNull
    public final TextView tvAllowPayBackAmount;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvEmpty;

    /**
     * Only bind calls this, and only after every argument was found, so none of them can be null.
     */
    private FragmentCodLoanBinding(@NonNull LinearLayout rootView, @NonNull PiePercentView piePercentView, @NonNull LinearLayout llCreditAmountTotal, @NonNull TextView tvCreditAmountTotal, @NonNull LinearLayout llAlreadyPaybackAmountTotal, @NonNull TextView tvAlreadyPayBackTotal, @NonNull LinearLayout llAllowPayBackAmount, @NonNull TextView tvAllowPayBackAmount, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.piePercentView = piePercentView;
        this.llCreditAmountTotal = llCreditAmountTotal;
        this.tvCreditAmountTotal = tvCreditAmountTotal;
        this.llAlreadyPaybackAmountTotal = llAlreadyPaybackAmountTotal;
        this.tvAlreadyPayBackTotal = tvAlreadyPayBackTotal;
        this.llAllowPayBackAmount = llAllowPayBackAmount;
        this.tvAllowPayBackAmount = tvAllowPayBackAmount;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The same LinearLayout that bind cast and stored, not a new lookup.
        return rootView;
    }

    @NonNull
    public static FragmentCodLoanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the ft_cod_loan root itself; if it attached, the
        // result would be parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.ft_cod_loan, parent, false);
        // A true flag with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentCodLoanBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so it stays in scope, still holding the failed id,
        // at the throw below.
        int id;
        // Each failed check breaks out here; with the ten lookups in order, a layout lacking both
        // tvCreditAmountTotal and tvEmpty reports only tvCreditAmountTotal.
        missingId: {
            id = R.id.piePercentView;
            // Generic lookup: the type comes from the variable, so a mismatch fails at the
            // assignment before the null check.
            PiePercentView piePercentView = ViewBindings.findChildViewById(rootView, id);
            if (piePercentView == null) {
                break missingId;
            }

            id = R.id.llCreditAmountTotal;
            LinearLayout llCreditAmountTotal = ViewBindings.findChildViewById(rootView, id);
            if (llCreditAmountTotal == null) {
                break missingId;
            }

            id = R.id.tvCreditAmountTotal;
            TextView tvCreditAmountTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditAmountTotal == null) {
                break missingId;
            }

            id = R.id.llAlreadyPaybackAmountTotal;
            LinearLayout llAlreadyPaybackAmountTotal = ViewBindings.findChildViewById(rootView, id);
            if (llAlreadyPaybackAmountTotal == null) {
                break missingId;
            }

            id = R.id.tvAlreadyPayBackTotal;
            TextView tvAlreadyPayBackTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvAlreadyPayBackTotal == null) {
                break missingId;
            }

            id = R.id.llAllowPayBackAmount;
            LinearLayout llAllowPayBackAmount = ViewBindings.findChildViewById(rootView, id);
            if (llAllowPayBackAmount == null) {
                break missingId;
            }

            id = R.id.tvAllowPayBackAmount;
            TextView tvAllowPayBackAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAllowPayBackAmount == null) {
                break missingId;
            }

            // The refresh container and the list inside it are looked up separately, so both ids
            // must be present.
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The root must be a LinearLayout; this is checked only here, after all ten children
            // were found.
            return new FragmentCodLoanBinding((LinearLayout) rootView, piePercentView, llCreditAmountTotal, tvCreditAmountTotal, llAlreadyPaybackAmountTotal, tvAlreadyPayBackTotal, llAllowPayBackAmount, tvAllowPayBackAmount, swipeRefresh, recyclerView, tvEmpty);
        }
        // Turns the int id back into its resource name so the message names the view rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
