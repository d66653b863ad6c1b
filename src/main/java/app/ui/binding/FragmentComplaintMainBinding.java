/*
 * Binds the two TextViews of the service entry layout with the same find helper pattern: bind
 * casts the root, then looks up helpText and complaintText in that order, and find throws on the
 * first that is absent. inflate creates the view tree without attaching it through the inflater
 * and passes its root to bind.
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
 * Binding for the online-service entry: the help page and the complaint form.
 */
public final class FragmentComplaintMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView helpText;

    @NonNull
    public final TextView complaintText;

    private FragmentComplaintMainBinding(@NonNull LinearLayout rootView, @NonNull TextView helpText, @NonNull TextView complaintText) {
        this.rootView = rootView;
        this.helpText = helpText;
        this.complaintText = complaintText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentComplaintMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller places getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentComplaintMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout root because it is never asked to attach.
        View root = inflater.inflate(R.layout.fragment_complaint_main, parent, false);
        // With attachToParent true, parent must not be null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentComplaintMainBinding bind(@NonNull View rootView) {
        // Root cast first, then helpText before complaintText, so a layout missing both reports
        // helpText; a found view that is not a TextView fails at its cast.
        return new FragmentComplaintMainBinding((LinearLayout) rootView,
                (TextView) find(rootView, R.id.helpText),
                (TextView) find(rootView, R.id.complaintText));
    }

    /**
     * Throws, naming the id, when the layout lacks a view this binding needs.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        // A null here means the id is not in the tree; the message carries its resource name.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
