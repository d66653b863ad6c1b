/*
 * Gives typed access to the views of the site_place_search_item layout, whose root must be a
 * LinearLayout. inflate creates the layout and optionally adds it to a parent. bind then resolves
 * six child views through the find helper, which throws for any id it cannot find, and exposes
 * them as public fields.
 */
package com.ixvoro.android.southeast.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for one site in the list: name, distance, address, and call, navigate and detail actions.
 */
public final class SitePlaceSearchItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout actionLayout;

    private SitePlaceSearchItemBinding(@NonNull LinearLayout rootView, @NonNull TextView captionText, @NonNull TextView valueText, @NonNull TextView subtitleText, @NonNull LinearLayout headerLayout, @NonNull LinearLayout footerLayout, @NonNull LinearLayout actionLayout) {
        this.rootView = rootView;
        this.captionText = captionText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SitePlaceSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SitePlaceSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so that the returned view is the item's own root, which bind
        // needs; attaching happens below only when asked for, and then parent must not be null.
        View root = inflater.inflate(R.layout.site_place_search_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SitePlaceSearchItemBinding bind(@NonNull View rootView) {
        // Java evaluates arguments left to right, so when several views are absent the exception
        // names the first in this order, captionText before valueText and so on; each cast throws
        // ClassCastException if a view has another type.
        return new SitePlaceSearchItemBinding((LinearLayout) rootView,
                (TextView) find(rootView, R.id.captionText),
                (TextView) find(rootView, R.id.valueText),
                (TextView) find(rootView, R.id.subtitleText),
                (LinearLayout) find(rootView, R.id.headerLayout),
                (LinearLayout) find(rootView, R.id.footerLayout),
                (LinearLayout) find(rootView, R.id.actionLayout));
    }

    /**
     * Throws, naming the id, when the layout lacks a view this binding needs.
     */
    private static View find(View rootView, int id) {
        // Matches among the descendants of rootView only; rootView itself is never returned, even
        // if it carries the id.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
