/*
 * Gives typed access to the city_item layout: inflate builds it, and bind finds the single
 * textView child and wraps it with the LinearLayout root, throwing if textView is absent.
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
 * Binding for city_item: one line of an area or address list.
 */
public final class CityItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView textView;

    /**
     * Private; only bind constructs, after textView was found.
     */
    private CityItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added by hand when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.city_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws when a view is missing, naming the first missing id.
     */
    @NonNull
    public static CityItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.textView;
            // Searches the children of rootView, so a root that itself carries the textView id is
            // not matched.
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // rootView must be a LinearLayout, otherwise ClassCastException.
            return new CityItemBinding((LinearLayout) rootView, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
