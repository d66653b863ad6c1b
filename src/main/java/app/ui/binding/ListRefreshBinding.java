/*
 * Binds the R.layout.list_refresh views, a Button, a RecyclerView, a SwipeRefreshLayout and a
 * TextView, under a LinearLayout root. inflate builds the tree and calls bind. bind looks up each
 * child by id in order and either returns a binding holding all four, or throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class ListRefreshBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView textView;

    public ListRefreshBinding(@NonNull LinearLayout rootView, @NonNull Button button,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListRefreshBinding bind(@NonNull View rootView) {
        // Assigned before every lookup so that, after a break, the code following the block knows
        // which id failed.
        int id;
        missingId: {
            id = R.id.listRefreshButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.listRefreshRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.listRefreshSwipeLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The id here is listTextView, with no Refresh in it. SearchListBinding looks up the
            // same id, so renaming it in one layout affects both lookups.
            id = R.id.listTextView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Any other class throws ClassCastException here
            // after all four lookups have passed.
            return new ListRefreshBinding((LinearLayout) rootView, button, recyclerView,
                    swipeRefreshLayout, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListRefreshBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params. Attaching is done separately, so bind always
        // receives the inflated root and never parent.
        View root = inflater.inflate(R.layout.list_refresh, parent, false);
        // A true attachToParent with a null parent throws when addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
