/*
 * Binds the form_screen_2 layout: a LinearLayout root holding a label, confirm and cancel buttons,
 * an input field, a nested form container, a RecyclerView and a hint. bind resolves the seven
 * children in a fixed order through nested null checks and returns the binding only when all of
 * them are found. Otherwise it falls through to one shared error path. inflate creates the tree
 * detached, optionally attaches it, then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class FormScreenBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final LinearLayout formContainer;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView hintView;

    public FormScreenBinding2(@NonNull LinearLayout rootLayout, @NonNull TextView labelView, @NonNull Button confirmButton, @NonNull Button cancelButton, @NonNull EditText inputText, @NonNull LinearLayout formContainer, @NonNull RecyclerView listView, @NonNull TextView hintView) {
        this.rootLayout = rootLayout;
        this.labelView = labelView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.inputText = inputText;
        this.formContainer = formContainer;
        this.listView = listView;
        this.hintView = hintView;
    }

    /**
     * Each nested branch reassigns id before its lookup, so when a lookup returns null the
     * fall-through error reports exactly that ID. For example, with labelText and confirmButton
     * present but cancelButton absent, id is R.id.cancelButton at the throw and the message names
     * it; the later IDs are never tried.
     */
    @NonNull
    public static FormScreenBinding2 bind(@NonNull View rootView) {
        int id;
        id = R.id.labelText;
        TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelView != null) {
            id = R.id.confirmButton;
            Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton != null) {
                id = R.id.cancelButton;
                Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (cancelButton != null) {
                    id = R.id.inputEdit;
                    EditText inputText = (EditText) ViewBindings.findChildViewById(rootView, id);
                    if (inputText != null) {
                        id = R.id.formContainer;
                        LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (formContainer != null) {
                            id = R.id.recyclerView;
                            RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (listView != null) {
                                id = R.id.hintText;
                                TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (hintView != null) {
                                    // The root is cast to LinearLayout only here, after every
                                    // child is found, so a wrong root type surfaces as
                                    // ClassCastException rather than as the missing-view error.
                                    return new FormScreenBinding2((LinearLayout) rootView, labelView, confirmButton, cancelButton, inputText, formContainer, listView, hintView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id still holds the ID of that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FormScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root instead of parent, which is
        // what bind casts; parent only contributes layout params.
        View root = inflater.inflate(R.layout.form_screen_2, parent, false);
        // parent must be non-null on this branch, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
