/*
 * Binds a layout that is a lone TextView, storing the cast view as both root and label so the two
 * fields share one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {

    @NonNull
    public final TextView root;

    @NonNull
    public final TextView label;

    public TextViewBinding(@NonNull TextView root, @NonNull TextView label) {
        this.root = root;
        this.label = label;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static TextViewBinding bind(@NonNull View view) {
        // An explicit check despite @NonNull, so a null argument fails with the message rootView
        // before the cast.
        if (view == null) throw new NullPointerException("rootView");
        // The root view is itself the label.
        TextView textView = (TextView) view;
        return new TextViewBinding(textView, textView);
    }
}
