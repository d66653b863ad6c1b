/*
 * Inflates and binds a ConstraintLayout password form holding a tip widget, a button, three
 * guidelines, four input fields with their TextInputLayouts, and two labels. inflate creates the
 * view tree from password_form_4, optionally attaches it to a parent, and hands it to bind. bind
 * resolves fifteen child IDs one after another in a fixed order and builds the binding only when
 * all are present. Otherwise the first missing ID is reported in a NullPointerException. The
 * constructor's parameter order matches bind's lookup order rather than the order in which the
 * fields are declared.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.view.widget.PasswordTipView;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvoro.android.southeast.core.R;

public final class PasswordFormBinding4 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Button button;
    @NonNull
    public final EditText fourthInput;
    @NonNull
    public final TextInputLayout fourthInputLayout;
    @NonNull
    public final Guideline firstGuideline;
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final TextInputLayout firstInputLayout;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final Guideline secondGuideline;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final TextInputLayout secondInputLayout;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final Guideline thirdGuideline;
    @NonNull
    public final EditText thirdInput;
    @NonNull
    public final TextInputLayout thirdInputLayout;
    /**
     * PasswordTipView is a custom widget class. If its ID pointed to a view of another type, the
     * cast in bind would throw ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final PasswordTipView tipView;

    /**
     * The parameter order mirrors the lookup sequence in bind. firstLabel sits between the second
     * and third inputs, and fourthInputLayout comes before fourthInput. Reordering lookups or
     * arguments must keep the two in step, because several parameters share a type and a swap
     * would still compile.
     */
    public PasswordFormBinding4(@NonNull ConstraintLayout constraintLayout, @NonNull PasswordTipView passwordTipView, @NonNull Button button2, @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull EditText editText, @NonNull TextInputLayout textInputLayout, @NonNull EditText editText2, @NonNull TextInputLayout textInputLayout2, @NonNull TextView textView, @NonNull EditText editText3, @NonNull TextInputLayout textInputLayout3, @NonNull TextInputLayout textInputLayout4, @NonNull EditText editText4, @NonNull TextView textView2) {
        this.root = constraintLayout;
        this.tipView = passwordTipView;
        this.button = button2;
        this.firstGuideline = guideline;
        this.secondGuideline = guideline2;
        this.thirdGuideline = guideline3;
        this.firstInput = editText;
        this.firstInputLayout = textInputLayout;
        this.secondInput = editText2;
        this.secondInputLayout = textInputLayout2;
        this.firstLabel = textView;
        this.thirdInput = editText3;
        this.thirdInputLayout = textInputLayout3;
        this.fourthInputLayout = textInputLayout4;
        this.fourthInput = editText4;
        this.secondLabel = textView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * When z is true, viewGroup must be non-null, because addView is called on it directly. When z
     * is false, viewGroup may be null and the view is returned unattached.
     */
    @NonNull
    public static PasswordFormBinding4 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing the parent with attachToRoot false lets the inflater create layout params from
        // the parent without attaching. The explicit addView below then does the attaching, so
        // inflate returns the form's own root rather than the parent.
        View view = layoutInflater.inflate(R.layout.password_form_4, viewGroup, false);
        if (z) {
            // The view is added before bind runs. If a child is missing, bind throws, but the
            // inflated view has already been placed in the parent.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Fifteen lookups are nested so that each runs only if every earlier one succeeded. The else
     * branches on the way out record which lookup failed, and the single throw at the end reports
     * it.
     */
    @NonNull
    public static PasswordFormBinding4 bind(@NonNull View view) {
        // Starts as the first ID and is reassigned in the else branch of whichever lookup returned
        // null. For example, if the tip view, button and all three guidelines exist but
        // password_input_first is missing, viewId2 becomes viewId7 and the message names
        // password_input_first.
        int viewId2 = R.id.password_tip_view;
        PasswordTipView passwordTipView = (PasswordTipView) ViewBindings.findChildViewById(view, R.id.password_tip_view);
        if (passwordTipView != null) {
            int viewId3 = R.id.password_button;
            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.password_button);
            if (button2 != null) {
                int viewId4 = R.id.password_guideline_first;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.password_guideline_first);
                if (guideline != null) {
                    int viewId5 = R.id.password_guideline_second;
                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.password_guideline_second);
                    if (guideline2 != null) {
                        int viewId6 = R.id.password_guideline_third;
                        Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, R.id.password_guideline_third);
                        if (guideline3 != null) {
                            int viewId7 = R.id.password_input_first;
                            EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.password_input_first);
                            if (editText2 != null) {
                                int viewId8 = R.id.password_input_layout_first;
                                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.password_input_layout_first);
                                if (textInputLayout != null) {
                                    int viewId9 = R.id.password_input_second;
                                    EditText editText3 = (EditText) ViewBindings.findChildViewById(view, R.id.password_input_second);
                                    if (editText3 != null) {
                                        int viewId10 = R.id.password_input_layout_second;
                                        TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.password_input_layout_second);
                                        if (textInputLayout2 != null) {
                                            int viewId11 = R.id.password_label_first;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.password_label_first);
                                            if (textView != null) {
                                                int viewId12 = R.id.password_input_third;
                                                EditText editText4 = (EditText) ViewBindings.findChildViewById(view, R.id.password_input_third);
                                                if (editText4 != null) {
                                                    int viewId13 = R.id.password_input_layout_third;
                                                    TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.password_input_layout_third);
                                                    if (textInputLayout3 != null) {
                                                        // The fourth layout is looked up before the fourth
                                                        // input, unlike the earlier pairs where the input
                                                        // comes first. This only changes which ID is named
                                                        // when both are missing: here the message would name
                                                        // password_input_layout_fourth.
                                                        int viewId14 = R.id.password_input_layout_fourth;
                                                        TextInputLayout textInputLayout4 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.password_input_layout_fourth);
                                                        if (textInputLayout4 != null) {
                                                            int viewId15 = R.id.password_input_fourth;
                                                            EditText editText5 = (EditText) ViewBindings.findChildViewById(view, R.id.password_input_fourth);
                                                            if (editText5 != null) {
                                                                int viewId16 = R.id.password_label_second;
                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.password_label_second);
                                                                if (textView2 != null) {
                                                                    // The root is cast to ConstraintLayout only after
                                                                    // all fifteen children are found. The arguments then
                                                                    // follow the constructor's parameter order exactly.
                                                                    return new PasswordFormBinding4((ConstraintLayout) view, passwordTipView, button2, guideline, guideline2, guideline3, editText2, textInputLayout, editText3, textInputLayout2, textView, editText4, textInputLayout3, textInputLayout4, editText5, textView2);
                                                                }
                                                                viewId2 = viewId16;
                                                            } else {
                                                                viewId2 = viewId15;
                                                            }
                                                        } else {
                                                            viewId2 = viewId14;
                                                        }
                                                    } else {
                                                        viewId2 = viewId13;
                                                    }
                                                } else {
                                                    viewId2 = viewId12;
                                                }
                                            } else {
                                                viewId2 = viewId11;
                                            }
                                        } else {
                                            viewId2 = viewId10;
                                        }
                                    } else {
                                        viewId2 = viewId9;
                                    }
                                } else {
                                    viewId2 = viewId8;
                                }
                            } else {
                                viewId2 = viewId7;
                            }
                        } else {
                            viewId2 = viewId6;
                        }
                    } else {
                        viewId2 = viewId5;
                    }
                } else {
                    viewId2 = viewId4;
                }
            } else {
                viewId2 = viewId3;
            }
        }
        // The message carries the resolved resource name of the first missing ID, not its integer
        // value.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId2)));
    }
}
