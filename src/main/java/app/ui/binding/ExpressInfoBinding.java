/*
 * Gives typed references to the 78 child views of the fragment_express_info layout, whose root is
 * a ScrollView. inflate builds the layout, optionally attaches it to a parent, and passes the root
 * to bind. bind looks up each id in a fixed order, wraps the sender and receiver sub-layouts in
 * ExpressPartyBinding, and either calls the public constructor with all the views or throws at the
 * first gap. Field declarations, constructor parameters, assignments, lookups and the final
 * constructor call all follow one order. Adding or removing a view means changing all five places
 * to match.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * The order detail: status, numbers, courier, sender and receiver, parcel, fees and the actions
 * (print, signature photo, rate, complain, cancel).
 */
public final class ExpressInfoBinding implements ViewBinding {
    /**
     * Public here, unlike the private root of ExpressFilterBinding, so callers can read it
     * directly as well as through getRoot; both give the same ScrollView.
     */
    @NonNull
    public final ScrollView rootView;

    /**
     * This is the first of the 78 lookups in bind. If the layout lacks it, the exception names
     * tvStatus and nothing after it is checked.
     */
    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvStatusDesc;

    /**
     * tvCancelled and tvException are separate TextView fields from tvStatus and tvStatusDesc.
     * bind treats all four alike, so each needs its own id in the layout.
     */
    @NonNull
    public final TextView tvCancelled;

    @NonNull
    public final TextView tvException;

    @NonNull
    public final LinearLayout layoutDefaultInfo;

    @NonNull
    public final TextView tvOrderType;

    @NonNull
    public final LinearLayout layoutMerchantInfo;

    /**
     * Paired with ivTrace, which bind looks up right after it; holding both lets code reach the
     * container and the image separately.
     */
    @NonNull
    public final LinearLayout layoutTrace;

    /**
     * One of the two ImageView fields, with ivCallSender. bind needs the view under this id to be
     * an ImageView or a subclass of it.
     */
    @NonNull
    public final ImageView ivTrace;

    @NonNull
    public final TextView tvTrackingNo;

    /**
     * Typed as Button, while the similar tvCopyWaybill is a TextView. Button extends TextView, so
     * code that handles both through TextView works on either.
     */
    @NonNull
    public final Button btnCopyTrackingNo;

    /**
     * Starts a run of references, from layoutWaybill to lineWaybill, that are each found by a
     * separate lookup. The parts of this group can therefore be changed one by one.
     */
    @NonNull
    public final LinearLayout layoutWaybill;

    @NonNull
    public final TextView tvWaybillCode;

    @NonNull
    public final TextView tvCopyWaybill;

    @NonNull
    public final TextView tvTrack;

    /**
     * The only field typed as plain View. Any view class under this id satisfies bind, and callers
     * get only View methods, such as setVisibility, without a cast.
     */
    @NonNull
    public final View lineWaybill;

    @NonNull
    public final Button btnScanBind;

    /**
     * Looked up before tvCourierName, tvCourierPhone and ivCallSender, which follow it in every
     * list of this class.
     */
    @NonNull
    public final LinearLayout layoutCourier;

    @NonNull
    public final TextView tvCourierName;

    @NonNull
    public final TextView tvCourierPhone;

    @NonNull
    public final ImageView ivCallSender;

    /**
     * A nested binding rather than a view. bind finds the view under R.id.layoutSender and passes
     * it to ExpressPartyBinding.bind, so the sender's own child views are reached through this
     * field.
     */
    @NonNull
    public final ExpressPartyBinding layoutSender;

    /**
     * Built the same way as layoutSender, but from the view under its own id. The two share the
     * ExpressPartyBinding field set but point at different views.
     */
    @NonNull
    public final ExpressPartyBinding layoutReceiver;

    @NonNull
    public final LinearLayout layoutServices;

    @NonNull
    public final TextView tvServices;

    @NonNull
    public final LinearLayout layoutGoods;

    @NonNull
    public final TextView tvGoods;

    @NonNull
    public final LinearLayout layoutGoodsCount;

    @NonNull
    public final TextView tvGoodsCount;

