/*
 * Wraps one spinner row layout: a LinearLayout root, an inner LinearLayout and the item name text.
 * Both inflate overloads end in bind. bind fetches the two children through find, which throws a
 * NullPointerException naming the id of the first one absent. The binding holds only these final
 * references and does no sizing itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for one spinner row; its layout collapses to height 0 for the placeholder row.
 */
public final class ItemSpinnerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A child container separate from the root that getRoot returns.
     */
    @NonNull
    public final LinearLayout layoutItem;

    @NonNull
    public final TextView itemName;

    private ItemSpinnerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutItem, @NonNull TextView itemName) {
        this.rootView = rootView;
        this.layoutItem = layoutItem;
        this.itemName = itemName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes get no parent to build params
        // from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpinnerBinding bind(@NonNull View rootView) {
        // layoutItem is fetched before itemName by left-to-right evaluation, so if both are absent
        // the message names layoutItem.
        return new ItemSpinnerBinding((LinearLayout) rootView,
                (LinearLayout) find(rootView, R.id.layoutItem),
                (TextView) find(rootView, R.id.itemName));
    }

    /**
     * Throws, naming the id, when the layout lacks a view this binding needs.
     */
    private static View find(View rootView, int id) {
        // The generic lookup is returned as a plain View. The caller's cast decides the type and
        // throws ClassCastException on a mismatch.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
