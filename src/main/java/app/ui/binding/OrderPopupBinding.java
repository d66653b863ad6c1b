/*
 * Holds the twenty-two child views of an order price breakdown under a LinearLayout root, so a
 * caller can fill each fee, fact and receiver field without searching the tree. inflate builds
 * order_popup and passes it to bind. bind looks up every id in field order inside one labelled
 * block and stops at the first absent one with a NullPointerException naming it. Four fields are
 * LinearLayout containers found by id like the texts; bind checks that each is present but not
 * which texts sit inside it. The constructor is private, so instances come only from bind.
 */
package app.ui.binding;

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
 * Views of the price breakdown of one order (order_popup): the total and each fee with its label,
 * the order facts, the finance bill row and the receiver rows.
 */
public final class OrderPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The first ten fields run as label-value pairs for the total and each fee. The labels are
     * TextViews too, so their wording can be set at runtime.
     */
    @NonNull
    public final TextView tvTotalLabel;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final TextView tvPostFeeLabel;

    @NonNull
    public final TextView tvPostFee;

    @NonNull
    public final TextView tvCodLabel;

    @NonNull
    public final TextView tvCodFee;

    @NonNull
    public final TextView tvInsuredLabel;

    @NonNull
    public final TextView tvInsuranceFee;

    @NonNull
    public final TextView tvTaxLabel;

    @NonNull
    public final TextView tvTaxFee;

    /**
     * tvWeight and tvBusinessType are values with no label field in this binding.
     */
    @NonNull
    public final TextView tvWeight;

    @NonNull
    public final TextView tvBusinessType;

    /**
     * The only container among the order facts; tvIsReturn, tvCodContainPostFee and tvPaymentType
     * follow it in field and lookup order.
     */
    @NonNull
    public final LinearLayout optionalLayout;

    @NonNull
    public final TextView tvIsReturn;

    @NonNull
    public final TextView tvCodContainPostFee;

    @NonNull
    public final TextView tvPaymentType;

    /**
     * Each remaining container comes right before one TextView in field and lookup order:
     * financeBillLayout then tvFinanceBillNo, consigneeLayout then tvConsignee,
     * consigneeMobileLayout then tvConsigneeMobile.
     */
    @NonNull
    public final LinearLayout financeBillLayout;

    @NonNull
    public final TextView tvFinanceBillNo;

    @NonNull
    public final LinearLayout consigneeLayout;

    @NonNull
    public final TextView tvConsignee;

    @NonNull
    public final LinearLayout consigneeMobileLayout;

    @NonNull
    public final TextView tvConsigneeMobile;

    /**
     * Takes twenty-three parameters, the root plus the twenty-two children, matched to bind's
     * return by position alone. Since most share the TextView type, a swapped pair compiles and
     * binds the wrong views.
     */
    private OrderPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTotalLabel, @NonNull TextView tvTotal, @NonNull TextView tvPostFeeLabel, @NonNull TextView tvPostFee, @NonNull TextView tvCodLabel, @NonNull TextView tvCodFee, @NonNull TextView tvInsuredLabel, @NonNull TextView tvInsuranceFee, @NonNull TextView tvTaxLabel, @NonNull TextView tvTaxFee, @NonNull TextView tvWeight, @NonNull TextView tvBusinessType, @NonNull LinearLayout optionalLayout, @NonNull TextView tvIsReturn, @NonNull TextView tvCodContainPostFee, @NonNull TextView tvPaymentType, @NonNull LinearLayout financeBillLayout, @NonNull TextView tvFinanceBillNo, @NonNull LinearLayout consigneeLayout, @NonNull TextView tvConsignee, @NonNull LinearLayout consigneeMobileLayout, @NonNull TextView tvConsigneeMobile) {
        this.rootView = rootView;
        this.tvTotalLabel = tvTotalLabel;
        this.tvTotal = tvTotal;
        this.tvPostFeeLabel = tvPostFeeLabel;
        this.tvPostFee = tvPostFee;
        this.tvCodLabel = tvCodLabel;
        this.tvCodFee = tvCodFee;
        this.tvInsuredLabel = tvInsuredLabel;
        this.tvInsuranceFee = tvInsuranceFee;
        this.tvTaxLabel = tvTaxLabel;
        this.tvTaxFee = tvTaxFee;
        this.tvWeight = tvWeight;
        this.tvBusinessType = tvBusinessType;
        this.optionalLayout = optionalLayout;
        this.tvIsReturn = tvIsReturn;
        this.tvCodContainPostFee = tvCodContainPostFee;
        this.tvPaymentType = tvPaymentType;
        this.financeBillLayout = financeBillLayout;
        this.tvFinanceBillNo = tvFinanceBillNo;
        this.consigneeLayout = consigneeLayout;
        this.tvConsignee = tvConsignee;
        this.consigneeMobileLayout = consigneeMobileLayout;
        this.tvConsigneeMobile = tvConsigneeMobile;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the root gets layout params from it.
        // addView then attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.order_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static OrderPopupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Every lookup sets id before searching, so whichever search fails leaves its own id
            // for the message after the block.
            id = R.id.tvTotalLabel;
            TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalLabel == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.tvPostFeeLabel;
            TextView tvPostFeeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPostFeeLabel == null) {
                break missingId;
            }

            id = R.id.tvPostFee;
            TextView tvPostFee = ViewBindings.findChildViewById(rootView, id);
            if (tvPostFee == null) {
                break missingId;
            }

            // Worked case: if tvCodLabel is absent, the four lookups above succeed, id becomes
            // R.id.tvCodLabel, and the break skips the remaining seventeen; the message names
            // tvCodLabel.
            id = R.id.tvCodLabel;
            TextView tvCodLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCodLabel == null) {
                break missingId;
            }

            id = R.id.tvCodFee;
            TextView tvCodFee = ViewBindings.findChildViewById(rootView, id);
            if (tvCodFee == null) {
                break missingId;
            }

            id = R.id.tvInsuredLabel;
            TextView tvInsuredLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvInsuredLabel == null) {
                break missingId;
            }

            id = R.id.tvInsuranceFee;
            TextView tvInsuranceFee = ViewBindings.findChildViewById(rootView, id);
            if (tvInsuranceFee == null) {
                break missingId;
            }

            id = R.id.tvTaxLabel;
            TextView tvTaxLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTaxLabel == null) {
                break missingId;
            }

            id = R.id.tvTaxFee;
            TextView tvTaxFee = ViewBindings.findChildViewById(rootView, id);
            if (tvTaxFee == null) {
                break missingId;
            }

            id = R.id.tvWeight;
            TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
            if (tvWeight == null) {
                break missingId;
            }

            id = R.id.tvBusinessType;
            TextView tvBusinessType = ViewBindings.findChildViewById(rootView, id);
            if (tvBusinessType == null) {
                break missingId;
            }

            // Containers go through the same lookup as the texts. Because the target type is
            // LinearLayout, a view of another class at this id fails with ClassCastException at
            // the assignment.
            id = R.id.optionalLayout;
            LinearLayout optionalLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionalLayout == null) {
                break missingId;
            }

            id = R.id.tvIsReturn;
            TextView tvIsReturn = ViewBindings.findChildViewById(rootView, id);
            if (tvIsReturn == null) {
                break missingId;
            }

            id = R.id.tvCodContainPostFee;
            TextView tvCodContainPostFee = ViewBindings.findChildViewById(rootView, id);
            if (tvCodContainPostFee == null) {
                break missingId;
            }

            id = R.id.tvPaymentType;
            TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentType == null) {
                break missingId;
            }

            // financeBillLayout is required like every other id. A layout that leaves out this row
            // makes bind throw rather than leave the field null.
            id = R.id.financeBillLayout;
            LinearLayout financeBillLayout = ViewBindings.findChildViewById(rootView, id);
            if (financeBillLayout == null) {
                break missingId;
            }

            id = R.id.tvFinanceBillNo;
            TextView tvFinanceBillNo = ViewBindings.findChildViewById(rootView, id);
            if (tvFinanceBillNo == null) {
                break missingId;
            }

            // The consignee container and its mobile counterpart are separate required ids, each
            // checked before the text that follows it.
            id = R.id.consigneeLayout;
            LinearLayout consigneeLayout = ViewBindings.findChildViewById(rootView, id);
            if (consigneeLayout == null) {
                break missingId;
            }

            id = R.id.tvConsignee;
            TextView tvConsignee = ViewBindings.findChildViewById(rootView, id);
            if (tvConsignee == null) {
                break missingId;
            }

            id = R.id.consigneeMobileLayout;
            LinearLayout consigneeMobileLayout = ViewBindings.findChildViewById(rootView, id);
            if (consigneeMobileLayout == null) {
                break missingId;
            }

            id = R.id.tvConsigneeMobile;
            TextView tvConsigneeMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvConsigneeMobile == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups found a view. The root cast is the last
            // check and throws ClassCastException if the root is not a LinearLayout.
            return new OrderPopupBinding((LinearLayout) rootView, tvTotalLabel, tvTotal, tvPostFeeLabel, tvPostFee, tvCodLabel, tvCodFee, tvInsuredLabel, tvInsuranceFee, tvTaxLabel, tvTaxFee, tvWeight, tvBusinessType, optionalLayout, tvIsReturn, tvCodContainPostFee, tvPaymentType, financeBillLayout, tvFinanceBillNo, consigneeLayout, tvConsignee, consigneeMobileLayout, tvConsigneeMobile);
        }
        // Uses the id left by the failing lookup; getResourceName turns it into the
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
