/*
 * Holds the single ImageView of the component_image_preview layout together with its LinearLayout
 * root. inflate creates the tree, and bind resolves the image id through find, throwing when the
 * layout lacks it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for the full-screen image preview.
 */
public final class FragmentImagePreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivImage;

    /**
     * Private, so the only way in is through bind, which guarantees that ivImage is non-null.
     */
    private FragmentImagePreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means the root gets no layout parameters from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root itself. The optional
        // addView attaches it afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.component_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImagePreviewBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout or if the view found under
        // ivImage is not an ImageView.
        return new FragmentImagePreviewBinding((LinearLayout) rootView,
                (ImageView) find(rootView, R.id.ivImage));
    }

    /**
     * Throws, naming the id, when the layout lacks a view this binding needs.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
