/*
 * Binds a ScrollView-rooted form of eleven views: three Buttons, an ImageView, two LinearLayouts,
 * two RadioButtons, a RadioGroup, an EditText and a TextView. There is only bind, so the tree must
 * be inflated elsewhere and passed in. bind resolves each id in turn and either returns a binding
 * with every field set or throws on the first absent view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class RadioFormBinding implements ViewBinding {
    @NonNull public final ScrollView rootView;
    @NonNull public final Button okButton;
    @NonNull public final Button cancelButton;
    @NonNull public final Button helpButton;
    @NonNull public final ImageView iconImage;
    @NonNull public final LinearLayout leftLayout;
    @NonNull public final LinearLayout rightLayout;
    @NonNull public final RadioButton optionOneRadio;
    @NonNull public final RadioButton optionTwoRadio;
    @NonNull public final EditText commentInput;
    @NonNull public final RadioGroup choiceGroup;
    @NonNull public final TextView hintText;

    /**
     * Assigns the given views without checking them; bind is the method that guarantees all of
     * them are present.
     */
    public RadioFormBinding(@NonNull ScrollView rootView, @NonNull Button okButton, @NonNull Button cancelButton, @NonNull Button helpButton, @NonNull ImageView iconImage, @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout, @NonNull RadioButton optionOneRadio, @NonNull RadioButton optionTwoRadio, @NonNull EditText commentInput, @NonNull RadioGroup choiceGroup, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.helpButton = helpButton;
        this.iconImage = iconImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.optionOneRadio = optionOneRadio;
        this.optionTwoRadio = optionTwoRadio;
        this.commentInput = commentInput;
        this.choiceGroup = choiceGroup;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioFormBinding bind(@NonNull View rootView) {
        int id;
        // id records the id being looked up, so when a lookup returns null and breaks out, the
        // throw below reports exactly that view.
        missingId: {
            id = R.id.radioFormOkButton;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.radioFormCancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.radioFormHelpButton;
            Button helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            id = R.id.radioFormIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.radioFormLeftLayout;
            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.radioFormRightLayout;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            // The radio buttons are looked up before the RadioGroup; each lookup scans all
            // descendants of rootView, so this order works whatever the nesting.
            id = R.id.radioFormOptionOne;
            RadioButton optionOneRadio = ViewBindings.findChildViewById(rootView, id);
            if (optionOneRadio == null) {
                break missingId;
            }

            id = R.id.radioFormOptionTwo;
            RadioButton optionTwoRadio = ViewBindings.findChildViewById(rootView, id);
            if (optionTwoRadio == null) {
                break missingId;
            }

            id = R.id.radioFormCommentInput;
            EditText commentInput = ViewBindings.findChildViewById(rootView, id);
            if (commentInput == null) {
                break missingId;
            }

            id = R.id.radioFormChoiceGroup;
            RadioGroup choiceGroup = ViewBindings.findChildViewById(rootView, id);
            if (choiceGroup == null) {
                break missingId;
            }

            // hintText comes from R.id.promptText, the same id ButtonLabelBinding reads into
            // messageText; in this tree that view must be a TextView.
            id = R.id.promptText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // All eleven views were found here; the root cast needs a ScrollView, so a tree whose
            // root is another type throws ClassCastException.
            return new RadioFormBinding((ScrollView) rootView, okButton, cancelButton, helpButton, iconImage, leftLayout, rightLayout, optionOneRadio, optionTwoRadio, commentInput, choiceGroup, hintText);
        }

        // For example, if the OK, cancel and help buttons exist but radioFormIconImage does not,
        // id still holds that icon id and the message names it; no later view is examined.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
