/*
 * Binds a swipeable item whose root is a SwipeView. It exposes two image buttons, a thumbnail, a
 * content ConstraintLayout, title, icon, subtitle, time and status views, an action icon and
 * container, and a back ConstraintLayout. bind resolves these twelve children in a fixed order
 * through nested null checks and builds the binding only when backLayout, the last one, is found.
 * Any miss drops to a single throw naming the failing ID. The root SwipeView fills both swipeView
 * and swipeContent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.view.widget.SwipeView;
import com.ixvoro.android.southeast.core.R;

public final class SwipeItemBinding2 implements ViewBinding {
    @NonNull
    public final SwipeView swipeView;

    @NonNull
    public final ImageButton leftButton;

    @NonNull
    public final ImageButton rightButton;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final LinearLayout actionContainer;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView statusView;

    /**
     * Same SwipeView instance as swipeView; bind casts rootView for both, so either field reaches
     * the root.
     */
    @NonNull
    public final SwipeView swipeContent;

    /**
     * Looked up last, after the root cast, so its absence is reported only when all eleven earlier
     * views exist.
     */
    @NonNull
    public final ConstraintLayout backLayout;

    public SwipeItemBinding2(@NonNull SwipeView swipeView, @NonNull ImageButton leftButton, @NonNull ImageButton rightButton, @NonNull ImageView thumbnailView, @NonNull ConstraintLayout contentLayout, @NonNull TextView titleView, @NonNull ImageView iconView, @NonNull TextView subtitleView, @NonNull ImageView actionIcon, @NonNull LinearLayout actionContainer, @NonNull TextView timeView, @NonNull TextView statusView, @NonNull SwipeView swipeContent, @NonNull ConstraintLayout backLayout) {
        this.swipeView = swipeView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.thumbnailView = thumbnailView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.actionIcon = actionIcon;
        this.actionContainer = actionContainer;
        this.timeView = timeView;
        this.statusView = statusView;
        this.swipeContent = swipeContent;
        this.backLayout = backLayout;
    }

    /**
     * Lookup order: leftButton, rightButton, thumbnail, contentLayout, itemTitle, itemIcon,
     * itemSubtitle, actionIcon, actionContainer, timeText, statusText, backLayout. Each step
     * reassigns id first, so at the throw id is the first missing one. For example, with the
     * buttons and thumbnail present but contentLayout absent, the message names contentLayout and
     * the eight later IDs are not searched.
     */
    @NonNull
    public static SwipeItemBinding2 bind(@NonNull View rootView) {
        int id;
        id = R.id.leftButton;
        ImageButton leftButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (leftButton != null) {
            id = R.id.rightButton;
            ImageButton rightButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (rightButton != null) {
                id = R.id.thumbnail;
                ImageView thumbnailView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (thumbnailView != null) {
                    id = R.id.contentLayout;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = R.id.itemTitle;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleView != null) {
                            id = R.id.itemIcon;
                            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (iconView != null) {
                                id = R.id.itemSubtitle;
                                TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (subtitleView != null) {
                                    id = R.id.actionIcon;
                                    ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (actionIcon != null) {
                                        id = R.id.actionContainer;
                                        LinearLayout actionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (actionContainer != null) {
                                            id = R.id.timeText;
                                            TextView timeView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (timeView != null) {
                                                id = R.id.statusText;
                                                TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (statusView != null) {
                                                    // The root cast sits between the statusText and
                                                    // backLayout lookups, so a root that is not a
                                                    // SwipeView throws ClassCastException only after
                                                    // eleven children resolve, and before backLayout is
                                                    // checked.
                                                    SwipeView swipeContent = (SwipeView) rootView;
                                                    id = R.id.backLayout;
                                                    ConstraintLayout backLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (backLayout != null) {
                                                        // rootView is cast again for the first argument;
                                                        // both casts yield the same object, stored as
                                                        // swipeView and swipeContent.
                                                        return new SwipeItemBinding2((SwipeView) rootView, leftButton, rightButton, thumbnailView, contentLayout, titleView, iconView, subtitleView, actionIcon, actionContainer, timeView, statusView, swipeContent, backLayout);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the last ID assigned before the failing lookup, which makes it the ID of the first
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root SwipeView, the same object held in swipeContent.
     */
    @Override
    @NonNull
    public SwipeView getRoot() {
        return swipeView;
    }
}
