/*
 * Gives typed access to a bill-detail layout whose root is a LinearLayout: 26 rows and labels such
 * as bill number, status, amounts, bank details, time and serial number. inflate builds the tree
 * from wallet_bill_info and hands it to bind. Each of bind's constructor arguments comes from
 * find, which looks up one id and throws at once if it is absent. A caller therefore gets either a
 * binding with every view or a NullPointerException naming the first missing id in argument order.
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
 * Binding for one wallet bill: the rows of a top-up or of a payment; the screen hides the others.
 */
public final class WalletBillInfoBinding implements ViewBinding {
    /**
     * Private unlike the other fields, so the root is reachable only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvBillNo;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvCreateTime;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final LinearLayout layoutAmount;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final LinearLayout layoutTotalFee;

    @NonNull
    public final TextView tvTotalFee;

    @NonNull
    public final LinearLayout layoutPayFee;

    @NonNull
    public final TextView tvPayFee;

    @NonNull
    public final LinearLayout layoutWaybillCount;

    @NonNull
    public final TextView tvWaybillCount;

    @NonNull
    public final LinearLayout layoutCharge;

    @NonNull
    public final LinearLayout layoutChargeTime;

    @NonNull
    public final LinearLayout layoutOperator;

    @NonNull
    public final TextView tvOperator;

    @NonNull
    public final LinearLayout layoutBankName;

    @NonNull
    public final TextView tvBankName;

    @NonNull
    public final LinearLayout layoutBankAccount;

    @NonNull
    public final TextView tvBankAccount;

    @NonNull
    public final TextView tvTimeLabel;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final LinearLayout layoutSerialNo;

    @NonNull
    public final TextView tvSerialNo;

    @NonNull
    public final TextView tvAccountName;

    @NonNull
    public final TextView tvRemark;

    /**
     * Private, so instances come only from bind, and every field holds a view that find returned.
     */
    private WalletBillInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBillNo, @NonNull TextView tvStatus, @NonNull TextView tvCreateTime, @NonNull TextView tvType, @NonNull LinearLayout layoutAmount, @NonNull TextView tvAmount, @NonNull LinearLayout layoutTotalFee, @NonNull TextView tvTotalFee, @NonNull LinearLayout layoutPayFee, @NonNull TextView tvPayFee, @NonNull LinearLayout layoutWaybillCount, @NonNull TextView tvWaybillCount, @NonNull LinearLayout layoutCharge, @NonNull LinearLayout layoutChargeTime, @NonNull LinearLayout layoutOperator, @NonNull TextView tvOperator, @NonNull LinearLayout layoutBankName, @NonNull TextView tvBankName, @NonNull LinearLayout layoutBankAccount, @NonNull TextView tvBankAccount, @NonNull TextView tvTimeLabel, @NonNull TextView tvTime, @NonNull LinearLayout layoutSerialNo, @NonNull TextView tvSerialNo, @NonNull TextView tvAccountName, @NonNull TextView tvRemark) {
        this.rootView = rootView;
        this.tvBillNo = tvBillNo;
        this.tvStatus = tvStatus;
        this.tvCreateTime = tvCreateTime;
        this.tvType = tvType;
        this.layoutAmount = layoutAmount;
        this.tvAmount = tvAmount;
        this.layoutTotalFee = layoutTotalFee;
        this.tvTotalFee = tvTotalFee;
        this.layoutPayFee = layoutPayFee;
        this.tvPayFee = tvPayFee;
        this.layoutWaybillCount = layoutWaybillCount;
        this.tvWaybillCount = tvWaybillCount;
        this.layoutCharge = layoutCharge;
        this.layoutChargeTime = layoutChargeTime;
        this.layoutOperator = layoutOperator;
        this.tvOperator = tvOperator;
        this.layoutBankName = layoutBankName;
        this.tvBankName = tvBankName;
        this.layoutBankAccount = layoutBankAccount;
        this.tvBankAccount = tvBankAccount;
        this.tvTimeLabel = tvTimeLabel;
        this.tvTime = tvTime;
        this.layoutSerialNo = layoutSerialNo;
        this.tvSerialNo = tvSerialNo;
        this.tvAccountName = tvAccountName;
        this.tvRemark = tvRemark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletBillInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no parent-generated layout parameters
        // and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletBillInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps layout parameters from parent when one is given. addView then
        // attaches only on request.
        View root = inflater.inflate(R.layout.wallet_bill_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletBillInfoBinding bind(@NonNull View rootView) {
        // Java evaluates arguments left to right, so the root cast runs first and a root that is
        // not a LinearLayout fails before any lookup. The find calls then run in the listed order,
        // and the first missing id throws before the constructor runs. Each explicit cast turns
        // find's View into the field type and throws ClassCastException on a mismatch.
        return new WalletBillInfoBinding((LinearLayout) rootView,
                (TextView) find(rootView, R.id.tvBillNo),
                (TextView) find(rootView, R.id.tvStatus),
                (TextView) find(rootView, R.id.tvCreateTime),
                (TextView) find(rootView, R.id.tvType),
                (LinearLayout) find(rootView, R.id.layoutAmount),
                (TextView) find(rootView, R.id.tvAmount),
                (LinearLayout) find(rootView, R.id.layoutTotalFee),
                (TextView) find(rootView, R.id.tvTotalFee),
                (LinearLayout) find(rootView, R.id.layoutPayFee),
                (TextView) find(rootView, R.id.tvPayFee),
                (LinearLayout) find(rootView, R.id.layoutWaybillCount),
                (TextView) find(rootView, R.id.tvWaybillCount),
                (LinearLayout) find(rootView, R.id.layoutCharge),
                (LinearLayout) find(rootView, R.id.layoutChargeTime),
                (LinearLayout) find(rootView, R.id.layoutOperator),
                (TextView) find(rootView, R.id.tvOperator),
                (LinearLayout) find(rootView, R.id.layoutBankName),
                (TextView) find(rootView, R.id.tvBankName),
                (LinearLayout) find(rootView, R.id.layoutBankAccount),
                (TextView) find(rootView, R.id.tvBankAccount),
                (TextView) find(rootView, R.id.tvTimeLabel),
                (TextView) find(rootView, R.id.tvTime),
                (LinearLayout) find(rootView, R.id.layoutSerialNo),
                (TextView) find(rootView, R.id.tvSerialNo),
                (TextView) find(rootView, R.id.tvAccountName),
                (TextView) find(rootView, R.id.tvRemark));
    }

    /**
     * Throws, naming the id, when the layout lacks a view this binding needs.
     */
    private static View find(View rootView, int id) {
        // Same lookup the other bindings use; each call is independent, so this helper keeps no
        // state between ids.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // Example: if tvBillNo through tvStatus exist but tvCreateTime does not, this throws
            // on the third call. The message ends with the package followed by :id/tvCreateTime.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
