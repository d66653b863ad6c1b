/*
 * Gathers the thirty child views of the settings_form layout under a LinearLayout root: two
 * CheckBoxes, nine TextViews, a Button, four EditTexts, one NonInterceptEditText, two ImageViews
 * and eleven LinearLayout rows. inflate builds the layout unattached, adds it to the parent if
 * asked, and passes it to bind. bind walks the ids in a fixed order with one nested check per view
 * and builds the holder only once every view is present. The first absent id ends the walk with a
 * NullPointerException naming it. All fields are final and marked non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

import com.ixvoro.android.southeast.core.view.widget.NonInterceptEditText;

public final class SettingsFormBinding implements ViewBinding {
    /**
     * The rootView given to bind, cast to LinearLayout; it is not itself found by id, so no lookup
     * in bind covers it.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * Field order here follows the lookup order in bind and the constructor's parameter list, not
     * any grouping on screen.
     */
    @NonNull
    public final CheckBox enableCheckBox;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final LinearLayout nameRow;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final EditText nameInput;

    /**
     * Typed as NonInterceptEditText, so the view under settingsNoteInput must be of that class; a
     * plain EditText there makes the lookup's implicit cast throw ClassCastException.
     */
    @NonNull
    public final NonInterceptEditText noteInput;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final LinearLayout emailRow;

    @NonNull
    public final TextView emailLabel;

    @NonNull
    public final EditText phoneInput;

    /**
     * The second CheckBox; it and enableCheckBox are found by separate ids and share no state in
     * this class.
     */
    @NonNull
    public final CheckBox notifyCheckBox;

    @NonNull
    public final LinearLayout addressRow;

    @NonNull
    public final ImageView addressIcon;

    /**
     * The six section rows are independent LinearLayouts, each found under its own id, in order
     * One to Six, inside bind.
     */
    @NonNull
    public final LinearLayout sectionOneRow;

    @NonNull
    public final LinearLayout sectionTwoRow;

    @NonNull
    public final LinearLayout sectionThreeRow;

    @NonNull
    public final LinearLayout sectionFourRow;

    @NonNull
    public final LinearLayout sectionFiveRow;

    @NonNull
    public final LinearLayout sectionSixRow;

    @NonNull
    public final EditText extraInput;

    @NonNull
    public final LinearLayout extraRow;

    @NonNull
    public final TextView extraLabel;

    @NonNull
    public final TextView hintLabel;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final TextView footerLabelOne;

    @NonNull
    public final TextView footerLabelTwo;

    @NonNull
    public final TextView footerLabelThree;

    @NonNull
    public final TextView footerLabelFour;

    /**
     * Takes the root and thirty children by position and stores them without checks. With nine
     * TextView and eleven LinearLayout parameters, swapping two of the same type still compiles
     * but binds the wrong view, so the argument order in bind must mirror this list.
     */
    public SettingsFormBinding(
            @NonNull LinearLayout root,
            @NonNull CheckBox enableCheckBox,
            @NonNull TextView titleText,
            @NonNull Button saveButton,
            @NonNull LinearLayout nameRow,
            @NonNull TextView nameLabel,
            @NonNull EditText nameInput,
            @NonNull NonInterceptEditText noteInput,
            @NonNull ImageView clearIcon,
            @NonNull EditText emailInput,
            @NonNull LinearLayout emailRow,
            @NonNull TextView emailLabel,
            @NonNull EditText phoneInput,
            @NonNull CheckBox notifyCheckBox,
            @NonNull LinearLayout addressRow,
            @NonNull ImageView addressIcon,
            @NonNull LinearLayout sectionOneRow,
            @NonNull LinearLayout sectionTwoRow,
            @NonNull LinearLayout sectionThreeRow,
            @NonNull LinearLayout sectionFourRow,
            @NonNull LinearLayout sectionFiveRow,
            @NonNull LinearLayout sectionSixRow,
            @NonNull EditText extraInput,
            @NonNull LinearLayout extraRow,
            @NonNull TextView extraLabel,
            @NonNull TextView hintLabel,
            @NonNull LinearLayout footerRow,
            @NonNull TextView footerLabelOne,
            @NonNull TextView footerLabelTwo,
            @NonNull TextView footerLabelThree,
            @NonNull TextView footerLabelFour
    ) {
        this.root = root;
        this.enableCheckBox = enableCheckBox;
        this.titleText = titleText;
        this.saveButton = saveButton;
        this.nameRow = nameRow;
        this.nameLabel = nameLabel;
        this.nameInput = nameInput;
        this.noteInput = noteInput;
        this.clearIcon = clearIcon;
        this.emailInput = emailInput;
        this.emailRow = emailRow;
        this.emailLabel = emailLabel;
        this.phoneInput = phoneInput;
        this.notifyCheckBox = notifyCheckBox;
        this.addressRow = addressRow;
        this.addressIcon = addressIcon;
        this.sectionOneRow = sectionOneRow;
        this.sectionTwoRow = sectionTwoRow;
        this.sectionThreeRow = sectionThreeRow;
        this.sectionFourRow = sectionFourRow;
        this.sectionFiveRow = sectionFiveRow;
        this.sectionSixRow = sectionSixRow;
        this.extraInput = extraInput;
        this.extraRow = extraRow;
        this.extraLabel = extraLabel;
        this.hintLabel = hintLabel;
        this.footerRow = footerRow;
        this.footerLabelOne = footerLabelOne;
        this.footerLabelTwo = footerLabelTwo;
        this.footerLabelThree = footerLabelThree;
        this.footerLabelFour = footerLabelFour;
    }

    /**
     * Returns the stored root field, the same object that was given to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the form's own root rather than the parent, which
        // is what bind needs. When attachToParent is true, the parent must be non-null for
        // addView.
        View view = inflater.inflate(R.layout.settings_form, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static SettingsFormBinding bind(@NonNull View rootView) {
        // resourceId always holds the id of the lookup in progress. The if-chain stops at the
        // first null and leaves that id for the message after the chain.
        int resourceId = R.id.settingsEnableCheckBox;
        CheckBox enableCheckBox = ViewBindings.findChildViewById(rootView, resourceId);
        if (enableCheckBox != null) {
            resourceId = R.id.settingsTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, resourceId);
            if (titleText != null) {
                resourceId = R.id.settingsSaveButton;
                Button saveButton = ViewBindings.findChildViewById(rootView, resourceId);
                if (saveButton != null) {
                    resourceId = R.id.settingsNameRow;
                    LinearLayout nameRow = ViewBindings.findChildViewById(rootView, resourceId);
                    if (nameRow != null) {
                        resourceId = R.id.settingsNameLabel;
                        TextView nameLabel = ViewBindings.findChildViewById(rootView, resourceId);
                        if (nameLabel != null) {
                            resourceId = R.id.settingsNameInput;
                            EditText nameInput = ViewBindings.findChildViewById(rootView, resourceId);
                            if (nameInput != null) {
                                resourceId = R.id.settingsNoteInput;
                                // The type of the assignment target drives the generic lookup, so
                                // this call expects a NonInterceptEditText specifically.
                                NonInterceptEditText noteInput = ViewBindings.findChildViewById(rootView, resourceId);
                                if (noteInput != null) {
                                    resourceId = R.id.settingsClearIcon;
                                    // clearIcon comes after noteInput in the chain. If both are
                                    // missing, only settingsNoteInput is reported, because the
                                    // chain never reaches this lookup.
                                    ImageView clearIcon = ViewBindings.findChildViewById(rootView, resourceId);
                                    if (clearIcon != null) {
                                        resourceId = R.id.settingsEmailInput;
                                        // The email input is checked before emailRow and
                                        // emailLabel, so a missing input is reported ahead of a
                                        // missing row or label.
                                        EditText emailInput = ViewBindings.findChildViewById(rootView, resourceId);
                                        if (emailInput != null) {
                                            resourceId = R.id.settingsEmailRow;
                                            LinearLayout emailRow = ViewBindings.findChildViewById(rootView, resourceId);
                                            if (emailRow != null) {
                                                resourceId = R.id.settingsEmailLabel;
                                                TextView emailLabel = ViewBindings.findChildViewById(rootView, resourceId);
                                                if (emailLabel != null) {
                                                    resourceId = R.id.settingsPhoneInput;
                                                    EditText phoneInput = ViewBindings.findChildViewById(rootView, resourceId);
                                                    if (phoneInput != null) {
                                                        resourceId = R.id.settingsNotifyCheckBox;
                                                        // Example of the fall-through: with the first twelve
                                                        // views present and notifyCheckBox missing, every
                                                        // deeper lookup is skipped and resourceId is left as
                                                        // settingsNotifyCheckBox.
                                                        CheckBox notifyCheckBox = ViewBindings.findChildViewById(rootView, resourceId);
                                                        if (notifyCheckBox != null) {
                                                            resourceId = R.id.settingsAddressRow;
                                                            LinearLayout addressRow = ViewBindings.findChildViewById(rootView, resourceId);
                                                            if (addressRow != null) {
                                                                resourceId = R.id.settingsAddressIcon;
                                                                ImageView addressIcon = ViewBindings.findChildViewById(rootView, resourceId);
                                                                if (addressIcon != null) {
                                                                    resourceId = R.id.settingsSectionOneRow;
                                                                    // The six section rows follow one another; a gap at
                                                                    // any of them stops the chain there, and later
                                                                    // sections are not examined.
                                                                    LinearLayout sectionOneRow = ViewBindings.findChildViewById(rootView, resourceId);
                                                                    if (sectionOneRow != null) {
                                                                        resourceId = R.id.settingsSectionTwoRow;
                                                                        LinearLayout sectionTwoRow = ViewBindings.findChildViewById(rootView, resourceId);
                                                                        if (sectionTwoRow != null) {
                                                                            resourceId = R.id.settingsSectionThreeRow;
                                                                            LinearLayout sectionThreeRow = ViewBindings.findChildViewById(rootView, resourceId);
                                                                            if (sectionThreeRow != null) {
                                                                                resourceId = R.id.settingsSectionFourRow;
                                                                                LinearLayout sectionFourRow = ViewBindings.findChildViewById(rootView, resourceId);
                                                                                if (sectionFourRow != null) {
                                                                                    resourceId = R.id.settingsSectionFiveRow;
                                                                                    LinearLayout sectionFiveRow = ViewBindings.findChildViewById(rootView, resourceId);
                                                                                    if (sectionFiveRow != null) {
                                                                                        resourceId = R.id.settingsSectionSixRow;
                                                                                        LinearLayout sectionSixRow = ViewBindings.findChildViewById(rootView, resourceId);
                                                                                        if (sectionSixRow != null) {
                                                                                            resourceId = R.id.settingsExtraInput;
                                                                                            // extraInput is checked before extraRow and
                                                                                            // extraLabel; as with the rows above, each failing
                                                                                            // step leaves its own id behind.
                                                                                            EditText extraInput = ViewBindings.findChildViewById(rootView, resourceId);
                                                                                            if (extraInput != null) {
                                                                                                resourceId = R.id.settingsExtraRow;
                                                                                                LinearLayout extraRow = ViewBindings.findChildViewById(rootView, resourceId);
                                                                                                if (extraRow != null) {
                                                                                                    resourceId = R.id.settingsExtraLabel;
                                                                                                    TextView extraLabel = ViewBindings.findChildViewById(rootView, resourceId);
                                                                                                    if (extraLabel != null) {
                                                                                                        resourceId = R.id.settingsHintLabel;
                                                                                                        // hintLabel sits between the extra group and the
                                                                                                        // footer group in the lookup order.
                                                                                                        TextView hintLabel = ViewBindings.findChildViewById(rootView, resourceId);
                                                                                                        if (hintLabel != null) {
                                                                                                            resourceId = R.id.settingsFooterRow;
                                                                                                            // The footer row and its four labels close the
                                                                                                            // chain; they are the last five of the thirty
                                                                                                            // lookups.
                                                                                                            LinearLayout footerRow = ViewBindings.findChildViewById(rootView, resourceId);
                                                                                                            if (footerRow != null) {
                                                                                                                resourceId = R.id.settingsFooterLabelOne;
                                                                                                                TextView footerLabelOne = ViewBindings.findChildViewById(rootView, resourceId);
                                                                                                                if (footerLabelOne != null) {
                                                                                                                    resourceId = R.id.settingsFooterLabelTwo;
                                                                                                                    TextView footerLabelTwo = ViewBindings.findChildViewById(rootView, resourceId);
                                                                                                                    if (footerLabelTwo != null) {
                                                                                                                        resourceId = R.id.settingsFooterLabelThree;
                                                                                                                        TextView footerLabelThree = ViewBindings.findChildViewById(rootView, resourceId);
                                                                                                                        if (footerLabelThree != null) {
                                                                                                                            resourceId = R.id.settingsFooterLabelFour;
                                                                                                                            TextView footerLabelFour = ViewBindings.findChildViewById(rootView, resourceId);
                                                                                                                            // This is the last lookup. Once footerLabelFour is
                                                                                                                            // found, every required view exists and the method
                                                                                                                            // returns instead of reaching the throw below.
                                                                                                                            if (footerLabelFour != null) {
                                                                                                                                // The root is cast to LinearLayout only here, after
                                                                                                                                // all thirty children are found; a root of another
                                                                                                                                // class throws ClassCastException instead of the
                                                                                                                                // missing-view exception.
                                                                                                                                return new SettingsFormBinding((LinearLayout) rootView, enableCheckBox, titleText, saveButton, nameRow, nameLabel, nameInput, noteInput, clearIcon, emailInput, emailRow, emailLabel, phoneInput, notifyCheckBox, addressRow, addressIcon, sectionOneRow, sectionTwoRow, sectionThreeRow, sectionFourRow, sectionFiveRow, sectionSixRow, extraInput, extraRow, extraLabel, hintLabel, footerRow, footerLabelOne, footerLabelTwo, footerLabelThree, footerLabelFour);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup, because the success path returns inside the chain.
        // getResourceName turns the remembered id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(resourceId);
        // The exception carries only the first missing id. When several views are missing, they
        // show up one per call, because the check stops at the first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
