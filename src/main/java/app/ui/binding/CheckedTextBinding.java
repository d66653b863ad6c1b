/*
 * Binds a layout whose root view is a CheckedTextView, exposing that one view both as the root
 * returned by getRoot and as checkedText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CheckedTextBinding implements ViewBinding {
    @NonNull
    public final CheckedTextView root;
    @NonNull
    public final CheckedTextView checkedText;

    public CheckedTextBinding(@NonNull CheckedTextView rootView, @NonNull CheckedTextView checkedTextView) {
        this.root = rootView;
        this.checkedText = checkedTextView;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return this.root;
    }

    /**
     * No child lookup happens, so any non-null CheckedTextView binds successfully. A view of
     * another type fails the cast with ClassCastException, and null reaches the
     * NullPointerException below.
     */
    @NonNull
    public static CheckedTextBinding bind(@NonNull View view) {
        if (view != null) {
            // The root view is itself the checked text view.
            CheckedTextView checkedTextView = (CheckedTextView) view;
            return new CheckedTextBinding(checkedTextView, checkedTextView);
        }
        throw new NullPointerException("rootView");
    }
}
