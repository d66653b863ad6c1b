/*
 * Bundles the eleven views of the R.layout.edit_form tree under its LinearLayout root: four
 * EditTexts, three TextViews, two buttons and two nested LinearLayouts. inflate builds that tree
 * and passes it to bind, which walks the ids in a fixed order from the submit button to the footer
 * layout and stops at the first one missing. A binding therefore exists only when all eleven views
 * were found, and callers then read the public fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class EditFormBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final Button submitButton;
    @NonNull public final TextView titleText;
    @NonNull public final EditText nameInput;
    @NonNull public final EditText emailInput;
    @NonNull public final EditText phoneInput;
    @NonNull public final LinearLayout formLayout;
    @NonNull public final ImageButton clearButton;
    @NonNull public final EditText noteInput;
    @NonNull public final TextView statusText;
    @NonNull public final TextView countText;
    @NonNull public final LinearLayout footerLayout;

    /**
     * Takes views that are already resolved and assigns them with no checks; passing views from
     * another tree is not detected here.
     */
    public EditFormBinding(@NonNull LinearLayout rootView, @NonNull Button submitButton, @NonNull TextView titleText, @NonNull EditText nameInput, @NonNull EditText emailInput, @NonNull EditText phoneInput, @NonNull LinearLayout formLayout, @NonNull ImageButton clearButton, @NonNull EditText noteInput, @NonNull TextView statusText, @NonNull TextView countText, @NonNull LinearLayout footerLayout) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.formLayout = formLayout;
        this.clearButton = clearButton;
        this.noteInput = noteInput;
        this.statusText = statusText;
        this.countText = countText;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated detached, so the parent only supplies layout params, then attached
        // with addView when requested; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.edit_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditFormBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it still names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.editFormSubmitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.editFormTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Each lookup scans every descendant of rootView, so the order of ids here need not
            // match their nesting in the layout.
            id = R.id.editFormNameInput;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.editFormEmailInput;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.editFormPhoneInput;
            EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.editFormFieldsLayout;
            LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }

            id = R.id.editFormClearButton;
            ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.editFormNoteInput;
            EditText noteInput = ViewBindings.findChildViewById(rootView, id);
            if (noteInput == null) {
                break missingId;
            }

            id = R.id.editFormStatusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.editFormCountText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.editFormFooterLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast needs the root to be a
            // LinearLayout and throws ClassCastException otherwise.
            return new EditFormBinding((LinearLayout) rootView, submitButton, titleText, nameInput, emailInput, phoneInput, formLayout, clearButton, noteInput, statusText, countText, footerLayout);
        }

        // The message names the first missing id. For example, with the submit, title and name
        // views present but no email input, it names editFormEmailInput, and the later ids are
        // never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
