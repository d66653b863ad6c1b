/*
 * Gives typed access to the views of the chose_address_item layout, whose root is a SwipeView.
 * inflate creates the layout and passes its root to bind. bind looks up ten child views by id in a
 * fixed order, stops at the first one missing, and calls the private constructor only when all ten
 * are found. The root itself is not looked up but reused as swipeContent.
 */
package com.ixvoro.android.southeast.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvoro.android.southeast.core.R;
import com.ixvoro.android.southeast.core.view.widget.SwipeView;

/**
 * Binding for chose_address_item: one address in the picker; the buttons slide in from the right.
 */
public final class ChoseAddressItemBinding implements ViewBinding {
    @NonNull
    private final SwipeView rootView;
    /**
     * Same object as rootView, made public because getRoot is the only other way to reach it.
     */
    @NonNull
    public final SwipeView swipeContent;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView thumbnailView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView iconView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView actionIcon;
    @NonNull
    public final LinearLayout backLayout;
    @NonNull
    public final Button leftButton;
    @NonNull
    public final Button rightButton;

    private ChoseAddressItemBinding(@NonNull SwipeView rootView, @NonNull LinearLayout contentLayout, @NonNull ImageView thumbnailView, @NonNull TextView timeView, @NonNull TextView statusView, @NonNull TextView iconView, @NonNull TextView subtitleView, @NonNull TextView actionIcon, @NonNull LinearLayout backLayout, @NonNull Button leftButton, @NonNull Button rightButton) {
        this.rootView = rootView;
        // The root is the SwipeView itself, so no id lookup is needed for swipeContent.
        this.swipeContent = rootView;
        this.contentLayout = contentLayout;
        this.thumbnailView = thumbnailView;
        this.timeView = timeView;
        this.statusView = statusView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.actionIcon = actionIcon;
        this.backLayout = backLayout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    @NonNull
    public SwipeView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChoseAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChoseAddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false lets parent supply layout params without inflate returning the parent;
        // addView then attaches the root when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.chose_address_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws when a view is missing, naming the first missing id.
     */
    @NonNull
    public static ChoseAddressItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contentLayout;
            // findChildViewById searches the children of rootView, not rootView itself, and its
            // result is cast to the declared type, so a view with this id but another class throws
            // ClassCastException rather than the missing-view error.
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.thumbnailView;
            ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailView == null) {
                break missingId;
            }
            id = R.id.timeView;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }
            id = R.id.statusView;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }
            id = R.id.iconView;
            TextView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.actionIcon;
            TextView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }
            id = R.id.backLayout;
            LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }
            id = R.id.leftButton;
            Button leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }
            id = R.id.rightButton;
            // Lookups follow the field order, so if both leftButton and rightButton are missing
            // the message names leftButton.
            Button rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }
            // rootView must be a SwipeView, or this cast throws ClassCastException.
            return new ChoseAddressItemBinding((SwipeView) rootView, contentLayout, thumbnailView, timeView, statusView, iconView, subtitleView, actionIcon, backLayout, leftButton, rightButton);
        }
        // getResourceName renders id as package:type/entry text for the message, e.g. a name
        // ending in id/rightButton.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
