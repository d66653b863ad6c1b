/*
 * Gives typed access to the invitation layout, a LinearLayout holding a QR image and a text. The
 * one-argument inflate delegates with no parent and no attach. The three-argument inflate builds
 * the tree and passes it to bind, which resolves each child through the find helper. Because find
 * throws on an absent child, bind either returns a complete binding or none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for the invitation page: the registration QR code and the note under it.
 */
public final class InvitationCodeBinding implements ViewBinding {
    /**
     * Private, so it is reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView qrCodeImage;

    @NonNull
    public final TextView inviteText;

    private InvitationCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView qrCodeImage, @NonNull TextView inviteText) {
        this.rootView = rootView;
        this.qrCodeImage = qrCodeImage;
        this.inviteText = inviteText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout_ attributes are not applied at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvitationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_invitation_code, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvitationCodeBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so qrCodeImage is checked before inviteText and
        // the error names the first one absent. The casts throw ClassCastException if a view found
        // under an id has another type.
        return new InvitationCodeBinding((LinearLayout) rootView,
                (ImageView) find(rootView, R.id.qrCodeImage),
                (TextView) find(rootView, R.id.inviteText));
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
