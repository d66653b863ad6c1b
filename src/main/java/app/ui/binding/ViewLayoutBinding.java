/*
 * Gives typed access to a delivery form laid out under a LinearLayout root: a title bar, type
 * radio buttons, sender and receiver cards, a content area, and a footer with agreement
 * checkboxes, amount and pay button. inflate builds the tree from fragment_delivery_view and
 * passes it to bind. bind resolves 37 children by id in a fixed order. Three of them are include
 * roots that it wraps in nested bindings, ConstraintStatsBinding twice and DetailInfoBinding3
 * once. bind either returns a binding holding every view or throws a NullPointerException naming
 * the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;
import com.ixvoro.android.southeast.core.view.widget.TitleView;

/**
 * The send-a-parcel screen: business type, address cards, and the fee footer by the step area.
 */
public final class ViewLayoutBinding implements ViewBinding {
    /**
     * The view bind receives, cast to LinearLayout; getRoot returns it unchanged.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as the app's own TitleView widget, so the view under this id must be that class or a
     * subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final TitleView titleView;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final LinearLayout agentRiskOrder;

    @NonNull
    public final RadioButton deliveryType;

    @NonNull
    public final TextView ivOrderArrice;

    @NonNull
    public final RadioButton ivOrderExchange;

    @NonNull
    public final TextView tvOrderExchange;

    @NonNull
    public final RadioButton ivOrderArrival;

    @NonNull
    public final TextView tvOrderArrival;

    @NonNull
    public final LinearLayout quickEntryBillGroup;

    @NonNull
    public final EditText quickEntryReturnBill;

    @NonNull
    public final TextView warningTemporaryPickupLayout;

    @NonNull
    public final TextView newUserLayout;

    @NonNull
    public final LinearLayout group4;

    @NonNull
    public final TextView selectContacterSender;

    /**
     * A nested binding, not a view. bind finds the include root under R.id.senderInfo and builds
     * this binding from that subtree.
     */
    @NonNull
    public final ConstraintStatsBinding senderInfo;

    @NonNull
    public final LinearLayout group2;

    @NonNull
    public final TextView selectContacterReceiver;

    /**
     * Same binding type as senderInfo, built from the subtree under R.id.receiverInfo instead. The
     * two cards are told apart only by the ids of their include roots.
     */
    @NonNull
    public final ConstraintStatsBinding receiverInfo;

    @NonNull
    public final LinearLayout siteNameGroup;

    @NonNull
    public final TextView siteName;

    @NonNull
    public final TextView tvDelayDepartment;

    @NonNull
    public final ConstraintLayout fragmentContent;

    /**
     * Declared as plain View, so any view class carrying this id is accepted and this lookup
     * cannot fail on type.
     */
    @NonNull
    public final View cover;

    /**
     * Nested binding built from the subtree found under R.id.feeCalculation.
     */
    @NonNull
    public final DetailInfoBinding3 feeCalculation;

    @NonNull
    public final LinearLayout footer;

    /**
     * One of two agreement checkboxes in the footer; the other is agreeRightPrivacyPolicy.
     */
    @NonNull
    public final CheckBox agree;

    @NonNull
    public final TextView tvTermsAndConditions;

    @NonNull
    public final TextView protocolSelect;

    @NonNull
    public final TextView extraProtocol;

    @NonNull
    public final LinearLayout privacyPolicyLayout;

    @NonNull
    public final CheckBox agreeRightPrivacyPolicy;

    @NonNull
    public final TextView rightPrivacyPolicy;

    @NonNull
    public final LinearLayout feeClickRl;

    @NonNull
    public final TextView amount;

    @NonNull
    public final ImageView feeArrow;

    @NonNull
    public final Button pay;

