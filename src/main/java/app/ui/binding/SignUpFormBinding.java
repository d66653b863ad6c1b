/*
 * Collects the views of a form held in a scroll view, from header images and a spinner through
 * email, password, confirmation and code inputs to footer labels, so screen code can reach each
 * one as a final field. inflate builds the tree from the sign_up_form layout and passes it to
 * bind. bind resolves thirty-five children in one fixed order and returns only when all are found.
 * The first absent child ends the search with a NullPointerException naming that id, and the root
 * is cast to ScrollView only at the very end.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.linecorp.linesdk.widget.LoginButton;
import com.ixvoro.android.southeast.core.R;

public final class SignUpFormBinding implements ViewBinding {
    /**
     * Filled by casting the view passed to bind, so the layout's top element must be a ScrollView;
     * getRoot returns this same instance.
     */
    @NonNull
    public final ScrollView root;

    /**
     * A Barrier is a ConstraintLayout helper that draws nothing and places itself at the edge of
     * the views it references. It is the first of the 35 lookups, so a layout without it fails
     * before any other view is checked.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * A Spinner shows no entries until an adapter is set on it, and nothing in this class sets
     * one.
     */
    @NonNull
    public final Spinner spinner;

    /**
     * logoImage, closeImage, avatarImage and menuImage are consecutive lookups 5 to 8, while
     * helpImage comes only after loginButton, as lookup 10; the constructor takes them in that
     * same order.
     */
    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView menuImage;

    /**
     * This is the one field typed with a class from outside the platform, AndroidX and Material.
     * The layout has to use that same class, because bind casts the found view to it.
     */
    @NonNull
    public final LoginButton loginButton;

    @NonNull
    public final ImageView helpImage;

    /**
     * getText on an EditText returns a live Editable that changes with later typing, so any value
     * kept beyond the moment should be copied with toString.
     */
    @NonNull
    public final EditText emailInput;

    /**
     * Looked up right after emailInput, so if both are missing the message names R.id.emailInput,
     * not this layout.
     */
    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final TextView phoneLabel;

    /**
     * Guidelines draw nothing and serve as constraint anchors; moving one at run time, for example
     * with setGuidelinePercent, moves every view constrained to it.
     */
    @NonNull
    public final Guideline startGuide;

    @NonNull
    public final Guideline endGuide;

    @NonNull
    public final LinearLayout buttonRow;

    /**
     * Typed as TextView, while the other inputs are EditText, so only TextView methods are
     * reachable here. An EditText at R.id.phoneInput still binds because EditText extends
     * TextView.
     */
    @NonNull
    public final TextView phoneInput;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final TextView passwordLabel;

    @NonNull
    public final TextView confirmLabel;

    @NonNull
    public final EditText confirmInput;

    @NonNull
    public final TextView codeLabel;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final ImageView codeImage;

    @NonNull
    public final LinearLayout codeRow;

    @NonNull
    public final TextInputLayout codeLayout;

    @NonNull
    public final TextView hintLabel;

    /**
     * Filled from R.id.mainGroup. A ConstraintLayout Group applies its own visibility to every
     * view it references, so one call on this field shows or hides that whole set.
     */
    @NonNull
    public final Group groupA;

    @NonNull
    public final TextView footerLabel;

    /**
     * Filled from R.id.secondFooterLabel; because the field name and the id differ, searching the
     * layout for footerLabel2 finds nothing.
     */
    @NonNull
    public final TextView footerLabel2;

    /**
     * Filled from R.id.extraGroup. A Group pushes its visibility onto the views it references when
     * the ConstraintLayout lays out, so a visibility set directly on one of those views can be
     * overwritten by this group.
     */
    @NonNull
    public final Group groupB;

    public SignUpFormBinding(@NonNull ScrollView root, @NonNull Barrier barrier, @NonNull TextView titleText,
                             @NonNull TextView subtitleText, @NonNull Spinner spinner, @NonNull ImageView logoImage,
                             @NonNull ImageView closeImage, @NonNull ImageView avatarImage, @NonNull ImageView menuImage,
                             @NonNull LoginButton loginButton, @NonNull ImageView helpImage, @NonNull EditText emailInput,
                             @NonNull TextInputLayout emailLayout, @NonNull Button submitButton,
                             @NonNull ConstraintLayout formLayout, @NonNull TextView nameLabel, @NonNull TextView phoneLabel,
                             @NonNull Guideline startGuide, @NonNull Guideline endGuide, @NonNull LinearLayout buttonRow,
                             @NonNull TextView phoneInput, @NonNull EditText passwordInput,
                             @NonNull TextInputLayout passwordLayout, @NonNull TextView passwordLabel,
                             @NonNull TextView confirmLabel, @NonNull EditText confirmInput,
                             @NonNull TextView codeLabel, @NonNull EditText codeInput, @NonNull ImageView codeImage,
                             @NonNull LinearLayout codeRow, @NonNull TextInputLayout codeLayout,
                             @NonNull TextView hintLabel, @NonNull Group groupA, @NonNull TextView footerLabel,
                             @NonNull TextView footerLabel2, @NonNull Group groupB) {
        // Each view is stored once in a final field. A layout inflated again later needs a new
        // binding from bind or inflate, because these fields keep the old views.
        this.root = root;
        this.barrier = barrier;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.spinner = spinner;
        this.logoImage = logoImage;
        this.closeImage = closeImage;
        this.avatarImage = avatarImage;
        this.menuImage = menuImage;
        this.loginButton = loginButton;
        this.helpImage = helpImage;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.submitButton = submitButton;
        this.formLayout = formLayout;
        this.nameLabel = nameLabel;
        this.phoneLabel = phoneLabel;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.buttonRow = buttonRow;
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.passwordLabel = passwordLabel;
        this.confirmLabel = confirmLabel;
        this.confirmInput = confirmInput;
        this.codeLabel = codeLabel;
        this.codeInput = codeInput;
        this.codeImage = codeImage;
        this.codeRow = codeRow;
        this.codeLayout = codeLayout;
        this.hintLabel = hintLabel;
        this.groupA = groupA;
        this.footerLabel = footerLabel;
        this.footerLabel2 = footerLabel2;
        this.groupB = groupB;
    }

    /**
     * The covariant ScrollView return narrows ViewBinding's View result, so callers can scroll the
     * form without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static SignUpFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflating against the parent with attachToRoot false gives the root layout params from
        // that parent while leaving attachment to the next lines. Passing true for attachToParent
        // with a null parent throws NullPointerException from addView.
        View root = inflater.inflate(R.layout.sign_up_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignUpFormBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and read only by the final throw, so the message
        // names exactly the first absent view. For example, a layout missing both R.id.spinner and
        // R.id.footerLabel reports only R.id.spinner, the 4th of the 35 lookups.
        int id;
        id = R.id.barrier;
        // ViewBindings.findChildViewById searches under rootView and returns null when no view has
        // the id. Its generic result is cast to the declared type at this assignment, so a view of
        // the wrong class at a correct id throws ClassCastException instead of reaching the final
        // throw.
        Barrier barrier = ViewBindings.findChildViewById(rootView, id);
        if (barrier != null) {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.subtitleText;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = R.id.spinner;
                    Spinner spinner = ViewBindings.findChildViewById(rootView, id);
                    if (spinner != null) {
                        id = R.id.logoImage;
                        ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
                        if (logoImage != null) {
                            id = R.id.closeImage;
                            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
                            if (closeImage != null) {
                                id = R.id.avatarImage;
                                ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                                if (avatarImage != null) {
                                    id = R.id.menuImage;
                                    ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
                                    if (menuImage != null) {
                                        id = R.id.loginButton;
                                        // If the layout placed a plain Button at R.id.loginButton,
                                        // the null check would pass, but this assignment would
                                        // throw ClassCastException, because the variable's type is
                                        // the imported LoginButton class.
                                        LoginButton loginButton = ViewBindings.findChildViewById(rootView, id);
                                        if (loginButton != null) {
                                            id = R.id.helpImage;
                                            ImageView helpImage = ViewBindings.findChildViewById(rootView, id);
                                            if (helpImage != null) {
                                                id = R.id.emailInput;
                                                EditText emailInput = ViewBindings.findChildViewById(rootView, id);
                                                if (emailInput != null) {
                                                    id = R.id.emailLayout;
                                                    TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (emailLayout != null) {
                                                        id = R.id.submitButton;
                                                        Button submitButton = ViewBindings.findChildViewById(rootView, id);
                                                        if (submitButton != null) {
                                                            id = R.id.formLayout;
                                                            // formLayout is the only ConstraintLayout among the
                                                            // bound views. The Barrier, Guidelines and Groups
                                                            // act only on children of the ConstraintLayout that
                                                            // holds them.
                                                            ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (formLayout != null) {
                                                                id = R.id.nameLabel;
                                                                TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
                                                                if (nameLabel != null) {
                                                                    id = R.id.phoneLabel;
                                                                    TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
                                                                    if (phoneLabel != null) {
                                                                        // The two Guidelines are lookups 17 and 18. They
                                                                        // never draw, yet a layout that drops either one
                                                                        // still fails here.
                                                                        id = R.id.startGuide;
                                                                        Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
                                                                        if (startGuide != null) {
                                                                            id = R.id.endGuide;
                                                                            Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
                                                                            if (endGuide != null) {
                                                                                id = R.id.buttonRow;
                                                                                LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
                                                                                if (buttonRow != null) {
                                                                                    id = R.id.phoneInput;
                                                                                    TextView phoneInput = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (phoneInput != null) {
                                                                                        // passwordInput and passwordLayout follow the same
                                                                                        // input-then-layout order as the email pair, so the
                                                                                        // edit field's id is reported first when both are
                                                                                        // absent.
                                                                                        id = R.id.passwordInput;
                                                                                        EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (passwordInput != null) {
                                                                                            id = R.id.passwordLayout;
                                                                                            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (passwordLayout != null) {
                                                                                                id = R.id.passwordLabel;
                                                                                                TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (passwordLabel != null) {
                                                                                                    id = R.id.confirmLabel;
                                                                                                    TextView confirmLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (confirmLabel != null) {
                                                                                                        id = R.id.confirmInput;
                                                                                                        EditText confirmInput = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (confirmInput != null) {
                                                                                                            id = R.id.codeLabel;
                                                                                                            TextView codeLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (codeLabel != null) {
                                                                                                                id = R.id.codeInput;
                                                                                                                EditText codeInput = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (codeInput != null) {
                                                                                                                    id = R.id.codeImage;
                                                                                                                    ImageView codeImage = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (codeImage != null) {
                                                                                                                        id = R.id.codeRow;
                                                                                                                        LinearLayout codeRow = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (codeRow != null) {
                                                                                                                            // Every lookup searches from rootView rather than
                                                                                                                            // from a parent such as codeRow, so nesting among
                                                                                                                            // the code views is not checked; each view only has
                                                                                                                            // to exist somewhere under the root.
                                                                                                                            id = R.id.codeLayout;
                                                                                                                            TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (codeLayout != null) {
                                                                                                                                id = R.id.hintLabel;
                                                                                                                                TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (hintLabel != null) {
                                                                                                                                    // The lookup id here is R.id.mainGroup although the
                                                                                                                                    // variable is groupA, so a failure at this step
                                                                                                                                    // reports mainGroup.
                                                                                                                                    id = R.id.mainGroup;
                                                                                                                                    Group groupA = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (groupA != null) {
                                                                                                                                        id = R.id.footerLabel;
                                                                                                                                        TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (footerLabel != null) {
                                                                                                                                            id = R.id.secondFooterLabel;
                                                                                                                                            TextView footerLabel2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (footerLabel2 != null) {
                                                                                                                                                // groupB is the 35th and last lookup, so a layout
                                                                                                                                                // lacking only R.id.extraGroup still runs all 34
                                                                                                                                                // earlier searches before failing.
                                                                                                                                                id = R.id.extraGroup;
                                                                                                                                                Group groupB = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (groupB != null) {
                                                                                                                                                    // Reached only when all 35 lookups returned views.
                                                                                                                                                    // The ScrollView cast happens here, so a root of
                                                                                                                                                    // another type fails with ClassCastException only
                                                                                                                                                    // after every child was found.
                                                                                                                                                    return new SignUpFormBinding((ScrollView) rootView,
                                                                                                                                                            barrier,
                                                                                                                                                            titleText,
                                                                                                                                                            subtitleText,
                                                                                                                                                            spinner,
                                                                                                                                                            logoImage,
                                                                                                                                                            closeImage,
                                                                                                                                                            avatarImage,
                                                                                                                                                            menuImage,
                                                                                                                                                            loginButton,
                                                                                                                                                            helpImage,
                                                                                                                                                            emailInput,
                                                                                                                                                            emailLayout,
                                                                                                                                                            submitButton,
                                                                                                                                                            formLayout,
                                                                                                                                                            nameLabel,
                                                                                                                                                            phoneLabel,
                                                                                                                                                            startGuide,
                                                                                                                                                            endGuide,
                                                                                                                                                            buttonRow,
                                                                                                                                                            phoneInput,
                                                                                                                                                            passwordInput,
                                                                                                                                                            passwordLayout,
                                                                                                                                                            passwordLabel,
                                                                                                                                                            confirmLabel,
                                                                                                                                                            confirmInput,
                                                                                                                                                            codeLabel,
                                                                                                                                                            codeInput,
                                                                                                                                                            codeImage,
                                                                                                                                                            codeRow,
                                                                                                                                                            codeLayout,
                                                                                                                                                            hintLabel,
                                                                                                                                                            groupA,
                                                                                                                                                            footerLabel,
                                                                                                                                                            footerLabel2,
                                                                                                                                                            groupB);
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
                        }
                    }
                }
            }
        }
        // Reached from whichever null check failed first. The name comes from rootView's
        // Resources, so the id must belong to the app's resources, or getResourceName itself
        // throws Resources.NotFoundException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
