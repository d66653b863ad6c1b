/*
 * Gives typed, non-null access to the views of the fragment_step_create_address layout. Callers
 * get an instance either from an inflate overload, which builds the tree and passes its root on,
 * or from bind on an existing tree. bind resolves every id one after another beneath the root and
 * exits to a single throw at the first id with no view. Only after all lookups succeed does it
 * build the object through the private constructor. The object keeps only final references, so it
 * cannot be re-pointed at another tree; binding a new tree means calling bind again.
 */
package com.ixvoro.android.southeast.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvoro.android.southeast.core.R;

/**
 * Binding for fragment_step_create_address: the sender or receiver step of sending a parcel.
 */
public final class FragmentStepCreateAddressBinding implements ViewBinding {
    /**
     * Private; the root reaches callers only through getRoot, already cast to ScrollView by bind.
     */
    @NonNull
    private final ScrollView rootView;
    /**
     * Each public field is the view found under the id of the same name, with the class shown.
     * bind enforces that class when it assigns the lookup result, so a different view class under
     * an id ends in ClassCastException.
     */
    @NonNull
    public final TextView titleText;
    /**
     * arrowImage is declared as a TextView, so the view under that id must be a TextView or a
     * subclass, and only TextView methods apply without a cast.
     */
    @NonNull
    public final TextView arrowImage;
    @NonNull
    public final TextView helpText;
    @NonNull
    public final TextView howToFillText;
    /**
     * phoneInput, emailInput, codeInput, passwordInput, addressInput and nameInput all share
     * EditText, so the compiler cannot catch two of them swapped in the constructor call; each
     * would silently hold the other's view.
     */
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView clearButton;
    @NonNull
    public final Button parseButton;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final LinearLayout countryLayout;
    @NonNull
    public final TextView countryText;
    @NonNull
    public final LinearLayout citySelectView;
    @NonNull
    public final TextView phoneLabel;
    @NonNull
    public final LinearLayout addressLayout;
    @NonNull
    public final LinearLayout cityLayout;
    /**
     * Row containers such as middleLayout, topLayout and sideLayout are bound as LinearLayout. Any
     * subclass of LinearLayout in the XML is accepted, and any other class fails the cast.
     */
    @NonNull
    public final LinearLayout middleLayout;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LinearLayout postalCodeLayout;
    @NonNull
    public final EditText addressInput;
    @NonNull
    public final LinearLayout sideLayout;
    /**
     * Like arrowImage, iconImage is bound as a TextView, so the layout must put a TextView or a
     * subclass under this id.
     */
    @NonNull
    public final TextView iconImage;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final FrameLayout frontDoorContainer;
    @NonNull
    public final FrameLayout houseNumberContainer;
    @NonNull
    public final LinearLayout nameLayout;
    /**
     * overlayFrame is bound as a FrameLayout. bind checks only that it exists with that class, not
     * where it sits inside the tree.
     */
    @NonNull
    public final FrameLayout overlayFrame;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final LinearLayout footerLayout;
    /**
     * The four CheckBox fields share one type, so the position of newsCheckBox, privacyCheckBox,
     * rememberCheckBox and agreeCheckBox in the constructor call is all that ties each to its
     * view.
     */
    @NonNull
    public final CheckBox newsCheckBox;
    @NonNull
    public final TextView newsLabel;
    @NonNull
    public final CheckBox privacyCheckBox;
    @NonNull
    public final TextView privacyLabel;
    @NonNull
    public final LinearLayout senderExtraLayout;
    @NonNull
    public final CheckBox rememberCheckBox;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView summaryText;
    /**
     * submitButton is the last id checked, so a message naming it means every other view in the
     * layout was found.
     */
    @NonNull
    public final Button submitButton;

