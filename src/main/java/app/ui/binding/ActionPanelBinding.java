/*
 * Gives typed, direct access to the views of the layout_action_panel layout, so callers read
 * fields instead of searching the view tree each time. inflate creates the layout and hands it to
 * bind. bind looks up each required child by ID in a fixed order and throws on the first one that
 * is absent. It then wraps the included footer subtree in its own ExpressFilterBinding and passes
 * all ten references to the constructor. The fields are final and set only there, so a binding
 * never changes which views it points to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.Guideline;

public final class ActionPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final View divider;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final LinearLayout actionRow;
    @NonNull
    public final TextView message;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Spinner typeSpinner;
    @NonNull
    public final Guideline guideline;
    /**
     * Kept as a nested binding rather than a bare View, so the footer's own children are reached
     * through this field without another lookup.
     */
    @NonNull
    public final ExpressFilterBinding footer;

    public ActionPanelBinding(@NonNull ConstraintLayout root, @NonNull View divider, @NonNull Button primaryButton,
            @NonNull LinearLayout actionRow, @NonNull TextView message, @NonNull Button secondaryButton,
            @NonNull FrameLayout container, @NonNull Spinner typeSpinner, @NonNull Guideline guideline,
            @NonNull ExpressFilterBinding footer) {
        this.root = root;
        this.divider = divider;
        this.primaryButton = primaryButton;
        this.actionRow = actionRow;
        this.message = message;
        this.secondaryButton = secondaryButton;
        this.container = container;
        this.typeSpinner = typeSpinner;
        this.guideline = guideline;
        this.footer = footer;
    }

    /**
     * Returns the field typed as ConstraintLayout, narrowing ViewBinding's View return type so
     * callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without attaching it. Attaching happens separately below only when asked,
        // and that path needs a non-null parent because addView is called on it.
        View view = inflater.inflate(com.ixvoro.android.southeast.core.R.layout.layout_action_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActionPanelBinding bind(@NonNull View root) {
        // This local int named R shadows the R class inside the method, which is why every ID
        // below is reached through the fully qualified class name.
        int R=0;
        R= com.ixvoro.android.southeast.core.R.id.panel_divider;
        View divider = ViewBindings.findChildViewById(root, R);
        if (divider == null) {
            // getResourceName turns the numeric ID into its full resource name, ending in
            // id/panel_divider here, so the exception names the view the layout lacks.
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.panel_primary_button;
        Button primaryButton = ViewBindings.findChildViewById(root, R);
        if (primaryButton == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.panel_action_row;
        LinearLayout actionRow = ViewBindings.findChildViewById(root, R);
        if (actionRow == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.panel_message;
        TextView message = ViewBindings.findChildViewById(root, R);
        if (message == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.panel_secondary_button;
        Button secondaryButton = ViewBindings.findChildViewById(root, R);
        if (secondaryButton == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.panel_container;
        FrameLayout container = ViewBindings.findChildViewById(root, R);
        if (container == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.panel_spinner;
        Spinner typeSpinner = ViewBindings.findChildViewById(root, R);
        if (typeSpinner == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.panel_guideline;
        Guideline guideline = ViewBindings.findChildViewById(root, R);
        if (guideline == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.panel_footer;
        View footerRoot = ViewBindings.findChildViewById(root, R);
        if (footerRoot == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The footer child is the root of an included layout. Its own views are bound by
        // ExpressFilterBinding.bind, which runs only after the eight earlier lookups succeeded.
        ExpressFilterBinding footer = ExpressFilterBinding.bind(footerRoot);
        // The cast comes last, so a root that is not a ConstraintLayout raises ClassCastException
        // only when all children were found. A missing child is always reported first, as a
        // NullPointerException.
        return new ActionPanelBinding((ConstraintLayout)root, divider, primaryButton, actionRow, message, secondaryButton, container, typeSpinner, guideline, footer);
    }
}
