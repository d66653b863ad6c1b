/*
 * Ties the form_detail layout to typed references for its thirty child views, so callers reach
 * each child through a field instead of repeated lookups by id. inflate builds a new view tree
 * from the layout resource, attaches it to a parent if asked, and then hands the root to bind.
 * bind can also be called directly on a tree that was inflated elsewhere. bind resolves every id
 * in one fixed order and builds the object only when all of them are found; otherwise it throws,
 * naming the first id that is absent. Once the constructor has run, the fields never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.view.widget.ArrowView;
import com.ixvoro.android.southeast.core.R;

/**
 * The ViewBinding contract is met by returning the LinearLayout root from getRoot. Every child
 * reference is public final, so callers read the fields directly but cannot reassign them.
 */
public final class FormDetailBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the incoming view to LinearLayout, so the top element of
     * the layout must be of that type.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final LinearLayout typeLayout;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final LinearLayout tagLayout;

    /**
     * FlexboxLayout is written fully qualified here and at optionFlexbox because it is not
     * imported. bind types its lookup the same way, so the generic findChildViewById call returns
     * it without an explicit cast.
     */
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout tagFlexbox;

    @NonNull
    public final ImageView ratingIcon1;

    /**
     * ratingBar1 and optionRating are two separate RatingBar children found by separate ids. Each
     * field is named after the id that bind looks up for it.
     */
    @NonNull
    public final RatingBar ratingBar1;

    @NonNull
    public final TextView ratingText1;

    /**
     * nameInput and noteInput are the two EditText children. This class only holds references to
     * them and sets no text or listeners on them.
     */
    @NonNull
    public final EditText noteInput;

    @NonNull
    public final TextView noteLabel;

    @NonNull
    public final LinearLayout levelLayout;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final LinearLayout optionLayout;

    @NonNull
    public final com.google.android.flexbox.FlexboxLayout optionFlexbox;

    @NonNull
    public final ImageView optionIcon;

    @NonNull
    public final RatingBar optionRating;

    @NonNull
    public final TextView optionText;

    @NonNull
    public final ImageView ratingIcon2;

    @NonNull
    public final TextView ratingLabel;

    @NonNull
    public final ImageView detailIcon;

    @NonNull
    public final TextView detailLabel;

    @NonNull
    public final LinearLayout detailLayout1;

    @NonNull
    public final LinearLayout detailLayout2;

    @NonNull
    public final TextView infoText1;

    @NonNull
    public final TextView infoText2;

    /**
     * ArrowView comes from the core widget package. bind assigns its lookup to that type, so the
     * layout must declare that same class at the arrowView id for the assignment to succeed.
     */
    @NonNull
    public final ArrowView arrowView;

    @NonNull
    public final TextView actionText1;

    @NonNull
    public final TextView actionText2;

    public FormDetailBinding(@NonNull LinearLayout rootView,
            @NonNull Button saveButton,
            @NonNull EditText nameInput,
            @NonNull TextView nameLabel,
            @NonNull LinearLayout typeLayout,
            @NonNull TextView typeText,
            @NonNull LinearLayout tagLayout,
            @NonNull com.google.android.flexbox.FlexboxLayout tagFlexbox,
            @NonNull ImageView ratingIcon1,
            @NonNull RatingBar ratingBar1,
            @NonNull TextView ratingText1,
            @NonNull EditText noteInput,
            @NonNull TextView noteLabel,
            @NonNull LinearLayout levelLayout,
            @NonNull TextView levelText,
            @NonNull LinearLayout optionLayout,
            @NonNull com.google.android.flexbox.FlexboxLayout optionFlexbox,
            @NonNull ImageView optionIcon,
            @NonNull RatingBar optionRating,
            @NonNull TextView optionText,
            @NonNull ImageView ratingIcon2,
            @NonNull TextView ratingLabel,
            @NonNull ImageView detailIcon,
            @NonNull TextView detailLabel,
            @NonNull LinearLayout detailLayout1,
            @NonNull LinearLayout detailLayout2,
            @NonNull TextView infoText1,
            @NonNull TextView infoText2,
            @NonNull ArrowView arrowView,
            @NonNull TextView actionText1,
            @NonNull TextView actionText2) {
        // Many parameters share a type, for example the twelve TextView ones. A swapped pair of
        // arguments in bind would still compile but would point fields at the wrong views, so the
        // parameter order and the argument order must stay in step.
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.nameLabel = nameLabel;
        this.typeLayout = typeLayout;
        this.typeText = typeText;
        this.tagLayout = tagLayout;
        this.tagFlexbox = tagFlexbox;
        this.ratingIcon1 = ratingIcon1;
        this.ratingBar1 = ratingBar1;
        this.ratingText1 = ratingText1;
        this.noteInput = noteInput;
        this.noteLabel = noteLabel;
        this.levelLayout = levelLayout;
        this.levelText = levelText;
        this.optionLayout = optionLayout;
        this.optionFlexbox = optionFlexbox;
        this.optionIcon = optionIcon;
        this.optionRating = optionRating;
        this.optionText = optionText;
        this.ratingIcon2 = ratingIcon2;
        this.ratingLabel = ratingLabel;
        this.detailIcon = detailIcon;
        this.detailLabel = detailLabel;
        this.detailLayout1 = detailLayout1;
        this.detailLayout2 = detailLayout2;
        this.infoText1 = infoText1;
        this.infoText2 = infoText2;
        this.arrowView = arrowView;
        this.actionText1 = actionText1;
        this.actionText2 = actionText2;
    }

    /**
     * Returns the LinearLayout root, which is narrower than the View type declared by ViewBinding,
     * so callers get LinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each call creates a fresh tree from form_detail and a new binding over it. Nothing is cached
     * between calls.
     */
    @NonNull
    public static FormDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params suited to parent while
        // leaving the tree detached. Inflating with true would return parent instead of the layout
        // root, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.form_detail, parent, false);
        // When attaching is requested, addView appends the root as the last child of parent, the
        // same outcome as attaching during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if a view is missing the exception is thrown with the
        // tree already added to parent.
        return bind(root);
    }

    /**
     * Looks up the thirty child ids under rootView in field order. Each lookup is nested inside
     * the success of the one before it, so reaching the innermost block means every lookup
     * returned non-null. Any null skips the remaining lookups and drops straight to the throw at
     * the end.
     */
    @NonNull
    public static FormDetailBinding bind(@NonNull View rootView) {
        // Holds the id being looked up at each moment. It is set before every lookup and never
        // changed after a failed one, so at the throw it holds exactly the id that came back null.
        int missingId;
        missingId = R.id.saveButton;
        // findChildViewById searches below rootView for the id and returns the result typed to the
        // declared variable. A view with the right id but a different class causes a
        // ClassCastException on this assignment, not the missing-view exception.
        Button saveButton = ViewBindings.findChildViewById(rootView, missingId);
        if (saveButton != null) {
            missingId = R.id.nameInput;
            EditText nameInput = ViewBindings.findChildViewById(rootView, missingId);
            // Worked case: saveButton and nameLabel are present but nameInput is absent. missingId
            // has already been set to the nameInput id, this test fails, the nameLabel and later
            // lookups never run, and the throw names nameInput.
            if (nameInput != null) {
                missingId = R.id.nameLabel;
                TextView nameLabel = ViewBindings.findChildViewById(rootView, missingId);
                if (nameLabel != null) {
                    missingId = R.id.typeLayout;
                    LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, missingId);
                    if (typeLayout != null) {
                        missingId = R.id.typeText;
                        TextView typeText = ViewBindings.findChildViewById(rootView, missingId);
                        if (typeText != null) {
                            missingId = R.id.tagLayout;
                            LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, missingId);
                            if (tagLayout != null) {
                                missingId = R.id.tagFlexbox;
                                com.google.android.flexbox.FlexboxLayout tagFlexbox = ViewBindings.findChildViewById(rootView, missingId);
                                if (tagFlexbox != null) {
                                    missingId = R.id.ratingIcon1;
                                    ImageView ratingIcon1 = ViewBindings.findChildViewById(rootView, missingId);
                                    if (ratingIcon1 != null) {
                                        missingId = R.id.ratingBar1;
                                        RatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, missingId);
                                        if (ratingBar1 != null) {
                                            missingId = R.id.ratingText1;
                                            TextView ratingText1 = ViewBindings.findChildViewById(rootView, missingId);
                                            if (ratingText1 != null) {
                                                missingId = R.id.noteInput;
                                                EditText noteInput = ViewBindings.findChildViewById(rootView, missingId);
                                                if (noteInput != null) {
                                                    missingId = R.id.noteLabel;
                                                    TextView noteLabel = ViewBindings.findChildViewById(rootView, missingId);
                                                    if (noteLabel != null) {
                                                        missingId = R.id.levelLayout;
                                                        LinearLayout levelLayout = ViewBindings.findChildViewById(rootView, missingId);
                                                        if (levelLayout != null) {
                                                            missingId = R.id.levelText;
                                                            TextView levelText = ViewBindings.findChildViewById(rootView, missingId);
                                                            if (levelText != null) {
                                                                missingId = R.id.optionLayout;
                                                                LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, missingId);
                                                                if (optionLayout != null) {
                                                                    missingId = R.id.optionFlexbox;
                                                                    // Second Flexbox lookup. Like tagFlexbox, it must
                                                                    // resolve to a FlexboxLayout, or the assignment
                                                                    // throws before the null test is reached.
                                                                    com.google.android.flexbox.FlexboxLayout optionFlexbox = ViewBindings.findChildViewById(rootView, missingId);
                                                                    if (optionFlexbox != null) {
                                                                        missingId = R.id.optionIcon;
                                                                        ImageView optionIcon = ViewBindings.findChildViewById(rootView, missingId);
                                                                        if (optionIcon != null) {
                                                                            missingId = R.id.optionRating;
                                                                            RatingBar optionRating = ViewBindings.findChildViewById(rootView, missingId);
                                                                            if (optionRating != null) {
                                                                                missingId = R.id.optionText;
                                                                                TextView optionText = ViewBindings.findChildViewById(rootView, missingId);
                                                                                if (optionText != null) {
                                                                                    missingId = R.id.ratingIcon2;
                                                                                    ImageView ratingIcon2 = ViewBindings.findChildViewById(rootView, missingId);
                                                                                    if (ratingIcon2 != null) {
                                                                                        missingId = R.id.ratingLabel;
                                                                                        TextView ratingLabel = ViewBindings.findChildViewById(rootView, missingId);
                                                                                        if (ratingLabel != null) {
                                                                                            missingId = R.id.detailIcon;
                                                                                            ImageView detailIcon = ViewBindings.findChildViewById(rootView, missingId);
                                                                                            if (detailIcon != null) {
                                                                                                missingId = R.id.detailLabel;
                                                                                                TextView detailLabel = ViewBindings.findChildViewById(rootView, missingId);
                                                                                                if (detailLabel != null) {
                                                                                                    missingId = R.id.detailLayout1;
                                                                                                    LinearLayout detailLayout1 = ViewBindings.findChildViewById(rootView, missingId);
                                                                                                    if (detailLayout1 != null) {
                                                                                                        missingId = R.id.detailLayout2;
                                                                                                        LinearLayout detailLayout2 = ViewBindings.findChildViewById(rootView, missingId);
                                                                                                        if (detailLayout2 != null) {
                                                                                                            missingId = R.id.infoText1;
                                                                                                            TextView infoText1 = ViewBindings.findChildViewById(rootView, missingId);
                                                                                                            if (infoText1 != null) {
                                                                                                                missingId = R.id.infoText2;
                                                                                                                TextView infoText2 = ViewBindings.findChildViewById(rootView, missingId);
                                                                                                                if (infoText2 != null) {
                                                                                                                    missingId = R.id.arrowView;
                                                                                                                    // The custom ArrowView gets the same null test as
                                                                                                                    // the platform widgets and no special handling.
                                                                                                                    ArrowView arrowView = ViewBindings.findChildViewById(rootView, missingId);
                                                                                                                    if (arrowView != null) {
                                                                                                                        missingId = R.id.actionText1;
                                                                                                                        TextView actionText1 = ViewBindings.findChildViewById(rootView, missingId);
                                                                                                                        if (actionText1 != null) {
                                                                                                                            missingId = R.id.actionText2;
                                                                                                                            TextView actionText2 = ViewBindings.findChildViewById(rootView, missingId);
                                                                                                                            if (actionText2 != null) {
                                                                                                                                // Reached only when all thirty lookups succeeded.
                                                                                                                                // rootView is cast to LinearLayout here, after the
                                                                                                                                // lookups, so a root of another type passes every
                                                                                                                                // search and then fails with ClassCastException.
                                                                                                                                return new FormDetailBinding((LinearLayout) rootView, saveButton, nameInput, nameLabel, typeLayout, typeText, tagLayout, tagFlexbox, ratingIcon1, ratingBar1, ratingText1, noteInput, noteLabel, levelLayout, levelText, optionLayout, optionFlexbox, optionIcon, optionRating, optionText, ratingIcon2, ratingLabel, detailIcon, detailLabel, detailLayout1, detailLayout2, infoText1, infoText2, arrowView, actionText1, actionText2);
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
        // getResourceName gives the full name of the failing id in package:type/entry form. When
        // several views are absent, only the earliest in lookup order is reported, so adding that
        // one back can expose the next.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
