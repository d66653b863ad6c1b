/*
 * Binds the twelve child views of a COD detail row to final fields under a LinearLayout root.
 * inflate creates the row from its layout and passes the root to bind. bind looks up each id in
 * the order the fields are declared. It either returns a complete binding or throws, naming the
 * first id it could not find. The waybill text and its copy icon are separate views, so the icon
 * can get its own click handling.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvoro.android.southeast.core.R;

/**
 * Views of one COD detail row (item_cod_detail): waybill with copy icon, order number, amounts,
 * states and the details link.
 */
public final class ItemCodDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot; the other fields are views inside it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvBillCode;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final TextView tvTxLogisticId;

    @NonNull
    public final TextView tvCodLabel;

    @NonNull
    public final TextView tvCodValue;

    @NonNull
    public final TextView tvFeeLabel;

    @NonNull
    public final TextView tvFee;

    @NonNull
    public final TextView tvCusCodLabel;

    @NonNull
    public final TextView tvCusCodValue;

    /**
     * There are two separate status views and bind requires both. A row that shows only one must
     * hide the other rather than drop it from the layout.
     */
    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvOrderStatus;

    @NonNull
    public final TextView tvDetail;

    /**
     * Private; bind is the only caller and passes only views it has checked are non-null.
     */
    private ItemCodDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBillCode, @NonNull ImageView ivCopy, @NonNull TextView tvTxLogisticId, @NonNull TextView tvCodLabel, @NonNull TextView tvCodValue, @NonNull TextView tvFeeLabel, @NonNull TextView tvFee, @NonNull TextView tvCusCodLabel, @NonNull TextView tvCusCodValue, @NonNull TextView tvStatus, @NonNull TextView tvOrderStatus, @NonNull TextView tvDetail) {
        this.rootView = rootView;
        this.tvBillCode = tvBillCode;
        this.ivCopy = ivCopy;
        this.tvTxLogisticId = tvTxLogisticId;
        this.tvCodLabel = tvCodLabel;
        this.tvCodValue = tvCodValue;
        this.tvFeeLabel = tvFeeLabel;
        this.tvFee = tvFee;
        this.tvCusCodLabel = tvCusCodLabel;
        this.tvCusCodValue = tvCusCodValue;
        this.tvStatus = tvStatus;
        this.tvOrderStatus = tvOrderStatus;
        this.tvDetail = tvDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCodDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the row root layout params matched to the
        // parent, while still returning the row root for bind.
        View root = inflater.inflate(R.layout.item_cod_detail, parent, false);
        // parent must be non-null if this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static ItemCodDetailBinding bind(@NonNull View rootView) {
        // Updated before each lookup so it names the failing id when the block is left by break.
        int id;
        // Any miss jumps past the return to the throw; after a full match the throw is never
        // reached.
        missingId: {
            id = R.id.tvBillCode;
            TextView tvBillCode = ViewBindings.findChildViewById(rootView, id);
            if (tvBillCode == null) {
                break missingId;
            }

            // Checked second: a layout missing both ivCopy and tvDetail reports ivCopy.
            id = R.id.ivCopy;
            ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.tvTxLogisticId;
            TextView tvTxLogisticId = ViewBindings.findChildViewById(rootView, id);
            if (tvTxLogisticId == null) {
                break missingId;
            }

            id = R.id.tvCodLabel;
            TextView tvCodLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCodLabel == null) {
                break missingId;
            }

            id = R.id.tvCodValue;
            TextView tvCodValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCodValue == null) {
                break missingId;
            }

            id = R.id.tvFeeLabel;
            TextView tvFeeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFeeLabel == null) {
                break missingId;
            }

            id = R.id.tvFee;
            TextView tvFee = ViewBindings.findChildViewById(rootView, id);
            if (tvFee == null) {
                break missingId;
            }

            id = R.id.tvCusCodLabel;
            TextView tvCusCodLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCusCodLabel == null) {
                break missingId;
            }

            id = R.id.tvCusCodValue;
            TextView tvCusCodValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCusCodValue == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvOrderStatus;
            TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderStatus == null) {
                break missingId;
            }

            id = R.id.tvDetail;
            TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            // Casting the root last means a root that is not a LinearLayout throws
            // ClassCastException, not the missing-view exception.
            return new ItemCodDetailBinding((LinearLayout) rootView, tvBillCode, ivCopy, tvTxLogisticId, tvCodLabel, tvCodValue, tvFeeLabel, tvFee, tvCusCodLabel, tvCusCodValue, tvStatus, tvOrderStatus, tvDetail);
        }
        // getResourceName returns package:type/entry, so the message carries the full id name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
