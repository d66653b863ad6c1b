/*
 * Turns an already inflated view into typed references: bind finds the labelText descendant,
 * throws a NullPointerException with that id's resource name when it is absent, and casts the root
 * and child into the two final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds a layout whose root is a ConstraintLayout holding one required label.
 */
public final class ConstraintTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView textView;

    public ConstraintTextBinding(@NonNull ConstraintLayout root, @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintTextBinding bind(@NonNull View view) {
        View resolved = ViewBindings.findChildViewById(view, R.id.labelText);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.labelText));
        // Both casts run only after the lookup succeeds; a root that is not a ConstraintLayout or
        // a label that is not a TextView throws ClassCastException.
        return new ConstraintTextBinding((ConstraintLayout) view, (TextView) resolved);
    }
}
