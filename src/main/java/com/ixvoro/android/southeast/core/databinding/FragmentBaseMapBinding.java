/*
 * Gives typed access to the fragment_base_map layout: inflate creates it, and bind finds the
 * containerView and frameView children by id, returning a binding of both with the FrameLayout
 * root or throwing at the first absent one.
 */
package com.ixvoro.android.southeast.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvoro.android.southeast.core.R;

/**
 * Binding for fragment_base_map: a map with a panel on top and an information frame below.
 */
public final class FragmentBaseMapBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout containerView;
    @NonNull
    public final FrameLayout frameView;

    /**
     * Private; only bind calls it.
     */
    private FragmentBaseMapBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout containerView, @NonNull FrameLayout frameView) {
        this.rootView = rootView;
        this.containerView = containerView;
        this.frameView = frameView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaseMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBaseMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached so bind wraps it rather than the parent; with
        // attachToParent true it is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_base_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws when a view is missing, naming the first missing id.
     */
    @NonNull
    public static FragmentBaseMapBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.containerView;
            LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
            if (containerView == null) {
                break missingId;
            }
            id = R.id.frameView;
            // frameView and the root are both FrameLayouts but distinct views; the lookup searches
            // only children, so the root never satisfies it.
            FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
            if (frameView == null) {
                break missingId;
            }
            // rootView must be a FrameLayout for this cast.
            return new FragmentBaseMapBinding((FrameLayout) rootView, containerView, frameView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
