/*
 * Holds typed references to the views of fragment_phone_activation: two inputs, the countdown text
 * and the submit and skip texts. inflate inflates detached, optionally adds the root to parent,
 * then calls bind. bind looks up each child in field order inside a labeled block; the first
 * lookup that returns null breaks out to a throw, and only when all succeed does it build the
 * binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for the phone activation screen: phone and SMS code inputs, the send-code countdown,
 * submit and skip.
 */
public final class FragmentPhoneActivationBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot; it is the view handed to bind, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final EditText phoneEt;
    @NonNull
    public final EditText verifyCodeEt;
    @NonNull
    public final TextView activeVerifyCounterTv;
    @NonNull
    public final TextView submitTv;
    @NonNull
    public final TextView skipTv;

    /**
     * Private, so bind is the only way in; parameter order must match the call in bind.
     */
    private FragmentPhoneActivationBinding(@NonNull LinearLayout rootView, @NonNull EditText phoneEt, @NonNull EditText verifyCodeEt, @NonNull TextView activeVerifyCounterTv, @NonNull TextView submitTv, @NonNull TextView skipTv) {
        this.rootView = rootView;
        this.phoneEt = phoneEt;
        this.verifyCodeEt = verifyCodeEt;
        this.activeVerifyCounterTv = activeVerifyCounterTv;
        this.submitTv = submitTv;
        this.skipTv = skipTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhoneActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent supplies only layout params here; attaching is done by addView below, which needs
        // a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.fragment_phone_activation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhoneActivationBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so the error names the first missing view.
        int id;
        // Each break skips the return and falls through to the throw with id still holding the
        // failed lookup.
        missingId: {
            id = R.id.phoneEt;
            // The generic lookup casts at this assignment, so a view of another class under this
            // id throws ClassCastException instead of the missing-view error.
            EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
            if (phoneEt == null) {
                break missingId;
            }
            id = R.id.verifyCodeEt;
            EditText verifyCodeEt = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeEt == null) {
                break missingId;
            }
            id = R.id.activeVerifyCounterTv;
            TextView activeVerifyCounterTv = ViewBindings.findChildViewById(rootView, id);
            if (activeVerifyCounterTv == null) {
                break missingId;
            }
            id = R.id.submitTv;
            TextView submitTv = ViewBindings.findChildViewById(rootView, id);
            if (submitTv == null) {
                break missingId;
            }
            id = R.id.skipTv;
            TextView skipTv = ViewBindings.findChildViewById(rootView, id);
            if (skipTv == null) {
                break missingId;
            }
            // Reached only when every lookup found a view; a root that is not a LinearLayout
            // throws ClassCastException here, after all lookups pass.
            return new FragmentPhoneActivationBinding((LinearLayout) rootView, phoneEt, verifyCodeEt, activeVerifyCounterTv, submitTv, skipTv);
        }
        // The resource name, of the form package:id/phoneEt, makes the message point at the exact
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
