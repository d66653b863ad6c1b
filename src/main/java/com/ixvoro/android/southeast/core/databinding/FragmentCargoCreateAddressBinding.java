/*
 * Gives typed, non-null access to the views of the fragment_cargo_create_address layout, so
 * callers use fields instead of repeated id lookups. A caller either uses an inflate overload,
 * which builds the view tree and passes its root to bind, or calls bind on a tree it already has.
 * bind looks up each id in a fixed order and constructs the object only after every lookup has
 * found a view, so an instance either has every field set or is never created. All fields are
 * final, so any later change happens on the views themselves, not on this object.
 */
package com.ixvoro.android.southeast.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvoro.android.southeast.core.R;

/**
 * Binding for fragment_cargo_create_address: the address form of cargo orders.
 */
public final class FragmentCargoCreateAddressBinding implements ViewBinding {
    /**
     * Outermost view of the layout, kept private and exposed through getRoot. bind casts whatever
     * view it was given to ScrollView, so a layout with another root class fails with
     * ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;
    /**
     * Each public field holds the view found under the id of the same name. The declared class is
     * checked when bind assigns the lookup result, so a view of another class under that id raises
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final TextView hintLabel;
    @NonNull
    public final EditText phoneInput;
    /**
     * Bound as a TextView, so the view under contactsIcon must be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView contactsIcon;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final LinearLayout nameRow;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final LinearLayout footerRow;
    @NonNull
    public final TextView footerLabelFour;
    @NonNull
    public final EditText createAddressDetailEt;
    @NonNull
    public final LinearLayout clearIcon;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final LinearLayout sectionFiveRow;
    @NonNull
    public final LinearLayout extraRow;
    @NonNull
    public final TextView extraLabel;
    @NonNull
    public final EditText extraInput;
    @NonNull
    public final LinearLayout createAddressIDLl;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final LinearLayout addressRow;
    @NonNull
    public final ImageView addressIcon;
    @NonNull
    public final CheckBox notifyCheckBox;
    @NonNull
    public final LinearLayout receiverRow;
    @NonNull
    public final CheckBox enableCheckBox;
    @NonNull
    public final TextView footerLabelThree;
    @NonNull
    public final TextView footerLabelTwo;
    @NonNull
    public final Button submitButton;

    /**
     * Called only from bind, after each argument has been checked for null, so it stores them
     * without further checks. The parameters are positional and many share a type, so adding or
     * reordering a view means changing this signature, the assignments and the call in bind
     * together.
     */
    private FragmentCargoCreateAddressBinding(@NonNull ScrollView rootView, @NonNull TextView hintLabel, @NonNull EditText phoneInput, @NonNull TextView contactsIcon, @NonNull EditText nameInput, @NonNull LinearLayout nameRow, @NonNull TextView nameLabel, @NonNull LinearLayout footerRow, @NonNull TextView footerLabelFour, @NonNull EditText createAddressDetailEt, @NonNull LinearLayout clearIcon, @NonNull Button saveButton, @NonNull LinearLayout sectionFiveRow, @NonNull LinearLayout extraRow, @NonNull TextView extraLabel, @NonNull EditText extraInput, @NonNull LinearLayout createAddressIDLl, @NonNull EditText emailInput, @NonNull LinearLayout addressRow, @NonNull ImageView addressIcon, @NonNull CheckBox notifyCheckBox, @NonNull LinearLayout receiverRow, @NonNull CheckBox enableCheckBox, @NonNull TextView footerLabelThree, @NonNull TextView footerLabelTwo, @NonNull Button submitButton) {
        this.rootView = rootView;
        this.hintLabel = hintLabel;
        this.phoneInput = phoneInput;
        this.contactsIcon = contactsIcon;
        this.nameInput = nameInput;
        this.nameRow = nameRow;
        this.nameLabel = nameLabel;
        this.footerRow = footerRow;
        this.footerLabelFour = footerLabelFour;
        this.createAddressDetailEt = createAddressDetailEt;
        this.clearIcon = clearIcon;
        this.saveButton = saveButton;
        this.sectionFiveRow = sectionFiveRow;
        this.extraRow = extraRow;
        this.extraLabel = extraLabel;
        this.extraInput = extraInput;
        this.createAddressIDLl = createAddressIDLl;
        this.emailInput = emailInput;
        this.addressRow = addressRow;
        this.addressIcon = addressIcon;
        this.notifyCheckBox = notifyCheckBox;
        this.receiverRow = receiverRow;
        this.enableCheckBox = enableCheckBox;
        this.footerLabelThree = footerLabelThree;
        this.footerLabelTwo = footerLabelTwo;
        this.submitButton = submitButton;
    }

    /**
     * Returns the outermost view typed as ScrollView, a narrower type than the View that
     * ViewBinding declares; this is the view a caller puts on screen.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so layout parameters set on the XML root are not resolved against
     * any container and nothing is attached; the caller must add getRoot() somewhere itself.
     */
    @NonNull
    public static FragmentCargoCreateAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCargoCreateAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attach false lets the inflater build layout parameters that
        // fit parent without adding the view yet. Attaching is done separately below because
        // inflating with attach true would return parent instead of the inflated root that bind
        // needs.
        View root = inflater.inflate(R.layout.fragment_cargo_create_address, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach, so if a lookup fails, the inflated root has already been
        // added to parent when the exception leaves.
        return bind(root);
    }

