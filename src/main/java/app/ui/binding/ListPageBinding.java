/*
 * Holds typed references to a list page rooted in a ConstraintLayout. It covers a content layout,
 * an avatar, name and email text, an action button, status text, an icon, a RecyclerView for
 * items, and a plain View named emptyView. inflate creates the tree from the list_page layout and
 * hands it to bind, which resolves the nine children by id in order and stops at the first missing
 * one. The binding only holds references; filling the list and toggling emptyView are left to
 * callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.southeast.core.R;

public final class ListPageBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;

    public ListPageBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull LinearLayout contentLayout,
                           @NonNull ImageView avatarImage,
                           @NonNull TextView nameText,
                           @NonNull TextView emailText,
                           @NonNull Button actionButton,
                           @NonNull TextView statusText,
                           @NonNull ImageView iconImage,
                           @NonNull RecyclerView itemList,
                           @NonNull View emptyView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.emailText = emailText;
        this.actionButton = actionButton;
        this.statusText = statusText;
        this.iconImage = iconImage;
        this.itemList = itemList;
        this.emptyView = emptyView;
    }


    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView statusText;

    /**
     * Looked up under listIconImage, not iconImage, so the layout id and this field name differ.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Only found here; no adapter or layout manager is set by this class, so a caller must attach
     * both before any items can show.
     */
    @NonNull
    public final RecyclerView itemList;

    /**
     * Typed as a plain View, so any widget class under this id passes bind without a cast.
     */
    @NonNull
    public final View emptyView;

    /**
     * Inflates without attaching, so the optional parent only shapes the layout parameters, then
     * attaches by addView when asked. attachToParent true with a null parent throws a
     * NullPointerException on that call.
     */
    @NonNull
    public static ListPageBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the nine ids in the order written, keeping the current one in id. The first lookup
     * that returns null breaks out and the throw reports it, so later views are never searched. A
     * view of the wrong class under an id fails its cast instead, and the root cast to
     * ConstraintLayout happens only at the return.
     */
    @NonNull
    public static ListPageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.emailText;
            TextView emailText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = R.id.actionButton;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.listIconImage;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.itemList;
            RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            return new ListPageBinding((ConstraintLayout) rootView, contentLayout, avatarImage, nameText,
                    emailText, actionButton, statusText, iconImage, itemList, emptyView);
        }
        // getResourceName renders the saved id as package:type/entry, so the message names a
        // layout id such as itemList rather than a number.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
