/*
 * Binds the list_item_header layout, whose root is a LinearLayout, to typed fields for nine child
 * views: RelativeLayout containers, text views, an icon and a plain View divider. inflate creates
 * the tree from the resource and passes it to bind. bind resolves each id in field order and
 * returns a binding only when all are present; otherwise it throws with the name of the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class ListItemHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView captionText;

    /**
     * Typed only as View, so a view of any class with this id satisfies the lookup, and the type
     * check in bind cannot fail for it.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final RelativeLayout actionLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    /**
     * Stores the references without checking them. The three RelativeLayout parameters share a
     * type, so their order must match the argument order in bind.
     */
    public ListItemHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout headerLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView valueText,
            @NonNull ImageView iconImage,
            @NonNull TextView captionText,
            @NonNull View dividerView,
            @NonNull RelativeLayout actionLayout,
            @NonNull RelativeLayout footerLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.captionText = captionText;
        this.dividerView = dividerView;
        this.actionLayout = actionLayout;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates against parent to get fitting layout params but does not attach during inflation,
     * so bind always receives the item root itself. The root is added to parent only when
     * attachToParent is true.
     */
    @NonNull
    public static ListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemHeaderBinding bind(@NonNull View rootView) {
        // Records the id being looked up, so the final throw can name the one that was not found.
        int missingId;
        missingId = R.id.headerLayout;
        RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, missingId);
        if (headerLayout != null) {
            missingId = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, missingId);
            if (titleText != null) {
                missingId = R.id.subtitleText;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, missingId);
                if (subtitleText != null) {
                    missingId = R.id.valueText;
                    TextView valueText = ViewBindings.findChildViewById(rootView, missingId);
                    if (valueText != null) {
                        missingId = R.id.iconImage;
                        ImageView iconImage = ViewBindings.findChildViewById(rootView, missingId);
                        if (iconImage != null) {
                            missingId = R.id.captionText;
                            TextView captionText = ViewBindings.findChildViewById(rootView, missingId);
                            if (captionText != null) {
                                missingId = R.id.dividerView;
                                View dividerView = ViewBindings.findChildViewById(rootView, missingId);
                                if (dividerView != null) {
                                    missingId = R.id.actionLayout;
                                    RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, missingId);
                                    if (actionLayout != null) {
                                        missingId = R.id.footerLayout;
                                        RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, missingId);
                                        if (footerLayout != null) {
                                            // All nine lookups succeeded. The cast of rootView to
                                            // LinearLayout is the last check and throws
                                            // ClassCastException if the root is of another type.
                                            return new ListItemHeaderBinding((LinearLayout) rootView, headerLayout, titleText, subtitleText, valueText, iconImage, captionText, dividerView, actionLayout, footerLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if dividerView is absent, missingId holds the divider id, the actionLayout and
        // footerLayout lookups never run, and the message names only the divider entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
