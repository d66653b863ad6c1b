/*
 * Binds fragment_step_delivery, whose root is a ScrollView, to one public final field per child
 * view. inflate creates the tree and passes its root to bind. bind looks the children up in field
 * order, each typed by the variable it is assigned to. Any absent child stops the search and
 * raises a NullPointerException naming its id. The root is cast and the binding built only when
 * all children are found. The class adds no listeners and sets no values; it only holds
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;
import com.ixvoro.android.southeast.core.view.widget.ChoseLayout;
import com.ixvoro.android.southeast.core.view.widget.NullMenuEditText;

/**
 * The parcel step of sending: weight, size, transport, handover, services and payer.
 */
public final class FormBinding implements ViewBinding {
    /**
     * Exposed both as this public field and through getRoot, which return the same object.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final TextView tvDeliveryTitle;

    @NonNull
    public final TextView tvDeliveryTip;

    @NonNull
    public final LinearLayout llItemName;

    @NonNull
    public final TextView deliveryItemNameTv;

    @NonNull
    public final LinearLayout llSendThing;

    /**
     * The weight input and the three size inputs are typed NullMenuEditText, so bind requires that
     * class, or a subclass, at these ids.
     */
    @NonNull
    public final NullMenuEditText deliveryWeightTv;

    @NonNull
    public final LinearLayout llPieceCount;

    /**
     * The minus and plus Buttons and the count text between them are independent fields; nothing
     * in this class links a click to the count.
     */
    @NonNull
    public final Button btnPieceMinus;

    @NonNull
    public final TextView tvPieceCount;

    @NonNull
    public final Button btnPiecePlus;

    @NonNull
    public final TextView tvSubItems;

    /**
     * Each size input has its own LinearLayout holder, bound as a separate required view.
     */
    @NonNull
    public final LinearLayout deliverItemLengthLl;

    @NonNull
    public final NullMenuEditText deliveryLengthTv;

    @NonNull
    public final LinearLayout deliverItemWidthLl;

    @NonNull
    public final NullMenuEditText deliveryWidthTv;

    @NonNull
    public final LinearLayout deliverItemHeightLl;

    @NonNull
    public final NullMenuEditText deliveryHeightTv;

    @NonNull
    public final LinearLayout llDeliveryWay;

    /**
     * The cheap and fast options, and the pickup and drop-off options, are plain CheckBoxes paired
     * with TextViews rather than a RadioGroup. This class therefore does not make either pair
     * exclusive; only the payer choice below sits in a RadioGroup.
     */
    @NonNull
    public final CheckBox cbCheapWay;

    @NonNull
    public final TextView tvCheapWay;

    @NonNull
    public final LinearLayout llFastWay;

    @NonNull
    public final CheckBox cbFastWay;

    @NonNull
    public final TextView tvFastWay;

    @NonNull
    public final CheckBox cbPickup;

    @NonNull
    public final TextView tvPickup;

    @NonNull
    public final CheckBox cbDropOff;

    @NonNull
    public final TextView tvDropOff;

    @NonNull
    public final LinearLayout llPickTime;

    @NonNull
    public final TextView tvPickTime;

    @NonNull
    public final TextView tvPickTimeFee;

    @NonNull
    public final LinearLayout llPackService;

    @NonNull
    public final TextView tvPackService;

    @NonNull
    public final LinearLayout llPackOption;

    @NonNull
    public final TextView tvPackOption;

    @NonNull
    public final LinearLayout llPartOfSign;

    /**
     * Looked up as ChoseLayout; bind checks nothing about it beyond that type.
     */
    @NonNull
    public final ChoseLayout partOfSignSelector;

    @NonNull
    public final LinearLayout llCod;

    /**
     * The COD, insurance, declared-value and bound-waybill inputs are typed as plain EditText,
     * unlike the weight and size inputs.
     */
    @NonNull
    public final EditText deliveryCodEt;

    @NonNull
    public final TextView codTipView;

    @NonNull
    public final LinearLayout llCodAccount;

    @NonNull
    public final TextView tvCodAccount;

    @NonNull
    public final LinearLayout llCodDetail;

    @NonNull
    public final LinearLayout llInsure;

    @NonNull
    public final EditText deliveryInsureEt;

