/*
 * Wraps one home list row: a LinearLayout root with two nested arrow rows and a header text
 * between them in field order. inflate creates the row, and bind resolves the three children by
 * id. bind turns each arrow row's view into an ArrowRowBinding so that row's own views are
 * reachable as fields. A missing child stops bind with a NullPointerException that names the id.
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
 * Binding for a home order row: the order, and below it the order linked to it with a header.
 */
public final class HomeRvItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * A nested binding rather than a plain view, built by ArrowRowBinding.bind from the child
     * found under R.id.icItem.
     */
    @NonNull
    public final ArrowRowBinding icItem;
    @NonNull
    public final TextView headerArrowTv;
    @NonNull
    public final ArrowRowBinding otherIcItem;

    /**
     * Public and unchecked: takes the root view and both nested bindings as given.
     */
    public HomeRvItemBinding(@NonNull LinearLayout rootView, @NonNull ArrowRowBinding icItem,
            @NonNull TextView headerArrowTv, @NonNull ArrowRowBinding otherIcItem) {
        this.rootView = rootView;
        this.icItem = icItem;
        this.headerArrowTv = headerArrowTv;
        this.otherIcItem = otherIcItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_rv_item, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeRvItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The included rows are looked up as plain Views; their own children are resolved
            // later by ArrowRowBinding.bind.
            id = R.id.icItem;
            View icItem = ViewBindings.findChildViewById(rootView, id);
            if (icItem == null) {
                break missingId;
            }
            id = R.id.headerArrowTv;
            TextView headerArrowTv = ViewBindings.findChildViewById(rootView, id);
            if (headerArrowTv == null) {
                break missingId;
            }
            id = R.id.otherIcItem;
            View otherIcItem = ViewBindings.findChildViewById(rootView, id);
            if (otherIcItem == null) {
                break missingId;
            }
            // The nested binds run only after all three ids are found, and left to right, so
            // icItem is wrapped before otherIcItem. Any failure inside them comes from
            // ArrowRowBinding.bind, not from the missingId path here.
            return new HomeRvItemBinding((LinearLayout) rootView, ArrowRowBinding.bind(icItem), headerArrowTv,
                    ArrowRowBinding.bind(otherIcItem));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
