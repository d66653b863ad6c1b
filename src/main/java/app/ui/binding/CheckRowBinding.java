/*
 * Gives typed access to one check-row layout: its ConstraintLayout root and eight child views,
 * kept as final fields so callers need no repeated lookups. inflate builds the view tree from
 * R.layout.check_row and passes it to bind. bind finds each required child by id in a fixed order,
 * stops at the first one that is absent and throws with that id's name, or else passes the root
 * and all eight children to the constructor. getRoot returns the same view that bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class CheckRowBinding implements ViewBinding {
    /**
     * Not looked up by id: it is the view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final CheckBox checkBoxOne;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final CheckBox checkBoxTwo;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final Button actionButton;

    public CheckRowBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull TextView titleView,
                           @NonNull TextView subtitleView,
                           @NonNull View dividerView,
                           @NonNull CheckBox checkBoxOne,
                           @NonNull ImageView iconView,
                           @NonNull CheckBox checkBoxTwo,
                           @NonNull TextView labelView,
                           @NonNull Button actionButton) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.checkBoxOne = checkBoxOne;
        this.iconView = iconView;
        this.checkBoxTwo = checkBoxTwo;
        this.labelView = labelView;
        this.actionButton = actionButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CheckRowBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // root from parent without adding it, so the optional addView below keeps those params.
        View root = inflater.inflate(R.layout.check_row, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it without a
        // check; with false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both branches reach bind, so a tree lacking a required view still throws after it has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static CheckRowBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when a lookup returns null and control falls
        // out of the nested ifs, id still holds the id that was not found.
        int id = R.id.check_row_title;
        // findChildViewById searches the views under rootView. Casting a null result is legal in
        // Java, so absence reaches the null check, while a view of another type makes the cast
        // throw ClassCastException.
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = R.id.check_row_subtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView != null) {
                id = R.id.check_row_divider;
                View dividerView = ViewBindings.findChildViewById(rootView, id);
                if (dividerView != null) {
                    id = R.id.check_row_box_one;
                    CheckBox checkBoxOne = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                    if (checkBoxOne != null) {
                        id = R.id.check_row_icon;
                        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (iconView != null) {
                            id = R.id.check_row_box_two;
                            CheckBox checkBoxTwo = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                            if (checkBoxTwo != null) {
                                id = R.id.check_row_label;
                                TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (labelView != null) {
                                    id = R.id.check_row_action_button;
                                    Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                    if (actionButton != null) {
                                        // The root is cast only after all eight children were
                                        // found, so a missing child is reported before a wrong
                                        // root type would be.
                                        return new CheckRowBinding((ConstraintLayout) rootView,
                                                titleView, subtitleView, dividerView, checkBoxOne,
                                                iconView, checkBoxTwo, labelView, actionButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the title and subtitle are found but check_row_divider is not, id is
        // R.id.check_row_divider here, and getResourceName gives its full package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
