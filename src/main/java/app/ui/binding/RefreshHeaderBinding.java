/*
 * Binds the refresh_header layout, whose root is a SwipeRefreshLayout containing title and
 * subtitle TextViews. bind casts the root before any lookup, then finds refreshTitle and
 * refreshSubtitle in order, and builds the binding only when both exist. The same root instance
 * fills both refreshLayout and innerRefreshLayout. inflate creates the tree detached and then
 * binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class RefreshHeaderBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Always the same object as refreshLayout, since bind passes the root for both, so state set
     * through either field affects the other.
     */
    @NonNull
    public final SwipeRefreshLayout innerRefreshLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    public RefreshHeaderBinding(@NonNull SwipeRefreshLayout refreshLayout, @NonNull SwipeRefreshLayout innerRefreshLayout, @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.refreshLayout = refreshLayout;
        this.innerRefreshLayout = innerRefreshLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static RefreshHeaderBinding bind(@NonNull View rootView) {
        // The cast happens up front, so a wrong root type throws ClassCastException before any
        // child is searched; in the other bindings here the root cast comes last.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
        int id;
        id = R.id.refreshTitle;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = R.id.refreshSubtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView != null) {
                return new RefreshHeaderBinding(refreshLayout, refreshLayout, titleView, subtitleView);
            }
        }
        // id holds R.id.refreshSubtitle when the title is present but the subtitle is not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the SwipeRefreshLayout root, not parent, which
        // the cast in bind needs.
        View root = inflater.inflate(R.layout.refresh_header, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return refreshLayout;
    }
}