    /**
     * Only bind calls this, after every argument has been checked for null; the assignments store
     * the references without further checks. With this many positional parameters, adding or
     * removing a view means editing the signature, the assignments and the call in bind in the
     * same order.
     */
    private FragmentStepCreateAddressBinding(@NonNull ScrollView rootView, @NonNull TextView titleText, @NonNull TextView arrowImage, @NonNull TextView helpText, @NonNull TextView howToFillText, @NonNull EditText phoneInput, @NonNull TextView hintText, @NonNull TextView clearButton, @NonNull Button parseButton, @NonNull LinearLayout bottomLayout, @NonNull EditText emailInput, @NonNull EditText codeInput, @NonNull LinearLayout countryLayout, @NonNull TextView countryText, @NonNull LinearLayout citySelectView, @NonNull TextView phoneLabel, @NonNull LinearLayout addressLayout, @NonNull LinearLayout cityLayout, @NonNull LinearLayout middleLayout, @NonNull EditText passwordInput, @NonNull LinearLayout topLayout, @NonNull LinearLayout postalCodeLayout, @NonNull EditText addressInput, @NonNull LinearLayout sideLayout, @NonNull TextView iconImage, @NonNull LinearLayout headerLayout, @NonNull FrameLayout frontDoorContainer, @NonNull FrameLayout houseNumberContainer, @NonNull LinearLayout nameLayout, @NonNull FrameLayout overlayFrame, @NonNull TextView nameLabel, @NonNull EditText nameInput, @NonNull LinearLayout footerLayout, @NonNull CheckBox newsCheckBox, @NonNull TextView newsLabel, @NonNull CheckBox privacyCheckBox, @NonNull TextView privacyLabel, @NonNull LinearLayout senderExtraLayout, @NonNull CheckBox rememberCheckBox, @NonNull CheckBox agreeCheckBox, @NonNull TextView noteText, @NonNull TextView summaryText, @NonNull Button submitButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.arrowImage = arrowImage;
        this.helpText = helpText;
        this.howToFillText = howToFillText;
        this.phoneInput = phoneInput;
        this.hintText = hintText;
        this.clearButton = clearButton;
        this.parseButton = parseButton;
        this.bottomLayout = bottomLayout;
        this.emailInput = emailInput;
        this.codeInput = codeInput;
        this.countryLayout = countryLayout;
        this.countryText = countryText;
        this.citySelectView = citySelectView;
        this.phoneLabel = phoneLabel;
        this.addressLayout = addressLayout;
        this.cityLayout = cityLayout;
        this.middleLayout = middleLayout;
        this.passwordInput = passwordInput;
        this.topLayout = topLayout;
        this.postalCodeLayout = postalCodeLayout;
        this.addressInput = addressInput;
        this.sideLayout = sideLayout;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.frontDoorContainer = frontDoorContainer;
        this.houseNumberContainer = houseNumberContainer;
        this.nameLayout = nameLayout;
        this.overlayFrame = overlayFrame;
        this.nameLabel = nameLabel;
        this.nameInput = nameInput;
        this.footerLayout = footerLayout;
        this.newsCheckBox = newsCheckBox;
        this.newsLabel = newsLabel;
        this.privacyCheckBox = privacyCheckBox;
        this.privacyLabel = privacyLabel;
        this.senderExtraLayout = senderExtraLayout;
        this.rememberCheckBox = rememberCheckBox;
        this.agreeCheckBox = agreeCheckBox;
        this.noteText = noteText;
        this.summaryText = summaryText;
        this.submitButton = submitButton;
    }

