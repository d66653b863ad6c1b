/*
 * Caches the sixteen text views of a bill row so code that fills rows can set them without
 * repeated id lookups. inflate produces one row from the layout and passes its root to bind. bind
 * resolves each id in field order and calls the private constructor only if every lookup succeeds;
 * on the first miss it throws instead. Captions and values are separate fields, such as sumLabel
 * and sumText or bankChargeLabel and bankChargeText, so a caller can change a caption apart from
 * its amount.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvoro.android.southeast.core.R;

/**
 * Views of one bill row in the bill list (item_bill): number, waybill count, sums, status,
 * times, remark and the SBH payback fees that MyBillListFragment shows or hides.
 */
public final class ItemBillBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the row view itself, and all public fields are views
     * inside it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView billNoText;

    @NonNull
    public final TextView billCodeNumText;

    @NonNull
    public final TextView payStatusText;

    @NonNull
    public final TextView sumLabel;

    @NonNull
    public final TextView sumText;

    @NonNull
    public final TextView lastPaymentLabel;

    @NonNull
    public final TextView lastPaymentText;

    @NonNull
    public final TextView bankChargeLabel;

    @NonNull
    public final TextView bankChargeText;

    /**
     * The SBH fee views come in caption and value pairs, and bind requires all four. Hiding them
     * must therefore be done through visibility, not by removing them from the layout, or bind
     * throws.
     */
    @NonNull
    public final TextView tvSbhPayBackFeeText;

    @NonNull
    public final TextView tvSbhPayBackFee;

    @NonNull
    public final TextView tvSbhShouldPayBackFeeText;

    @NonNull
    public final TextView tvSbhShouldPayBackFee;

    @NonNull
    public final TextView createdTimeText;

    @NonNull
    public final TextView finishTimeText;

    @NonNull
    public final TextView reMarkText;

    /**
     * Private: only bind creates instances, after checking each of the sixteen views.
     */
    private ItemBillBinding(@NonNull LinearLayout rootView, @NonNull TextView billNoText, @NonNull TextView billCodeNumText, @NonNull TextView payStatusText, @NonNull TextView sumLabel, @NonNull TextView sumText, @NonNull TextView lastPaymentLabel, @NonNull TextView lastPaymentText, @NonNull TextView bankChargeLabel, @NonNull TextView bankChargeText, @NonNull TextView tvSbhPayBackFeeText, @NonNull TextView tvSbhPayBackFee, @NonNull TextView tvSbhShouldPayBackFeeText, @NonNull TextView tvSbhShouldPayBackFee, @NonNull TextView createdTimeText, @NonNull TextView finishTimeText, @NonNull TextView reMarkText) {
        this.rootView = rootView;
        this.billNoText = billNoText;
        this.billCodeNumText = billCodeNumText;
        this.payStatusText = payStatusText;
        this.sumLabel = sumLabel;
        this.sumText = sumText;
        this.lastPaymentLabel = lastPaymentLabel;
        this.lastPaymentText = lastPaymentText;
        this.bankChargeLabel = bankChargeLabel;
        this.bankChargeText = bankChargeText;
        this.tvSbhPayBackFeeText = tvSbhPayBackFeeText;
        this.tvSbhPayBackFee = tvSbhPayBackFee;
        this.tvSbhShouldPayBackFeeText = tvSbhShouldPayBackFeeText;
        this.tvSbhShouldPayBackFee = tvSbhShouldPayBackFee;
        this.createdTimeText = createdTimeText;
        this.finishTimeText = finishTimeText;
        this.reMarkText = reMarkText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the row root gets layout params that match the parent's type.
        // attachToRoot false keeps the row root as the return value handed to bind.
        View root = inflater.inflate(R.layout.item_bill, parent, false);
        // A true attachToParent requires a non-null parent and adds the row to it at once.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static ItemBillBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up, so a break out of the block below still knows
        // which view was missing.
        int id;
        // Each failed lookup breaks to the code after the block; only a full run of all sixteen
        // lookups returns from inside it.
        missingId: {
            id = R.id.billNoText;
            TextView billNoText = ViewBindings.findChildViewById(rootView, id);
            if (billNoText == null) {
                break missingId;
            }

            id = R.id.billCodeNumText;
            TextView billCodeNumText = ViewBindings.findChildViewById(rootView, id);
            if (billCodeNumText == null) {
                break missingId;
            }

            id = R.id.payStatusText;
            TextView payStatusText = ViewBindings.findChildViewById(rootView, id);
            if (payStatusText == null) {
                break missingId;
            }

            id = R.id.sumLabel;
            TextView sumLabel = ViewBindings.findChildViewById(rootView, id);
            if (sumLabel == null) {
                break missingId;
            }

            id = R.id.sumText;
            TextView sumText = ViewBindings.findChildViewById(rootView, id);
            if (sumText == null) {
                break missingId;
            }

            id = R.id.lastPaymentLabel;
            TextView lastPaymentLabel = ViewBindings.findChildViewById(rootView, id);
            if (lastPaymentLabel == null) {
                break missingId;
            }

            id = R.id.lastPaymentText;
            TextView lastPaymentText = ViewBindings.findChildViewById(rootView, id);
            if (lastPaymentText == null) {
                break missingId;
            }

            id = R.id.bankChargeLabel;
            TextView bankChargeLabel = ViewBindings.findChildViewById(rootView, id);
            if (bankChargeLabel == null) {
                break missingId;
            }

            id = R.id.bankChargeText;
            TextView bankChargeText = ViewBindings.findChildViewById(rootView, id);
            if (bankChargeText == null) {
                break missingId;
            }

            // Example: a layout that lacks both SBH fee captions fails here, and the message names
            // tvSbhPayBackFeeText, because lookups stop at the first miss.
            id = R.id.tvSbhPayBackFeeText;
            TextView tvSbhPayBackFeeText = ViewBindings.findChildViewById(rootView, id);
            if (tvSbhPayBackFeeText == null) {
                break missingId;
            }

            id = R.id.tvSbhPayBackFee;
            TextView tvSbhPayBackFee = ViewBindings.findChildViewById(rootView, id);
            if (tvSbhPayBackFee == null) {
                break missingId;
            }

            id = R.id.tvSbhShouldPayBackFeeText;
            TextView tvSbhShouldPayBackFeeText = ViewBindings.findChildViewById(rootView, id);
            if (tvSbhShouldPayBackFeeText == null) {
                break missingId;
            }

            id = R.id.tvSbhShouldPayBackFee;
            TextView tvSbhShouldPayBackFee = ViewBindings.findChildViewById(rootView, id);
            if (tvSbhShouldPayBackFee == null) {
                break missingId;
            }

            id = R.id.createdTimeText;
            TextView createdTimeText = ViewBindings.findChildViewById(rootView, id);
            if (createdTimeText == null) {
                break missingId;
            }

            id = R.id.finishTimeText;
            TextView finishTimeText = ViewBindings.findChildViewById(rootView, id);
            if (finishTimeText == null) {
                break missingId;
            }

            id = R.id.reMarkText;
            TextView reMarkText = ViewBindings.findChildViewById(rootView, id);
            if (reMarkText == null) {
                break missingId;
            }

            // The cast comes after all lookups, so a row root of another type fails with
            // ClassCastException instead of the missing-view error.
            return new ItemBillBinding((LinearLayout) rootView, billNoText, billCodeNumText, payStatusText, sumLabel, sumText, lastPaymentLabel, lastPaymentText, bankChargeLabel, bankChargeText, tvSbhPayBackFeeText, tvSbhPayBackFee, tvSbhShouldPayBackFeeText, tvSbhShouldPayBackFee, createdTimeText, finishTimeText, reMarkText);
        }
        // The resource name includes package and type, so a miss at the last lookup reads as a
        // name ending in :id/reMarkText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
