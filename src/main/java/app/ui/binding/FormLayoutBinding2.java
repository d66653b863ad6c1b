/*
 * Holds typed references to the views of the form_layout2 layout: a ConstraintLayout root with a
 * label, a guideline, four text inputs, five icons, three row containers, eight text views and six
 * dividers. Callers either call inflate, which builds the view tree from the layout resource and
 * passes its root to bind, or call bind directly on a root that is already inflated. bind looks up
 * each required child by id in a fixed order and stops at the first one that is absent, so a
 * binding that is returned has every field filled. getRoot then hands back the root view so it can
 * be attached or shown.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Every field is final and set once by the constructor, so the references never change after bind
 * returns, although the views they point to stay mutable.
 */
public final class FormLayoutBinding2 implements ViewBinding {
    /**
     * This is the same object as rootLayout, because bind passes the cast root view for both
     * arguments, so changes made through either name affect one view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final EditText editExtraOne;
    @NonNull
    public final EditText editExtraTwo;
    @NonNull
    public final EditText editInput;
    @NonNull
    public final EditText editSecond;
    @NonNull
    public final View dividerFive;
    @NonNull
    public final View dividerFour;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerSix;
    @NonNull
    public final View dividerThree;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView iconFifth;
    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final ImageView iconFourth;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final ImageView iconThird;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final LinearLayout rowFirst;
    @NonNull
    public final LinearLayout rowSecond;
    @NonNull
    public final LinearLayout rowThird;
    /**
     * getRoot returns this view, and inflate adds this view to the parent when attachToParent is
     * true.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView textEight;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textSeven;
    @NonNull
    public final TextView textSix;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textTwo;

    /**
     * Stores each view as given, with no lookup or checks. The parameter order (root, label,
     * guideline, inputs, icons, rows, content, texts, dividers, extra inputs) differs from the
     * field order, and many parameters share a type, so a caller outside bind that swaps two of
     * them still compiles.
     */
    public FormLayoutBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView labelText, @NonNull Guideline guideline, @NonNull EditText editInput, @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ImageView iconThird, @NonNull ImageView iconFourth, @NonNull ImageView iconFifth, @NonNull EditText editSecond, @NonNull LinearLayout rowFirst, @NonNull LinearLayout rowSecond, @NonNull LinearLayout rowThird, @NonNull ConstraintLayout contentLayout, @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive, @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull TextView textEight, @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull View dividerThree, @NonNull View dividerFour, @NonNull View dividerFive, @NonNull View dividerSix, @NonNull EditText editExtraOne, @NonNull EditText editExtraTwo) {
        this.rootLayout = rootView;
        this.labelText = labelText;
        this.guideline = guideline;
        this.editInput = editInput;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.iconFifth = iconFifth;
        this.editSecond = editSecond;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.rowThird = rowThird;
        this.contentLayout = contentLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.dividerSix = dividerSix;
        this.editExtraOne = editExtraOne;
        this.editExtraTwo = editExtraTwo;
    }

    /**
     * Inflates form_layout2 and binds it, and attachToParent decides whether the new root is also
     * added to parent.
     */
    @NonNull
    public static FormLayoutBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the root, while parent is still used to
        // build the root's layout params; the attach is done explicitly below.
        View root = inflater.inflate(R.layout.form_layout2, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly; when it is false, a null parent is accepted.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the optional attach, so if a required view is missing the
        // exception is thrown after the root has already been added to parent.
        return bind(root);
    }

    /**
     * Nests one null check per required view, so the constructor runs only when every lookup
     * succeeds; any null falls straight through to the exception at the end.
     */
    @NonNull
    public static FormLayoutBinding2 bind(@NonNull View rootView) {
        // Declared before the chain because it is assigned inside the combined condition that
        // checks divider four and divider five together.
        View dividerFive;
        // id always holds the id of the most recent lookup, so when a lookup returns null, id
        // still names that view for the error message at the end.
        int id = R.id.label_text;
        // findChildViewById searches the views under rootView. A null result is cast harmlessly,
        // but a found view of another type makes the cast throw ClassCastException instead of the
        // missing-view exception.
        TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelText != null) {
            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline != null) {
                id = R.id.edit_input;
                EditText editInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (editInput != null) {
                    id = R.id.icon_first;
                    ImageView iconFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (iconFirst != null) {
                        id = R.id.icon_second;
                        ImageView iconSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (iconSecond != null) {
                            id = R.id.icon_third;
                            ImageView iconThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (iconThird != null) {
                                id = R.id.icon_fourth;
                                ImageView iconFourth = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (iconFourth != null) {
                                    id = R.id.icon_fifth;
                                    ImageView iconFifth = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (iconFifth != null) {
                                        id = R.id.edit_second;
                                        EditText editSecond = (EditText) ViewBindings.findChildViewById(rootView, id);
                                        if (editSecond != null) {
                                            id = R.id.row_first;
                                            LinearLayout rowFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (rowFirst != null) {
                                                id = R.id.row_second;
                                                LinearLayout rowSecond = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (rowSecond != null) {
                                                    id = R.id.row_third;
                                                    LinearLayout rowThird = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    // Once all three rows are found, the root is reused
                                                    // as contentLayout without a lookup; that cast
                                                    // throws ClassCastException if the root is not a
                                                    // ConstraintLayout.
                                                    if (rowThird != null) {
                                                        // The root view itself also serves as the content layout.
                                                        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                                                        id = R.id.text_one;
                                                        TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (textOne != null) {
                                                            id = R.id.text_two;
                                                            TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (textTwo != null) {
                                                                id = R.id.text_three;
                                                                TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (textThree != null) {
                                                                    id = R.id.text_four;
                                                                    TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (textFour != null) {
                                                                        id = R.id.text_five;
                                                                        TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (textFive != null) {
                                                                            id = R.id.text_six;
                                                                            TextView textSix = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (textSix != null) {
                                                                                id = R.id.text_seven;
                                                                                TextView textSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (textSeven != null) {
                                                                                    id = R.id.text_eight;
                                                                                    TextView textEight = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textEight != null) {
                                                                                        id = R.id.divider_one;
                                                                                        // Divider lookups have no cast, so a view of any
                                                                                        // type under these ids is accepted and only its
                                                                                        // absence can fail the lookup.
                                                                                        View dividerOne = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (dividerOne != null) {
                                                                                            id = R.id.divider_two;
                                                                                            View dividerTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (dividerTwo != null) {
                                                                                                id = R.id.divider_three;
                                                                                                View dividerThree = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (dividerThree != null) {
                                                                                                    id = R.id.divider_four;
                                                                                                    View dividerFour = ViewBindings.findChildViewById(rootView, id);
                                                                                                    // The && short-circuits, so divider_five is looked
                                                                                                    // up only after divider_four is found. For example,
                                                                                                    // if divider_four is absent, id stays at
                                                                                                    // divider_four and divider_five is never searched.
                                                                                                    // id is assigned inside the expression so that a
                                                                                                    // missing divider_five is still the id reported.
                                                                                                    if (dividerFour != null && (dividerFive = ViewBindings.findChildViewById(rootView, (id = R.id.divider_five))) != null) {
                                                                                                        id = R.id.divider_six;
                                                                                                        View dividerSix = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (dividerSix != null) {
                                                                                                            id = R.id.edit_extra_one;
                                                                                                            EditText editExtraOne = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (editExtraOne != null) {
                                                                                                                id = R.id.edit_extra_two;
                                                                                                                EditText editExtraTwo = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (editExtraTwo != null) {
                                                                                                                    // Every lookup succeeded. rootView is cast again for
                                                                                                                    // the root argument and is also passed as
                                                                                                                    // contentLayout, so both fields refer to one view.
                                                                                                                    return new FormLayoutBinding2((ConstraintLayout) rootView, labelText, guideline, editInput, iconFirst, iconSecond, iconThird, iconFourth, iconFifth, editSecond, rowFirst, rowSecond, rowThird, contentLayout, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, dividerOne, dividerTwo, dividerThree, dividerFour, dividerFive, dividerSix, editExtraOne, editExtraTwo);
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
        // Reached only when a lookup returned null. getResourceName turns the saved id into its
        // full resource name; for example, if text_three is the first view missing, the name ends
        // in id/text_three.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound object. Only
        // the first missing id is reported, even when several views are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root stored by the constructor, the same view as contentLayout, and narrows the
     * ViewBinding return type to ConstraintLayout.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
