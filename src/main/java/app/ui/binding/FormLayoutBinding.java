/*
 * Wraps the form_layout view tree in an object that exposes twenty-nine child views plus the
 * LinearLayout root as final fields. inflate creates the tree from the resource and passes it to
 * bind, which looks up each child by id in a fixed order. The first lookup that returns null
 * aborts construction with a NullPointerException naming that id. The constructor only stores
 * references, so when built through bind every field belongs to the same inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.ixvoro.android.southeast.core.view.widget.NonInterceptEditText;
import com.ixvoro.android.southeast.core.R;

/** 类功能说明：绑定表单布局，提供页面控件入口。 */
public final class FormLayoutBinding implements ViewBinding {
    /**
     * Obtained by casting the argument of bind rather than by an id lookup, so it has no lookup
     * step below.
     */
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final LinearLayout containerLayout;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView labelText;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final EditText inputText;
    @NonNull public final Button actionButton;
    @NonNull public final LinearLayout rowLayout;
    @NonNull public final TextView valueText;
    @NonNull public final EditText valueInput;
    /**
     * Typed as the project's NonInterceptEditText, so the view with this id must be that class or
     * a subclass of it.
     */
    @NonNull public final NonInterceptEditText noteInput;
    @NonNull public final ImageView iconImage;
    @NonNull public final EditText nameInput;
    @NonNull public final LinearLayout sectionLayout;
    @NonNull public final TextView sectionTitle;
    @NonNull public final EditText detailInput;
    @NonNull public final CheckBox enabledCheck;
    @NonNull public final LinearLayout optionLayout;
    @NonNull public final ImageView arrowImage;
    @NonNull public final LinearLayout footerLayout;
    @NonNull public final LinearLayout headerLayout;
    @NonNull public final LinearLayout leftPanel;
    @NonNull public final LinearLayout middlePanel;
    @NonNull public final LinearLayout rightPanel;
    @NonNull public final TextView hintText;
    @NonNull public final EditText amountInput;
    @NonNull public final LinearLayout bottomPanel;
    @NonNull public final FrameLayout topFrame;
    @NonNull public final FrameLayout bottomFrame;

