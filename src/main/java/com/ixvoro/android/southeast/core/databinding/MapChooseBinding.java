/*
 * Gives typed access to the views of the map_choose layout, whose root must be a LinearLayout.
 * Both inflate overloads inflate that layout, optionally add it to a parent, and hand the root to
 * bind. bind looks up seven child views by id in a fixed order and fails on the first one that is
 * absent; callers then use the public fields and getRoot.
 */
package com.ixvoro.android.southeast.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvoro.android.southeast.core.R;

/**
 * Binding for map_choose: a map to pin a position, with the address found there and an area search.
 */
public final class MapChooseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final RecyclerView secondListView;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final Button tvConfirm;

    /**
     * Private, so instances only come from bind, which has already checked that every argument was
     * found.
     */
    private MapChooseBinding(@NonNull LinearLayout rootView, @NonNull EditText inputEdit, @NonNull TextView headerText, @NonNull RecyclerView secondListView, @NonNull FrameLayout frameContainer, @NonNull TextView footerText, @NonNull RecyclerView listView, @NonNull Button tvConfirm) {
        this.rootView = rootView;
        this.inputEdit = inputEdit;
        this.headerText = headerText;
        this.secondListView = secondListView;
        this.frameContainer = frameContainer;
        this.footerText = footerText;
        this.listView = listView;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so that the returned view is the layout's own root rather than
        // the parent; attaching is done by hand below, only when asked for.
        View root = inflater.inflate(R.layout.map_choose, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws when a view is missing, naming the first missing id.
     */
    @NonNull
    public static MapChooseBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup fails, break leaves the block with
        // id still naming that view, so the message below reports it.
        int id;
        missingId: {
            id = R.id.inputEdit;
            EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }
            id = R.id.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }
            id = R.id.secondListView;
            RecyclerView secondListView = ViewBindings.findChildViewById(rootView, id);
            if (secondListView == null) {
                break missingId;
            }
            id = R.id.frameContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }
            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = R.id.listView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            id = R.id.tvConfirm;
            Button tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
            // the given root is not a LinearLayout.
            return new MapChooseBinding((LinearLayout) rootView, inputEdit, headerText, secondListView, frameContainer, footerText, listView, tvConfirm);
        }
        // Only reached by a break; getResourceName turns the id into its package:type/name form
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
