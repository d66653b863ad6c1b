/*
 * Holds typed references to a scrolling form whose root is a ScrollView. The form has four text
 * inputs, each paired with a TextInputLayout, plus a code input with its layout, two buttons, an
 * icon, two guidelines, and title and footer text. inflate builds the view tree from the
 * form_scroll layout and passes it straight to bind, which finds each child by id in a fixed order
 * and fails on the first one missing. A caller can also bind a tree inflated elsewhere, as long as
 * its root is a ScrollView holding all seventeen ids. All fields are final and set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ixvoro.android.southeast.core.R;

public final class FormScrollBinding implements ViewBinding {
    @NonNull public final ScrollView scrollView;

    /**
     * The constructor does no checking and keeps each reference as passed; bind is what ensures
     * none is null.
     */
    public FormScrollBinding(@NonNull ScrollView scrollView,
                             @NonNull Button submitButton,
                             @NonNull EditText titleInput,
                             @NonNull TextInputLayout titleLayout,
                             @NonNull Guideline startGuideline,
                             @NonNull Guideline endGuideline,
                             @NonNull EditText subtitleInput,
                             @NonNull TextInputLayout subtitleLayout,
                             @NonNull EditText bodyInput,
                             @NonNull TextInputLayout bodyLayout,
                             @NonNull ImageView iconImage,
                             @NonNull Button cancelButton,
                             @NonNull EditText noteInput,
                             @NonNull TextInputLayout noteLayout,
                             @NonNull TextInputLayout codeLayout,
                             @NonNull EditText codeInput,
                             @NonNull TextView titleText,
                             @NonNull TextView footerText) {
        this.scrollView = scrollView;
        this.submitButton = submitButton;
        this.titleInput = titleInput;
        this.titleLayout = titleLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.subtitleInput = subtitleInput;
        this.subtitleLayout = subtitleLayout;
        this.bodyInput = bodyInput;
        this.bodyLayout = bodyLayout;
        this.iconImage = iconImage;
        this.cancelButton = cancelButton;
        this.noteInput = noteInput;
        this.noteLayout = noteLayout;
        this.codeLayout = codeLayout;
        this.codeInput = codeInput;
        this.titleText = titleText;
        this.footerText = footerText;
    }


    /**
     * Returns the ScrollView passed first to the constructor. Through bind, this is the inflated
     * or supplied root itself.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return scrollView;
    }

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText titleInput;

    @NonNull
    public final TextInputLayout titleLayout;

    /**
     * Both guidelines must be present for bind to succeed even though they draw nothing; removing
     * either from the layout makes bind throw.
     */
    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final EditText subtitleInput;

    @NonNull
    public final TextInputLayout subtitleLayout;

    @NonNull
    public final EditText bodyInput;

    @NonNull
    public final TextInputLayout bodyLayout;

    /**
     * Bound from the id formIconImage rather than one matching this field name.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final EditText noteInput;

    @NonNull
    public final TextInputLayout noteLayout;

    @NonNull
    public final TextInputLayout codeLayout;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView footerText;

    /**
     * Inflates with attachToRoot false, so the parent, when given, only supplies layout
     * parameters, then adds the root itself when attachToParent is set. bind sees the finished
     * tree either way. With attachToParent true the parent must not be null, since addView is
     * called on it. Example: inflate(inflater, container, false) returns a binding whose root has
     * container-derived layout params but no parent yet.
     */
    @NonNull
    public static FormScrollBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.form_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the seventeen children in the order of the checks and casts each to the type of its
     * field. A child found with the wrong class throws ClassCastException at its own cast rather
     * than breaking out.
     */
    @NonNull
    public static FormScrollBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup, so the exception after the block names the first
        // view not found.
        int id;
        missingId: {
            id = R.id.submitButton;
            Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.titleInput;
            EditText titleInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            TextInputLayout titleLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.startGuideline;
            Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.endGuideline;
            Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.subtitleInput;
            EditText subtitleInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (subtitleInput == null) {
                break missingId;
            }

            id = R.id.subtitleLayout;
            TextInputLayout subtitleLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (subtitleLayout == null) {
                break missingId;
            }

            id = R.id.bodyInput;
            EditText bodyInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (bodyInput == null) {
                break missingId;
            }

            id = R.id.bodyLayout;
            TextInputLayout bodyLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.formIconImage;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.noteInput;
            EditText noteInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (noteInput == null) {
                break missingId;
            }

            id = R.id.noteLayout;
            TextInputLayout noteLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (noteLayout == null) {
                break missingId;
            }

            id = R.id.codeLayout;
            TextInputLayout codeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (codeLayout == null) {
                break missingId;
            }

            id = R.id.codeInput;
            EditText codeInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root is cast to ScrollView only here, after all lookups. A root of another type
            // therefore surfaces as ClassCastException only when every child exists.
            return new FormScrollBinding((ScrollView) rootView, submitButton, titleInput,
                    titleLayout, startGuideline, endGuideline, subtitleInput, subtitleLayout, bodyInput,
                    bodyLayout, iconImage, cancelButton, noteInput, noteLayout, codeLayout, codeInput,
                    titleText, footerText);
        }
        // Reached only by a break. getResourceName turns the remembered id into its
        // package:type/entry name, for example ending in id/cancelButton when that lookup failed.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
