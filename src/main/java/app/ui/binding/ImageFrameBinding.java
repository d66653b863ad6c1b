/*
 * Binds the R.layout.image_frame views: inflate builds the tree, and bind finds an ImageView and a
 * FrameLayout by id and builds the binding. The root must be a LinearLayout, and it fills both
 * rootView and linearLayout. A missing child stops bind with a NullPointerException that names its
 * resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class ImageFrameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Holds the same LinearLayout as rootView, because bind takes both from its single root
     * argument.
     */
    @NonNull
    public final LinearLayout linearLayout;

    public ImageFrameBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
            @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageFrameBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the message after the block names the view
        // that was absent.
        int id;
        missingId: {
            id = R.id.imageFrameImageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Runs only when the image view was found. If both views are absent, only
            // imageFrameImageView is reported.
            id = R.id.imageFrameFrameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // the root view is also exposed as its own field
            LinearLayout linearLayout = (LinearLayout) rootView;

            // A root of any other class fails with ClassCastException at the earlier cast to
            // linearLayout, before this line.
            return new ImageFrameBinding((LinearLayout) rootView, imageView, frameLayout, linearLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but the root is not attached here. The root is added
        // manually below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.image_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
