/*
 * Wraps a tab-bar layout whose root is a LinearLayout holding four text views. inflate builds the
 * tree from fragment_tab and passes it to bind. bind looks the tabs up by id in order, then either
 * returns the binding or throws, naming the first id it could not find.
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
 * Binding for the bottom tab bar: four tabs side by side.
 */
public final class TabFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tab0;
    @NonNull
    public final TextView tab1;
    @NonNull
    public final TextView tab2;
    @NonNull
    public final TextView tab3;

    public TabFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView tab0, @NonNull TextView tab1, @NonNull TextView tab2, @NonNull TextView tab3) {
        this.rootView = rootView;
        this.tab0 = tab0;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false still lets parent supply layout parameters. addView then attaches
        // the root only when asked, so it is attached at most once.
        View root = inflater.inflate(R.layout.fragment_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set, which skips the constructor
        // and falls through to the throw.
        missingId: {
            id = R.id.tab0;
            TextView tab0 = ViewBindings.findChildViewById(rootView, id);
            if (tab0 == null) {
                break missingId;
            }
            id = R.id.tab1;
            TextView tab1 = ViewBindings.findChildViewById(rootView, id);
            if (tab1 == null) {
                break missingId;
            }
            id = R.id.tab2;
            TextView tab2 = ViewBindings.findChildViewById(rootView, id);
            if (tab2 == null) {
                break missingId;
            }
            id = R.id.tab3;
            TextView tab3 = ViewBindings.findChildViewById(rootView, id);
            if (tab3 == null) {
                break missingId;
            }
            return new TabFragmentBinding((LinearLayout) rootView, tab0, tab1, tab2, tab3);
        }
        // Example: if tab0 and tab1 are found but tab2 is not, id is R.id.tab2 and the message
        // ends with its resource name in the package:id/tab2 form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
