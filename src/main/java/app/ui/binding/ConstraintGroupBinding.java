/*
 * Wraps a ConstraintLayout root and five of its descendants in final fields: a Group, three
 * TextViews and an ImageView. inflate builds the root from R.layout.constraint_group and hands it
 * to bind. bind checks each child in turn and either returns a fully set binding or throws, so
 * callers never see a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class ConstraintGroupBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final Group contentGroup;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final ImageView iconImage;
    @NonNull public final TextView footerText;

    /**
     * Stores the views as given, without any lookup or check; only bind verifies that each one
     * exists.
     */
    public ConstraintGroupBinding(@NonNull ConstraintLayout rootView, @NonNull Group contentGroup, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView iconImage, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.contentGroup = contentGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, so the parent only shapes its layout params; when
        // attachToParent is true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.constraint_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintGroupBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup searches the descendants of rootView, not rootView itself. A null result
        // breaks out of the block with id still set to that view's id.
        missingId: {
            id = R.id.constraintContentGroup;
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.constraintTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.constraintSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.constraintIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.constraintFooterText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // All five views were found here; the cast throws ClassCastException if rootView is
            // not a ConstraintLayout.
            return new ConstraintGroupBinding((ConstraintLayout) rootView, contentGroup, titleText, subtitleText, iconImage, footerText);
        }

        // Reached only through a break, so the message names the first absent id. For example, it
        // names constraintIconImage when the group and both text views before it were found but
        // the image is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