    @NonNull
    public final LinearLayout llInsureDetail;

    @NonNull
    public final LinearLayout llReportValue;

    @NonNull
    public final EditText deliveryReportValueTv;

    @NonNull
    public final LinearLayout llCouponParent;

    @NonNull
    public final TextView tvCoupon;

    @NonNull
    public final LinearLayout llPay;

    /**
     * The group and both buttons are bound separately, so a caller can read the checked id from
     * the group or the state of either button.
     */
    @NonNull
    public final RadioGroup rgPayMethod;

    @NonNull
    public final RadioButton rbSenderPay;

    @NonNull
    public final RadioButton rbReceiverPay;

    @NonNull
    public final LinearLayout llPayDetail;

    @NonNull
    public final LinearLayout llDeliveryExtra;

    @NonNull
    public final EditText deliveryBoundWaybillTv;

    @NonNull
    public final TextView deliveryRemarksTv;

    public FormBinding(@NonNull ScrollView rootView,
            @NonNull TextView tvDeliveryTitle,
            @NonNull TextView tvDeliveryTip,
            @NonNull LinearLayout llItemName,
            @NonNull TextView deliveryItemNameTv,
            @NonNull LinearLayout llSendThing,
            @NonNull NullMenuEditText deliveryWeightTv,
            @NonNull LinearLayout llPieceCount,
            @NonNull Button btnPieceMinus,
            @NonNull TextView tvPieceCount,
            @NonNull Button btnPiecePlus,
            @NonNull TextView tvSubItems,
            @NonNull LinearLayout deliverItemLengthLl,
            @NonNull NullMenuEditText deliveryLengthTv,
            @NonNull LinearLayout deliverItemWidthLl,
            @NonNull NullMenuEditText deliveryWidthTv,
            @NonNull LinearLayout deliverItemHeightLl,
            @NonNull NullMenuEditText deliveryHeightTv,
            @NonNull LinearLayout llDeliveryWay,
            @NonNull CheckBox cbCheapWay,
            @NonNull TextView tvCheapWay,
            @NonNull LinearLayout llFastWay,
            @NonNull CheckBox cbFastWay,
            @NonNull TextView tvFastWay,
            @NonNull CheckBox cbPickup,
            @NonNull TextView tvPickup,
            @NonNull CheckBox cbDropOff,
            @NonNull TextView tvDropOff,
            @NonNull LinearLayout llPickTime,
            @NonNull TextView tvPickTime,
            @NonNull TextView tvPickTimeFee,
            @NonNull LinearLayout llPackService,
            @NonNull TextView tvPackService,
            @NonNull LinearLayout llPackOption,
            @NonNull TextView tvPackOption,
            @NonNull LinearLayout llPartOfSign,
            @NonNull ChoseLayout partOfSignSelector,
            @NonNull LinearLayout llCod,
            @NonNull EditText deliveryCodEt,
            @NonNull TextView codTipView,
            @NonNull LinearLayout llCodAccount,
            @NonNull TextView tvCodAccount,
            @NonNull LinearLayout llCodDetail,
            @NonNull LinearLayout llInsure,
            @NonNull EditText deliveryInsureEt,
            @NonNull LinearLayout llInsureDetail,
            @NonNull LinearLayout llReportValue,
            @NonNull EditText deliveryReportValueTv,
            @NonNull LinearLayout llCouponParent,
            @NonNull TextView tvCoupon,
            @NonNull LinearLayout llPay,
            @NonNull RadioGroup rgPayMethod,
            @NonNull RadioButton rbSenderPay,
            @NonNull RadioButton rbReceiverPay,
            @NonNull LinearLayout llPayDetail,
            @NonNull LinearLayout llDeliveryExtra,
            @NonNull EditText deliveryBoundWaybillTv,
            @NonNull TextView deliveryRemarksTv) {
        this.rootView = rootView;
        this.tvDeliveryTitle = tvDeliveryTitle;
        this.tvDeliveryTip = tvDeliveryTip;
        this.llItemName = llItemName;
        this.deliveryItemNameTv = deliveryItemNameTv;
        this.llSendThing = llSendThing;
        this.deliveryWeightTv = deliveryWeightTv;
        this.llPieceCount = llPieceCount;
        this.btnPieceMinus = btnPieceMinus;
        this.tvPieceCount = tvPieceCount;
        this.btnPiecePlus = btnPiecePlus;
        this.tvSubItems = tvSubItems;
        this.deliverItemLengthLl = deliverItemLengthLl;
        this.deliveryLengthTv = deliveryLengthTv;
        this.deliverItemWidthLl = deliverItemWidthLl;
        this.deliveryWidthTv = deliveryWidthTv;
        this.deliverItemHeightLl = deliverItemHeightLl;
        this.deliveryHeightTv = deliveryHeightTv;
        this.llDeliveryWay = llDeliveryWay;
        this.cbCheapWay = cbCheapWay;
        this.tvCheapWay = tvCheapWay;
        this.llFastWay = llFastWay;
        this.cbFastWay = cbFastWay;
        this.tvFastWay = tvFastWay;
        this.cbPickup = cbPickup;
        this.tvPickup = tvPickup;
        this.cbDropOff = cbDropOff;
        this.tvDropOff = tvDropOff;
        this.llPickTime = llPickTime;
        this.tvPickTime = tvPickTime;
        this.tvPickTimeFee = tvPickTimeFee;
        this.llPackService = llPackService;
        this.tvPackService = tvPackService;
        this.llPackOption = llPackOption;
        this.tvPackOption = tvPackOption;
        this.llPartOfSign = llPartOfSign;
        this.partOfSignSelector = partOfSignSelector;
        this.llCod = llCod;
        this.deliveryCodEt = deliveryCodEt;
        this.codTipView = codTipView;
        this.llCodAccount = llCodAccount;
        this.tvCodAccount = tvCodAccount;
        this.llCodDetail = llCodDetail;
        this.llInsure = llInsure;
        this.deliveryInsureEt = deliveryInsureEt;
        this.llInsureDetail = llInsureDetail;
        this.llReportValue = llReportValue;
        this.deliveryReportValueTv = deliveryReportValueTv;
        this.llCouponParent = llCouponParent;
        this.tvCoupon = tvCoupon;
        this.llPay = llPay;
        this.rgPayMethod = rgPayMethod;
        this.rbSenderPay = rbSenderPay;
        this.rbReceiverPay = rbReceiverPay;
        this.llPayDetail = llPayDetail;
        this.llDeliveryExtra = llDeliveryExtra;
        this.deliveryBoundWaybillTv = deliveryBoundWaybillTv;
        this.deliveryRemarksTv = deliveryRemarksTv;
    }

