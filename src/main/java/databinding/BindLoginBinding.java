/*
 * Binds the screen for linking an existing account: inflate builds fragment_bind_login, and bind
 * finds its five required views by id in a fixed order. bind passes them to a private constructor.
 * Each input is found twice over, once as its TextInputLayout and once as the EditText inside it,
 * and both ids must exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ixvoro.android.southeast.core.R;

/**
 * Binding for the bind-an-existing-account screen: account and password inputs with their
 * error layouts, and the log-in button.
 */
public final class BindLoginBinding implements ViewBinding {
    /**
     * Public here, so the root can be read directly as well as through getRoot.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextInputLayout accountLayout;
    @NonNull
    public final EditText accountInput;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final Button loginButton;

    /**
     * Reached only from bind, once all five views are known to be present.
     */
    private BindLoginBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout accountLayout, @NonNull EditText accountInput, @NonNull TextInputLayout passwordLayout, @NonNull EditText passwordInput, @NonNull Button loginButton) {
        this.rootView = rootView;
        this.accountLayout = accountLayout;
        this.accountInput = accountInput;
        this.passwordLayout = passwordLayout;
        this.passwordInput = passwordInput;
        this.loginButton = loginButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BindLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params while attachToRoot stays false; the manual add then
        // attaches, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_bind_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BindLoginBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so the error names the first missing view.
        int id;
        missingId: {
            // The layout is checked before its input, so a missing account block reports
            // accountLayout.
            id = R.id.accountLayout;
            TextInputLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountLayout == null) {
                break missingId;
            }
            id = R.id.accountInput;
            EditText accountInput = ViewBindings.findChildViewById(rootView, id);
            if (accountInput == null) {
                break missingId;
            }
            // The password pair follows the same layout-then-input order.
            id = R.id.passwordLayout;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }
            id = R.id.passwordInput;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.loginButton;
            // This is the last lookup; once it passes, every local above is non-null.
            Button loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }
            // The cast requires the layout root to stay a LinearLayout.
            return new BindLoginBinding((LinearLayout) rootView, accountLayout, accountInput, passwordLayout, passwordInput, loginButton);
        }
        // Reached only by a break; the name is the full package:type/entry form of the id that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
