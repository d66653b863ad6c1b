/*
 * Wraps the button_row layout so callers reach its LinearLayout root and single Button through
 * final fields. inflate builds the tree and passes it to bind, which looks up rowButton among the
 * root's descendants, throws a NullPointerException naming the id if it is absent, and casts both
 * views.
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

public final class ButtonRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button button;

    public ButtonRowBinding(@NonNull LinearLayout root, @NonNull Button button) {
        this.root = root;
        this.button = button;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonRowBinding bind(@NonNull View view) {
        View resolved = ViewBindings.findChildViewById(view, R.id.rowButton);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rowButton));
        Button button = (Button) resolved;
        return new ButtonRowBinding((LinearLayout) view, button);
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.button_row, parent, false);
        // Inflating with attachToRoot false still takes layout params from a non-null parent; when
        // attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