    /**
     * Forms a group with tvSubItemCount and btnSubItems: a container, a TextView and a Button,
     * found in that order.
     */
    @NonNull
    public final LinearLayout layoutSubItems;

    @NonNull
    public final TextView tvSubItemCount;

    @NonNull
    public final Button btnSubItems;

    /**
     * Each row from layoutWeight to layoutHeight pairs a LinearLayout with a TextView, container
     * first. bind checks them in that same order.
     */
    @NonNull
    public final LinearLayout layoutWeight;

    @NonNull
    public final TextView tvWeight;

    @NonNull
    public final LinearLayout layoutCpWeight;

    @NonNull
    public final TextView tvCpWeight;

    @NonNull
    public final LinearLayout layoutLength;

    @NonNull
    public final TextView tvLength;

    @NonNull
    public final LinearLayout layoutWidth;

    @NonNull
    public final TextView tvWidth;

    @NonNull
    public final LinearLayout layoutHeight;

    @NonNull
    public final TextView tvHeight;

    @NonNull
    public final LinearLayout layoutCpOrderCode;

    @NonNull
    public final TextView tvCpOrderCode;

    /**
     * Has no layout field of its own name, unlike its neighbours, so there is no separate
     * container reference for it.
     */
    @NonNull
    public final TextView tvServiceType;

    @NonNull
    public final LinearLayout layoutAppointTime;

    @NonNull
    public final TextView tvAppointTime;

    /**
     * A container with no paired text field. The fee fields that follow mix the LinearLayout and
     * TextView types, so keep the types straight when reordering, because the constructor takes
     * them by position.
     */
    @NonNull
    public final LinearLayout layoutFeeSummary;

    @NonNull
    public final LinearLayout layoutPayment;

    @NonNull
    public final TextView tvPayType;

    @NonNull
    public final TextView tvFeeDetail;

    @NonNull
    public final TextView tvCollectAmount;

    @NonNull
    public final TextView tvDiscountType;

    @NonNull
    public final TextView tvPayerType;

    /**
     * layoutPayer and layoutFeePayer are distinct containers with their own text fields, tvPayer
     * and tvFeePayer. These are separate from the standalone tvPayerType.
     */
    @NonNull
    public final LinearLayout layoutPayer;

    @NonNull
    public final TextView tvPayer;

    @NonNull
    public final LinearLayout layoutFeePayer;

    @NonNull
    public final TextView tvFeePayer;

    @NonNull
    public final LinearLayout layoutServiceFee;

    @NonNull
    public final LinearLayout layoutPostFee;

    /**
     * The post fee row has two text fields, this label and tvPostFee, whereas layoutInsuredFee and
     * layoutInsuranceFee each go with one.
     */
    @NonNull
    public final TextView tvPostFeeLabel;

    @NonNull
    public final TextView tvPostFee;

    @NonNull
    public final LinearLayout layoutInsuredFee;

    @NonNull
    public final TextView tvInsuredFee;

    /**
     * layoutInsuredFee and layoutInsuranceFee are separate rows with separate ids. Their names
     * differ by one word, so check which one a change targets.
     */
    @NonNull
    public final LinearLayout layoutInsuranceFee;

    @NonNull
    public final TextView tvInsuranceFee;

    @NonNull
    public final LinearLayout layoutRemark;

    @NonNull
    public final TextView tvRemark;

    /**
     * layoutExtraTitle and layoutExtraContent each pair a container with one text field, in the
     * same container-first order used elsewhere.
     */
    @NonNull
    public final LinearLayout layoutExtraTitle;

    @NonNull
    public final TextView tvExtraTitle;

    @NonNull
    public final LinearLayout layoutExtraContent;

    @NonNull
    public final TextView tvExtraContent;

    @NonNull
    public final TextView tvArrivalTime;

    /**
     * A TextView among the action fields, while the four that follow are Buttons; bind looks them
     * up in that order.
     */
    @NonNull
    public final TextView tvPrint;

    @NonNull
    public final Button btnSignedPic;

    @NonNull
    public final Button btnEvaluate;

    @NonNull
    public final Button btnComplaint;

    /**
     * The last field, the last parameter and the last lookup. New views added after it must extend
     * every list at that same end.
     */
    @NonNull
    public final Button btnCancelOrder;

