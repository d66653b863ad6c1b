/*
 * Gives typed access to a coordinator layout and its top and bottom frame containers, found by id.
 * inflate builds the tree from the coordinator_frame layout and hands it to bind. bind can also be
 * called on a tree that already exists; it casts the root first, then looks up topFrame before
 * bottomFrame, and returns only when both are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class CoordinatorFrameBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    // The same view as root, exposed under its own field.
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final FrameLayout bottomFrame;

    public CoordinatorFrameBinding(@NonNull CoordinatorLayout root, @NonNull CoordinatorLayout coordinatorLayout,
                                   @NonNull FrameLayout topFrame, @NonNull FrameLayout bottomFrame) {
        this.root = root;
        this.coordinatorLayout = coordinatorLayout;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static CoordinatorFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing the parent with attachToRoot false lets LayoutInflater give the root layout
        // params from that parent without attaching it. Attachment happens just below, so
        // attachToParent true with a null parent throws NullPointerException from addView.
        View root = inflater.inflate(R.layout.coordinator_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoordinatorFrameBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a CoordinatorLayout throws
        // ClassCastException even when both frames exist.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
        // id holds the last id tried, so the final message names the first missing frame: with
        // topFrame found and bottomFrame absent, it names R.id.bottomFrame.
        int id;
        id = R.id.topFrame;
        FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
        if (topFrame != null) {
            id = R.id.bottomFrame;
            FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame != null) {
                // bind passes the same cast root for both the root and coordinatorLayout
                // arguments.
                return new CoordinatorFrameBinding(coordinatorLayout,
                        coordinatorLayout,
                        topFrame,
                        bottomFrame);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
