/*
 * Binds tab_toolbar_layout: a LinearLayout root with a title, an input field, a frame container, a
 * Material TabLayout, an androidx Toolbar, a divider and a footer text. inflate creates the tree
 * and passes it to bind. bind looks up the seven children by id in turn and throws on the first
 * one missing. getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ixvoro.android.southeast.core.R;

/**
 * Binding for tab_toolbar_layout with an androidx Toolbar and a Material TabLayout.
 * Fields such as inputEdit, frameContainer and footerText share names with
 * RecyclerFormLayoutBinding but map to different ids (toolbar_input_edit, tab_frame_container,
 * toolbar_footer_text).
 */
public final class TabToolbarLayoutBinding implements ViewBinding {
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * titleText and footerText are both TextViews, so swapping them compiles; callers must follow
     * the parameter order.
     */
    public TabToolbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull EditText inputEdit, @NonNull FrameLayout frameContainer, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull View dividerView, @NonNull TextView footerText) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.inputEdit = inputEdit;
        this.frameContainer = frameContainer;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.dividerView = dividerView;
        this.footerText = footerText;
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it after
     * an inflation that uses attach set to false.
     */
    @NonNull
    public static TabToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tab_toolbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabToolbarLayoutBinding bind(@NonNull View rootView) {
        // The lookups run title, input, frame, tab layout, toolbar, divider, footer, and that
        // order fixes which id is reported when several views are missing.
        int id = R.id.toolbar_title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.toolbar_input_edit;
            EditText inputEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (inputEdit != null) {
                id = R.id.tab_frame_container;
                FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (frameContainer != null) {
                    id = R.id.tab_layout;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                    if (tabLayout != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = R.id.toolbar_divider;
                            // The divider is kept as a plain View with no cast, so any view type
                            // under toolbar_divider is accepted.
                            View dividerView = ViewBindings.findChildViewById(rootView, id);
                            if (dividerView != null) {
                                id = R.id.toolbar_footer_text;
                                TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (footerText != null) {
                                    // The root is cast to LinearLayout here, so another root type
                                    // throws ClassCastException instead of the missing-view
                                    // exception.
                                    return new TabToolbarLayoutBinding((LinearLayout) rootView, titleText, inputEdit, frameContainer, tabLayout, toolbar, dividerView, footerText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if only the toolbar is missing, id still holds R.id.toolbar and the message
        // ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
