/*
 * Holds typed references to the views of the password_form_3 layout, whose root is a ScrollView.
 * inflate builds the tree from R.layout.password_form_3, optionally adds it to a parent, and
 * passes the root to bind. bind resolves 24 child views by id and hands them, with the root, to
 * the constructor. Besides EditText and TextView children, the binding covers TextInputLayout
 * containers, two Guideline views, an ImageView, a Button and a PasswordTipView. A missing id
 * makes bind throw a NullPointerException naming the first absent id, and a root that is not a
 * ScrollView fails the final cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.view.widget.PasswordTipView;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvoro.android.southeast.core.R;

/**
 * Offers only the three-argument inflate; a caller that wants an unattached view passes null and
 * false.
 */
public final class PasswordFormBinding3 implements ViewBinding {
    /**
     * The view passed to bind, cast to ScrollView and returned by getRoot. It is never looked up
     * by id, so it is not one of the 24 children.
     */
    @NonNull
    public final ScrollView scrollRoot;

    /**
     * Each EditText is bound independently of the TextInputLayout looked up beside it. bind only
     * requires that both ids exist somewhere under the root, not that the EditText sits inside the
     * layout of the same ordinal.
     */
    @NonNull
    public final EditText editFirst;

    @NonNull
    public final TextInputLayout layoutFirst;

    /**
     * A LinearLayout child distinct from the ScrollView root; getRoot never returns it.
     */
    @NonNull
    public final LinearLayout linearContent;

    /**
     * Typed as PasswordTipView, so the layout must declare that class, or a subclass, for
     * R.id.password_tip; any other view with this id throws ClassCastException in bind.
     */
    @NonNull
    public final PasswordTipView passwordTip;

    @NonNull
    public final EditText editSecond;

    @NonNull
    public final TextInputLayout layoutSecond;

    /**
     * Guideline only positions other views inside a ConstraintLayout and draws nothing. Both
     * guideline ids are still required, and removing either from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final EditText editThird;

    @NonNull
    public final TextInputLayout layoutThird;

    @NonNull
    public final EditText editFourth;

    @NonNull
    public final TextInputLayout layoutFourth;

    @NonNull
    public final EditText editFifth;

    @NonNull
    public final TextInputLayout layoutFifth;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText editSixth;

    @NonNull
    public final TextInputLayout layoutSixth;

    /**
     * layoutSeventh comes before editSeventh here, in the constructor and in bind, which reverses
     * the edit-then-layout order of the first six pairs. A missing layout_seventh is therefore
     * reported even when edit_seventh is also absent.
     */
    @NonNull
    public final TextInputLayout layoutSeventh;

    @NonNull
    public final EditText editSeventh;

    /**
     * headerText and the three label fields are the last four lookups in bind, so their ids are
     * reported only after every earlier view has been found.
     */
    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView labelTextA;

    @NonNull
    public final TextView labelTextB;

    @NonNull
    public final TextView labelTextC;

    /**
     * Stores 25 references with no runtime checks. Adjacent parameters of the same type, such as
     * guidelineStart and guidelineEnd or labelTextA to labelTextC, can be swapped without a type
     * error, so keep the order aligned with the fields and with the call in bind.
     */
    public PasswordFormBinding3(@NonNull ScrollView scrollRoot, @NonNull EditText editFirst, @NonNull TextInputLayout layoutFirst, @NonNull LinearLayout linearContent, @NonNull PasswordTipView passwordTip, @NonNull EditText editSecond, @NonNull TextInputLayout layoutSecond, @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd, @NonNull EditText editThird, @NonNull TextInputLayout layoutThird, @NonNull EditText editFourth, @NonNull TextInputLayout layoutFourth, @NonNull EditText editFifth, @NonNull TextInputLayout layoutFifth, @NonNull ImageView imageIcon, @NonNull Button submitButton, @NonNull EditText editSixth, @NonNull TextInputLayout layoutSixth, @NonNull TextInputLayout layoutSeventh, @NonNull EditText editSeventh, @NonNull TextView headerText, @NonNull TextView labelTextA, @NonNull TextView labelTextB, @NonNull TextView labelTextC) {
        this.scrollRoot = scrollRoot;
        this.editFirst = editFirst;
        this.layoutFirst = layoutFirst;
        this.linearContent = linearContent;
        this.passwordTip = passwordTip;
        this.editSecond = editSecond;
        this.layoutSecond = layoutSecond;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.editThird = editThird;
        this.layoutThird = layoutThird;
        this.editFourth = editFourth;
        this.layoutFourth = layoutFourth;
        this.editFifth = editFifth;
        this.layoutFifth = layoutFifth;
        this.imageIcon = imageIcon;
        this.submitButton = submitButton;
        this.editSixth = editSixth;
        this.layoutSixth = layoutSixth;
        this.layoutSeventh = layoutSeventh;
        this.editSeventh = editSeventh;
        this.headerText = headerText;
        this.labelTextA = labelTextA;
        this.labelTextB = labelTextB;
        this.labelTextC = labelTextC;
    }

