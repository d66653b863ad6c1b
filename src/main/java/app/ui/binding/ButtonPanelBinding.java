/*
 * Holds typed references to the views of the button_panel layout, so callers reach each child
 * without repeated id lookups. inflate builds the tree from R.layout.button_panel, optionally adds
 * it to a parent, and hands the root to bind. bind resolves 23 child views by id and passes them,
 * with the root, to the constructor. Every reference is final and set once, so an instance keeps
 * pointing at the views it was bound to even if the tree later changes. A missing child id makes
 * bind throw a NullPointerException naming the first absent id, and a root that is not a
 * LinearLayout fails the final cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Implements ViewBinding so code written against any binding can reach the root through getRoot.
 * Instances from inflate or bind have every field non-null; direct construction skips those
 * checks.
 */
public final class ButtonPanelBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it, and it is the view
     * inflate adds to a parent.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final ImageView iconImage;

    /**
     * Bound from R.id.edit_first rather than a panel_ prefixed id like the other five EditText
     * fields. PasswordFormBinding3 looks up the same R constant, so renaming that id in resources
     * changes the lookup for both bindings.
     */
    @NonNull
    public final EditText editOne;

    @NonNull
    public final EditText editTwo;

    @NonNull
    public final EditText editThree;

    @NonNull
    public final EditText editFour;

    @NonNull
    public final EditText editFive;

    @NonNull
    public final EditText editSix;

    /**
     * layoutOne to layoutFive are looked-up children, distinct from rootLayout, which is never
     * searched for by id.
     */
    @NonNull
    public final LinearLayout layoutOne;

    @NonNull
    public final LinearLayout layoutTwo;

    @NonNull
    public final LinearLayout layoutThree;

    @NonNull
    public final LinearLayout layoutFour;

    @NonNull
    public final LinearLayout layoutFive;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textFive;

    @NonNull
    public final TextView textSix;

    @NonNull
    public final TextView textSeven;

    @NonNull
    public final TextView textEight;

    @NonNull
    public final TextView textNine;

    /**
     * Stores the 24 references as given, with no checks: the NonNull annotations are not enforced
     * at run time, so an instance built directly rather than through bind can hold nulls.
     * Parameter order matches the field order and the argument order in bind, so adding a view
     * means changing all three in step.
     */
    public ButtonPanelBinding(@NonNull LinearLayout rootLayout, @NonNull Button submitButton, @NonNull ImageView iconImage, @NonNull EditText editOne, @NonNull EditText editTwo, @NonNull EditText editThree, @NonNull EditText editFour, @NonNull EditText editFive, @NonNull EditText editSix, @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo, @NonNull LinearLayout layoutThree, @NonNull LinearLayout layoutFour, @NonNull LinearLayout layoutFive, @NonNull TextView textOne, @NonNull Button secondButton, @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive, @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull TextView textEight, @NonNull TextView textNine) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.iconImage = iconImage;
        this.editOne = editOne;
        this.editTwo = editTwo;
        this.editThree = editThree;
        this.editFour = editFour;
        this.editFive = editFive;
        this.editSix = editSix;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.textOne = textOne;
        this.secondButton = secondButton;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
    }

    /**
     * The LinearLayout return type lets callers use the root without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * With no parent, the inflater builds no layout parameters from a container for the root. The
     * caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attachToParent is true, so the call returns the
        // layout's own root rather than the parent. A non-null parent is still used to build the
        // root's layout parameters.
        View root = inflater.inflate(R.layout.button_panel, parent, false);
        // Attaching happens here instead; attachToParent true with a null parent throws a
        // NullPointerException at addView, so a parent is required whenever attaching is
        // requested.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child id is missing the exception comes after the
        // root is already in parent.
        return bind(root);
    }

    /**
     * Returns a binding only when every lookup succeeds. Otherwise control leaves the labeled
     * block, and the code after it reports the id that failed.
     */
    @NonNull
    public static ButtonPanelBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so when a lookup returns null it still holds that id for
        // the message after the break.
        int id;
        // The labeled block gives every failure one exit: each else branch breaks to the code
        // after the block instead of repeating the throw. The label may share its name with the
        // String declared below, because Java keeps labels and variables in separate namespaces.
        missingId: {
            id = R.id.panel_submit_button;
            // findChildViewById searches the views under rootView and returns null when none
            // carries the id. The result is typed as Button here, so a view of another class with
            // this id throws ClassCastException instead of reaching the null check.
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            // Lookups run in field order and stop at the first null. When several ids are absent,
            // only the earliest is reported, and reordering these steps changes which id the
            // message names.
            if (submitButton != null) {
                id = R.id.panel_icon_image;
                ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = R.id.edit_first;
                    EditText editOne = ViewBindings.findChildViewById(rootView, id);
                    if (editOne != null) {
                        id = R.id.panel_edit_two;
                        EditText editTwo = ViewBindings.findChildViewById(rootView, id);
                        if (editTwo != null) {
                            id = R.id.panel_edit_three;
                            EditText editThree = ViewBindings.findChildViewById(rootView, id);
                            if (editThree != null) {
                                id = R.id.panel_edit_four;
                                EditText editFour = ViewBindings.findChildViewById(rootView, id);
                                if (editFour != null) {
                                    id = R.id.panel_edit_five;
                                    EditText editFive = ViewBindings.findChildViewById(rootView, id);
                                    if (editFive != null) {
                                        id = R.id.panel_edit_six;
                                        EditText editSix = ViewBindings.findChildViewById(rootView, id);
                                        if (editSix != null) {
                                            id = R.id.panel_layout_one;
                                            LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
                                            if (layoutOne != null) {
                                                id = R.id.panel_layout_two;
                                                LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
                                                if (layoutTwo != null) {
                                                    id = R.id.panel_layout_three;
                                                    LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
                                                    if (layoutThree != null) {
                                                        id = R.id.panel_layout_four;
                                                        LinearLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
                                                        if (layoutFour != null) {
                                                            id = R.id.panel_layout_five;
                                                            LinearLayout layoutFive = ViewBindings.findChildViewById(rootView, id);
                                                            if (layoutFive != null) {
                                                                id = R.id.panel_text_one;
                                                                TextView textOne = ViewBindings.findChildViewById(rootView, id);
                                                                if (textOne != null) {
                                                                    id = R.id.panel_second_button;
                                                                    Button secondButton = ViewBindings.findChildViewById(rootView, id);
                                                                    if (secondButton != null) {
                                                                        id = R.id.panel_text_two;
                                                                        TextView textTwo = ViewBindings.findChildViewById(rootView, id);
                                                                        if (textTwo != null) {
                                                                            id = R.id.panel_text_three;
                                                                            TextView textThree = ViewBindings.findChildViewById(rootView, id);
                                                                            if (textThree != null) {
                                                                                id = R.id.panel_text_four;
                                                                                TextView textFour = ViewBindings.findChildViewById(rootView, id);
                                                                                if (textFour != null) {
                                                                                    id = R.id.panel_text_five;
                                                                                    TextView textFive = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textFive != null) {
                                                                                        id = R.id.panel_text_six;
                                                                                        TextView textSix = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textSix != null) {
                                                                                            id = R.id.panel_text_seven;
                                                                                            TextView textSeven = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textSeven != null) {
                                                                                                id = R.id.panel_text_eight;
                                                                                                TextView textEight = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textEight != null) {
                                                                                                    id = R.id.panel_text_nine;
                                                                                                    TextView textNine = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (textNine != null) {
                                                                                                        return new ButtonPanelBinding((LinearLayout) rootView, submitButton, iconImage, editOne, editTwo, editThree, editFour, editFive, editSix, layoutOne, layoutTwo, layoutThree, layoutFour, layoutFive, textOne, secondButton, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, textNine);
                                                                                                    }
                                                                                                    // For example, if panel_text_nine is the only absent
                                                                                                    // id, the 22 earlier checks pass, id becomes
                                                                                                    // R.id.panel_text_nine, the lookup returns null, and
                                                                                                    // this break leads to the throw naming that id.
                                                                                                    break missingId;
                                                                                                }
                                                                                                break missingId;
                                                                                            }
                                                                                            break missingId;
                                                                                        }
                                                                                        break missingId;
                                                                                    }
                                                                                    break missingId;
                                                                                }
                                                                                break missingId;
                                                                            }
                                                                            break missingId;
                                                                        }
                                                                        break missingId;
                                                                    }
                                                                    break missingId;
                                                                }
                                                                break missingId;
                                                            }
                                                            break missingId;
                                                        }
                                                        break missingId;
                                                    }
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Reached only through a break, because the success path returns inside the block.
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers of bind and inflate never get a
        // binding with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
