/*
 * Gives typed access to the three text labels of a layout whose root is a ScrollView. inflate
 * builds the label_triple tree and passes it to bind, which finds labelOne, labelTwo and
 * labelThree in that order and builds the binding only when all three exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class LabelTripleBinding implements ViewBinding {
    @NonNull
    public final ScrollView root;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    public LabelTripleBinding(@NonNull ScrollView root, @NonNull TextView labelOne, @NonNull TextView labelTwo,
                              @NonNull TextView labelThree) {
        this.root = root;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static LabelTripleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params. An
        // attachToParent of true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.label_triple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LabelTripleBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id first, so the throw reports the first label not found; if
        // labelTwo and labelThree are both missing, only R.id.labelTwo is reported.
        int id;
        id = R.id.labelOne;
        TextView labelOne = ViewBindings.findChildViewById(rootView, id);
        if (labelOne != null) {
            id = R.id.labelTwo;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo != null) {
                id = R.id.labelThree;
                TextView labelThree = ViewBindings.findChildViewById(rootView, id);
                if (labelThree != null) {
                    // The ScrollView cast comes after the three lookups, so a root of another type
                    // surfaces as ClassCastException only once every label was found.
                    return new LabelTripleBinding((ScrollView) rootView,
                            labelOne,
                            labelTwo,
                            labelThree);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
