/*
 * Binds the login_form_2 layout: a LinearLayout root with a button and two EditText fields.
 * inflate creates the layout detached and passes its root to bind. bind resolves the button, then
 * the first input, then the second, and returns a binding only when all three exist; otherwise it
 * throws with the name of the first absent id.
 */
package app.ui.binding;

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

import com.ixvoro.android.southeast.core.R;

public final class LoginFormBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;
    /**
     * Both inputs are EditText, so swapping firstInput and secondInput at a call site compiles but
     * exchanges the two fields.
     */
    public LoginFormBinding2(@NonNull LinearLayout rootView, @NonNull Button button,
            @NonNull EditText firstInput, @NonNull EditText secondInput) {
        this.rootView = rootView;
        this.button = button;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static LoginFormBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order decides which id is reported when several are missing; the button is
            // checked first.
            id = R.id.loginFormButton;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button == null) break missingId;
            id = R.id.loginFormFirstInput;
            EditText firstInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) break missingId;
            id = R.id.loginFormSecondInput;
            EditText secondInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) break missingId;
            // The root must be a LinearLayout for this cast to succeed.
            return new LoginFormBinding2((LinearLayout) rootView, button, firstInput, secondInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }    @NonNull
    public static LoginFormBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root; the later addView needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.login_form_2, parent, false);
        if (attachToParent) {parent.addView(root);}
        return bind(root);
    }
}
