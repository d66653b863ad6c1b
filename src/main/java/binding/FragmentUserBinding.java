/*
 * Binds the Me tab layout, fragment_user_me, to typed fields: the root is a ScrollView and every
 * other view is looked up by id beneath it. inflate inflates detached, optionally adds the root to
 * parent, then calls bind. bind fetches each child view in the order the fields are declared,
 * leaves its labeled block at the first one missing and throws with that id's resource name; only
 * when all are found does it build the binding through the private constructor. Rows and their
 * divider lines are separate required views, so removing either from the layout stops binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for the Me tab: the user header, the coupon row and one row per service, each with the
 * divider below it.
 */
public final class FragmentUserBinding implements ViewBinding {
    /**
     * Public and also what getRoot returns; it is the very view passed to bind, cast to
     * ScrollView.
     */
    @NonNull
    public final ScrollView rootView;
    /**
     * First id bind checks, so whenever llTop is missing the error names it, whatever else is
     * absent.
     */
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final LinearLayout llUserHeader;
    /**
     * Typed as ImageView; a view of another class under this id throws ClassCastException at its
     * assignment in bind.
     */
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvInvitationCode;
    @NonNull
    public final LinearLayout llCouponParent;
    @NonNull
    public final LinearLayout llCoupon;
    @NonNull
    public final TextView tvCoupon;
    @NonNull
    public final TextView tvCouponCount;
    @NonNull
    public final TextView tvMyCoupon;
    @NonNull
    public final TextView tvMyExpress;
    @NonNull
    public final TextView tvMyAddress;
    /**
     * Declared as plain View, so any view class under this id binds; only its presence is
     * required.
     */
    @NonNull
    public final View lineMyAddress;
    @NonNull
    public final TextView tvMyBill;
    @NonNull
    public final View lineMyBill;
    @NonNull
    public final TextView tvWallet;
    @NonNull
    public final View lineWallet;
    @NonNull
    public final TextView tvCodAccount;
    @NonNull
    public final View lineCodAccount;
    @NonNull
    public final TextView tvCodCredit;
    @NonNull
    public final View lineCodCredit;
    @NonNull
    public final LinearLayout llReturnApplication;
    /**
     * Text inside the return-application row, looked up right after the row itself.
     */
    @NonNull
    public final TextView tvReturnApplicationCount;
    @NonNull
    public final View lineReturnApplication;
    @NonNull
    public final LinearLayout llAuth;
    @NonNull
    public final TextView tvAuth;
    @NonNull
    public final TextView tvSubAccount;
    @NonNull
    public final View lineSubAccount;
    /**
     * No divider field follows this row, unlike the sub-account row before it.
     */
    @NonNull
    public final TextView tvContractCustomer;
    @NonNull
    public final TextView tvFeedback;
    @NonNull
    public final View lineFeedback;
    @NonNull
    public final TextView tvHelpCenter;
    /**
     * Bound from R.id.lineHelpCenterDivider; the field name follows the id, so renaming one means
     * renaming the other.
     */
    @NonNull
    public final View lineHelpCenterDivider;
    /**
     * The only RelativeLayout field; the assignment in bind needs exactly that class under
     * rlLanguage.
     */
    @NonNull
    public final RelativeLayout rlLanguage;
    @NonNull
    public final TextView tvLanguage;
    @NonNull
    public final View lineLanguage;
    @NonNull
    public final TextView tvContract;
    @NonNull
    public final View lineContract;
    @NonNull
    public final TextView tvPolicy;
    @NonNull
    public final View linePolicy;
    @NonNull
    public final TextView tvSTC;
    @NonNull
    public final View lineSTC;
    /**
     * Neither this row nor tvUpdate has a divider field, so removing their lines from the layout
     * does not affect binding.
     */
    @NonNull
    public final TextView tvWebLink;
    @NonNull
    public final TextView tvAbout;
    @NonNull
    public final View lineAbout;
    /**
     * Last field, last constructor parameter and last lookup in bind.
     */
    @NonNull
    public final TextView tvUpdate;

