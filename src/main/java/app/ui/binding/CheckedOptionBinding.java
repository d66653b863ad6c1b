/*
 * Wraps a single CheckedTextView that serves as the root and as both option fields, so
 * firstOption, secondOption and getRoot all refer to one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CheckedOptionBinding implements ViewBinding {
    @NonNull
    public final CheckedTextView firstOption;

    @NonNull
    public final CheckedTextView secondOption;

    public CheckedOptionBinding(
            @NonNull CheckedTextView firstOption,
            @NonNull CheckedTextView secondOption
    ) {
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return firstOption;
    }

    @NonNull
    public static CheckedOptionBinding bind(@NonNull View rootView) {
        // The explicit check gives a named error even though the parameter is marked non-null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view is also the only bound child view
        CheckedTextView optionView = (CheckedTextView) rootView;
        return new CheckedOptionBinding(optionView, optionView);
    }
}
