/*
 * Binds the views of layout_input_form: a LinearLayout root with a submit button, two EditText
 * inputs, the two rows that hold them, their labels and a help text. inflate creates the layout
 * and calls bind. bind finds each of the eight children by ID, throws on the first one that is
 * absent, and then casts the root to LinearLayout. The fields are final, so the same view objects
 * are used for the binding's whole life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Button submitButton;
    /**
     * The binding only holds the reference; nothing here reads or validates the typed text.
     */
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final LinearLayout nameRow;
    @NonNull
    public final LinearLayout codeRow;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final TextView codeLabel;
    @NonNull
    public final TextView helpText;

    /**
     * Stores the nine references unchecked, in the order bind finds them.
     */
    public InputFormBinding(@NonNull LinearLayout root, @NonNull Button submitButton, @NonNull EditText nameInput,
            @NonNull EditText codeInput, @NonNull LinearLayout nameRow, @NonNull LinearLayout codeRow,
            @NonNull TextView nameLabel, @NonNull TextView codeLabel, @NonNull TextView helpText) {
        this.root = root;
        this.submitButton = submitButton;
        this.nameInput = nameInput;
        this.codeInput = codeInput;
        this.nameRow = nameRow;
        this.codeRow = codeRow;
        this.nameLabel = nameLabel;
        this.codeLabel = codeLabel;
        this.helpText = helpText;
    }

    /**
     * Returns the root typed as LinearLayout rather than View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout params. addView attaches on
        // request, which needs a non-null parent.
        View view = inflater.inflate(com.ixvoro.android.southeast.core.R.layout.layout_input_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static InputFormBinding bind(@NonNull View root) {
        // The local R shadows the R class, so each ID below uses the fully qualified class name.
        int R=0;
        R= com.ixvoro.android.southeast.core.R.id.form_submit_button;
        Button submitButton = ViewBindings.findChildViewById(root, R);
        if (submitButton == null) {
            // The exception text holds the full resource name of the first ID not found, ending in
            // id/form_submit_button for this lookup.
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.form_name_input;
        // Assigning the lookup result to EditText casts the found view. A plain TextView under
        // form_name_input therefore fails here with ClassCastException, not with the missing-view
        // message.
        EditText nameInput = ViewBindings.findChildViewById(root, R);
        if (nameInput == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.form_code_input;
        EditText codeInput = ViewBindings.findChildViewById(root, R);
        if (codeInput == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.form_name_row;
        LinearLayout nameRow = ViewBindings.findChildViewById(root, R);
        if (nameRow == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.form_code_row;
        LinearLayout codeRow = ViewBindings.findChildViewById(root, R);
        if (codeRow == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.form_name_label;
        TextView nameLabel = ViewBindings.findChildViewById(root, R);
        if (nameLabel == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.form_code_label;
        TextView codeLabel = ViewBindings.findChildViewById(root, R);
        if (codeLabel == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.form_help_text;
        TextView helpText = ViewBindings.findChildViewById(root, R);
        if (helpText == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast is the final step, reached only after all eight lookups succeeded.
        return new InputFormBinding((LinearLayout)root, submitButton, nameInput, codeInput, nameRow, codeRow, nameLabel, codeLabel, helpText);
    }
}