    /**
     * The ScrollView return type lets callers use the root without casting.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return scrollRoot;
    }

    @NonNull
    public static PasswordFormBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching is requested, so the inflater returns the ScrollView
        // root rather than the parent. A non-null parent still supplies the root's layout
        // parameters.
        View root = inflater.inflate(R.layout.password_form_3, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException at addView. A
        // parent is required whenever attaching is requested.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing child leaves the root already added to
        // parent when the exception propagates.
        return bind(root);
    }

    /**
     * Walks the 24 child ids in a fixed order and builds the binding only when all are found. Any
     * null jumps past the labeled block to the throw.
     */
    @NonNull
    public static PasswordFormBinding3 bind(@NonNull View rootView) {
        // Set before every lookup so that, after a break, it names the view whose lookup returned
        // null.
        int id;
        // One labeled block replaces 24 separate throws: each failing branch breaks out, and the
        // single throw after the block reads id. The String declared after the block may reuse the
        // label's name, because labels and variables occupy separate namespaces.
        missingId: {
            // The same R.id constant that ButtonPanelBinding uses for editOne. A missing
            // edit_first is the first thing this method reports.
            id = R.id.edit_first;
            // findChildViewById searches under rootView and returns null when no view has the id.
            // A view of the wrong class throws ClassCastException on assignment instead of
            // reaching the null check.
            EditText editFirst = ViewBindings.findChildViewById(rootView, id);
            if (editFirst != null) {
                id = R.id.layout_first;
                TextInputLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
                if (layoutFirst != null) {
                    id = R.id.linear_content;
                    LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
                    if (linearContent != null) {
                        id = R.id.password_tip;
                        PasswordTipView passwordTip = ViewBindings.findChildViewById(rootView, id);
                        if (passwordTip != null) {
                            id = R.id.edit_second;
                            EditText editSecond = ViewBindings.findChildViewById(rootView, id);
                            if (editSecond != null) {
                                id = R.id.layout_second;
                                TextInputLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
                                if (layoutSecond != null) {
                                    id = R.id.guideline_start;
                                    Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
                                    if (guidelineStart != null) {
                                        id = R.id.guideline_end;
                                        Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
                                        if (guidelineEnd != null) {
                                            id = R.id.edit_third;
                                            EditText editThird = ViewBindings.findChildViewById(rootView, id);
                                            if (editThird != null) {
                                                id = R.id.layout_third;
                                                TextInputLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
                                                if (layoutThird != null) {
                                                    id = R.id.edit_fourth;
                                                    EditText editFourth = ViewBindings.findChildViewById(rootView, id);
                                                    if (editFourth != null) {
                                                        id = R.id.layout_fourth;
                                                        TextInputLayout layoutFourth = ViewBindings.findChildViewById(rootView, id);
                                                        if (layoutFourth != null) {
                                                            id = R.id.edit_fifth;
                                                            EditText editFifth = ViewBindings.findChildViewById(rootView, id);
                                                            if (editFifth != null) {
                                                                id = R.id.layout_fifth;
                                                                TextInputLayout layoutFifth = ViewBindings.findChildViewById(rootView, id);
                                                                if (layoutFifth != null) {
                                                                    id = R.id.image_icon;
                                                                    ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
                                                                    if (imageIcon != null) {
                                                                        id = R.id.submit_button;
                                                                        Button submitButton = ViewBindings.findChildViewById(rootView, id);
                                                                        if (submitButton != null) {
                                                                            id = R.id.edit_sixth;
                                                                            EditText editSixth = ViewBindings.findChildViewById(rootView, id);
                                                                            if (editSixth != null) {
                                                                                id = R.id.layout_sixth;
                                                                                TextInputLayout layoutSixth = ViewBindings.findChildViewById(rootView, id);
                                                                                if (layoutSixth != null) {
                                                                                    id = R.id.layout_seventh;
                                                                                    TextInputLayout layoutSeventh = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (layoutSeventh != null) {
                                                                                        id = R.id.edit_seventh;
                                                                                        EditText editSeventh = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (editSeventh != null) {
                                                                                            id = R.id.header_text;
                                                                                            TextView headerText = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (headerText != null) {
                                                                                                id = R.id.label_text_a;
                                                                                                TextView labelTextA = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (labelTextA != null) {
                                                                                                    id = R.id.label_text_b;
                                                                                                    TextView labelTextB = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (labelTextB != null) {
                                                                                                        id = R.id.label_text_c;
                                                                                                        TextView labelTextC = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (labelTextC != null) {
                                                                                                            // Reached only when all 24 lookups returned views.
                                                                                                            // The ScrollView cast is the last check, so a root
                                                                                                            // of another type passes every child lookup and then
                                                                                                            // throws ClassCastException here.
                                                                                                            return new PasswordFormBinding3((ScrollView) rootView, editFirst, layoutFirst, linearContent, passwordTip, editSecond, layoutSecond, guidelineStart, guidelineEnd, editThird, layoutThird, editFourth, layoutFourth, editFifth, layoutFifth, imageIcon, submitButton, editSixth, layoutSixth, layoutSeventh, editSeventh, headerText, labelTextA, labelTextB, labelTextC);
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
                                                                                    // For example, if only layout_seventh is absent, the
                                                                                    // first 18 lookups succeed, id becomes
                                                                                    // R.id.layout_seventh, the lookup returns null, and
                                                                                    // this break leads to the throw. edit_seventh and
                                                                                    // the later ids are then never looked up.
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
                // The outermost break, taken when edit_first is missing; no other id has been
                // tried at that point.
                break missingId;
            }
        }
        // Reached only through a break, because the success path returns inside the block.
        // getResourceName gives the package:type/entry form of id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers of bind or inflate get either a complete binding or this exception, never a
        // partly filled instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
