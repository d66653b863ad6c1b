/*
 * Gives typed access to the three buttons of the component_image_pick layout and to its
 * LinearLayout root. Both inflate overloads end in bind, which checks each button id through find
 * and passes the results straight into the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for the photo/video picker sheet: camera, gallery and cancel.
 */
public final class FragmentImagePickBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnTakePhoto;

    @NonNull
    public final Button btnAlbum;

    @NonNull
    public final Button btnCancel;

    /**
     * Private, so instances come only from bind, and every field has already passed the null check
     * in find.
     */
    private FragmentImagePickBinding(@NonNull LinearLayout rootView, @NonNull Button btnTakePhoto, @NonNull Button btnAlbum, @NonNull Button btnCancel) {
        this.rootView = rootView;
        this.btnTakePhoto = btnTakePhoto;
        this.btnAlbum = btnAlbum;
        this.btnCancel = btnCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImagePickBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container supplies layout parameters and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImagePickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root, not parent. addView then
        // attaches it, so bind always receives the layout's own root. This requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.component_image_pick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImagePickBinding bind(@NonNull View rootView) {
        // Arguments evaluate left to right, so when several ids are absent the exception names the
        // first one in the order take-photo, album, cancel. The root cast requires a LinearLayout.
        return new FragmentImagePickBinding((LinearLayout) rootView,
                (Button) find(rootView, R.id.btnTakePhoto),
                (Button) find(rootView, R.id.btnAlbum),
                (Button) find(rootView, R.id.btnCancel));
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
