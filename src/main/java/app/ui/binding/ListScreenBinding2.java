/*
 * Exposes the list_screen_2 views under a LinearLayout root: an action button, an icon, a
 * RecyclerView, title and subtitle texts and an avatar image. bind looks them up in that order
 * through nested null checks and constructs the binding only after the sixth lookup succeeds. Any
 * miss drops to a single throw whose message names the failing ID. inflate builds the tree
 * detached, attaches it when asked, then binds it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class ListScreenBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageView avatarView;

    public ListScreenBinding2(@NonNull LinearLayout rootLayout, @NonNull Button actionButton, @NonNull ImageView iconView, @NonNull RecyclerView recyclerView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ImageView avatarView) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.avatarView = avatarView;
    }

    /**
     * Lookup order matters for error reporting: actionButton, icon, recyclerView, titleText,
     * subtitleText, avatarImage. If icon is absent, id is R.id.icon at the throw and the four
     * later IDs are never tried, so a layout lacking several views reports only the earliest one.
     */
    @NonNull
    public static ListScreenBinding2 bind(@NonNull View rootView) {
        int id;
        id = R.id.actionButton;
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.icon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.titleText;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {
                        id = R.id.subtitleText;
                        TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (subtitleView != null) {
                            id = R.id.avatarImage;
                            ImageView avatarView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (avatarView != null) {
                                // rootView is cast to LinearLayout here, so a root of another type
                                // throws ClassCastException, but only after all six lookups have
                                // succeeded.
                                return new ListScreenBinding2((LinearLayout) rootView, actionButton, iconView, recyclerView, titleView, subtitleView, avatarView);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, which bind casts, rather
        // than parent.
        View root = inflater.inflate(R.layout.list_screen_2, parent, false);
        // parent must be non-null on this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
