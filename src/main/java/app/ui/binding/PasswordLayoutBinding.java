/*
 * Binds the views of a layout whose root is a LinearLayout holding a PasswordView, an image, a
 * title and a subtitle. There is no inflate method, so the root must already be inflated
 * elsewhere. bind finds each child by id in order and throws an exception that names the first
 * child that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.view.widget.PasswordView;
import com.ixvoro.android.southeast.core.R;

public final class PasswordLayoutBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final PasswordView passwordView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    public PasswordLayoutBinding(@NonNull LinearLayout rootView, @NonNull PasswordView passwordView, @NonNull ImageView imageView, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootView;
        this.passwordView = passwordView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static PasswordLayoutBinding bind(@NonNull View rootView) {
        // id tracks the latest lookup, which runs in the order password view, image, title,
        // subtitle, so the error names the first view that was absent.
        int id = R.id.password_view;
        PasswordView passwordView = (PasswordView) ViewBindings.findChildViewById(rootView, id);
        if (passwordView != null) {
            id = R.id.image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.title_text;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.subtitle_text;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // The root is cast here, so a root that is not a LinearLayout throws
                        // ClassCastException instead of the missing-view exception.
                        return new PasswordLayoutBinding((LinearLayout) rootView, passwordView, imageView, titleText, subtitleText);
                    }
                }
            }
        }
        // Reached only after a failed lookup. For example, if only the subtitle is missing, the
        // message ends with the resource name of subtitle_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
