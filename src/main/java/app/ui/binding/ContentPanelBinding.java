/*
 * Binds the views of layout_content_panel, which reuses the action panel's IDs panel_divider,
 * panel_primary_button, panel_action_row, panel_message, panel_secondary_button, panel_container,
 * panel_spinner, panel_guideline and panel_footer. It adds a header row, a right and a bottom
 * frame, and two labels. inflate creates the layout and calls bind, which checks fourteen children
 * in field order, binds the footer through ExpressFilterBinding and builds the instance. Because
 * these ID constants are shared with ActionPanelBinding, renaming or removing one affects both
 * bindings.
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

public final class ContentPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LinearLayout headerRow;
    /**
     * Looked up under panel_divider, the same ID ActionPanelBinding stores as divider.
     */
    @NonNull
    public final View separator;
    /**
     * Comes from panel_primary_button. leftButton and rightButton are the names this class gives
     * to the primary and secondary button IDs.
     */
    @NonNull
    public final Button leftButton;
    /**
     * Comes from panel_action_row, and bodyTitle below from panel_message.
     */
    @NonNull
    public final LinearLayout bodyRow;
    @NonNull
    public final TextView bodyTitle;
    @NonNull
    public final Button rightButton;
    /**
     * Comes from panel_container. rightFrame and bottomFrame have IDs of their own that
     * ActionPanelBinding does not look up.
     */
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final TextView rightLabel;
    @NonNull
    public final FrameLayout bottomFrame;
    @NonNull
    public final TextView bottomLabel;
    /**
     * Comes from panel_spinner, the ID ActionPanelBinding stores as typeSpinner.
     */
    @NonNull
    public final Spinner modeSpinner;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ExpressFilterBinding footer;

    /**
     * Takes the references in the same order bind discovers them and stores them unchecked. A
     * caller other than bind must therefore supply real non-null views itself.
     */
    public ContentPanelBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout headerRow,
            @NonNull View separator, @NonNull Button leftButton,
            @NonNull LinearLayout bodyRow, @NonNull TextView bodyTitle, @NonNull Button rightButton,
            @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame, @NonNull TextView rightLabel,
            @NonNull FrameLayout bottomFrame, @NonNull TextView bottomLabel, @NonNull Spinner modeSpinner,
            @NonNull Guideline guideline, @NonNull ExpressFilterBinding footer) {
        this.root = root;
        this.headerRow = headerRow;
        this.separator = separator;
        this.leftButton = leftButton;
        this.bodyRow = bodyRow;
        this.bodyTitle = bodyTitle;
        this.rightButton = rightButton;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.rightLabel = rightLabel;
        this.bottomFrame = bottomFrame;
        this.bottomLabel = bottomLabel;
        this.modeSpinner = modeSpinner;
        this.guideline = guideline;
        this.footer = footer;
    }

    /**
     * Narrows the declared return type to ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContentPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Attachment happens through addView when
        // attachToParent is true, and that path needs a non-null parent.
        View view = inflater.inflate(com.ixvoro.android.southeast.core.R.layout.layout_content_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ContentPanelBinding bind(@NonNull View root) {
        // The local R shadows the R class for the rest of the method, hence the fully qualified ID
        // constants.
        int R=0;
        R= com.ixvoro.android.southeast.core.R.id.panel_header_row;
        LinearLayout headerRow = ViewBindings.findChildViewById(root, R);
        if (headerRow == null) {
            // The message carries the full resource name of the first missing ID, ending in
            // id/panel_header_row for this lookup, so a layout mismatch is easy to locate.
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.panel_divider;
        View separator = ViewBindings.findChildViewById(root, R);
        if (separator == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.panel_primary_button;
        Button leftButton = ViewBindings.findChildViewById(root, R);
        if (leftButton == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.panel_action_row;
        LinearLayout bodyRow = ViewBindings.findChildViewById(root, R);
        if (bodyRow == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.panel_message;
        TextView bodyTitle = ViewBindings.findChildViewById(root, R);
        if (bodyTitle == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.panel_secondary_button;
        Button rightButton = ViewBindings.findChildViewById(root, R);
        if (rightButton == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.panel_container;
        FrameLayout leftFrame = ViewBindings.findChildViewById(root, R);
        if (leftFrame == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // From here through panel_bottom_label the IDs belong to this layout alone; none of them
        // are looked up by ActionPanelBinding.
        R= com.ixvoro.android.southeast.core.R.id.panel_right_frame;
        FrameLayout rightFrame = ViewBindings.findChildViewById(root, R);
        if (rightFrame == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.panel_right_label;
        TextView rightLabel = ViewBindings.findChildViewById(root, R);
        if (rightLabel == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.panel_bottom_frame;
        FrameLayout bottomFrame = ViewBindings.findChildViewById(root, R);
        if (bottomFrame == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.panel_bottom_label;
        TextView bottomLabel = ViewBindings.findChildViewById(root, R);
        if (bottomLabel == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.panel_spinner;
        Spinner modeSpinner = ViewBindings.findChildViewById(root, R);
        if (modeSpinner == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.panel_guideline;
        Guideline guideline = ViewBindings.findChildViewById(root, R);
        if (guideline == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // panel_footer must point at an included layout's root. Its children are bound by
        // ExpressFilterBinding.bind only after the thirteen checks above have passed.
        R= com.ixvoro.android.southeast.core.R.id.panel_footer;
        View footerRoot = ViewBindings.findChildViewById(root, R);
        if (footerRoot == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ExpressFilterBinding footer = ExpressFilterBinding.bind(footerRoot);
        // The root cast runs last, so a wrong root type surfaces as ClassCastException only when
        // every child lookup succeeded.
        return new ContentPanelBinding((ConstraintLayout)root, headerRow, separator, leftButton, bodyRow, bodyTitle, rightButton, leftFrame, rightFrame, rightLabel, bottomFrame, bottomLabel, modeSpinner, guideline, footer);
    }
}
