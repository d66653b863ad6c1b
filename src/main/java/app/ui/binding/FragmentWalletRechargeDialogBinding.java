/*
 * Binds the fragment_wallet_recharge_dialog layout: a close button, an amount text, a rules text,
 * an agreement checkbox with its label, and a confirm button. inflate creates the tree and passes
 * its root to bind. bind fetches the six ids through find and constructs the binding only after
 * every one is found. The binding only stores references; reading the checkbox or the amount is
 * left to callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for the top-up sheet: the amount, the rules link, the agreement and the confirm button.
 */
public final class FragmentWalletRechargeDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvRechargeRule;

    @NonNull
    public final CheckBox cbAgreement;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final Button btnConfirm;

    /**
     * Private, so every instance comes from bind with all six views already checked non-null.
     */
    private FragmentWalletRechargeDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose, @NonNull TextView tvAmount, @NonNull TextView tvRechargeRule, @NonNull CheckBox cbAgreement, @NonNull TextView tvAgreement, @NonNull Button btnConfirm) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvAmount = tvAmount;
        this.tvRechargeRule = tvRechargeRule;
        this.cbAgreement = cbAgreement;
        this.tvAgreement = tvAgreement;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWalletRechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container supplies layout parameters and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWalletRechargeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root itself. The later addView
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_wallet_recharge_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWalletRechargeDialogBinding bind(@NonNull View rootView) {
        // The lookups run left to right before construction. A layout missing both cbAgreement and
        // btnConfirm reports cbAgreement. A view of the wrong class under any id throws
        // ClassCastException at its cast.
        return new FragmentWalletRechargeDialogBinding((LinearLayout) rootView,
                (Button) find(rootView, R.id.btnClose),
                (TextView) find(rootView, R.id.tvAmount),
                (TextView) find(rootView, R.id.tvRechargeRule),
                (CheckBox) find(rootView, R.id.cbAgreement),
                (TextView) find(rootView, R.id.tvAgreement),
                (Button) find(rootView, R.id.btnConfirm));
    }

    /**
     * Throws, naming the id, when the layout lacks a view this binding needs.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