    /**
     * Public and without checks: it stores what it is given. A caller building a binding directly
     * skips the lookups and the missing-id message that bind provides.
     */
    public ViewLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TitleView titleView,
            @NonNull LinearLayout header,
            @NonNull LinearLayout agentRiskOrder,
            @NonNull RadioButton deliveryType,
            @NonNull TextView ivOrderArrice,
            @NonNull RadioButton ivOrderExchange,
            @NonNull TextView tvOrderExchange,
            @NonNull RadioButton ivOrderArrival,
            @NonNull TextView tvOrderArrival,
            @NonNull LinearLayout quickEntryBillGroup,
            @NonNull EditText quickEntryReturnBill,
            @NonNull TextView warningTemporaryPickupLayout,
            @NonNull TextView newUserLayout,
            @NonNull LinearLayout group4,
            @NonNull TextView selectContacterSender,
            @NonNull ConstraintStatsBinding senderInfo,
            @NonNull LinearLayout group2,
            @NonNull TextView selectContacterReceiver,
            @NonNull ConstraintStatsBinding receiverInfo,
            @NonNull LinearLayout siteNameGroup,
            @NonNull TextView siteName,
            @NonNull TextView tvDelayDepartment,
            @NonNull ConstraintLayout fragmentContent,
            @NonNull View cover,
            @NonNull DetailInfoBinding3 feeCalculation,
            @NonNull LinearLayout footer,
            @NonNull CheckBox agree,
            @NonNull TextView tvTermsAndConditions,
            @NonNull TextView protocolSelect,
            @NonNull TextView extraProtocol,
            @NonNull LinearLayout privacyPolicyLayout,
            @NonNull CheckBox agreeRightPrivacyPolicy,
            @NonNull TextView rightPrivacyPolicy,
            @NonNull LinearLayout feeClickRl,
            @NonNull TextView amount,
            @NonNull ImageView feeArrow,
            @NonNull Button pay) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.header = header;
        this.agentRiskOrder = agentRiskOrder;
        this.deliveryType = deliveryType;
        this.ivOrderArrice = ivOrderArrice;
        this.ivOrderExchange = ivOrderExchange;
        this.tvOrderExchange = tvOrderExchange;
        this.ivOrderArrival = ivOrderArrival;
        this.tvOrderArrival = tvOrderArrival;
        this.quickEntryBillGroup = quickEntryBillGroup;
        this.quickEntryReturnBill = quickEntryReturnBill;
        this.warningTemporaryPickupLayout = warningTemporaryPickupLayout;
        this.newUserLayout = newUserLayout;
        this.group4 = group4;
        this.selectContacterSender = selectContacterSender;
        this.senderInfo = senderInfo;
        this.group2 = group2;
        this.selectContacterReceiver = selectContacterReceiver;
        this.receiverInfo = receiverInfo;
        this.siteNameGroup = siteNameGroup;
        this.siteName = siteName;
        this.tvDelayDepartment = tvDelayDepartment;
        this.fragmentContent = fragmentContent;
        this.cover = cover;
        this.feeCalculation = feeCalculation;
        this.footer = footer;
        this.agree = agree;
        this.tvTermsAndConditions = tvTermsAndConditions;
        this.protocolSelect = protocolSelect;
        this.extraProtocol = extraProtocol;
        this.privacyPolicyLayout = privacyPolicyLayout;
        this.agreeRightPrivacyPolicy = agreeRightPrivacyPolicy;
        this.rightPrivacyPolicy = rightPrivacyPolicy;
        this.feeClickRl = feeClickRl;
        this.amount = amount;
        this.feeArrow = feeArrow;
        this.pay = pay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps layout parameters generated from parent. addView then attaches the
        // root only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_delivery_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a lookup failure throws after the root is already in
        // parent.
        return bind(root);
    }

    @NonNull
    public static ViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The first view that is not found ends the lookups; id then names it.
        missingId: {
            // The generic lookup is assigned to a TitleView. A different view class under this id
            // throws ClassCastException here instead of reaching the missing-id message.
            id = R.id.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.agentRiskOrder;
            LinearLayout agentRiskOrder = ViewBindings.findChildViewById(rootView, id);
            if (agentRiskOrder == null) {
                break missingId;
            }

            id = R.id.deliveryType;
            RadioButton deliveryType = ViewBindings.findChildViewById(rootView, id);
            if (deliveryType == null) {
                break missingId;
            }

            id = R.id.ivOrderArrice;
            TextView ivOrderArrice = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderArrice == null) {
                break missingId;
            }

            id = R.id.ivOrderExchange;
            RadioButton ivOrderExchange = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderExchange == null) {
                break missingId;
            }

            id = R.id.tvOrderExchange;
            TextView tvOrderExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderExchange == null) {
                break missingId;
            }

            id = R.id.ivOrderArrival;
            RadioButton ivOrderArrival = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderArrival == null) {
                break missingId;
            }

            id = R.id.tvOrderArrival;
            TextView tvOrderArrival = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderArrival == null) {
                break missingId;
            }

            id = R.id.quickEntryBillGroup;
            LinearLayout quickEntryBillGroup = ViewBindings.findChildViewById(rootView, id);
            if (quickEntryBillGroup == null) {
                break missingId;
            }

            id = R.id.quickEntryReturnBill;
            EditText quickEntryReturnBill = ViewBindings.findChildViewById(rootView, id);
            if (quickEntryReturnBill == null) {
                break missingId;
            }

            id = R.id.warningTemporaryPickupLayout;
            TextView warningTemporaryPickupLayout = ViewBindings.findChildViewById(rootView, id);
            if (warningTemporaryPickupLayout == null) {
                break missingId;
            }

            id = R.id.newUserLayout;
            TextView newUserLayout = ViewBindings.findChildViewById(rootView, id);
            if (newUserLayout == null) {
                break missingId;
            }

            id = R.id.group4;
            LinearLayout group4 = ViewBindings.findChildViewById(rootView, id);
            if (group4 == null) {
                break missingId;
            }

            id = R.id.selectContacterSender;
            TextView selectContacterSender = ViewBindings.findChildViewById(rootView, id);
            if (selectContacterSender == null) {
                break missingId;
            }

            // The include root is fetched as a plain View because the nested binding, not this
            // method, knows its type.
            id = R.id.senderInfo;
            View senderInfoView = ViewBindings.findChildViewById(rootView, id);
            if (senderInfoView == null) {
                break missingId;
            }
            // The null check above covers only the include root's id. Any checking of the views
            // inside it is left to ConstraintStatsBinding.bind. That bind runs before the lookups
            // that follow, so anything it raises surfaces ahead of any later missing id here.
            ConstraintStatsBinding senderInfo = ConstraintStatsBinding.bind(senderInfoView);

            id = R.id.group2;
            LinearLayout group2 = ViewBindings.findChildViewById(rootView, id);
            if (group2 == null) {
                break missingId;
            }

            id = R.id.selectContacterReceiver;
            TextView selectContacterReceiver = ViewBindings.findChildViewById(rootView, id);
            if (selectContacterReceiver == null) {
                break missingId;
            }

            id = R.id.receiverInfo;
            View receiverInfoView = ViewBindings.findChildViewById(rootView, id);
            if (receiverInfoView == null) {
                break missingId;
            }
            // Second nested binding of the same type. Each call receives only its own include
            // root, so the two cards' inner views stay separate.
            ConstraintStatsBinding receiverInfo = ConstraintStatsBinding.bind(receiverInfoView);

            id = R.id.siteNameGroup;
            LinearLayout siteNameGroup = ViewBindings.findChildViewById(rootView, id);
            if (siteNameGroup == null) {
                break missingId;
            }

            id = R.id.siteName;
            TextView siteName = ViewBindings.findChildViewById(rootView, id);
            if (siteName == null) {
                break missingId;
            }

            id = R.id.tvDelayDepartment;
            TextView tvDelayDepartment = ViewBindings.findChildViewById(rootView, id);
            if (tvDelayDepartment == null) {
                break missingId;
            }

            id = R.id.fragmentContent;
            ConstraintLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContent == null) {
                break missingId;
            }

            id = R.id.cover;
            // No null check can fail on type here, since the result is kept as a View; only
            // absence of the id ends the lookups.
            View cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.feeCalculation;
            View feeCalculationView = ViewBindings.findChildViewById(rootView, id);
            if (feeCalculationView == null) {
                break missingId;
            }
            // As with the contact cards, inner views of this subtree are handled by
            // DetailInfoBinding3.bind, and only the include root's id is checked here.
            DetailInfoBinding3 feeCalculation = DetailInfoBinding3.bind(feeCalculationView);

            id = R.id.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.agree;
            // Both checkboxes are looked up whatever their state; this method reads no checked
            // value.
            CheckBox agree = ViewBindings.findChildViewById(rootView, id);
            if (agree == null) {
                break missingId;
            }

            id = R.id.tvTermsAndConditions;
            TextView tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsAndConditions == null) {
                break missingId;
            }

            id = R.id.protocolSelect;
            TextView protocolSelect = ViewBindings.findChildViewById(rootView, id);
            if (protocolSelect == null) {
                break missingId;
            }

            id = R.id.extraProtocol;
            TextView extraProtocol = ViewBindings.findChildViewById(rootView, id);
            if (extraProtocol == null) {
                break missingId;
            }

            id = R.id.privacyPolicyLayout;
            LinearLayout privacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyLayout == null) {
                break missingId;
            }

            id = R.id.agreeRightPrivacyPolicy;
            CheckBox agreeRightPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (agreeRightPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.rightPrivacyPolicy;
            TextView rightPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (rightPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.feeClickRl;
            LinearLayout feeClickRl = ViewBindings.findChildViewById(rootView, id);
            if (feeClickRl == null) {
                break missingId;
            }

            id = R.id.amount;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.feeArrow;
            ImageView feeArrow = ViewBindings.findChildViewById(rootView, id);
            if (feeArrow == null) {
                break missingId;
            }

            id = R.id.pay;
            Button pay = ViewBindings.findChildViewById(rootView, id);
            if (pay == null) {
                break missingId;
            }

            // Reached only when all 37 lookups returned a view. The cast requires the view passed
            // to bind to be a LinearLayout, otherwise it throws ClassCastException.
            return new ViewLayoutBinding((LinearLayout) rootView, titleView, header, agentRiskOrder,
                    deliveryType, ivOrderArrice, ivOrderExchange, tvOrderExchange, ivOrderArrival,
                    tvOrderArrival, quickEntryBillGroup, quickEntryReturnBill,
                    warningTemporaryPickupLayout, newUserLayout, group4, selectContacterSender,
                    senderInfo, group2, selectContacterReceiver, receiverInfo, siteNameGroup,
                    siteName, tvDelayDepartment, fragmentContent, cover, feeCalculation, footer,
                    agree, tvTermsAndConditions, protocolSelect, extraProtocol, privacyPolicyLayout,
                    agreeRightPrivacyPolicy, rightPrivacyPolicy, feeClickRl, amount, feeArrow, pay);
        }
        // Example: if the first 15 lookups succeed and no view has id senderInfo, id is
        // R.id.senderInfo. The message ends with the package followed by :id/senderInfo, and
        // neither nested ConstraintStatsBinding is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