    /**
     * Public, unlike the private constructor of ExpressFilterBinding, so code other than bind can
     * build an instance. The body does no null check of its own. The arguments are positional and
     * many share a type, so swapping two TextView parameters still compiles but binds the wrong
     * views.
     */
    public ExpressInfoBinding(
            @NonNull ScrollView rootView,
            @NonNull TextView tvStatus,
            @NonNull TextView tvStatusDesc,
            @NonNull TextView tvCancelled,
            @NonNull TextView tvException,
            @NonNull LinearLayout layoutDefaultInfo,
            @NonNull TextView tvOrderType,
            @NonNull LinearLayout layoutMerchantInfo,
            @NonNull LinearLayout layoutTrace,
            @NonNull ImageView ivTrace,
            @NonNull TextView tvTrackingNo,
            @NonNull Button btnCopyTrackingNo,
            @NonNull LinearLayout layoutWaybill,
            @NonNull TextView tvWaybillCode,
            @NonNull TextView tvCopyWaybill,
            @NonNull TextView tvTrack,
            @NonNull View lineWaybill,
            @NonNull Button btnScanBind,
            @NonNull LinearLayout layoutCourier,
            @NonNull TextView tvCourierName,
            @NonNull TextView tvCourierPhone,
            @NonNull ImageView ivCallSender,
            @NonNull ExpressPartyBinding layoutSender,
            @NonNull ExpressPartyBinding layoutReceiver,
            @NonNull LinearLayout layoutServices,
            @NonNull TextView tvServices,
            @NonNull LinearLayout layoutGoods,
            @NonNull TextView tvGoods,
            @NonNull LinearLayout layoutGoodsCount,
            @NonNull TextView tvGoodsCount,
            @NonNull LinearLayout layoutSubItems,
            @NonNull TextView tvSubItemCount,
            @NonNull Button btnSubItems,
            @NonNull LinearLayout layoutWeight,
            @NonNull TextView tvWeight,
            @NonNull LinearLayout layoutCpWeight,
            @NonNull TextView tvCpWeight,
            @NonNull LinearLayout layoutLength,
            @NonNull TextView tvLength,
            @NonNull LinearLayout layoutWidth,
            @NonNull TextView tvWidth,
            @NonNull LinearLayout layoutHeight,
            @NonNull TextView tvHeight,
            @NonNull LinearLayout layoutCpOrderCode,
            @NonNull TextView tvCpOrderCode,
            @NonNull TextView tvServiceType,
            @NonNull LinearLayout layoutAppointTime,
            @NonNull TextView tvAppointTime,
            @NonNull LinearLayout layoutFeeSummary,
            @NonNull LinearLayout layoutPayment,
            @NonNull TextView tvPayType,
            @NonNull TextView tvFeeDetail,
            @NonNull TextView tvCollectAmount,
            @NonNull TextView tvDiscountType,
            @NonNull TextView tvPayerType,
            @NonNull LinearLayout layoutPayer,
            @NonNull TextView tvPayer,
            @NonNull LinearLayout layoutFeePayer,
            @NonNull TextView tvFeePayer,
            @NonNull LinearLayout layoutServiceFee,
            @NonNull LinearLayout layoutPostFee,
            @NonNull TextView tvPostFeeLabel,
            @NonNull TextView tvPostFee,
            @NonNull LinearLayout layoutInsuredFee,
            @NonNull TextView tvInsuredFee,
            @NonNull LinearLayout layoutInsuranceFee,
            @NonNull TextView tvInsuranceFee,
            @NonNull LinearLayout layoutRemark,
            @NonNull TextView tvRemark,
            @NonNull LinearLayout layoutExtraTitle,
            @NonNull TextView tvExtraTitle,
            @NonNull LinearLayout layoutExtraContent,
            @NonNull TextView tvExtraContent,
            @NonNull TextView tvArrivalTime,
            @NonNull TextView tvPrint,
            @NonNull Button btnSignedPic,
            @NonNull Button btnEvaluate,
            @NonNull Button btnComplaint,
            @NonNull Button btnCancelOrder) {
        // The assignments follow the parameter order, and each final field is set exactly once
        // here.
        this.rootView = rootView;
        this.tvStatus = tvStatus;
        this.tvStatusDesc = tvStatusDesc;
        this.tvCancelled = tvCancelled;
        this.tvException = tvException;
        this.layoutDefaultInfo = layoutDefaultInfo;
        this.tvOrderType = tvOrderType;
        this.layoutMerchantInfo = layoutMerchantInfo;
        this.layoutTrace = layoutTrace;
        this.ivTrace = ivTrace;
        this.tvTrackingNo = tvTrackingNo;
        this.btnCopyTrackingNo = btnCopyTrackingNo;
        this.layoutWaybill = layoutWaybill;
        this.tvWaybillCode = tvWaybillCode;
        this.tvCopyWaybill = tvCopyWaybill;
        this.tvTrack = tvTrack;
        this.lineWaybill = lineWaybill;
        this.btnScanBind = btnScanBind;
        this.layoutCourier = layoutCourier;
        this.tvCourierName = tvCourierName;
        this.tvCourierPhone = tvCourierPhone;
        this.ivCallSender = ivCallSender;
        // The two party bindings are stored whole, so their views stay grouped per party behind
        // one field each.
        this.layoutSender = layoutSender;
        this.layoutReceiver = layoutReceiver;
        this.layoutServices = layoutServices;
        this.tvServices = tvServices;
        this.layoutGoods = layoutGoods;
        this.tvGoods = tvGoods;
        this.layoutGoodsCount = layoutGoodsCount;
        this.tvGoodsCount = tvGoodsCount;
        this.layoutSubItems = layoutSubItems;
        this.tvSubItemCount = tvSubItemCount;
        this.btnSubItems = btnSubItems;
        this.layoutWeight = layoutWeight;
        this.tvWeight = tvWeight;
        this.layoutCpWeight = layoutCpWeight;
        this.tvCpWeight = tvCpWeight;
        this.layoutLength = layoutLength;
        this.tvLength = tvLength;
        this.layoutWidth = layoutWidth;
        this.tvWidth = tvWidth;
        this.layoutHeight = layoutHeight;
        this.tvHeight = tvHeight;
        this.layoutCpOrderCode = layoutCpOrderCode;
        this.tvCpOrderCode = tvCpOrderCode;
        this.tvServiceType = tvServiceType;
        this.layoutAppointTime = layoutAppointTime;
        this.tvAppointTime = tvAppointTime;
        this.layoutFeeSummary = layoutFeeSummary;
        this.layoutPayment = layoutPayment;
        this.tvPayType = tvPayType;
        this.tvFeeDetail = tvFeeDetail;
        this.tvCollectAmount = tvCollectAmount;
        this.tvDiscountType = tvDiscountType;
        this.tvPayerType = tvPayerType;
        this.layoutPayer = layoutPayer;
        this.tvPayer = tvPayer;
        this.layoutFeePayer = layoutFeePayer;
        this.tvFeePayer = tvFeePayer;
        this.layoutServiceFee = layoutServiceFee;
        this.layoutPostFee = layoutPostFee;
        this.tvPostFeeLabel = tvPostFeeLabel;
        this.tvPostFee = tvPostFee;
        this.layoutInsuredFee = layoutInsuredFee;
        this.tvInsuredFee = tvInsuredFee;
        this.layoutInsuranceFee = layoutInsuranceFee;
        this.tvInsuranceFee = tvInsuranceFee;
        this.layoutRemark = layoutRemark;
        this.tvRemark = tvRemark;
        this.layoutExtraTitle = layoutExtraTitle;
        this.tvExtraTitle = tvExtraTitle;
        this.layoutExtraContent = layoutExtraContent;
        this.tvExtraContent = tvExtraContent;
        this.tvArrivalTime = tvArrivalTime;
        this.tvPrint = tvPrint;
        this.btnSignedPic = btnSignedPic;
        this.btnEvaluate = btnEvaluate;
        this.btnComplaint = btnComplaint;
        this.btnCancelOrder = btnCancelOrder;
    }

