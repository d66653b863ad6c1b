/*
 * Binds the photo_view layout, whose ConstraintLayout root holds a PhotoView and a caption
 * TextView. bind resolves the photo and the caption by id and also exposes the root itself as
 * container. inflate creates the layout detached, attaches it if asked, and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.ixvoro.android.southeast.core.R;

public final class PhotoViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView caption;
    /**
     * Same object as rootView: bind fills it by casting the root, not by an id lookup.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final PhotoView photo;
    public PhotoViewBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView photo,
            @NonNull ConstraintLayout container, @NonNull TextView caption) {
        this.rootView = rootView;
        this.photo = photo;
        this.container = container;
        this.caption = caption;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static PhotoViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.photoViewPhoto;
            PhotoView photo = (PhotoView) ViewBindings.findChildViewById(rootView, id);
            if (photo == null) break missingId;
            // The root is reused here, so this step cannot fail on a missing id; it only requires
            // the root to be a ConstraintLayout.
            ConstraintLayout container = (ConstraintLayout) rootView;
            id = R.id.photoViewCaption;
            TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (caption == null) break missingId;
            // The root view goes into both the rootView and container parameters.
            return new PhotoViewBinding((ConstraintLayout) rootView, photo, container, caption);
        }
        // id still holds whichever of the two looked-up ids was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }    @NonNull
    public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation gives bind the layout root; parent must be non-null if attachToParent
        // is true.
        View root = inflater.inflate(R.layout.photo_view, parent, false);
        if (attachToParent) {parent.addView(root);}
        return bind(root);
    }
}