    /**
     * The covariant ScrollView return narrows ViewBinding's View type, so callers need no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false gives the root layout parameters for that
        // parent, while inflate still returns the layout root that bind expects. With attach set
        // to true, inflate would return parent instead.
        View root = inflater.inflate(R.layout.fragment_step_delivery, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent. The view is added before bind, so if
            // bind throws, the unbound view stays in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ScrollView that holds every id below. Its type is checked only by the
     * final cast, after all lookups pass.
     */
    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        // Left unassigned here; every path out of the block assigns it first, which satisfies
        // Java's definite-assignment rule for its use after the block.
        int id;
        // The first view that is not found ends the lookups; id then names it.
        missingId: {
            // findChildViewById is generic, so each lookup takes its type from the local variable.
            // A view found under this id that is not a TextView raises ClassCastException at the
            // assignment, not a missing-view error.
            id = R.id.tvDeliveryTitle;
            TextView tvDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryTitle == null) {
                break missingId;
            }

            id = R.id.tvDeliveryTip;
            TextView tvDeliveryTip = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliveryTip == null) {
                break missingId;
            }

            id = R.id.llItemName;
            LinearLayout llItemName = ViewBindings.findChildViewById(rootView, id);
            if (llItemName == null) {
                break missingId;
            }

            id = R.id.deliveryItemNameTv;
            TextView deliveryItemNameTv = ViewBindings.findChildViewById(rootView, id);
            if (deliveryItemNameTv == null) {
                break missingId;
            }

            id = R.id.llSendThing;
            LinearLayout llSendThing = ViewBindings.findChildViewById(rootView, id);
            if (llSendThing == null) {
                break missingId;
            }

            // Here the variable is NullMenuEditText, so a view at deliveryWeightTv that is not a
            // NullMenuEditText fails the cast.
            id = R.id.deliveryWeightTv;
            NullMenuEditText deliveryWeightTv = ViewBindings.findChildViewById(rootView, id);
            if (deliveryWeightTv == null) {
                break missingId;
            }

            id = R.id.llPieceCount;
            LinearLayout llPieceCount = ViewBindings.findChildViewById(rootView, id);
            if (llPieceCount == null) {
                break missingId;
            }

            // Buttons are found by id like any other view; a missing btnPieceMinus is reported
            // before tvPieceCount and btnPiecePlus are even looked up.
            id = R.id.btnPieceMinus;
            Button btnPieceMinus = ViewBindings.findChildViewById(rootView, id);
            if (btnPieceMinus == null) {
                break missingId;
            }

            id = R.id.tvPieceCount;
            TextView tvPieceCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPieceCount == null) {
                break missingId;
            }

            id = R.id.btnPiecePlus;
            Button btnPiecePlus = ViewBindings.findChildViewById(rootView, id);
            if (btnPiecePlus == null) {
                break missingId;
            }

            id = R.id.tvSubItems;
            TextView tvSubItems = ViewBindings.findChildViewById(rootView, id);
            if (tvSubItems == null) {
                break missingId;
            }

            // Holders come before their inputs in the search order, so if both a holder and its
            // input are absent, the holder's id is the one reported.
            id = R.id.deliverItemLengthLl;
            LinearLayout deliverItemLengthLl = ViewBindings.findChildViewById(rootView, id);
            if (deliverItemLengthLl == null) {
                break missingId;
            }

            id = R.id.deliveryLengthTv;
            NullMenuEditText deliveryLengthTv = ViewBindings.findChildViewById(rootView, id);
            if (deliveryLengthTv == null) {
                break missingId;
            }

            id = R.id.deliverItemWidthLl;
            LinearLayout deliverItemWidthLl = ViewBindings.findChildViewById(rootView, id);
            if (deliverItemWidthLl == null) {
                break missingId;
            }

            id = R.id.deliveryWidthTv;
            NullMenuEditText deliveryWidthTv = ViewBindings.findChildViewById(rootView, id);
            if (deliveryWidthTv == null) {
                break missingId;
            }

            id = R.id.deliverItemHeightLl;
            LinearLayout deliverItemHeightLl = ViewBindings.findChildViewById(rootView, id);
            if (deliverItemHeightLl == null) {
                break missingId;
            }

            id = R.id.deliveryHeightTv;
            NullMenuEditText deliveryHeightTv = ViewBindings.findChildViewById(rootView, id);
            if (deliveryHeightTv == null) {
                break missingId;
            }

            id = R.id.llDeliveryWay;
            LinearLayout llDeliveryWay = ViewBindings.findChildViewById(rootView, id);
            if (llDeliveryWay == null) {
                break missingId;
            }

            // Example: if the layout lacks both cbCheapWay and cbPickup, id is set to cbCheapWay
            // and that lookup yields null. The break then skips every remaining step, and the
            // message names cbCheapWay alone.
            id = R.id.cbCheapWay;
            CheckBox cbCheapWay = ViewBindings.findChildViewById(rootView, id);
            if (cbCheapWay == null) {
                break missingId;
            }

            id = R.id.tvCheapWay;
            TextView tvCheapWay = ViewBindings.findChildViewById(rootView, id);
            if (tvCheapWay == null) {
                break missingId;
            }

            id = R.id.llFastWay;
            LinearLayout llFastWay = ViewBindings.findChildViewById(rootView, id);
            if (llFastWay == null) {
                break missingId;
            }

            id = R.id.cbFastWay;
            CheckBox cbFastWay = ViewBindings.findChildViewById(rootView, id);
            if (cbFastWay == null) {
                break missingId;
            }

            id = R.id.tvFastWay;
            TextView tvFastWay = ViewBindings.findChildViewById(rootView, id);
            if (tvFastWay == null) {
                break missingId;
            }

            id = R.id.cbPickup;
            CheckBox cbPickup = ViewBindings.findChildViewById(rootView, id);
            if (cbPickup == null) {
                break missingId;
            }

            id = R.id.tvPickup;
            TextView tvPickup = ViewBindings.findChildViewById(rootView, id);
            if (tvPickup == null) {
                break missingId;
            }

            id = R.id.cbDropOff;
            CheckBox cbDropOff = ViewBindings.findChildViewById(rootView, id);
            if (cbDropOff == null) {
                break missingId;
            }

            id = R.id.tvDropOff;
            TextView tvDropOff = ViewBindings.findChildViewById(rootView, id);
            if (tvDropOff == null) {
                break missingId;
            }

            // The row, the time text and the fee text are three separate required views; this
            // class does not derive one text from another.
            id = R.id.llPickTime;
            LinearLayout llPickTime = ViewBindings.findChildViewById(rootView, id);
            if (llPickTime == null) {
                break missingId;
            }

            id = R.id.tvPickTime;
            TextView tvPickTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPickTime == null) {
                break missingId;
            }

            id = R.id.tvPickTimeFee;
            TextView tvPickTimeFee = ViewBindings.findChildViewById(rootView, id);
            if (tvPickTimeFee == null) {
                break missingId;
            }

            id = R.id.llPackService;
            LinearLayout llPackService = ViewBindings.findChildViewById(rootView, id);
            if (llPackService == null) {
                break missingId;
            }

            id = R.id.tvPackService;
            TextView tvPackService = ViewBindings.findChildViewById(rootView, id);
            if (tvPackService == null) {
                break missingId;
            }

            id = R.id.llPackOption;
            LinearLayout llPackOption = ViewBindings.findChildViewById(rootView, id);
            if (llPackOption == null) {
                break missingId;
            }

            id = R.id.tvPackOption;
            TextView tvPackOption = ViewBindings.findChildViewById(rootView, id);
            if (tvPackOption == null) {
                break missingId;
            }

            id = R.id.llPartOfSign;
            LinearLayout llPartOfSign = ViewBindings.findChildViewById(rootView, id);
            if (llPartOfSign == null) {
                break missingId;
            }

            // Typed as ChoseLayout, so the view at this id must be that class or a subclass.
            id = R.id.partOfSignSelector;
            ChoseLayout partOfSignSelector = ViewBindings.findChildViewById(rootView, id);
            if (partOfSignSelector == null) {
                break missingId;
            }

            id = R.id.llCod;
            LinearLayout llCod = ViewBindings.findChildViewById(rootView, id);
            if (llCod == null) {
                break missingId;
            }

            // From here the inputs are typed as plain EditText, so any EditText subclass at these
            // ids passes the cast.
            id = R.id.deliveryCodEt;
            EditText deliveryCodEt = ViewBindings.findChildViewById(rootView, id);
            if (deliveryCodEt == null) {
                break missingId;
            }

            id = R.id.codTipView;
            TextView codTipView = ViewBindings.findChildViewById(rootView, id);
            if (codTipView == null) {
                break missingId;
            }

            // bind treats every id as required, whatever the caller later shows or hides, so these
            // rows must exist in the layout.
            id = R.id.llCodAccount;
            LinearLayout llCodAccount = ViewBindings.findChildViewById(rootView, id);
            if (llCodAccount == null) {
                break missingId;
            }

            id = R.id.tvCodAccount;
            TextView tvCodAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvCodAccount == null) {
                break missingId;
            }

            id = R.id.llCodDetail;
            LinearLayout llCodDetail = ViewBindings.findChildViewById(rootView, id);
            if (llCodDetail == null) {
                break missingId;
            }

            // Insurance, like COD, binds a holder, an input and a detail row, and each of them is
            // required.
            id = R.id.llInsure;
            LinearLayout llInsure = ViewBindings.findChildViewById(rootView, id);
            if (llInsure == null) {
                break missingId;
            }

            id = R.id.deliveryInsureEt;
            EditText deliveryInsureEt = ViewBindings.findChildViewById(rootView, id);
            if (deliveryInsureEt == null) {
                break missingId;
            }

            id = R.id.llInsureDetail;
            LinearLayout llInsureDetail = ViewBindings.findChildViewById(rootView, id);
            if (llInsureDetail == null) {
                break missingId;
            }

            id = R.id.llReportValue;
            LinearLayout llReportValue = ViewBindings.findChildViewById(rootView, id);
            if (llReportValue == null) {
                break missingId;
            }

            id = R.id.deliveryReportValueTv;
            EditText deliveryReportValueTv = ViewBindings.findChildViewById(rootView, id);
            if (deliveryReportValueTv == null) {
                break missingId;
            }

            // FeeLayoutBinding has a field of the same name. Each binding resolves it under its
            // own root, so when bound to different inflated trees the two fields refer to
            // different view instances.
            id = R.id.llCouponParent;
            LinearLayout llCouponParent = ViewBindings.findChildViewById(rootView, id);
            if (llCouponParent == null) {
                break missingId;
            }

            id = R.id.tvCoupon;
            TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvCoupon == null) {
                break missingId;
            }

            id = R.id.llPay;
            LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
            if (llPay == null) {
                break missingId;
            }

            // The RadioGroup is looked up on its own, then each RadioButton by its id. The search
            // covers the views beneath the root, so buttons nested inside the group are still
            // found.
            id = R.id.rgPayMethod;
            RadioGroup rgPayMethod = ViewBindings.findChildViewById(rootView, id);
            if (rgPayMethod == null) {
                break missingId;
            }

            id = R.id.rbSenderPay;
            RadioButton rbSenderPay = ViewBindings.findChildViewById(rootView, id);
            if (rbSenderPay == null) {
                break missingId;
            }

            id = R.id.rbReceiverPay;
            RadioButton rbReceiverPay = ViewBindings.findChildViewById(rootView, id);
            if (rbReceiverPay == null) {
                break missingId;
            }

            id = R.id.llPayDetail;
            LinearLayout llPayDetail = ViewBindings.findChildViewById(rootView, id);
            if (llPayDetail == null) {
                break missingId;
            }

            id = R.id.llDeliveryExtra;
            LinearLayout llDeliveryExtra = ViewBindings.findChildViewById(rootView, id);
            if (llDeliveryExtra == null) {
                break missingId;
            }

            id = R.id.deliveryBoundWaybillTv;
            EditText deliveryBoundWaybillTv = ViewBindings.findChildViewById(rootView, id);
            if (deliveryBoundWaybillTv == null) {
                break missingId;
            }

            // The last lookup; reaching the return below means every field has a non-null view.
            id = R.id.deliveryRemarksTv;
            TextView deliveryRemarksTv = ViewBindings.findChildViewById(rootView, id);
            if (deliveryRemarksTv == null) {
                break missingId;
            }

            // The root is cast only here, so a root of the wrong type throws ClassCastException,
            // and only when all children exist. Argument order must match the constructor's
            // parameter order; swapping two arguments of the same type would still compile but
            // bind the wrong views.
            return new FormBinding((ScrollView) rootView, tvDeliveryTitle, tvDeliveryTip,
                    llItemName, deliveryItemNameTv, llSendThing, deliveryWeightTv, llPieceCount,
                    btnPieceMinus, tvPieceCount, btnPiecePlus, tvSubItems, deliverItemLengthLl,
                    deliveryLengthTv, deliverItemWidthLl, deliveryWidthTv, deliverItemHeightLl,
                    deliveryHeightTv, llDeliveryWay, cbCheapWay, tvCheapWay, llFastWay, cbFastWay,
                    tvFastWay, cbPickup, tvPickup, cbDropOff, tvDropOff, llPickTime, tvPickTime,
                    tvPickTimeFee, llPackService, tvPackService, llPackOption, tvPackOption,
                    llPartOfSign, partOfSignSelector, llCod, deliveryCodEt, codTipView,
                    llCodAccount, tvCodAccount, llCodDetail, llInsure, deliveryInsureEt,
                    llInsureDetail, llReportValue, deliveryReportValueTv, llCouponParent, tvCoupon,
                    llPay, rgPayMethod, rbSenderPay, rbReceiverPay, llPayDetail, llDeliveryExtra,
                    deliveryBoundWaybillTv, deliveryRemarksTv);
        }
        // Reached only through a break. getResourceName renders the failed id in
        // package:type/entry form, for example ending in :id/tvCoupon.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing-view message travels in a NullPointerException, the same exception type the
        // other bindings here throw for an absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