    /**
     * Parameters are positional and follow field order; adding a view means changing this list,
     * the assignments and the call in bind together.
     */
    private FragmentUserBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llTop, @NonNull LinearLayout llUserHeader, @NonNull ImageView ivAvatar, @NonNull TextView tvUserName, @NonNull TextView tvInvitationCode, @NonNull LinearLayout llCouponParent, @NonNull LinearLayout llCoupon, @NonNull TextView tvCoupon, @NonNull TextView tvCouponCount, @NonNull TextView tvMyCoupon, @NonNull TextView tvMyExpress, @NonNull TextView tvMyAddress, @NonNull View lineMyAddress, @NonNull TextView tvMyBill, @NonNull View lineMyBill, @NonNull TextView tvWallet, @NonNull View lineWallet, @NonNull TextView tvCodAccount, @NonNull View lineCodAccount, @NonNull TextView tvCodCredit, @NonNull View lineCodCredit, @NonNull LinearLayout llReturnApplication, @NonNull TextView tvReturnApplicationCount, @NonNull View lineReturnApplication, @NonNull LinearLayout llAuth, @NonNull TextView tvAuth, @NonNull TextView tvSubAccount, @NonNull View lineSubAccount, @NonNull TextView tvContractCustomer, @NonNull TextView tvFeedback, @NonNull View lineFeedback, @NonNull TextView tvHelpCenter, @NonNull View lineHelpCenterDivider, @NonNull RelativeLayout rlLanguage, @NonNull TextView tvLanguage, @NonNull View lineLanguage, @NonNull TextView tvContract, @NonNull View lineContract, @NonNull TextView tvPolicy, @NonNull View linePolicy, @NonNull TextView tvSTC, @NonNull View lineSTC, @NonNull TextView tvWebLink, @NonNull TextView tvAbout, @NonNull View lineAbout, @NonNull TextView tvUpdate) {
        this.rootView = rootView;
        this.llTop = llTop;
        this.llUserHeader = llUserHeader;
        this.ivAvatar = ivAvatar;
        this.tvUserName = tvUserName;
        this.tvInvitationCode = tvInvitationCode;
        this.llCouponParent = llCouponParent;
        this.llCoupon = llCoupon;
        this.tvCoupon = tvCoupon;
        this.tvCouponCount = tvCouponCount;
        this.tvMyCoupon = tvMyCoupon;
        this.tvMyExpress = tvMyExpress;
        this.tvMyAddress = tvMyAddress;
        this.lineMyAddress = lineMyAddress;
        this.tvMyBill = tvMyBill;
        this.lineMyBill = lineMyBill;
        this.tvWallet = tvWallet;
        this.lineWallet = lineWallet;
        this.tvCodAccount = tvCodAccount;
        this.lineCodAccount = lineCodAccount;
        this.tvCodCredit = tvCodCredit;
        this.lineCodCredit = lineCodCredit;
        this.llReturnApplication = llReturnApplication;
        this.tvReturnApplicationCount = tvReturnApplicationCount;
        this.lineReturnApplication = lineReturnApplication;
        this.llAuth = llAuth;
        this.tvAuth = tvAuth;
        this.tvSubAccount = tvSubAccount;
        this.lineSubAccount = lineSubAccount;
        this.tvContractCustomer = tvContractCustomer;
        this.tvFeedback = tvFeedback;
        this.lineFeedback = lineFeedback;
        this.tvHelpCenter = tvHelpCenter;
        this.lineHelpCenterDivider = lineHelpCenterDivider;
        this.rlLanguage = rlLanguage;
        this.tvLanguage = tvLanguage;
        this.lineLanguage = lineLanguage;
        this.tvContract = tvContract;
        this.lineContract = lineContract;
        this.tvPolicy = tvPolicy;
        this.linePolicy = linePolicy;
        this.tvSTC = tvSTC;
        this.lineSTC = lineSTC;
        this.tvWebLink = tvWebLink;
        this.tvAbout = tvAbout;
        this.lineAbout = lineAbout;
        this.tvUpdate = tvUpdate;
    }

    /**
     * Narrows the ViewBinding return type, so callers get the ScrollView without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * No overload without parent is declared here; pass null and false for a detached view.
     */
    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false still uses parent for the root's layout params but returns the root
        // itself, which bind needs.
        View root = inflater.inflate(R.layout.fragment_user_me, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose descendants carry these ids, such as one inflated elsewhere.
     */
    @NonNull
    public static FragmentUserBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so the error names the first missing view.
        int id;
        missingId: {
            // findChildViewById searches the root's descendants, not the root itself, so every id
            // here must sit on a child view.
            id = R.id.llTop;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }
            id = R.id.llUserHeader;
            LinearLayout llUserHeader = ViewBindings.findChildViewById(rootView, id);
            if (llUserHeader == null) {
                break missingId;
            }
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            // Like the other lookups, a null here skips the rest, so later views are not searched
            // at all.
            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }
            id = R.id.tvInvitationCode;
            TextView tvInvitationCode = ViewBindings.findChildViewById(rootView, id);
            if (tvInvitationCode == null) {
                break missingId;
            }
            id = R.id.llCouponParent;
            LinearLayout llCouponParent = ViewBindings.findChildViewById(rootView, id);
            if (llCouponParent == null) {
                break missingId;
            }
            id = R.id.llCoupon;
            LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
            if (llCoupon == null) {
                break missingId;
            }
            id = R.id.tvCoupon;
            TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvCoupon == null) {
                break missingId;
            }
            // The count text comes after tvCoupon; both are required even when the coupon row is
            // hidden at runtime.
            id = R.id.tvCouponCount;
            TextView tvCouponCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponCount == null) {
                break missingId;
            }
            id = R.id.tvMyCoupon;
            TextView tvMyCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCoupon == null) {
                break missingId;
            }
            id = R.id.tvMyExpress;
            TextView tvMyExpress = ViewBindings.findChildViewById(rootView, id);
            if (tvMyExpress == null) {
                break missingId;
            }
            id = R.id.tvMyAddress;
            TextView tvMyAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvMyAddress == null) {
                break missingId;
            }
            // Example: if only lineMyAddress is absent, every lookup through tvMyAddress succeeds,
            // this one returns null, and the message ends with id/lineMyAddress.
            id = R.id.lineMyAddress;
            View lineMyAddress = ViewBindings.findChildViewById(rootView, id);
            if (lineMyAddress == null) {
                break missingId;
            }
            id = R.id.tvMyBill;
            TextView tvMyBill = ViewBindings.findChildViewById(rootView, id);
            if (tvMyBill == null) {
                break missingId;
            }
            id = R.id.lineMyBill;
            View lineMyBill = ViewBindings.findChildViewById(rootView, id);
            if (lineMyBill == null) {
                break missingId;
            }
            // Wallet row and its divider, then the two COD rows, are each looked up as a pair:
            // text first, line second.
            id = R.id.tvWallet;
            TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
            if (tvWallet == null) {
                break missingId;
            }
            id = R.id.lineWallet;
            View lineWallet = ViewBindings.findChildViewById(rootView, id);
            if (lineWallet == null) {
                break missingId;
            }
            id = R.id.tvCodAccount;
            TextView tvCodAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvCodAccount == null) {
                break missingId;
            }
            id = R.id.lineCodAccount;
            View lineCodAccount = ViewBindings.findChildViewById(rootView, id);
            if (lineCodAccount == null) {
                break missingId;
            }
            id = R.id.tvCodCredit;
            TextView tvCodCredit = ViewBindings.findChildViewById(rootView, id);
            if (tvCodCredit == null) {
                break missingId;
            }
            id = R.id.lineCodCredit;
            View lineCodCredit = ViewBindings.findChildViewById(rootView, id);
            if (lineCodCredit == null) {
                break missingId;
            }
            // Assigned as LinearLayout, so the lookup's cast happens here; a different view class
            // under this id throws ClassCastException.
            id = R.id.llReturnApplication;
            LinearLayout llReturnApplication = ViewBindings.findChildViewById(rootView, id);
            if (llReturnApplication == null) {
                break missingId;
            }
            id = R.id.tvReturnApplicationCount;
            TextView tvReturnApplicationCount = ViewBindings.findChildViewById(rootView, id);
            if (tvReturnApplicationCount == null) {
                break missingId;
            }
            id = R.id.lineReturnApplication;
            View lineReturnApplication = ViewBindings.findChildViewById(rootView, id);
            if (lineReturnApplication == null) {
                break missingId;
            }
            // The auth row is a LinearLayout with tvAuth looked up right after it.
            id = R.id.llAuth;
            LinearLayout llAuth = ViewBindings.findChildViewById(rootView, id);
            if (llAuth == null) {
                break missingId;
            }
            id = R.id.tvAuth;
            TextView tvAuth = ViewBindings.findChildViewById(rootView, id);
            if (tvAuth == null) {
                break missingId;
            }
            id = R.id.tvSubAccount;
            TextView tvSubAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvSubAccount == null) {
                break missingId;
            }
            id = R.id.lineSubAccount;
            View lineSubAccount = ViewBindings.findChildViewById(rootView, id);
            if (lineSubAccount == null) {
                break missingId;
            }
            id = R.id.tvContractCustomer;
            TextView tvContractCustomer = ViewBindings.findChildViewById(rootView, id);
            if (tvContractCustomer == null) {
                break missingId;
            }
            // Feedback and its divider come before help center; order only decides which missing
            // id gets reported first.
            id = R.id.tvFeedback;
            TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedback == null) {
                break missingId;
            }
            id = R.id.lineFeedback;
            View lineFeedback = ViewBindings.findChildViewById(rootView, id);
            if (lineFeedback == null) {
                break missingId;
            }
            id = R.id.tvHelpCenter;
            TextView tvHelpCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvHelpCenter == null) {
                break missingId;
            }
            id = R.id.lineHelpCenterDivider;
            View lineHelpCenterDivider = ViewBindings.findChildViewById(rootView, id);
            if (lineHelpCenterDivider == null) {
                break missingId;
            }
            // A RelativeLayout under this id is required; see the field for why another class
            // fails.
            id = R.id.rlLanguage;
            RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rlLanguage == null) {
                break missingId;
            }
            id = R.id.tvLanguage;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }
            id = R.id.lineLanguage;
            View lineLanguage = ViewBindings.findChildViewById(rootView, id);
            if (lineLanguage == null) {
                break missingId;
            }
            id = R.id.tvContract;
            TextView tvContract = ViewBindings.findChildViewById(rootView, id);
            if (tvContract == null) {
                break missingId;
            }
            id = R.id.lineContract;
            View lineContract = ViewBindings.findChildViewById(rootView, id);
            if (lineContract == null) {
                break missingId;
            }
            id = R.id.tvPolicy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }
            id = R.id.linePolicy;
            View linePolicy = ViewBindings.findChildViewById(rootView, id);
            if (linePolicy == null) {
                break missingId;
            }
            // tvSTC and lineSTC use the id names as written; R.id must hold both.
            id = R.id.tvSTC;
            TextView tvSTC = ViewBindings.findChildViewById(rootView, id);
            if (tvSTC == null) {
                break missingId;
            }
            id = R.id.lineSTC;
            View lineSTC = ViewBindings.findChildViewById(rootView, id);
            if (lineSTC == null) {
                break missingId;
            }
            id = R.id.tvWebLink;
            TextView tvWebLink = ViewBindings.findChildViewById(rootView, id);
            if (tvWebLink == null) {
                break missingId;
            }
            id = R.id.tvAbout;
            TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
            if (tvAbout == null) {
                break missingId;
            }
            id = R.id.lineAbout;
            View lineAbout = ViewBindings.findChildViewById(rootView, id);
            if (lineAbout == null) {
                break missingId;
            }
            // Final lookup; passing it means the return below runs.
            id = R.id.tvUpdate;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }
            // Several arguments share a type, so a swapped pair would still compile and bind the
            // wrong views; keep constructor order. A root that is not a ScrollView throws
            // ClassCastException here, after all lookups pass.
            return new FragmentUserBinding((ScrollView) rootView, llTop, llUserHeader, ivAvatar, tvUserName, tvInvitationCode, llCouponParent, llCoupon, tvCoupon, tvCouponCount, tvMyCoupon, tvMyExpress, tvMyAddress, lineMyAddress, tvMyBill, lineMyBill, tvWallet, lineWallet, tvCodAccount, lineCodAccount, tvCodCredit, lineCodCredit, llReturnApplication, tvReturnApplicationCount, lineReturnApplication, llAuth, tvAuth, tvSubAccount, lineSubAccount, tvContractCustomer, tvFeedback, lineFeedback, tvHelpCenter, lineHelpCenterDivider, rlLanguage, tvLanguage, lineLanguage, tvContract, lineContract, tvPolicy, linePolicy, tvSTC, lineSTC, tvWebLink, tvAbout, lineAbout, tvUpdate);
        }
        // getResourceName throws Resources.NotFoundException for an id absent from the resources,
        // in place of this message.
        String missingId = rootView.getResources().getResourceName(id);
        // Uses the same exception type and text as the other bindings, so callers see one failure
        // for any layout missing a view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
