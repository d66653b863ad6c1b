/*
 * Binds a view tree holding five EditTexts, two ImageViews, a footer LinearLayout and a divider
 * View under a LinearLayout root. The caller supplies an already inflated root to bind. bind
 * resolves the nine children in a fixed order, nesting each lookup inside the previous null check,
 * and builds the binding once the divider is found. Any miss falls to one shared throw whose
 * message names the failing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class MultiInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final EditText addressInput;

    @NonNull
    public final EditText noteInput;

    @NonNull
    public final ImageView firstIcon;

    /**
     * Resolved from R.id.icon rather than an ID matching the field name, so the layout must
     * declare that ID for this view.
     */
    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final LinearLayout footerContainer;

    /**
     * Typed as plain View, so a widget of any class carrying R.id.divider satisfies bind.
     */
    @NonNull
    public final View dividerView;

    public MultiInputBinding(@NonNull LinearLayout rootLayout, @NonNull EditText nameInput, @NonNull EditText emailInput, @NonNull EditText phoneInput, @NonNull EditText addressInput, @NonNull EditText noteInput, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull LinearLayout footerContainer, @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.noteInput = noteInput;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.footerContainer = footerContainer;
        this.dividerView = dividerView;
    }

    /**
     * Order is nameEdit, emailEdit, phoneEdit, addressEdit, noteEdit, firstIcon, icon,
     * footerContainer, divider. For example, if the five EditTexts resolve but firstIcon does not,
     * id is R.id.firstIcon at the throw, and icon, footerContainer and divider are never searched.
     */
    @NonNull
    public static MultiInputBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.nameEdit;
        EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (nameInput != null) {
            id = R.id.emailEdit;
            EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (emailInput != null) {
                id = R.id.phoneEdit;
                EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (phoneInput != null) {
                    id = R.id.addressEdit;
                    EditText addressInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                    if (addressInput != null) {
                        id = R.id.noteEdit;
                        EditText noteInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                        if (noteInput != null) {
                            id = R.id.firstIcon;
                            ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (firstIcon != null) {
                                id = R.id.icon;
                                ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (secondIcon != null) {
                                    id = R.id.footerContainer;
                                    LinearLayout footerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (footerContainer != null) {
                                        id = R.id.divider;
                                        // No cast here, unlike the other lookups, because the
                                        // field type is View.
                                        View dividerView = ViewBindings.findChildViewById(rootView, id);
                                        if (dividerView != null) {
                                            // The root cast to LinearLayout comes last, after all
                                            // nine children exist; a different root type throws
                                            // ClassCastException.
                                            return new MultiInputBinding((LinearLayout) rootView, nameInput, emailInput, phoneInput, addressInput, noteInput, firstIcon, secondIcon, footerContainer, dividerView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; id still holds that lookup's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
