/*
 * Binds the search_list_3 layout, rooted in a LinearLayout, to typed fields for six child views,
 * among them a RecyclerView and a SwipeRefreshLayout. inflate creates the tree and passes it to
 * bind. bind resolves the ids in field order and throws with the name of the first one it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class SearchListBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final FrameLayout listContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Stores the six children without checking them. bind passes them in this order, and the
     * argument order there must keep matching these parameters.
     */
    public SearchListBinding3(@NonNull LinearLayout rootView, @NonNull Button submitButton,
            @NonNull TextView emptyText, @NonNull EditText searchInput,
            @NonNull FrameLayout listContainer, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.emptyText = emptyText;
        this.searchInput = searchInput;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchListBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching later through addView, instead of during inflation, keeps the view handed to
        // bind the layout root rather than parent.
        View root = inflater.inflate(R.layout.search_list_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListBinding3 bind(@NonNull View rootView) {
        // Tracks the id being looked up. For example, when the other five views are found but
        // refreshLayout is absent, this holds the refreshLayout id and the throw names that entry.
        int missingId;
        missingId = R.id.submitButton;
        Button submitButton = ViewBindings.findChildViewById(rootView, missingId);
        if (submitButton != null) {
            missingId = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, missingId);
            if (emptyText != null) {
                missingId = R.id.searchInput;
                EditText searchInput = ViewBindings.findChildViewById(rootView, missingId);
                if (searchInput != null) {
                    missingId = R.id.listContainer;
                    FrameLayout listContainer = ViewBindings.findChildViewById(rootView, missingId);
                    if (listContainer != null) {
                        missingId = R.id.recyclerView;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, missingId);
                        if (recyclerView != null) {
                            missingId = R.id.refreshLayout;
                            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, missingId);
                            if (refreshLayout != null) {
                                // The root must be a LinearLayout. This is checked only by this
                                // cast, after all six lookups have succeeded.
                                return new SearchListBinding3((LinearLayout) rootView, submitButton, emptyText, searchInput, listContainer, recyclerView, refreshLayout);
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing id in lookup order is named, because a failed lookup ends the
        // chain.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