    /**
     * Throws when a view is missing, naming the first missing id.
     */
    @NonNull
    public static FragmentCargoCreateAddressBinding bind(@NonNull View rootView) {
        // Each step stores its id here before searching, so when the block is left early this
        // names the view that was not found.
        int id;
        // Breaking out of this labeled block skips the constructor and lands on the throw below;
        // normal completion cannot happen because the block ends in a return.
        missingId: {
            id = R.id.hintLabel;
            // findChildViewById looks only in rootView's children and their subtrees, not at
            // rootView itself, and returns null when rootView is not a ViewGroup, so binding a
            // single plain view fails at this first lookup.
            TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
            if (hintLabel == null) {
                break missingId;
            }
            id = R.id.phoneInput;
            EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }
            id = R.id.contactsIcon;
            TextView contactsIcon = ViewBindings.findChildViewById(rootView, id);
            if (contactsIcon == null) {
                break missingId;
            }
            id = R.id.nameInput;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.nameRow;
            LinearLayout nameRow = ViewBindings.findChildViewById(rootView, id);
            if (nameRow == null) {
                break missingId;
            }
            id = R.id.nameLabel;
            TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }
            id = R.id.footerRow;
            LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
            if (footerRow == null) {
                break missingId;
            }
            id = R.id.footerLabelFour;
            TextView footerLabelFour = ViewBindings.findChildViewById(rootView, id);
            if (footerLabelFour == null) {
                break missingId;
            }
            id = R.id.createAddressDetailEt;
            EditText createAddressDetailEt = ViewBindings.findChildViewById(rootView, id);
            if (createAddressDetailEt == null) {
                break missingId;
            }
            id = R.id.clearIcon;
            LinearLayout clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }
            // Lookups stop at the first null, so the order here decides which id is reported: with
            // both saveButton and submitButton missing, the message names saveButton only.
            id = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.sectionFiveRow;
            LinearLayout sectionFiveRow = ViewBindings.findChildViewById(rootView, id);
            if (sectionFiveRow == null) {
                break missingId;
            }
            id = R.id.extraRow;
            LinearLayout extraRow = ViewBindings.findChildViewById(rootView, id);
            if (extraRow == null) {
                break missingId;
            }
            id = R.id.extraLabel;
            TextView extraLabel = ViewBindings.findChildViewById(rootView, id);
            if (extraLabel == null) {
                break missingId;
            }
            id = R.id.extraInput;
            EditText extraInput = ViewBindings.findChildViewById(rootView, id);
            if (extraInput == null) {
                break missingId;
            }
            id = R.id.createAddressIDLl;
            LinearLayout createAddressIDLl = ViewBindings.findChildViewById(rootView, id);
            if (createAddressIDLl == null) {
                break missingId;
            }
            id = R.id.emailInput;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }
            id = R.id.addressRow;
            LinearLayout addressRow = ViewBindings.findChildViewById(rootView, id);
            if (addressRow == null) {
                break missingId;
            }
            id = R.id.addressIcon;
            ImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
            if (addressIcon == null) {
                break missingId;
            }
            id = R.id.notifyCheckBox;
            CheckBox notifyCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (notifyCheckBox == null) {
                break missingId;
            }
            id = R.id.receiverRow;
            LinearLayout receiverRow = ViewBindings.findChildViewById(rootView, id);
            if (receiverRow == null) {
                break missingId;
            }
            id = R.id.enableCheckBox;
            CheckBox enableCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (enableCheckBox == null) {
                break missingId;
            }
            id = R.id.footerLabelThree;
            TextView footerLabelThree = ViewBindings.findChildViewById(rootView, id);
            if (footerLabelThree == null) {
                break missingId;
            }
            id = R.id.footerLabelTwo;
            TextView footerLabelTwo = ViewBindings.findChildViewById(rootView, id);
            if (footerLabelTwo == null) {
                break missingId;
            }
            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // Reached only after every lookup succeeded. The root cast is checked at run time, so
            // a root that is not a ScrollView throws ClassCastException here even though all child
            // views were found.
            return new FragmentCargoCreateAddressBinding((ScrollView) rootView, hintLabel, phoneInput, contactsIcon, nameInput, nameRow, nameLabel, footerRow, footerLabelFour, createAddressDetailEt, clearIcon, saveButton, sectionFiveRow, extraRow, extraLabel, extraInput, createAddressIDLl, emailInput, addressRow, addressIcon, notifyCheckBox, receiverRow, enableCheckBox, footerLabelThree, footerLabelTwo, submitButton);
        }
        // getResourceName turns the saved int id back into its qualified resource name, so a
        // missing nameRow yields a message ending in id/nameRow. Callers that want to catch this
        // failure must catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
