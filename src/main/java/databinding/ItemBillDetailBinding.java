/*
 * Holds the nine child views of a waybill row in a bill, all reached under one root LinearLayout.
 * inflate creates the row and defers to bind. bind finds each child in field order and builds the
 * binding only when none is missing. Values sit in separate views from their captions, so a caller
 * can set the amounts without touching the labels.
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
 * Views of one waybill row of a bill (item_bill_detail); tapping llItem opens its price popup.
 */
public final class ItemBillDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llItem;

    @NonNull
    public final TextView tvBillCode;

    @NonNull
    public final TextView tvTxLogisticId;

    @NonNull
    public final TextView tvCodValueLabel;

    @NonNull
    public final TextView tvCodValue;

    @NonNull
    public final TextView tvPostFeeLabel;

    @NonNull
    public final TextView tvTotalFee;

    @NonNull
    public final TextView tvInsuranceLabel;

    @NonNull
    public final TextView tvCusCodValue;

    /**
     * Only bind calls this, after all nine lookups succeeded.
     */
    private ItemBillDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem, @NonNull TextView tvBillCode, @NonNull TextView tvTxLogisticId, @NonNull TextView tvCodValueLabel, @NonNull TextView tvCodValue, @NonNull TextView tvPostFeeLabel, @NonNull TextView tvTotalFee, @NonNull TextView tvInsuranceLabel, @NonNull TextView tvCusCodValue) {
        this.rootView = rootView;
        this.llItem = llItem;
        this.tvBillCode = tvBillCode;
        this.tvTxLogisticId = tvTxLogisticId;
        this.tvCodValueLabel = tvCodValueLabel;
        this.tvCodValue = tvCodValue;
        this.tvPostFeeLabel = tvPostFeeLabel;
        this.tvTotalFee = tvTotalFee;
        this.tvInsuranceLabel = tvInsuranceLabel;
        this.tvCusCodValue = tvCusCodValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBillDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the row root itself, which bind needs. The parent, when
        // given, still supplies the root's layout params.
        View root = inflater.inflate(R.layout.item_bill_detail, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static ItemBillDetailBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress so the error after the block can name it.
        int id;
        // A break from here means the current id was not found under the root; success returns
        // before the block ends.
        missingId: {
            // llItem is looked up first, so a layout missing it reports llItem even if other ids
            // are absent too.
            id = R.id.llItem;
            LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
            if (llItem == null) {
                break missingId;
            }

            id = R.id.tvBillCode;
            TextView tvBillCode = ViewBindings.findChildViewById(rootView, id);
            if (tvBillCode == null) {
                break missingId;
            }

            id = R.id.tvTxLogisticId;
            TextView tvTxLogisticId = ViewBindings.findChildViewById(rootView, id);
            if (tvTxLogisticId == null) {
                break missingId;
            }

            id = R.id.tvCodValueLabel;
            TextView tvCodValueLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCodValueLabel == null) {
                break missingId;
            }

            id = R.id.tvCodValue;
            TextView tvCodValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCodValue == null) {
                break missingId;
            }

            id = R.id.tvPostFeeLabel;
            TextView tvPostFeeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPostFeeLabel == null) {
                break missingId;
            }

            id = R.id.tvTotalFee;
            TextView tvTotalFee = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalFee == null) {
                break missingId;
            }

            id = R.id.tvInsuranceLabel;
            TextView tvInsuranceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvInsuranceLabel == null) {
                break missingId;
            }

            id = R.id.tvCusCodValue;
            TextView tvCusCodValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCusCodValue == null) {
                break missingId;
            }

            // The root has to be a LinearLayout; a different root type fails this cast only after
            // all children were found.
            return new ItemBillDetailBinding((LinearLayout) rootView, llItem, tvBillCode, tvTxLogisticId, tvCodValueLabel, tvCodValue, tvPostFeeLabel, tvTotalFee, tvInsuranceLabel, tvCusCodValue);
        }
        // Builds the message from the full resource name, such as one ending in :id/tvCusCodValue
        // when the last lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
