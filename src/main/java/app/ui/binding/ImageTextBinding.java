/*
 * Binds the image_text layout: a LinearLayout root containing an ImageView icon and a TextView
 * label. inflate creates the views and passes the root to bind. bind resolves the icon and then
 * the label by id and constructs the binding only if both are present, throwing with the missing
 * id's resource name otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    public ImageTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id tracks the current lookup; a null result breaks to the code after the block,
            // which reports this id.
            id = R.id.imageTextIcon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) break missingId;
            id = R.id.imageTextLabel;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) break missingId;
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ImageTextBinding((LinearLayout) rootView, icon, label);
        }
        // Converts the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the layout root itself; attachment, when requested, happens
        // afterwards and requires a non-null parent.
        View root = inflater.inflate(R.layout.image_text, parent, false);
        if (attachToParent) {parent.addView(root);}
        return bind(root);
    }
}
