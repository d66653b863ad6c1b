/*
 * Binds the swipe_list layout: a LinearLayout root holding a button, a RecyclerView and a
 * SwipeRefreshLayout. bind looks these up by id in that order and returns a binding only if all
 * three are found; the first missing one is named in the thrown exception. inflate creates the
 * layout detached and then hands its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class SwipeListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final RecyclerView list;
    /**
     * Looked up by id like the other children, so the refresh layout sits inside the root rather
     * than being the root itself.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    public SwipeListBinding(@NonNull LinearLayout rootView, @NonNull Button button,
            @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.button = button;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static SwipeListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each assignment to id comes before its lookup, keeping id equal to the view whose
            // absence triggers the break.
            id = R.id.swipeListButton;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button == null) break missingId;
            id = R.id.swipeListRecycler;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missingId;
            id = R.id.swipeListRefresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) break missingId;
            // The cast requires the layout root to be a LinearLayout.
            return new SwipeListBinding((LinearLayout) rootView, button, list, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }    @NonNull
    public static SwipeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the root itself for bind; when attachToParent is true, parent
        // must be non-null for the addView below.
        View root = inflater.inflate(R.layout.swipe_list, parent, false);
        if (attachToParent) {parent.addView(root);}
        return bind(root);
    }
}
