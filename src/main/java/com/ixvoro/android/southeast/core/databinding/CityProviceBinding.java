/*
 * Gives typed access to the city_provice layout: inflate creates it and bind looks up the
 * provinceText child, returning a binding of it and the LinearLayout root or throwing if the child
 * is absent.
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
 * Binding for city_provice: one area on a page of the city picker.
 */
public final class CityProviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView provinceText;

    /**
     * Private; bind is the only caller.
     */
    private CityProviceBinding(@NonNull LinearLayout rootView, @NonNull TextView provinceText) {
        this.rootView = rootView;
        this.provinceText = provinceText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CityProviceBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityProviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the root is attached afterwards if asked, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.city_provice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws when a view is missing, naming the first missing id.
     */
    @NonNull
    public static CityProviceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.provinceText;
            // If the view with this id is not a TextView, the implicit cast throws
            // ClassCastException instead of the missing-view error.
            TextView provinceText = ViewBindings.findChildViewById(rootView, id);
            if (provinceText == null) {
                break missingId;
            }
            // rootView must be a LinearLayout for this cast to succeed.
            return new CityProviceBinding((LinearLayout) rootView, provinceText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
