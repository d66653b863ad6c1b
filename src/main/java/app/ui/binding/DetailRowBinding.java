/*
 * Holds typed references to the views of one detail row whose root is a ConstraintLayout, so
 * callers reach its slots, icon, arrow and many text fields without doing their own lookups. The
 * static bind method builds it from an existing view tree. It casts the root, looks up each child
 * by resource id in a fixed order, and hands them all to the constructor. There is no inflate
 * method here, so the row must already exist, either inflated elsewhere or embedded in a larger
 * layout such as the rows SectionBinding binds. Every field is final and set once in the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.view.widget.ArrowView;
import com.ixvoro.android.southeast.core.R;

public final class DetailRowBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;

    /**
     * Stores each reference as given, without checks. A caller building this directly must supply
     * every view, and the first two arguments may be the same layout, as bind passes them.
     */
    public DetailRowBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull ConstraintLayout detailRow,
                            @NonNull LinearLayout leftSlot,
                            @NonNull LinearLayout centerSlot,
                            @NonNull LinearLayout rightSlot,
                            @NonNull View divider,
                            @NonNull Group group,
                            @NonNull ImageView leftIcon,
                            @NonNull TextView primaryText,
                            @NonNull TextView secondaryText,
                            @NonNull TextView valueText,
                            @NonNull ArrowView arrowIndicator,
                            @NonNull TextView labelText,
                            @NonNull TextView infoText,
                            @NonNull TextView actionText,
                            @NonNull TextView officialText,
                            @NonNull TextView dateText,
                            @NonNull TextView timeText,
                            @NonNull TextView codeText) {
        this.rootLayout = rootLayout;
        this.detailRow = detailRow;
        this.leftSlot = leftSlot;
        this.centerSlot = centerSlot;
        this.rightSlot = rightSlot;
        this.divider = divider;
        this.group = group;
        this.leftIcon = leftIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.valueText = valueText;
        this.arrowIndicator = arrowIndicator;
        this.labelText = labelText;
        this.infoText = infoText;
        this.actionText = actionText;
        this.officialText = officialText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.codeText = codeText;
    }


    /**
     * Returns the layout given first to the constructor. Through bind, this is the very view that
     * was passed in.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Through bind this references the same object as rootLayout, so setting padding, visibility
     * or listeners on either changes one and the same view.
     */
    @NonNull
    public final ConstraintLayout detailRow;

    @NonNull
    public final LinearLayout leftSlot;

    @NonNull
    public final LinearLayout centerSlot;

    @NonNull
    public final LinearLayout rightSlot;

    @NonNull
    public final View divider;

    /**
     * Bound from the id detailGroup, not an id named after this field, so a layout edit must keep
     * that id.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ArrowView arrowIndicator;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView officialText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView codeText;

    /**
     * Resolves the seventeen child views in the order the checks appear. The first id that finds
     * no view ends the search, and later ones are not tried. A view found under the right id but
     * of another class fails its cast with ClassCastException instead of the NullPointerException
     * below. Example: if rightSlot is missing, leftSlot and centerSlot are found, id holds
     * R.id.rightSlot when the block is left, and the message names that id.
     */
    @NonNull
    public static DetailRowBinding bind(@NonNull View rootView) {
        // Holds the id being looked up at each step, so after an early break it still names the
        // view that was missing.
        int id;
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails here
        // with ClassCastException even if every child exists.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // Each check breaks out of this labelled block when a view is missing. Only falling
        // through every check reaches the return, and leaving early leads to the throw.
        missingId: {
            id = R.id.leftSlot;
            LinearLayout leftSlot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftSlot == null) {
                break missingId;
            }

            id = R.id.centerSlot;
            LinearLayout centerSlot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (centerSlot == null) {
                break missingId;
            }

            id = R.id.rightSlot;
            LinearLayout rightSlot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightSlot == null) {
                break missingId;
            }

            id = R.id.divider;
            // Kept as a plain View, so any view class is accepted under this id and no cast can
            // fail.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.detailGroup;
            Group group = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.leftIcon;
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.primaryText;
            TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.secondaryText;
            TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = R.id.valueText;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.arrowIndicator;
            ArrowView arrowIndicator = (ArrowView) ViewBindings.findChildViewById(rootView, id);
            if (arrowIndicator == null) {
                break missingId;
            }

            id = R.id.labelText;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.infoText;
            TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.actionText;
            TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.officialText;
            TextView officialText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (officialText == null) {
                break missingId;
            }

            id = R.id.dateText;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.codeText;
            TextView codeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (codeText == null) {
                break missingId;
            }

            // The root layout is also exposed as the detail row itself.
            return new DetailRowBinding(rootLayout, rootLayout, leftSlot, centerSlot,
                    rightSlot, divider, group, leftIcon, primaryText, secondaryText, valueText, arrowIndicator,
                    labelText, infoText, actionText, officialText, dateText, timeText, codeText);
        }
        // Resources.getResourceName gives the id in package:type/entry form, so the message names
        // the missing view by its layout id rather than a bare integer.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
