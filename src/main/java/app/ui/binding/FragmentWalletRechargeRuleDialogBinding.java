/*
 * Wraps the fragment_wallet_recharge_rule_dialog layout, holding its close button and its content
 * text next to the LinearLayout root. inflate builds the tree, and bind looks up the two ids
 * through find, throwing for the first absent one before any binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for the top-up rules sheet: a close button and the rules text.
 */
public final class FragmentWalletRechargeRuleDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final TextView tvContent;

    /**
     * Private, so both fields have always passed the null check in find.
     */
    private FragmentWalletRechargeRuleDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWalletRechargeRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container supplies layout parameters and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWalletRechargeRuleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root for bind. The optional
        // addView needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_wallet_recharge_rule_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWalletRechargeRuleDialogBinding bind(@NonNull View rootView) {
        // btnClose is found before tvContent, so a layout missing both reports btnClose. The casts
        // require a LinearLayout root, a Button and a TextView.
        return new FragmentWalletRechargeRuleDialogBinding((LinearLayout) rootView,
                (Button) find(rootView, R.id.btnClose),
                (TextView) find(rootView, R.id.tvContent));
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
