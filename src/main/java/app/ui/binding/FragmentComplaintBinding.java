/*
 * Binds the four views of the complaint layout through a small find helper instead of a labelled
 * block: bind passes each id to find, which throws at once if the view is absent. Java evaluates
 * arguments left to right, so the root cast runs first, then the lookups in field order, and the
 * first missing view is the one reported. inflate builds the tree and hands its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for the complaint form: name, phone and waybill, then next.
 */
public final class FragmentComplaintBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText firstInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final EditText expressInput;

    @NonNull
    public final Button button;

    private FragmentComplaintBinding(@NonNull LinearLayout rootView, @NonNull EditText firstInput, @NonNull EditText phoneInput, @NonNull EditText expressInput, @NonNull Button button) {
        this.rootView = rootView;
        this.firstInput = firstInput;
        this.phoneInput = phoneInput;
        this.expressInput = expressInput;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentComplaintBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller adds getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentComplaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches through the inflater, so bind receives the layout root, not parent.
        View root = inflater.inflate(R.layout.fragment_complaint, parent, false);
        // A true flag with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentComplaintBinding bind(@NonNull View rootView) {
        // The root cast is the first argument, so a root that is not a LinearLayout fails with
        // ClassCastException before any child is looked up; a found view of the wrong type fails
        // at its own cast.
        return new FragmentComplaintBinding((LinearLayout) rootView,
                (EditText) find(rootView, R.id.firstInput),
                (EditText) find(rootView, R.id.phoneInput),
                (EditText) find(rootView, R.id.expressInput),
                (Button) find(rootView, R.id.button));
    }

    /**
     * Throws, naming the id, when the layout lacks a view this binding needs.
     */
    private static View find(View rootView, int id) {
        // Gives null rather than throwing when the id is absent, which is why the check below is
        // needed.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
