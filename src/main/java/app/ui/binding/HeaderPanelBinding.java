/*
 * Binds the header_panel layout: a ConstraintLayout holding a divider, two buttons, a LinearLayout
 * panel with a title, a Guideline, and a nested section that gets its own ExpressFilterBinding.
 * inflate creates the layout and passes it to bind. bind finds the six plain views by id in order,
 * then finds the nested root and hands it to ExpressFilterBinding.bind. The outer holder is
 * created only after that nested bind returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

import androidx.constraintlayout.widget.Guideline;

public final class HeaderPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Typed as plain View, so a view of any class under headerDivider is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final LinearLayout panel;

    @NonNull
    public final TextView panelTitle;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final Guideline guideline;

    /**
     * Binding for the subtree found under headerInnerPanel, built by ExpressFilterBinding.bind
     * rather than held as a bare view.
     */
    @NonNull
    public final ExpressFilterBinding innerBinding;

    public HeaderPanelBinding(
            @NonNull ConstraintLayout root,
            @NonNull View divider,
            @NonNull Button primaryButton,
            @NonNull LinearLayout panel,
            @NonNull TextView panelTitle,
            @NonNull Button secondaryButton,
            @NonNull Guideline guideline,
            @NonNull ExpressFilterBinding innerBinding
    ) {
        this.root = root;
        this.divider = divider;
        this.primaryButton = primaryButton;
        this.panel = panel;
        this.panelTitle = panelTitle;
        this.secondaryButton = secondaryButton;
        this.guideline = guideline;
        this.innerBinding = innerBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HeaderPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the layout and makes it return the
        // panel's own root. Attaching, when requested, is done by addView, which needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.header_panel, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static HeaderPanelBinding bind(@NonNull View rootView) {
        int resourceId = R.id.headerDivider;
        View divider = ViewBindings.findChildViewById(rootView, resourceId);
        if (divider != null) {
            resourceId = R.id.headerPrimaryButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, resourceId);
            if (primaryButton != null) {
                resourceId = R.id.headerPanel;
                LinearLayout panel = ViewBindings.findChildViewById(rootView, resourceId);
                if (panel != null) {
                    resourceId = R.id.headerPanelTitle;
                    TextView panelTitle = ViewBindings.findChildViewById(rootView, resourceId);
                    if (panelTitle != null) {
                        resourceId = R.id.headerSecondaryButton;
                        Button secondaryButton = ViewBindings.findChildViewById(rootView, resourceId);
                        if (secondaryButton != null) {
                            resourceId = R.id.headerGuideline;
                            // The Guideline is looked up like any other child, so a layout without
                            // headerGuideline fails to bind.
                            Guideline guideline = ViewBindings.findChildViewById(rootView, resourceId);
                            if (guideline != null) {
                                resourceId = R.id.headerInnerPanel;
                                // Only the presence of headerInnerPanel is checked here; its own
                                // children are checked by the nested bind, and any exception from
                                // that call propagates instead of reaching the message below.
                                View innerView = ViewBindings.findChildViewById(rootView, resourceId);
                                if (innerView != null) {
                                    ExpressFilterBinding inner = ExpressFilterBinding.bind(innerView);
                                    return new HeaderPanelBinding((ConstraintLayout) rootView, divider, primaryButton, panel, panelTitle, secondaryButton, guideline, inner);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first of the seven ids that was not found, for example headerGuideline when
        // every earlier view exists.
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
