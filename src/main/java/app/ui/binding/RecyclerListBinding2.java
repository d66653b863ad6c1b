/*
 * Exposes the single RecyclerView inside the recycler_list_2 layout together with its LinearLayout
 * root, either through inflate or through bind on an existing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class RecyclerListBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerListBinding2(
            @NonNull LinearLayout root,
            @NonNull RecyclerView recyclerView
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then calling addView lets bind receive the new layout's root,
        // because inflating with attachment on would return the parent instead. A true
        // attachToParent needs a non-null parent.
        View view = inflater.inflate(R.layout.recycler_list_2, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static RecyclerListBinding2 bind(@NonNull View rootView) {
        int resourceId = R.id.recyclerListRecyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, resourceId);
        // There is only one required child, so a failure is thrown here at once rather than after
        // a nested chain of checks.
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(resourceId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new RecyclerListBinding2((LinearLayout) rootView, recyclerView);
    }
}
