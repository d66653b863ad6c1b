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

/**
 * Binding for express_filter, one selectable filter entry: its text, a count and the check icon
 * shown while it is selected. Filter chips inflate it; filter panels include it as their time
 * footer.
 */
public final class ExpressFilterBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView titleText;
    @NonNull public final TextView countText;
    @NonNull public final ImageView checkIcon;

    private ExpressFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
            @NonNull TextView countText, @NonNull ImageView checkIcon) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.countText = countText;
        this.checkIcon = checkIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpressFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.express_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpressFilterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.expressFilterTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.expressFilterCount;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.expressFilterCheck;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            return new ExpressFilterBinding((LinearLayout) rootView, titleText, countText, checkIcon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