    /**
     * Satisfies ViewBinding with the narrower return type ScrollView, which Java allows for an
     * override, so callers get ScrollView methods without casting.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Each call inflates a new view tree, so two calls give two independent bindings. parent may
     * be null only when attachToParent is false, because the attach branch calls parent.addView.
     */
    @NonNull
    public static ExpressInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own ScrollView root; passing
        // parent still lets it build layout params for that root.
        View root = inflater.inflate(R.layout.fragment_express_info, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if bind then throws, the root has already been
            // added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws naming the first view, in field order, that the layout lacks.
     */
    @NonNull
    public static ExpressInfoBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that its last value, the id being sought when a
        // lookup failed, is still in scope at the throw below.
        int id;
        // Each lookup sets id first, then breaks out of this block on null. Only a run where all
        // lookups succeed reaches the return inside the block, so the code after the block runs
        // only after a failed lookup.
        missingId: {
            id = R.id.tvStatus;
            // findChildViewById is generic, so assigning its result to a TextView carries an
            // implicit cast. A view of another class under this id throws ClassCastException here
            // instead of reaching the missing-id message.
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvStatusDesc;
            TextView tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusDesc == null) {
                break missingId;
            }

            id = R.id.tvCancelled;
            TextView tvCancelled = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelled == null) {
                break missingId;
            }

