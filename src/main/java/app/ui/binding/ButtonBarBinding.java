/*
 * Holds typed references to the views of the button_bar layout: a ConstraintLayout root plus eight
 * children, which are five Buttons, two TextViews and one ImageView. Callers either create the
 * layout through inflate, which then passes it to bind, or hand an already inflated view straight
 * to bind. bind looks up every child by id in a fixed order and builds the holder only when all
 * eight are found. The first id it cannot find stops the lookup with a NullPointerException that
 * names that id. Every field is final, so a binding never changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class ButtonBarBinding implements ViewBinding {
    /**
     * The rootView passed to bind, cast to ConstraintLayout; getRoot returns this same object
     * rather than looking anything up again.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    /**
     * Stores the given views as they are, with no lookups or checks; bind is the path that finds
     * them all under one root before calling this.
     */
    public ButtonBarBinding(
            @NonNull ConstraintLayout root,
            @NonNull Button firstButton,
            @NonNull Button secondButton,
            @NonNull Button thirdButton,
            @NonNull TextView infoText,
            @NonNull ImageView iconImage,
            @NonNull TextView captionText,
            @NonNull Button leftButton,
            @NonNull Button rightButton
    ) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.infoText = infoText;
        this.iconImage = iconImage;
        this.captionText = captionText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment forced off, so the parent only supplies layout parameters and
        // inflate returns the button bar's own root rather than the parent. When attachToParent is
        // true, attaching is done by the explicit addView below, which needs a non-null parent.
        View view = inflater.inflate(R.layout.button_bar, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ButtonBarBinding bind(@NonNull View rootView) {
        // resourceId is set before each lookup, so when a lookup fails it still holds the id that
        // was missing. Example: if the first two buttons are found but buttonBarThirdButton is
        // not, control falls out of the ifs with that id and the message names it.
        int resourceId = R.id.buttonBarFirstButton;
        Button firstButton = ViewBindings.findChildViewById(rootView, resourceId);
        if (firstButton != null) {
            resourceId = R.id.buttonBarSecondButton;
            Button secondButton = ViewBindings.findChildViewById(rootView, resourceId);
            if (secondButton != null) {
                resourceId = R.id.buttonBarThirdButton;
                Button thirdButton = ViewBindings.findChildViewById(rootView, resourceId);
                if (thirdButton != null) {
                    resourceId = R.id.buttonBarInfoText;
                    TextView infoText = ViewBindings.findChildViewById(rootView, resourceId);
                    if (infoText != null) {
                        resourceId = R.id.buttonBarIconImage;
                        ImageView iconImage = ViewBindings.findChildViewById(rootView, resourceId);
                        if (iconImage != null) {
                            resourceId = R.id.buttonBarCaptionText;
                            TextView captionText = ViewBindings.findChildViewById(rootView, resourceId);
                            if (captionText != null) {
                                resourceId = R.id.buttonBarLeftButton;
                                Button leftButton = ViewBindings.findChildViewById(rootView, resourceId);
                                if (leftButton != null) {
                                    resourceId = R.id.buttonBarRightButton;
                                    Button rightButton = ViewBindings.findChildViewById(rootView, resourceId);
                                    if (rightButton != null) {
                                        // The root is cast only after all eight children are
                                        // found, so a missing child is reported before a wrong
                                        // root type; a root that is not a ConstraintLayout throws
                                        // ClassCastException here.
                                        return new ButtonBarBinding((ConstraintLayout) rootView, firstButton, secondButton, thirdButton, infoText, iconImage, captionText, leftButton, rightButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the remembered integer id into
        // its full resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
