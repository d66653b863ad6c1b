/*
 * Binds the image_pair layout, whose FrameLayout root holds a left and a right ImageView. bind
 * resolves leftImage and then rightImage, and returns a binding only when both exist; otherwise it
 * names the first missing ID in a NullPointerException. inflate creates the tree without attaching
 * it, optionally adds it to parent, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class ImagePairBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    public ImagePairBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView leftImage, @NonNull ImageView rightImage) {
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    /**
     * With leftImage present and rightImage absent, id ends as R.id.rightImage, and that name
     * appears in the error message.
     */
    @NonNull
    public static ImagePairBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.leftImage;
        ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (leftImage != null) {
            id = R.id.rightImage;
            ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightImage != null) {
                return new ImagePairBinding((FrameLayout) rootView, leftImage, rightImage);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImagePairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the FrameLayout root, not parent, so bind
        // receives the view it casts.
        View root = inflater.inflate(R.layout.image_pair, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
