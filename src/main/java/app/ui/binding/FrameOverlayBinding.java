/*
 * Gives typed access to a frame container and a linear container inside the frame_overlay layout.
 * bind checks frameContainer first and linearContainer second. It builds the binding when both
 * exist, and otherwise throws a NullPointerException naming whichever lookup failed first. inflate
 * inflates detached, attaches on request and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for the frame overlay layout. Its root is a ConstraintLayout.
 */
public final class FrameOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameView;

    @NonNull
    public final LinearLayout containerView;

    public FrameOverlayBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frameView, @NonNull LinearLayout containerView) {
        this.rootLayout = rootLayout;
        this.frameView = frameView;
        this.containerView = containerView;
    }

    /**
     * The root cast happens only once both children are found; a root of any other type throws
     * ClassCastException at that point.
     */
    @NonNull
    public static FrameOverlayBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.frameContainer;
        FrameLayout frameView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameView != null) {
            id = R.id.linearContainer;
            LinearLayout containerView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerView != null) {
                return new FrameOverlayBinding((ConstraintLayout) rootView, frameView, containerView);
            }
        }
        // If frameContainer is missing, linearContainer is never searched, so each call reports at
        // most one missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FrameOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the ConstraintLayout root itself rather than
        // parent, which bind requires.
        View root = inflater.inflate(R.layout.frame_overlay, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
