/*
 * Wraps an existing view whose LinearLayout root holds one TextView; there is no inflate method,
 * so callers must supply the tree themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class LabelBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView labelText;

    public LabelBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LabelBinding bind(@NonNull View rootView) {
        // With a single lookup no labelled block is needed: a missing R.id.labelText throws at
        // once with that id in the message, and a root that is not a LinearLayout fails the cast
        // below.
        int id;
        id = R.id.labelText;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new LabelBinding((LinearLayout) rootView, labelText);
    }

}