            id = R.id.tvException;
            TextView tvException = ViewBindings.findChildViewById(rootView, id);
            if (tvException == null) {
                break missingId;
            }

            // Containers are requested as LinearLayout. Changing one of them to another layout
            // class in the XML means changing the field, the parameter and this local to match.
            id = R.id.layoutDefaultInfo;
            LinearLayout layoutDefaultInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutDefaultInfo == null) {
                break missingId;
            }

            id = R.id.tvOrderType;
            TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderType == null) {
                break missingId;
            }

            id = R.id.layoutMerchantInfo;
            LinearLayout layoutMerchantInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutMerchantInfo == null) {
                break missingId;
            }

            id = R.id.layoutTrace;
            LinearLayout layoutTrace = ViewBindings.findChildViewById(rootView, id);
            if (layoutTrace == null) {
                break missingId;
            }

            id = R.id.ivTrace;
            ImageView ivTrace = ViewBindings.findChildViewById(rootView, id);
            if (ivTrace == null) {
                break missingId;
            }

            id = R.id.tvTrackingNo;
            TextView tvTrackingNo = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackingNo == null) {
                break missingId;
            }

            id = R.id.btnCopyTrackingNo;
            Button btnCopyTrackingNo = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyTrackingNo == null) {
                break missingId;
            }

            id = R.id.layoutWaybill;
            LinearLayout layoutWaybill = ViewBindings.findChildViewById(rootView, id);
            if (layoutWaybill == null) {
                break missingId;
            }

            id = R.id.tvWaybillCode;
            TextView tvWaybillCode = ViewBindings.findChildViewById(rootView, id);
            if (tvWaybillCode == null) {
                break missingId;
            }

            id = R.id.tvCopyWaybill;
            TextView tvCopyWaybill = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyWaybill == null) {
                break missingId;
            }

            id = R.id.tvTrack;
            TextView tvTrack = ViewBindings.findChildViewById(rootView, id);
            if (tvTrack == null) {
                break missingId;
            }

            // Requested as plain View, so this check tests only that the view is present, never
            // its class.
            id = R.id.lineWaybill;
            View lineWaybill = ViewBindings.findChildViewById(rootView, id);
            if (lineWaybill == null) {
                break missingId;
            }

            id = R.id.btnScanBind;
            Button btnScanBind = ViewBindings.findChildViewById(rootView, id);
            if (btnScanBind == null) {
                break missingId;
            }

            id = R.id.layoutCourier;
            LinearLayout layoutCourier = ViewBindings.findChildViewById(rootView, id);
            if (layoutCourier == null) {
                break missingId;
            }

            id = R.id.tvCourierName;
            TextView tvCourierName = ViewBindings.findChildViewById(rootView, id);
            if (tvCourierName == null) {
                break missingId;
            }

            // For example, if the layout lacks this id, the 19 lookups before it succeed and id is
            // set to R.id.tvCourierPhone. The check then breaks out, and the message ends in
            // :id/tvCourierPhone. Later ids, such as btnCancelOrder, are never checked, so fixing
            // one gap may reveal the next.
            id = R.id.tvCourierPhone;
            TextView tvCourierPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvCourierPhone == null) {
                break missingId;
            }

            // A missing view here stops bind before either party sub-layout is looked up or bound.
            id = R.id.ivCallSender;
            ImageView ivCallSender = ViewBindings.findChildViewById(rootView, id);
            if (ivCallSender == null) {
                break missingId;
            }

            // Looked up as plain View because the party binding, not this method, decides what
            // class its root must be.
            id = R.id.layoutSender;
            View layoutSenderView = ViewBindings.findChildViewById(rootView, id);
            if (layoutSenderView == null) {
                break missingId;
            }
            // Runs before the receiver lookup. Any exception thrown inside
            // ExpressPartyBinding.bind leaves this method directly and skips the missing-id
            // message below.
            ExpressPartyBinding layoutSender = ExpressPartyBinding.bind(layoutSenderView);

            id = R.id.layoutReceiver;
            View layoutReceiverView = ViewBindings.findChildViewById(rootView, id);
            if (layoutReceiverView == null) {
                break missingId;
            }
            // Wrapped the same way as the sender, from the view found under its own id.
            ExpressPartyBinding layoutReceiver = ExpressPartyBinding.bind(layoutReceiverView);

            id = R.id.layoutServices;
            LinearLayout layoutServices = ViewBindings.findChildViewById(rootView, id);
            if (layoutServices == null) {
                break missingId;
            }

            id = R.id.tvServices;
            TextView tvServices = ViewBindings.findChildViewById(rootView, id);
            if (tvServices == null) {
                break missingId;
            }

            id = R.id.layoutGoods;
            LinearLayout layoutGoods = ViewBindings.findChildViewById(rootView, id);
            if (layoutGoods == null) {
                break missingId;
            }

            id = R.id.tvGoods;
            TextView tvGoods = ViewBindings.findChildViewById(rootView, id);
            if (tvGoods == null) {
                break missingId;
            }

            id = R.id.layoutGoodsCount;
            LinearLayout layoutGoodsCount = ViewBindings.findChildViewById(rootView, id);
            if (layoutGoodsCount == null) {
                break missingId;
            }

            id = R.id.tvGoodsCount;
            TextView tvGoodsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGoodsCount == null) {
                break missingId;
            }

            id = R.id.layoutSubItems;
            LinearLayout layoutSubItems = ViewBindings.findChildViewById(rootView, id);
            if (layoutSubItems == null) {
                break missingId;
            }

            id = R.id.tvSubItemCount;
            TextView tvSubItemCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSubItemCount == null) {
                break missingId;
            }

            id = R.id.btnSubItems;
            Button btnSubItems = ViewBindings.findChildViewById(rootView, id);
            if (btnSubItems == null) {
                break missingId;
            }

            // The dimension rows are checked container first, then text, so a layout missing both
            // parts of a row reports the container.
            id = R.id.layoutWeight;
            LinearLayout layoutWeight = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeight == null) {
                break missingId;
            }

            id = R.id.tvWeight;
            TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
            if (tvWeight == null) {
                break missingId;
            }

            id = R.id.layoutCpWeight;
            LinearLayout layoutCpWeight = ViewBindings.findChildViewById(rootView, id);
            if (layoutCpWeight == null) {
                break missingId;
            }

            id = R.id.tvCpWeight;
            TextView tvCpWeight = ViewBindings.findChildViewById(rootView, id);
            if (tvCpWeight == null) {
                break missingId;
            }

            id = R.id.layoutLength;
            LinearLayout layoutLength = ViewBindings.findChildViewById(rootView, id);
            if (layoutLength == null) {
                break missingId;
            }

            id = R.id.tvLength;
            TextView tvLength = ViewBindings.findChildViewById(rootView, id);
            if (tvLength == null) {
                break missingId;
            }

            id = R.id.layoutWidth;
            LinearLayout layoutWidth = ViewBindings.findChildViewById(rootView, id);
            if (layoutWidth == null) {
                break missingId;
            }

            id = R.id.tvWidth;
            TextView tvWidth = ViewBindings.findChildViewById(rootView, id);
            if (tvWidth == null) {
                break missingId;
            }

            id = R.id.layoutHeight;
            LinearLayout layoutHeight = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeight == null) {
                break missingId;
            }

            id = R.id.tvHeight;
            TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
            if (tvHeight == null) {
                break missingId;
            }

            id = R.id.layoutCpOrderCode;
            LinearLayout layoutCpOrderCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutCpOrderCode == null) {
                break missingId;
            }

            id = R.id.tvCpOrderCode;
            TextView tvCpOrderCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCpOrderCode == null) {
                break missingId;
            }

            id = R.id.tvServiceType;
            TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceType == null) {
                break missingId;
            }

            id = R.id.layoutAppointTime;
            LinearLayout layoutAppointTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutAppointTime == null) {
                break missingId;
            }

            id = R.id.tvAppointTime;
            TextView tvAppointTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAppointTime == null) {
                break missingId;
            }

            id = R.id.layoutFeeSummary;
            LinearLayout layoutFeeSummary = ViewBindings.findChildViewById(rootView, id);
            if (layoutFeeSummary == null) {
                break missingId;
            }

            id = R.id.layoutPayment;
            LinearLayout layoutPayment = ViewBindings.findChildViewById(rootView, id);
            if (layoutPayment == null) {
                break missingId;
            }

            id = R.id.tvPayType;
            TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
            if (tvPayType == null) {
                break missingId;
            }

            id = R.id.tvFeeDetail;
            TextView tvFeeDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvFeeDetail == null) {
                break missingId;
            }

            id = R.id.tvCollectAmount;
            TextView tvCollectAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvCollectAmount == null) {
                break missingId;
            }

            id = R.id.tvDiscountType;
            TextView tvDiscountType = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountType == null) {
                break missingId;
            }

            id = R.id.tvPayerType;
            TextView tvPayerType = ViewBindings.findChildViewById(rootView, id);
            if (tvPayerType == null) {
                break missingId;
            }

            id = R.id.layoutPayer;
            LinearLayout layoutPayer = ViewBindings.findChildViewById(rootView, id);
            if (layoutPayer == null) {
                break missingId;
            }

            id = R.id.tvPayer;
            TextView tvPayer = ViewBindings.findChildViewById(rootView, id);
            if (tvPayer == null) {
                break missingId;
            }

            id = R.id.layoutFeePayer;
            LinearLayout layoutFeePayer = ViewBindings.findChildViewById(rootView, id);
            if (layoutFeePayer == null) {
                break missingId;
            }

            id = R.id.tvFeePayer;
            TextView tvFeePayer = ViewBindings.findChildViewById(rootView, id);
            if (tvFeePayer == null) {
                break missingId;
            }

            id = R.id.layoutServiceFee;
            LinearLayout layoutServiceFee = ViewBindings.findChildViewById(rootView, id);
            if (layoutServiceFee == null) {
                break missingId;
            }

            id = R.id.layoutPostFee;
            LinearLayout layoutPostFee = ViewBindings.findChildViewById(rootView, id);
            if (layoutPostFee == null) {
                break missingId;
            }

            // Checked before tvPostFee, so a layout missing both reports the label.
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

            id = R.id.layoutInsuredFee;
            LinearLayout layoutInsuredFee = ViewBindings.findChildViewById(rootView, id);
            if (layoutInsuredFee == null) {
                break missingId;
            }

            id = R.id.tvInsuredFee;
            TextView tvInsuredFee = ViewBindings.findChildViewById(rootView, id);
            if (tvInsuredFee == null) {
                break missingId;
            }

            id = R.id.layoutInsuranceFee;
            LinearLayout layoutInsuranceFee = ViewBindings.findChildViewById(rootView, id);
            if (layoutInsuranceFee == null) {
                break missingId;
            }

            id = R.id.tvInsuranceFee;
            TextView tvInsuranceFee = ViewBindings.findChildViewById(rootView, id);
            if (tvInsuranceFee == null) {
                break missingId;
            }

            id = R.id.layoutRemark;
            LinearLayout layoutRemark = ViewBindings.findChildViewById(rootView, id);
            if (layoutRemark == null) {
                break missingId;
            }

            id = R.id.tvRemark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.layoutExtraTitle;
            LinearLayout layoutExtraTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutExtraTitle == null) {
                break missingId;
            }

            id = R.id.tvExtraTitle;
            TextView tvExtraTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvExtraTitle == null) {
                break missingId;
            }

            id = R.id.layoutExtraContent;
            LinearLayout layoutExtraContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutExtraContent == null) {
                break missingId;
            }

            // The last of the container-and-text pairs; only the arrival time, print and four
            // action views remain after it.
            id = R.id.tvExtraContent;
            TextView tvExtraContent = ViewBindings.findChildViewById(rootView, id);
            if (tvExtraContent == null) {
                break missingId;
            }

            id = R.id.tvArrivalTime;
            TextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvArrivalTime == null) {
                break missingId;
            }

            // Requested as a TextView, while the four action views after it are requested as
            // Buttons.
            id = R.id.tvPrint;
            TextView tvPrint = ViewBindings.findChildViewById(rootView, id);
            if (tvPrint == null) {
                break missingId;
            }

            id = R.id.btnSignedPic;
            Button btnSignedPic = ViewBindings.findChildViewById(rootView, id);
            if (btnSignedPic == null) {
                break missingId;
            }

            id = R.id.btnEvaluate;
            Button btnEvaluate = ViewBindings.findChildViewById(rootView, id);
            if (btnEvaluate == null) {
                break missingId;
            }

            id = R.id.btnComplaint;
            Button btnComplaint = ViewBindings.findChildViewById(rootView, id);
            if (btnComplaint == null) {
                break missingId;
            }

            // The last lookup: passing it means every one of the 78 ids resolved.
            id = R.id.btnCancelOrder;
            Button btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelOrder == null) {
                break missingId;
            }

            // The arguments must stay in the constructor's parameter order. The cast needs the
            // layout root to be a ScrollView; any other root class throws ClassCastException here,
            // after all the lookups have passed.
            return new ExpressInfoBinding(
                    (ScrollView) rootView,
                    tvStatus,
                    tvStatusDesc,
                    tvCancelled,
                    tvException,
                    layoutDefaultInfo,
                    tvOrderType,
                    layoutMerchantInfo,
                    layoutTrace,
                    ivTrace,
                    tvTrackingNo,
                    btnCopyTrackingNo,
                    layoutWaybill,
                    tvWaybillCode,
                    tvCopyWaybill,
                    tvTrack,
                    lineWaybill,
                    btnScanBind,
                    layoutCourier,
                    tvCourierName,
                    tvCourierPhone,
                    ivCallSender,
                    layoutSender,
                    layoutReceiver,
                    layoutServices,
                    tvServices,
                    layoutGoods,
                    tvGoods,
                    layoutGoodsCount,
                    tvGoodsCount,
                    layoutSubItems,
                    tvSubItemCount,
                    btnSubItems,
                    layoutWeight,
                    tvWeight,
                    layoutCpWeight,
                    tvCpWeight,
                    layoutLength,
                    tvLength,
                    layoutWidth,
                    tvWidth,
                    layoutHeight,
                    tvHeight,
                    layoutCpOrderCode,
                    tvCpOrderCode,
                    tvServiceType,
                    layoutAppointTime,
                    tvAppointTime,
                    layoutFeeSummary,
                    layoutPayment,
                    tvPayType,
                    tvFeeDetail,
                    tvCollectAmount,
                    tvDiscountType,
                    tvPayerType,
                    layoutPayer,
                    tvPayer,
                    layoutFeePayer,
                    tvFeePayer,
                    layoutServiceFee,
                    layoutPostFee,
                    tvPostFeeLabel,
                    tvPostFee,
                    layoutInsuredFee,
                    tvInsuredFee,
                    layoutInsuranceFee,
                    tvInsuranceFee,
                    layoutRemark,
                    tvRemark,
                    layoutExtraTitle,
                    tvExtraTitle,
                    layoutExtraContent,
                    tvExtraContent,
                    tvArrivalTime,
                    tvPrint,
                    btnSignedPic,
                    btnEvaluate,
                    btnComplaint,
                    btnCancelOrder);
        }
        // Reached only through a break. getResourceName turns the stored id into
        // package:type/entry text, such as a name ending in :id/tvStatus when the first lookup
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException, an unchecked exception, so nothing forces them to
        // catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
