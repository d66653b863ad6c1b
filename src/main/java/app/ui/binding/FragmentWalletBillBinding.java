/*
 * Binds the fragment_wallet_bill layout: a search EditText with its clear control, an empty-state
 * text, and a SwipeRefreshLayout and RecyclerView for the list. Both inflate overloads funnel into
 * bind. bind resolves the five ids through find in constructor order and fails on the first one
 * that is absent. The binding keeps no state beyond these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for one wallet bill list: a deal number search, the list and its empty text.
 */
public final class FragmentWalletBillBinding implements ViewBinding {
    /**
     * Private. getRoot returns this same LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText searchInput;

    /**
     * bind casts this view to TextView, so any TextView subclass, a Button included, satisfies the
     * layout.
     */
    @NonNull
    public final TextView clearButton;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The cast in bind requires an androidx RecyclerView under expressRv.
     */
    @NonNull
    public final RecyclerView expressRv;

    private FragmentWalletBillBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput, @NonNull TextView clearButton, @NonNull TextView emptyView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView expressRv) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.expressRv = expressRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWalletBillBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container supplies layout parameters and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWalletBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root instead of parent. The later
        // addView needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_wallet_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWalletBillBinding bind(@NonNull View rootView) {
        // All five lookups run left to right before the constructor does. A layout missing both
        // refreshLayout and expressRv therefore reports refreshLayout.
        return new FragmentWalletBillBinding((LinearLayout) rootView,
                (EditText) find(rootView, R.id.searchInput),
                (TextView) find(rootView, R.id.clearButton),
                (TextView) find(rootView, R.id.emptyView),
                (SwipeRefreshLayout) find(rootView, R.id.refreshLayout),
                (RecyclerView) find(rootView, R.id.expressRv));
    }

    /**
     * Throws, naming the id, when the layout lacks a view this binding needs.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The resource name is looked up only on failure, so a successful bind never reads it.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
