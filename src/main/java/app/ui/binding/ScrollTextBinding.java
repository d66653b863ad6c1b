/*
 * Binds a ScrollView root and its single body TextView, either by inflating R.layout.scroll_text
 * or by wrapping a given view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class ScrollTextBinding implements ViewBinding {
    @NonNull public final ScrollView rootView;
    @NonNull public final TextView bodyText;

    public ScrollTextBinding(@NonNull ScrollView rootView, @NonNull TextView bodyText) {
        this.rootView = rootView;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, so parent only shapes layout params; when attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.scroll_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollTextBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.scrollBodyText;
        // There is one lookup, so a missing R.id.scrollBodyText throws immediately with that id in
        // the message instead of breaking out of a block.
        TextView bodyText = ViewBindings.findChildViewById(rootView, id);
        if (bodyText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The cast throws ClassCastException when the root is not a ScrollView.
        return new ScrollTextBinding((ScrollView) rootView, bodyText);
    }

}
