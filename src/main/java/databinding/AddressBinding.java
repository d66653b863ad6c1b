/*
 * Binds the address-book layout: inflate builds it, and bind looks up the count text, refresh
 * layout, list and add button by id. bind hands the four views to a private constructor, so a
 * binding exists only once all four are found.
 */
package databinding;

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

/**
 * Binding for fragment_address: one page of the address book, with its count and add button.
 */
public final class AddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView addressRv;
    @NonNull
    public final Button addButton;

    /**
     * Only bind calls this, after every lookup has returned a view.
     */
    private AddressBinding(@NonNull LinearLayout rootView, @NonNull TextView countText, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView addressRv, @NonNull Button addButton) {
        this.rootView = rootView;
        this.countText = countText;
        this.swipeRefresh = swipeRefresh;
        this.addressRv = addressRv;
        this.addButton = addButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for the root without
        // attaching it; the add below does the attaching, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws when a view is missing, naming the first missing id.
     */
    @NonNull
    public static AddressBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block past the return, with id still holding the id
        // just tried.
        missingId: {
            // Lookups run in field order, so a layout missing several of these views reports
            // countText before the others.
            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.addressRv;
            RecyclerView addressRv = ViewBindings.findChildViewById(rootView, id);
            if (addressRv == null) {
                break missingId;
            }
            id = R.id.addButton;
            Button addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }
            // The cast needs the layout's root to be a LinearLayout.
            return new AddressBinding((LinearLayout) rootView, countText, swipeRefresh, addressRv, addButton);
        }
        // getResourceName yields the package:type/entry form of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
