/*
 * Gives typed references to the three child views of the express_filter layout, which bind finds
 * once. inflate builds the layout and hands its root to bind. A caller may also call bind directly
 * on a view that was inflated elsewhere.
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

/**
 * Views of one choice in a filter panel (express_filter): its text, an optional count and the mark
 * shown while it is chosen. Filter items and the time row of the filter panels use it.
 */
public final class ExpressFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView checkIcon;

    /**
     * Private, so instances come only from bind, which has already checked that no view is null.
     */
    private ExpressFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView countText, @NonNull ImageView checkIcon) {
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
    public static ExpressFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root rather than parent,
        // while parent still supplies the layout params. If attachToParent is true, parent must
        // not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.express_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static ExpressFilterBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block straight to the throw below, and id still
        // holds the id that was being sought.
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.checkIcon;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; any other root class throws
            // ClassCastException here.
            return new ExpressFilterBinding((LinearLayout) rootView, titleText, countText, checkIcon);
        }
        // getResourceName gives package:type/entry text, so a missing count view is reported as a
        // name ending in :id/countText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
