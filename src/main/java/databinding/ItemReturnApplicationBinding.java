/*
 * Binds the views of the item_return_application layout to typed fields, so callers reach them
 * without further lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind can also take a view inflated elsewhere. It looks up every required id once and hands
 * the results to the private constructor. The root must be a LinearLayout and every id must be
 * present, or binding fails at once instead of leaving a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for one return request: order, addressee and application rows, review rows, and agree/refuse for pending ones.
 */
public final class ItemReturnApplicationBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, which ViewBinding requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final ImageView ivStatusTip;

    @NonNull
    public final TextView tvOrderNum;

    @NonNull
    public final TextView tvOrderId;

    @NonNull
    public final TextView tvOrderTime;

    @NonNull
    public final TextView tvAddresseeName;

    @NonNull
    public final TextView tvAddresseePhone;

    @NonNull
    public final TextView tvApplyTime;

    @NonNull
    public final TextView tvApplyReason;

    @NonNull
    public final TextView tvApplyRemark;

    @NonNull
    public final TextView tvReviewer;

    @NonNull
    public final TextView tvReviewTime;

    @NonNull
    public final TextView tvRefuseType;

    @NonNull
    public final LinearLayout llRejectReason;

    @NonNull
    public final TextView tvRefuseReason;

    @NonNull
    public final TextView tvLookPicture;

    @NonNull
    public final LinearLayout llButtons;

    @NonNull
    public final Button btnRefuse;

    @NonNull
    public final Button btnAgree;

    /**
     * Only bind calls this, so every argument has already passed find and none is null.
     */
    private ItemReturnApplicationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStatus, @NonNull ImageView ivStatusTip, @NonNull TextView tvOrderNum, @NonNull TextView tvOrderId, @NonNull TextView tvOrderTime, @NonNull TextView tvAddresseeName, @NonNull TextView tvAddresseePhone, @NonNull TextView tvApplyTime, @NonNull TextView tvApplyReason, @NonNull TextView tvApplyRemark, @NonNull TextView tvReviewer, @NonNull TextView tvReviewTime, @NonNull TextView tvRefuseType, @NonNull LinearLayout llRejectReason, @NonNull TextView tvRefuseReason, @NonNull TextView tvLookPicture, @NonNull LinearLayout llButtons, @NonNull Button btnRefuse, @NonNull Button btnAgree) {
        this.rootView = rootView;
        this.tvStatus = tvStatus;
        this.ivStatusTip = ivStatusTip;
        this.tvOrderNum = tvOrderNum;
        this.tvOrderId = tvOrderId;
        this.tvOrderTime = tvOrderTime;
        this.tvAddresseeName = tvAddresseeName;
        this.tvAddresseePhone = tvAddresseePhone;
        this.tvApplyTime = tvApplyTime;
        this.tvApplyReason = tvApplyReason;
        this.tvApplyRemark = tvApplyRemark;
        this.tvReviewer = tvReviewer;
        this.tvReviewTime = tvReviewTime;
        this.tvRefuseType = tvRefuseType;
        this.llRejectReason = llRejectReason;
        this.tvRefuseReason = tvRefuseReason;
        this.tvLookPicture = tvLookPicture;
        this.llButtons = llButtons;
        this.btnRefuse = btnRefuse;
        this.btnAgree = btnAgree;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the object passed to bind, which is the inflated layout's top view, not the
        // parent it may be attached to.
        return rootView;
    }

    @NonNull
    public static ItemReturnApplicationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the XML are not resolved against any
        // container; use the three-argument form when the view goes into a list or other parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReturnApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, which bind
        // needs for its LinearLayout cast, while parent still supplies the layout parameters.
        View root = inflater.inflate(R.layout.item_return_application, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReturnApplicationBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so the cast of rootView comes first, then the
        // lookups in field order. For example, with tvOrderId absent, find throws naming it after
        // tvStatus, ivStatusTip and tvOrderNum were found. A widget of another type under an id
        // fails in its cast with ClassCastException.
        return new ItemReturnApplicationBinding((LinearLayout) rootView,
                (TextView) find(rootView, R.id.tvStatus),
                (ImageView) find(rootView, R.id.ivStatusTip),
                (TextView) find(rootView, R.id.tvOrderNum),
                (TextView) find(rootView, R.id.tvOrderId),
                (TextView) find(rootView, R.id.tvOrderTime),
                (TextView) find(rootView, R.id.tvAddresseeName),
                (TextView) find(rootView, R.id.tvAddresseePhone),
                (TextView) find(rootView, R.id.tvApplyTime),
                (TextView) find(rootView, R.id.tvApplyReason),
                (TextView) find(rootView, R.id.tvApplyRemark),
                (TextView) find(rootView, R.id.tvReviewer),
                (TextView) find(rootView, R.id.tvReviewTime),
                (TextView) find(rootView, R.id.tvRefuseType),
                (LinearLayout) find(rootView, R.id.llRejectReason),
                (TextView) find(rootView, R.id.tvRefuseReason),
                (TextView) find(rootView, R.id.tvLookPicture),
                (LinearLayout) find(rootView, R.id.llButtons),
                (Button) find(rootView, R.id.btnRefuse),
                (Button) find(rootView, R.id.btnAgree));
    }

    /**
     * Throws, naming the id, when the layout lacks a view this binding needs.
     */
    private static View find(View rootView, int id) {
        // Searches rootView's children for the id; null when none has it.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the int id into its package:type/name form, so the message
            // shows which layout view is missing.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
