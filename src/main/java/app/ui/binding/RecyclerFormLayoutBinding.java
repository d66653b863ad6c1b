/*
 * Binds recycler_form_layout: a LinearLayout root with two RecyclerViews, a frame container,
 * header, footer and bottom text views, an input field and a bottom LinearLayout. inflate creates
 * the tree from the resource, optionally adds it to a parent, and then passes it to bind. bind
 * resolves each child by id and, if one is absent, throws an exception that names the first such
 * view. getRoot returns the LinearLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.southeast.core.R;

public final class RecyclerFormLayoutBinding implements ViewBinding {
    @NonNull
    public final TextView bottomText;
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final RecyclerView secondListView;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Stores the views in parameter order. listView and secondListView share a type, as do the
     * three TextViews, so passing them in the wrong order still compiles.
     */
    public RecyclerFormLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView, @NonNull FrameLayout frameContainer, @NonNull TextView headerText, @NonNull RecyclerView secondListView, @NonNull TextView footerText, @NonNull EditText inputEdit, @NonNull LinearLayout bottomLayout, @NonNull TextView bottomText) {
        this.rootLayout = rootView;
        this.listView = listView;
        this.frameContainer = frameContainer;
        this.headerText = headerText;
        this.secondListView = secondListView;
        this.footerText = footerText;
        this.inputEdit = inputEdit;
        this.bottomLayout = bottomLayout;
        this.bottomText = bottomText;
    }

    /**
     * parent must be non-null when attachToParent is true, since the root is then added with
     * addView on it directly.
     */
    @NonNull
    public static RecyclerFormLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still uses parent, when one is given, to build the
        // root's layout params.
        View root = inflater.inflate(R.layout.recycler_form_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerFormLayoutBinding bind(@NonNull View rootView) {
        // The lookup order decides which id is reported when several views are missing: list_view
        // is checked first and bottom_text last.
        int id = R.id.list_view;
        RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (listView != null) {
            id = R.id.frame_container;
            FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameContainer != null) {
                id = R.id.header_text;
                TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (headerText != null) {
                    id = R.id.second_list_view;
                    RecyclerView secondListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (secondListView != null) {
                        id = R.id.footer_text;
                        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (footerText != null) {
                            id = R.id.input_edit;
                            EditText inputEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
                            if (inputEdit != null) {
                                id = R.id.bottom_layout;
                                LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (bottomLayout != null) {
                                    id = R.id.bottom_text;
                                    TextView bottomText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (bottomText != null) {
                                        // The root is cast to LinearLayout here, so a different
                                        // root type throws ClassCastException instead of the
                                        // missing-view exception.
                                        return new RecyclerFormLayoutBinding((LinearLayout) rootView, listView, frameContainer, headerText, secondListView, footerText, inputEdit, bottomLayout, bottomText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the failed lookup, so the message names that view; for example, if only
        // the footer is absent, the name ends in id/footer_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same root the constructor stored, typed as LinearLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
