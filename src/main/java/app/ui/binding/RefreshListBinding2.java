/*
 * Gives typed access to a ConstraintLayout screen holding a RecyclerView, a SwipeRefreshLayout and
 * a text view. inflate builds the refresh_list_2 tree and passes it to bind, which finds the list,
 * the refresh layout and the text in that order and casts the root only after all three are
 * present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class RefreshListBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Filled from R.id.refreshListView rather than from an id named listView, so the two names
     * have to be kept in step by hand in bind.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView emptyText;

    public RefreshListBinding2(@NonNull ConstraintLayout root, @NonNull RecyclerView listView,
                               @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView emptyText) {
        this.root = root;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot stays false, so the parent only supplies layout params; an attachToParent
        // of true with a null parent fails in addView.
        View root = inflater.inflate(R.layout.refresh_list_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding2 bind(@NonNull View rootView) {
        // bind searches rootView separately for each id, so the list does not have to sit inside
        // the refresh layout for binding to succeed. Only its presence under the root is checked,
        // and id names the first miss.
        int id;
        id = R.id.refreshListView;
        RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView != null) {
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout != null) {
                id = R.id.emptyText;
                TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                if (emptyText != null) {
                    return new RefreshListBinding2((ConstraintLayout) rootView,
                            listView,
                            refreshLayout,
                            emptyText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
