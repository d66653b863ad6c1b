/*
 * Gives typed access to the five child views of the fragment_map_alert_lat_lng layout, whose root
 * is a ConstraintLayout. inflate builds the layout and passes the root to bind. bind looks up each
 * id in order and constructs the object only if all were found; otherwise it throws, naming the
 * first missing id.
 */
package com.ixvoro.android.southeast.core.databinding;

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

/**
 * Binding for fragment_map_alert_lat_lng: an order route on a map, where the receiver point can be moved and reported.
 */
public final class FragmentMapAlertLatLngBinding implements ViewBinding {
    /**
     * bind casts the root it receives to ConstraintLayout, so this layout's root must be a
     * ConstraintLayout or a subclass.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;
    /**
     * A ConstraintLayout Group, which draws nothing of its own. Its visibility is applied to the
     * views it references in the layout, so setting visibility on this field shows or hides them
     * together.
     */
    @NonNull
    public final Group contentGroup;

    private FragmentMapAlertLatLngBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText, @NonNull Group contentGroup) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.contentGroup = contentGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMapAlertLatLngBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMapAlertLatLngBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout parameters. The view is attached below when asked, which
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_map_alert_lat_lng, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws when a view is missing, naming the first missing id.
     */
    @NonNull
    public static FragmentMapAlertLatLngBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first view that
        // was not found.
        int id;
        missingId: {
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = R.id.contentGroup;
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }
            // Every lookup found a view at this point; a root of another class than
            // ConstraintLayout still throws ClassCastException at this cast.
            return new FragmentMapAlertLatLngBinding((ConstraintLayout) rootView, iconImage, titleText, subtitleText, footerText, contentGroup);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
