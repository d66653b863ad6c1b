package app.ui.binding.gen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvoro.android.southeast.core.R;
import com.ixvoro.android.southeast.core.view.widget.SwipeView;

/**
 * unused
 */
public final class Unused implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final SwipeView swipeItemSwipeView;
    @NonNull
    public final ConstraintLayout swipeItemContent;
    @NonNull
    public final TextView swipeItemDescription;
    @NonNull
    public final TextView swipeItemExtra;
    @NonNull
    public final ImageView swipeItemIcon;
    @NonNull
    public final TextView swipeItemName;
    @NonNull
    public final LinearLayout swipeItemActions;
    @NonNull
    public final ImageButton swipeItemFirstButton;
    @NonNull
    public final ImageButton swipeItemSecondButton;

    private Unused(@NonNull FrameLayout rootView, @NonNull SwipeView swipeItemSwipeView, @NonNull ConstraintLayout swipeItemContent, @NonNull TextView swipeItemDescription, @NonNull TextView swipeItemExtra, @NonNull ImageView swipeItemIcon, @NonNull TextView swipeItemName, @NonNull LinearLayout swipeItemActions, @NonNull ImageButton swipeItemFirstButton, @NonNull ImageButton swipeItemSecondButton) {
        this.rootView = rootView;
        this.swipeItemSwipeView = swipeItemSwipeView;
        this.swipeItemContent = swipeItemContent;
        this.swipeItemDescription = swipeItemDescription;
        this.swipeItemExtra = swipeItemExtra;
        this.swipeItemIcon = swipeItemIcon;
        this.swipeItemName = swipeItemName;
        this.swipeItemActions = swipeItemActions;
        this.swipeItemFirstButton = swipeItemFirstButton;
        this.swipeItemSecondButton = swipeItemSecondButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Unused inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Unused inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.address_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws when a view is missing, naming the first missing id.
     */
    @NonNull
    public static Unused bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.swipeItemSwipeView;
            SwipeView swipeItemSwipeView = ViewBindings.findChildViewById(rootView, id);
            if (swipeItemSwipeView == null) {
                break missingId;
            }
            id = R.id.swipeItemContent;
            ConstraintLayout swipeItemContent = ViewBindings.findChildViewById(rootView, id);
            if (swipeItemContent == null) {
                break missingId;
            }
            id = R.id.swipeItemDescription;
            TextView swipeItemDescription = ViewBindings.findChildViewById(rootView, id);
            if (swipeItemDescription == null) {
                break missingId;
            }
            id = R.id.swipeItemExtra;
            TextView swipeItemExtra = ViewBindings.findChildViewById(rootView, id);
            if (swipeItemExtra == null) {
                break missingId;
            }
            id = R.id.swipeItemIcon;
            ImageView swipeItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (swipeItemIcon == null) {
                break missingId;
            }
            id = R.id.swipeItemName;
            TextView swipeItemName = ViewBindings.findChildViewById(rootView, id);
            if (swipeItemName == null) {
                break missingId;
            }
            id = R.id.swipeItemActions;
            LinearLayout swipeItemActions = ViewBindings.findChildViewById(rootView, id);
            if (swipeItemActions == null) {
                break missingId;
            }
            id = R.id.swipeItemFirstButton;
            ImageButton swipeItemFirstButton = ViewBindings.findChildViewById(rootView, id);
            if (swipeItemFirstButton == null) {
                break missingId;
            }
            id = R.id.swipeItemSecondButton;
            ImageButton swipeItemSecondButton = ViewBindings.findChildViewById(rootView, id);
            if (swipeItemSecondButton == null) {
                break missingId;
            }
            return new Unused((FrameLayout) rootView, swipeItemSwipeView, swipeItemContent, swipeItemDescription, swipeItemExtra, swipeItemIcon, swipeItemName, swipeItemActions, swipeItemFirstButton, swipeItemSecondButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