    /**
     * Arguments are stored as given with no checks. The NonNull annotations are only lint hints,
     * so a direct caller can still pass null.
     */
    public FormLayoutBinding(@NonNull LinearLayout rootLayout,
                              @NonNull LinearLayout containerLayout,
                              @NonNull TextView titleText,
                              @NonNull TextView subtitleText,
                              @NonNull TextView labelText,
                              @NonNull ConstraintLayout contentLayout,
                              @NonNull EditText inputText,
                              @NonNull Button actionButton,
                              @NonNull LinearLayout rowLayout,
                              @NonNull TextView valueText,
                              @NonNull EditText valueInput,
                              @NonNull NonInterceptEditText noteInput,
                              @NonNull ImageView iconImage,
                              @NonNull EditText nameInput,
                              @NonNull LinearLayout sectionLayout,
                              @NonNull TextView sectionTitle,
                              @NonNull EditText detailInput,
                              @NonNull CheckBox enabledCheck,
                              @NonNull LinearLayout optionLayout,
                              @NonNull ImageView arrowImage,
                              @NonNull LinearLayout footerLayout,
                              @NonNull LinearLayout headerLayout,
                              @NonNull LinearLayout leftPanel,
                              @NonNull LinearLayout middlePanel,
                              @NonNull LinearLayout rightPanel,
                              @NonNull TextView hintText,
                              @NonNull EditText amountInput,
                              @NonNull LinearLayout bottomPanel,
                              @NonNull FrameLayout topFrame,
                              @NonNull FrameLayout bottomFrame) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.inputText = inputText;
        this.actionButton = actionButton;
        this.rowLayout = rowLayout;
        this.valueText = valueText;
        this.valueInput = valueInput;
        this.noteInput = noteInput;
        this.iconImage = iconImage;
        this.nameInput = nameInput;
        this.sectionLayout = sectionLayout;
        this.sectionTitle = sectionTitle;
        this.detailInput = detailInput;
        this.enabledCheck = enabledCheck;
        this.optionLayout = optionLayout;
        this.arrowImage = arrowImage;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.leftPanel = leftPanel;
        this.middlePanel = middlePanel;
        this.rightPanel = rightPanel;
        this.hintText = hintText;
        this.amountInput = amountInput;
        this.bottomPanel = bottomPanel;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
    }

    @Override
    @NonNull
    /** 方法功能说明：返回当前布局的根视图。 */
    public LinearLayout getRoot() {
        // Returns the same root instance on every call: the view passed to bind, which inflate
        // also attaches to the parent when asked.
        return rootLayout;
    }

    @NonNull
    /** 方法功能说明：加载表单布局。 */
    public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // At this point the parent is used only to compute layout params. The root is attached
        // below only if requested, and parent must then be non-null.
        View root = inflater.inflate(R.layout.form_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind works the same whether the root is detached or freshly attached, because it only
        // searches below the root.
        return bind(root);
    }

    @NonNull
    /** 方法功能说明：把布局视图绑定为布局视图集合。 */
    public static FormLayoutBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that its last value survives the break and
        // can be reported afterwards.
        int id;
        missingId:
        {
            // Lookups run in this fixed order, so if several views are missing only the first in
            // this sequence is reported. For example, with both formTitleText and formHintText
            // absent, the checks stop at formTitleText and the message names it.
            id = R.id.formContainerLayout;
            // The result type is inferred from the variable through an unchecked generic cast. A
            // view with this id but of another class therefore causes ClassCastException on this
            // assignment, not a null result.
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            // Every step follows the same pattern: store the id, search, and break on null. Adding
            // a view means adding a step here, a field, and a constructor parameter in matching
            // positions.
            id = R.id.formTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.formSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.formLabelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.formContentLayout;
            // Found through the same descendant search as the others, so it need not be a direct
            // child of the root.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.formInputText;
            EditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = R.id.formActionButton;
            // Click listeners are not registered during binding, so callers must set them on the
            // returned fields.
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.formRowLayout;
            LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout == null) {
                break missingId;
            }

            id = R.id.formValueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.formValueInput;
            EditText valueInput = ViewBindings.findChildViewById(rootView, id);
            if (valueInput == null) {
                break missingId;
            }

            id = R.id.formNoteInput;
            // The view must be a NonInterceptEditText or a subclass. A plain EditText with this id
            // would fail the cast on assignment.
            NonInterceptEditText noteInput = ViewBindings.findChildViewById(rootView, id);
            if (noteInput == null) {
                break missingId;
            }

            id = R.id.formIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.formNameInput;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.formSectionLayout;
            LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionLayout == null) {
                break missingId;
            }

            id = R.id.formSectionTitle;
            TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (sectionTitle == null) {
                break missingId;
            }

            id = R.id.formDetailInput;
            EditText detailInput = ViewBindings.findChildViewById(rootView, id);
            if (detailInput == null) {
                break missingId;
            }

            id = R.id.formEnabledCheck;
            // The CheckBox is checked only by type, at assignment. Its checked state is not
            // touched during binding.
            CheckBox enabledCheck = ViewBindings.findChildViewById(rootView, id);
            if (enabledCheck == null) {
                break missingId;
            }

            id = R.id.formOptionLayout;
            LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionLayout == null) {
                break missingId;
            }

            id = R.id.formArrowImage;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.formFooterLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // Header is looked up after footer. Only this order, not position in the layout,
            // decides which missing id is reported first.
            id = R.id.formHeaderLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.formLeftPanel;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.formMiddlePanel;
            LinearLayout middlePanel = ViewBindings.findChildViewById(rootView, id);
            if (middlePanel == null) {
                break missingId;
            }

            id = R.id.formRightPanel;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = R.id.formHintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.formAmountInput;
            EditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.formBottomPanel;
            LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.formTopFrame;
            // If the same id appears more than once under the root, the search returns the match
            // inside the earliest child, in child order.
            FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
            if (topFrame == null) {
                break missingId;
            }

            id = R.id.formBottomFrame;
            // This is the last lookup. If bottomFrame is missing, all the earlier views were found
            // but no binding is created.
            FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame == null) {
                break missingId;
            }

            // Reached only when all twenty-nine lookups succeed, and the root cast throws
            // ClassCastException unless the root is a LinearLayout. Arguments are positional, so
            // their order must match the constructor. Several share a type, such as the EditText
            // fields, so a swap would still compile.
            return new FormLayoutBinding((LinearLayout) rootView, containerLayout, titleText, subtitleText, labelText, contentLayout, inputText, actionButton, rowLayout, valueText, valueInput, noteInput, iconImage, nameInput, sectionLayout, sectionTitle, detailInput, enabledCheck, optionLayout, arrowImage, footerLayout, headerLayout, leftPanel, middlePanel, rightPanel, hintText, amountInput, bottomPanel, topFrame, bottomFrame);
        }
        // Converts the id that caused the break into its full resource name for the error message.
        // If that id cannot be resolved, Resources.NotFoundException is thrown instead of the
        // intended error.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so the NonNull return contract of bind holds on every
        // path that returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
