/*
 * Holds typed references to the views of the flex_tag layout so callers can reach them without
 * repeated lookups. inflate builds the view tree and hands its root to bind. bind finds the frame
 * and label children by ID and fails fast with a NullPointerException naming the first one it
 * cannot find. The root FlexboxLayout is stored twice, as both rootLayout and tagContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvoro.android.southeast.core.R;

public final class FlexTagBinding implements ViewBinding {
    @NonNull
    public final FlexboxLayout rootLayout;

    @NonNull
    public final FrameLayout frameView;

    @NonNull
    public final TextView labelView;

    /**
     * Same FlexboxLayout instance as rootLayout, because bind passes the root for both; children
     * added here go straight into the root.
     */
    @NonNull
    public final FlexboxLayout tagContainer;

    public FlexTagBinding(@NonNull FlexboxLayout rootLayout, @NonNull FrameLayout frameView, @NonNull TextView labelView, @NonNull FlexboxLayout tagContainer) {
        this.rootLayout = rootLayout;
        this.frameView = frameView;
        this.labelView = labelView;
        this.tagContainer = tagContainer;
    }

    /**
     * rootView must be a FlexboxLayout, or the cast in the return statement throws
     * ClassCastException after both child lookups have succeeded.
     */
    @NonNull
    public static FlexTagBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.tagFrame;
        FrameLayout frameView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameView == null) {
            // getResourceName turns the int ID into its readable type/name form, so the message
            // points at the layout entry that lacks the view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.tagLabel;
        TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root view also serves as the tag container
        return new FlexTagBinding((FlexboxLayout) rootView, frameView, labelView, (FlexboxLayout) rootView);
    }

    @NonNull
    public static FlexTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so LayoutInflater returns the layout's own root rather than
        // parent, which bind needs to cast; a non-null parent still supplies layout params for
        // that root.
        View root = inflater.inflate(R.layout.flex_tag, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FlexboxLayout getRoot() {
        return rootLayout;
    }
}
