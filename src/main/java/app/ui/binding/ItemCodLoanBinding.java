/*
 * Holds the eleven text views of a COD loan list row under a LinearLayout root, so code can set
 * their text without searching the tree again. inflate creates the row from item_cod_loan, and
 * bind resolves each child by id in field order. The constructor is private, so every instance
 * comes out of bind and every field is non-null once an instance exists. A layout without one of
 * the ids makes bind throw a NullPointerException naming that id.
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
 * Views of one COD loan row (item_cod_loan): labels and values of the loan amounts.
 */
public final class ItemCodLoanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Most values come in pairs, each with a label view in front. tvSignDate is the one value with
     * no label field here.
     */
    @NonNull
    public final TextView tvLabelBillCode;

    @NonNull
    public final TextView tvBillCode;

    @NonNull
    public final TextView tvSignDate;

    @NonNull
    public final TextView tvLabelCodValue;

    @NonNull
    public final TextView tvCodValue;

    @NonNull
    public final TextView tvLabelCreditAmount;

    @NonNull
    public final TextView tvCreditAmount;

    @NonNull
    public final TextView tvLabelAlreadyPayBack;

    @NonNull
    public final TextView tvAlreadyPayBack;

    @NonNull
    public final TextView tvLabelRemaining;

    @NonNull
    public final TextView tvRemaining;

    /**
     * Parameter order must match the argument order in bind's return. Swapping two TextView
     * arguments still compiles but binds the wrong views.
     */
    private ItemCodLoanBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLabelBillCode, @NonNull TextView tvBillCode, @NonNull TextView tvSignDate, @NonNull TextView tvLabelCodValue, @NonNull TextView tvCodValue, @NonNull TextView tvLabelCreditAmount, @NonNull TextView tvCreditAmount, @NonNull TextView tvLabelAlreadyPayBack, @NonNull TextView tvAlreadyPayBack, @NonNull TextView tvLabelRemaining, @NonNull TextView tvRemaining) {
        this.rootView = rootView;
        this.tvLabelBillCode = tvLabelBillCode;
        this.tvBillCode = tvBillCode;
        this.tvSignDate = tvSignDate;
        this.tvLabelCodValue = tvLabelCodValue;
        this.tvCodValue = tvCodValue;
        this.tvLabelCreditAmount = tvLabelCreditAmount;
        this.tvCreditAmount = tvCreditAmount;
        this.tvLabelAlreadyPayBack = tvLabelAlreadyPayBack;
        this.tvAlreadyPayBack = tvAlreadyPayBack;
        this.tvLabelRemaining = tvLabelRemaining;
        this.tvRemaining = tvRemaining;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCodLoanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the row take layout params from it.
        // attachToParent true requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.item_cod_loan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static ItemCodLoanBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of the labelled block with id still naming that view. For
        // example, if tvCreditAmount is absent, the first six lookups succeed, the seventh sets id
        // to R.id.tvCreditAmount and breaks, and the last four never run.
        missingId: {
            id = R.id.tvLabelBillCode;
            TextView tvLabelBillCode = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelBillCode == null) {
                break missingId;
            }

            id = R.id.tvBillCode;
            TextView tvBillCode = ViewBindings.findChildViewById(rootView, id);
            if (tvBillCode == null) {
                break missingId;
            }

            id = R.id.tvSignDate;
            TextView tvSignDate = ViewBindings.findChildViewById(rootView, id);
            if (tvSignDate == null) {
                break missingId;
            }

            id = R.id.tvLabelCodValue;
            TextView tvLabelCodValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelCodValue == null) {
                break missingId;
            }

            id = R.id.tvCodValue;
            TextView tvCodValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCodValue == null) {
                break missingId;
            }

            id = R.id.tvLabelCreditAmount;
            TextView tvLabelCreditAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelCreditAmount == null) {
                break missingId;
            }

            id = R.id.tvCreditAmount;
            TextView tvCreditAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditAmount == null) {
                break missingId;
            }

            id = R.id.tvLabelAlreadyPayBack;
            TextView tvLabelAlreadyPayBack = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelAlreadyPayBack == null) {
                break missingId;
            }

            id = R.id.tvAlreadyPayBack;
            TextView tvAlreadyPayBack = ViewBindings.findChildViewById(rootView, id);
            if (tvAlreadyPayBack == null) {
                break missingId;
            }

            id = R.id.tvLabelRemaining;
            TextView tvLabelRemaining = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelRemaining == null) {
                break missingId;
            }

            id = R.id.tvRemaining;
            TextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
            if (tvRemaining == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned views. The root cast throws
            // ClassCastException if the root of item_cod_loan is not a LinearLayout.
            return new ItemCodLoanBinding((LinearLayout) rootView, tvLabelBillCode, tvBillCode, tvSignDate, tvLabelCodValue, tvCodValue, tvLabelCreditAmount, tvCreditAmount, tvLabelAlreadyPayBack, tvAlreadyPayBack, tvLabelRemaining, tvRemaining);
        }
        // getResourceName gives the id's full package:type/entry name, so the message carries a
        // readable name instead of the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
