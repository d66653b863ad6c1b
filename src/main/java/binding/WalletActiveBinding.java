/*
 * Binds the wallet_active layout: inflate creates the form unattached, and bind resolves each of
 * its nine views through find, which throws as soon as one id is absent. Unlike the other bindings
 * here, both the root field and the constructor are private, so an instance comes only from bind
 * or inflate and the root is reached through getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for activating the wallet: holder, ID, account, the payment password twice and the agreement.
 */
public final class WalletActiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText idInput;

    @NonNull
    public final EditText userNameInput;

    @NonNull
    public final EditText accountInput;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final EditText confirmPasswordInput;

    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final TextView agreementText;

    @NonNull
    public final Button submitButton;

    private WalletActiveBinding(@NonNull LinearLayout rootView, @NonNull EditText nameInput, @NonNull EditText idInput, @NonNull EditText userNameInput, @NonNull EditText accountInput, @NonNull EditText passwordInput, @NonNull EditText confirmPasswordInput, @NonNull CheckBox agreeCheckBox, @NonNull TextView agreementText, @NonNull Button submitButton) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.idInput = idInput;
        this.userNameInput = userNameInput;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.agreeCheckBox = agreeCheckBox;
        this.agreementText = agreementText;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletActiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false here makes inflate return the layout root, which bind casts to LinearLayout;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.wallet_active, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletActiveBinding bind(@NonNull View rootView) {
        // Java evaluates arguments left to right, so the root cast runs before any lookup and the
        // finds run in the listed order. The first absent id is the one reported: if agreeCheckBox
        // and agreementText are both gone, agreeCheckBox is named. Each explicit cast throws
        // ClassCastException if the view it finds has a different type.
        return new WalletActiveBinding((LinearLayout) rootView,
                (EditText) find(rootView, R.id.nameInput),
                (EditText) find(rootView, R.id.idInput),
                (EditText) find(rootView, R.id.userNameInput),
                (EditText) find(rootView, R.id.accountInput),
                (EditText) find(rootView, R.id.passwordInput),
                (EditText) find(rootView, R.id.confirmPasswordInput),
                (CheckBox) find(rootView, R.id.agreeCheckBox),
                (TextView) find(rootView, R.id.agreementText),
                (Button) find(rootView, R.id.submitButton));
    }

    /**
     * Throws, naming the id, when the layout lacks a view this binding needs.
     */
    private static View find(View rootView, int id) {
        // Returns a plain View so one helper serves every field; each caller casts the result to
        // its declared type.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The message uses the same format as the other bindings, with the full resource name
            // of the missing id appended.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
