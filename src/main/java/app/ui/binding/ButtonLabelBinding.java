/*
 * Gives typed access to a LinearLayout root holding a Button and a TextView, built either by
 * inflating R.layout.button_label or by wrapping a view that already exists. Both inflate
 * overloads finish in bind, which looks each child up by id and throws on the first one absent, so
 * any returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class ButtonLabelBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final Button confirmButton;
    @NonNull public final TextView messageText;

    public ButtonLabelBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the inflater can build layout params, and attaching happens
        // below when asked; in that case parent must not be null.
        View root = inflater.inflate(R.layout.button_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonLabelBinding bind(@NonNull View rootView) {
        // id holds the last id tried, so a break leaves it on the missing view. For example, if
        // the button is found but R.id.promptText is not, the message names R.id.promptText.
        int id;
        missingId: {
            id = R.id.confirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.promptText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new ButtonLabelBinding((LinearLayout) rootView, confirmButton, messageText);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