    /**
     * Returns the root as ScrollView, narrower than the View type ViewBinding declares. A caller
     * shows this view, not any of the fields.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater ignores layout attributes on the XML root and attaches nothing,
     * so the caller must add getRoot() to a container before it appears.
     */
    @NonNull
    public static FragmentStepCreateAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStepCreateAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced false so that this call returns the inflated root, which bind needs,
        // rather than parent. parent still supplies the type of layout parameters the root
        // receives.
        View root = inflater.inflate(R.layout.fragment_step_create_address, parent, false);
        // A true attachToParent with a null parent fails at addView, as parent is used without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind follows any attach, so a missing view throws after the root has already been added
        // to parent.
        return bind(root);
    }

    /**
     * Throws when a view is missing, naming the first missing id.
     */
    @NonNull
    public static FragmentStepCreateAddressBinding bind(@NonNull View rootView) {
        // Updated before each search so that, once the block is left by break, it holds the id
        // that failed; the throw below reads it.
        int id;
        // The labeled block's only normal exit is the return at its end; every break goes straight
        // to the throw.
        missingId: {
            id = R.id.titleText;
            // findChildViewById searches rootView's descendants, not rootView itself, and returns
            // null when rootView is not a ViewGroup. Calling bind on a single view therefore fails
            // here, with titleText named.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.arrowImage;
            TextView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }
            id = R.id.helpText;
            TextView helpText = ViewBindings.findChildViewById(rootView, id);
            if (helpText == null) {
                break missingId;
            }
            id = R.id.howToFillText;
            TextView howToFillText = ViewBindings.findChildViewById(rootView, id);
            if (howToFillText == null) {
                break missingId;
            }
            id = R.id.phoneInput;
            EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }
            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.clearButton;
            TextView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }
            id = R.id.parseButton;
            Button parseButton = ViewBindings.findChildViewById(rootView, id);
            if (parseButton == null) {
                break missingId;
            }
            id = R.id.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.emailInput;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }
            // If the layout repeats an id, the lookup returns the first match in its depth-first
            // search, and a later view with that id cannot be reached through this object.
            id = R.id.codeInput;
            EditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }
            id = R.id.countryLayout;
            LinearLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
            if (countryLayout == null) {
                break missingId;
            }
            id = R.id.countryText;
            TextView countryText = ViewBindings.findChildViewById(rootView, id);
            if (countryText == null) {
                break missingId;
            }
            id = R.id.citySelectView;
            LinearLayout citySelectView = ViewBindings.findChildViewById(rootView, id);
            if (citySelectView == null) {
                break missingId;
            }
            id = R.id.phoneLabel;
            TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
            if (phoneLabel == null) {
                break missingId;
            }
            id = R.id.addressLayout;
            LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }
            id = R.id.cityLayout;
            LinearLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
            if (cityLayout == null) {
                break missingId;
            }
            id = R.id.middleLayout;
            LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) {
                break missingId;
            }
            id = R.id.passwordInput;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.topLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }
            id = R.id.postalCodeLayout;
            LinearLayout postalCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (postalCodeLayout == null) {
                break missingId;
            }
            id = R.id.addressInput;
            EditText addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }
            id = R.id.sideLayout;
            LinearLayout sideLayout = ViewBindings.findChildViewById(rootView, id);
            if (sideLayout == null) {
                break missingId;
            }
            id = R.id.iconImage;
            TextView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            // frontDoorContainer and houseNumberContainer are both FrameLayout. If both are
            // absent, the message names frontDoorContainer, since lookups stop at the first null
            // in this order.
            id = R.id.frontDoorContainer;
            FrameLayout frontDoorContainer = ViewBindings.findChildViewById(rootView, id);
            if (frontDoorContainer == null) {
                break missingId;
            }
            id = R.id.houseNumberContainer;
            FrameLayout houseNumberContainer = ViewBindings.findChildViewById(rootView, id);
            if (houseNumberContainer == null) {
                break missingId;
            }
            id = R.id.nameLayout;
            LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }
            id = R.id.overlayFrame;
            FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
            if (overlayFrame == null) {
                break missingId;
            }
            id = R.id.nameLabel;
            TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }
            id = R.id.nameInput;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = R.id.newsCheckBox;
            CheckBox newsCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (newsCheckBox == null) {
                break missingId;
            }
            id = R.id.newsLabel;
            TextView newsLabel = ViewBindings.findChildViewById(rootView, id);
            if (newsLabel == null) {
                break missingId;
            }
            id = R.id.privacyCheckBox;
            CheckBox privacyCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (privacyCheckBox == null) {
                break missingId;
            }
            id = R.id.privacyLabel;
            TextView privacyLabel = ViewBindings.findChildViewById(rootView, id);
            if (privacyLabel == null) {
                break missingId;
            }
            // senderExtraLayout is required like every other id. No lookup here is optional, so a
            // layout variant without it cannot be bound at all.
            id = R.id.senderExtraLayout;
            LinearLayout senderExtraLayout = ViewBindings.findChildViewById(rootView, id);
            if (senderExtraLayout == null) {
                break missingId;
            }
            id = R.id.rememberCheckBox;
            CheckBox rememberCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (rememberCheckBox == null) {
                break missingId;
            }
            id = R.id.agreeCheckBox;
            CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheckBox == null) {
                break missingId;
            }
            id = R.id.noteText;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }
            id = R.id.summaryText;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }
            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // Reached only once all lookups succeeded. The ScrollView cast is checked at run time,
            // so a root of another class throws ClassCastException here after every child was
            // found.
            return new FragmentStepCreateAddressBinding((ScrollView) rootView, titleText, arrowImage, helpText, howToFillText, phoneInput, hintText, clearButton, parseButton, bottomLayout, emailInput, codeInput, countryLayout, countryText, citySelectView, phoneLabel, addressLayout, cityLayout, middleLayout, passwordInput, topLayout, postalCodeLayout, addressInput, sideLayout, iconImage, headerLayout, frontDoorContainer, houseNumberContainer, nameLayout, overlayFrame, nameLabel, nameInput, footerLayout, newsCheckBox, newsLabel, privacyCheckBox, privacyLabel, senderExtraLayout, rememberCheckBox, agreeCheckBox, noteText, summaryText, submitButton);
        }
        // getResourceName maps the saved int back to its qualified name, so a missing submitButton
        // gives a message ending in id/submitButton. Callers catching this failure must catch
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
