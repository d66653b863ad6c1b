/*
 * Holds typed, non-null references to the views of the form_screen layout, so callers can reach
 * each one without their own lookups. inflate builds the view tree from R.layout.form_screen,
 * optionally adds it to a parent, and passes the top view to bind. bind searches for each id under
 * that top view in a fixed order, wraps the view found under R.id.header_section in a
 * FeeLayoutBinding, and hands every result to the constructor, which only stores them. If a lookup
 * comes back null, bind stops at that id and throws a NullPointerException naming it, so no partly
 * filled binding is returned. getRoot exposes the top ConstraintLayout, the same object as
 * formLayout.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;
import com.ixvoro.android.southeast.core.view.widget.NullMenuEditText;
import com.ixvoro.android.southeast.core.view.widget.TitleView;

/**
 * The cargo order form: addresses, goods, services, fee panel and agreements.
 */
public final class FormScreenBinding implements ViewBinding {
    /**
     * Top view of the inflated layout and the value getRoot returns. bind obtains it by casting
     * rootView, so a layout whose top view is not a ConstraintLayout fails with ClassCastException
     * once bind reaches that cast, unless an earlier lookup has already thrown. It holds the same
     * reference as formLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * First id bind searches for, so a layout lacking it is reported as missing title_label before
     * any other view is checked.
     */
    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final TextView subtitleLabel;

    /**
     * Typed ImageView, so the view under R.id.logo_image must be an ImageView or a subclass; any
     * other class passes the null check in bind and then fails the cast on assignment.
     */
    @NonNull
    public final ImageView logoImage;

    /**
     * A nested binding rather than a view: bind finds the view under R.id.header_section and wraps
     * it with FeeLayoutBinding.bind, so views inside that section are reached through this
     * object's own fields, not through fields of this class.
     */
    @NonNull
    public final FeeLayoutBinding headerSection;

    /**
     * optionCheckBox1 to optionCheckBox7 are looked up one after another, before optionRow1; the
     * order matters only for which id the error names when several are missing.
     */
    @NonNull
    public final CheckBox optionCheckBox1;

    @NonNull
    public final CheckBox optionCheckBox2;

    @NonNull
    public final CheckBox optionCheckBox3;

    @NonNull
    public final CheckBox optionCheckBox4;

    @NonNull
    public final CheckBox optionCheckBox5;

    @NonNull
    public final CheckBox optionCheckBox6;

    @NonNull
    public final CheckBox optionCheckBox7;

    /**
     * Rows are held as LinearLayout references, so changing a row to another layout class in the
     * XML needs this field, its constructor parameter and the local in bind changed together, or
     * bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout optionRow1;

    @NonNull
    public final CheckBox optionCheckBox8;

    @NonNull
    public final TextView optionLabel1;

    @NonNull
    public final LinearLayout optionRow2;

    @NonNull
    public final LinearLayout optionRow3;

    @NonNull
    public final LinearLayout optionRow4;

    @NonNull
    public final LinearLayout optionRow5;

    @NonNull
    public final TextView optionLabel2;

    @NonNull
    public final LinearLayout optionRow6;

    @NonNull
    public final LinearLayout optionRow7;

    /**
     * Typed Button; the view under R.id.confirm_button must be a Button or a subclass for bind to
     * succeed.
     */
    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final LinearLayout detailRow1;

    @NonNull
    public final TextView detailLabel1;

    /**
     * A second ConstraintLayout, distinct from root and formLayout: bind finds it among rootView's
     * descendants, and that search never returns rootView itself, so this is always a nested view.
     */
    @NonNull
    public final ConstraintLayout detailLayout;

    @NonNull
    public final EditText inputField1;

    @NonNull
    public final EditText inputField2;

    @NonNull
    public final TextView detailLabel2;

    @NonNull
    public final TextView detailLabel3;

    /**
     * Typed as the project widget NullMenuEditText, not the platform EditText. A plain EditText
     * under R.id.search_input would pass bind's null check and then fail the implied cast.
     */
    @NonNull
    public final NullMenuEditText searchInput;

    @NonNull
    public final LinearLayout detailRow2;

    /**
     * Holds the same reference as root. bind assigns it by casting rootView instead of searching
     * for it, so this field can never trigger the missing-view error.
     */
    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final LinearLayout detailRow3;

    @NonNull
    public final EditText inputField3;

    @NonNull
    public final TextView detailLabel4;

    @NonNull
    public final TextView detailLabel5;

    @NonNull
    public final EditText inputField4;

    /**
     * The only RelativeLayout reference here; its type must match the class the layout uses under
     * R.id.search_row.
     */
    @NonNull
    public final RelativeLayout searchRow;

    /**
     * backButton and nextButton are typed AppCompatImageButton, so the inflated views under their
     * ids must be that class or a subclass for the casts in bind to pass.
     */
    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final AppCompatImageButton nextButton;

    @NonNull
    public final ImageView helpIcon;

    /**
     * labelA, labelB and labelC are plain TextView references looked up right after helpIcon.
     */
    @NonNull
    public final TextView labelA;

    @NonNull
    public final TextView labelB;

    @NonNull
    public final TextView labelC;

    /**
     * sectionRow1 to sectionRow17 are independent lookups, each searching the whole tree under
     * rootView, so a row nested inside another row is still found; their nesting is not recorded
     * here.
     */
    @NonNull
    public final LinearLayout sectionRow1;

    @NonNull
    public final LinearLayout sectionRow2;

    @NonNull
    public final LinearLayout sectionRow3;

    @NonNull
    public final LinearLayout sectionRow4;

    @NonNull
    public final LinearLayout sectionRow5;

    @NonNull
    public final LinearLayout sectionRow6;

    @NonNull
    public final LinearLayout sectionRow7;

    @NonNull
    public final LinearLayout sectionRow8;

    @NonNull
    public final LinearLayout sectionRow9;

    @NonNull
    public final LinearLayout sectionRow10;

    @NonNull
    public final LinearLayout sectionRow11;

    @NonNull
    public final LinearLayout sectionRow12;

    @NonNull
    public final LinearLayout sectionRow13;

    @NonNull
    public final LinearLayout sectionRow14;

    @NonNull
    public final LinearLayout sectionRow15;

    @NonNull
    public final LinearLayout sectionRow16;

    @NonNull
    public final LinearLayout sectionRow17;

    /**
     * Checked right after sectionRow17 and before the four choice buttons.
     */
    @NonNull
    public final TextView sectionLabel1;

    /**
     * choiceButton1 to choiceButton4 are found by id over the whole tree; this class does not
     * record which of choiceGroup1 or choiceGroup2 holds each button, so that grouping lives only
     * in the layout.
     */
    @NonNull
    public final RadioButton choiceButton1;

    @NonNull
    public final RadioButton choiceButton2;

    @NonNull
    public final RadioButton choiceButton3;

    @NonNull
    public final RadioButton choiceButton4;

    @NonNull
    public final TextView choiceLabel;

    /**
     * dividerView1 to dividerView3 are typed plain View, so any view class under those ids is
     * accepted; only absence makes bind fail.
     */
    @NonNull
    public final View dividerView1;

    @NonNull
    public final RadioGroup choiceGroup1;

    @NonNull
    public final RadioGroup choiceGroup2;

    /**
     * Typed ScrollView; the view under R.id.content_scroll must be a ScrollView or subclass.
     */
    @NonNull
    public final ScrollView contentScroll;

    @NonNull
    public final View dividerView2;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final View dividerView3;

    /**
     * Typed as the project widget TitleView, which the view under R.id.title_bar must be, or a
     * subclass of it.
     */
    @NonNull
    public final TitleView titleBar;

    /**
     * valueLabel1 to valueLabel18 are looked up in numeric order right after titleBar.
     */
    @NonNull
    public final TextView valueLabel1;

    @NonNull
    public final TextView valueLabel2;

    @NonNull
    public final TextView valueLabel3;

    @NonNull
    public final TextView valueLabel4;

    @NonNull
    public final TextView valueLabel5;

    @NonNull
    public final TextView valueLabel6;

    @NonNull
    public final TextView valueLabel7;

    @NonNull
    public final TextView valueLabel8;

    @NonNull
    public final TextView valueLabel9;

    @NonNull
    public final TextView valueLabel10;

    @NonNull
    public final TextView valueLabel11;

    @NonNull
    public final TextView valueLabel12;

    @NonNull
    public final TextView valueLabel13;

    @NonNull
    public final TextView valueLabel14;

    @NonNull
    public final TextView valueLabel15;

    @NonNull
    public final TextView valueLabel16;

    @NonNull
    public final TextView valueLabel17;

    @NonNull
    public final TextView valueLabel18;

    @NonNull
    public final LinearLayout deliverReportValueLl;

    /**
     * deliveryCodEt, deliveryInsureEt, deliveryReportValueTv and deliveryWaybillBoundEt are all
     * typed EditText, so each view under their ids must be an EditText or subclass whatever suffix
     * the name carries.
     */
    @NonNull
    public final EditText deliveryCodEt;

    @NonNull
    public final EditText deliveryInsureEt;

    @NonNull
    public final EditText deliveryReportValueTv;

    @NonNull
    public final EditText deliveryWaybillBoundEt;

    @NonNull
    public final LinearLayout deliveryWaybillBoundLl;

    /**
     * Typed LinearLayout like the surrounding rows; only the class and presence of the view under
     * R.id.fee_detail_toggle are checked.
     */
    @NonNull
    public final LinearLayout feeDetailToggle;

    @NonNull
    public final LinearLayout llPay;

    @NonNull
    public final LinearLayout llSiteName;

    /**
     * optionRow8 and optionRow9 are searched late, after llSiteName rather than next to
     * optionRow7; lookup order decides only which id the error names, not how the views relate.
     */
    @NonNull
    public final LinearLayout optionRow8;

    @NonNull
    public final LinearLayout optionRow9;

    @NonNull
    public final LinearLayout payTipRow;

    @NonNull
    public final LinearLayout pickTimeRow;

    @NonNull
    public final LinearLayout privacyRow;

    @NonNull
    public final LinearLayout receiverEditRow;

    @NonNull
    public final LinearLayout receiverInfoLayout;

    @NonNull
    public final LinearLayout senderBookRow;

    @NonNull
    public final LinearLayout senderEditRow;

    /**
     * siteNavigationTv is the last id bind checks, so a binding is returned only after it too has
     * been found.
     */
    @NonNull
    public final TextView siteNameTv;

    @NonNull
    public final TextView siteNavigationTv;

    public FormScreenBinding(@NonNull ConstraintLayout root,
            @NonNull TextView titleLabel,
            @NonNull TextView subtitleLabel,
            @NonNull ImageView logoImage,
            @NonNull FeeLayoutBinding headerSection,
            @NonNull CheckBox optionCheckBox1,
            @NonNull CheckBox optionCheckBox2,
            @NonNull CheckBox optionCheckBox3,
            @NonNull CheckBox optionCheckBox4,
            @NonNull CheckBox optionCheckBox5,
            @NonNull CheckBox optionCheckBox6,
            @NonNull CheckBox optionCheckBox7,
            @NonNull LinearLayout optionRow1,
            @NonNull CheckBox optionCheckBox8,
            @NonNull TextView optionLabel1,
            @NonNull LinearLayout optionRow2,
            @NonNull LinearLayout optionRow3,
            @NonNull LinearLayout optionRow4,
            @NonNull LinearLayout optionRow5,
            @NonNull TextView optionLabel2,
            @NonNull LinearLayout optionRow6,
            @NonNull LinearLayout optionRow7,
            @NonNull Button confirmButton,
            @NonNull ImageView actionIcon,
            @NonNull LinearLayout detailRow1,
            @NonNull TextView detailLabel1,
            @NonNull ConstraintLayout detailLayout,
            @NonNull EditText inputField1,
            @NonNull EditText inputField2,
            @NonNull TextView detailLabel2,
            @NonNull TextView detailLabel3,
            @NonNull NullMenuEditText searchInput,
            @NonNull LinearLayout detailRow2,
            @NonNull ConstraintLayout formLayout,
            @NonNull LinearLayout detailRow3,
            @NonNull EditText inputField3,
            @NonNull TextView detailLabel4,
            @NonNull TextView detailLabel5,
            @NonNull EditText inputField4,
            @NonNull RelativeLayout searchRow,
            @NonNull AppCompatImageButton backButton,
            @NonNull AppCompatImageButton nextButton,
            @NonNull ImageView helpIcon,
            @NonNull TextView labelA,
            @NonNull TextView labelB,
            @NonNull TextView labelC,
            @NonNull LinearLayout sectionRow1,
            @NonNull LinearLayout sectionRow2,
            @NonNull LinearLayout sectionRow3,
            @NonNull LinearLayout sectionRow4,
            @NonNull LinearLayout sectionRow5,
            @NonNull LinearLayout sectionRow6,
            @NonNull LinearLayout sectionRow7,
            @NonNull LinearLayout sectionRow8,
            @NonNull LinearLayout sectionRow9,
            @NonNull LinearLayout sectionRow10,
            @NonNull LinearLayout sectionRow11,
            @NonNull LinearLayout sectionRow12,
            @NonNull LinearLayout sectionRow13,
            @NonNull LinearLayout sectionRow14,
            @NonNull LinearLayout sectionRow15,
            @NonNull LinearLayout sectionRow16,
            @NonNull LinearLayout sectionRow17,
            @NonNull TextView sectionLabel1,
            @NonNull RadioButton choiceButton1,
            @NonNull RadioButton choiceButton2,
            @NonNull RadioButton choiceButton3,
            @NonNull RadioButton choiceButton4,
            @NonNull TextView choiceLabel,
            @NonNull View dividerView1,
            @NonNull RadioGroup choiceGroup1,
            @NonNull RadioGroup choiceGroup2,
            @NonNull ScrollView contentScroll,
            @NonNull View dividerView2,
            @NonNull TextView statusLabel,
            @NonNull View dividerView3,
            @NonNull TitleView titleBar,
            @NonNull TextView valueLabel1,
            @NonNull TextView valueLabel2,
            @NonNull TextView valueLabel3,
            @NonNull TextView valueLabel4,
            @NonNull TextView valueLabel5,
            @NonNull TextView valueLabel6,
            @NonNull TextView valueLabel7,
            @NonNull TextView valueLabel8,
            @NonNull TextView valueLabel9,
            @NonNull TextView valueLabel10,
            @NonNull TextView valueLabel11,
            @NonNull TextView valueLabel12,
            @NonNull TextView valueLabel13,
            @NonNull TextView valueLabel14,
            @NonNull TextView valueLabel15,
            @NonNull TextView valueLabel16,
            @NonNull TextView valueLabel17,
            @NonNull TextView valueLabel18,
            @NonNull LinearLayout deliverReportValueLl,
            @NonNull EditText deliveryCodEt,
            @NonNull EditText deliveryInsureEt,
            @NonNull EditText deliveryReportValueTv,
            @NonNull EditText deliveryWaybillBoundEt,
            @NonNull LinearLayout deliveryWaybillBoundLl,
            @NonNull LinearLayout feeDetailToggle,
            @NonNull LinearLayout llPay,
            @NonNull LinearLayout llSiteName,
            @NonNull LinearLayout optionRow8,
            @NonNull LinearLayout optionRow9,
            @NonNull LinearLayout payTipRow,
            @NonNull LinearLayout pickTimeRow,
            @NonNull LinearLayout privacyRow,
            @NonNull LinearLayout receiverEditRow,
            @NonNull LinearLayout receiverInfoLayout,
            @NonNull LinearLayout senderBookRow,
            @NonNull LinearLayout senderEditRow,
            @NonNull TextView siteNameTv,
            @NonNull TextView siteNavigationTv) {
        // Each final field must be assigned exactly once here or the class does not compile, so
        // adding a view means a new field, parameter and assignment, plus a lookup and argument in
        // bind.
        this.root = root;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.logoImage = logoImage;
        this.headerSection = headerSection;
        this.optionCheckBox1 = optionCheckBox1;
        this.optionCheckBox2 = optionCheckBox2;
        this.optionCheckBox3 = optionCheckBox3;
        this.optionCheckBox4 = optionCheckBox4;
        this.optionCheckBox5 = optionCheckBox5;
        this.optionCheckBox6 = optionCheckBox6;
        this.optionCheckBox7 = optionCheckBox7;
        this.optionRow1 = optionRow1;
        this.optionCheckBox8 = optionCheckBox8;
        this.optionLabel1 = optionLabel1;
        this.optionRow2 = optionRow2;
        this.optionRow3 = optionRow3;
        this.optionRow4 = optionRow4;
        this.optionRow5 = optionRow5;
        this.optionLabel2 = optionLabel2;
        this.optionRow6 = optionRow6;
        this.optionRow7 = optionRow7;
        this.confirmButton = confirmButton;
        this.actionIcon = actionIcon;
        this.detailRow1 = detailRow1;
        this.detailLabel1 = detailLabel1;
        this.detailLayout = detailLayout;
        this.inputField1 = inputField1;
        this.inputField2 = inputField2;
        this.detailLabel2 = detailLabel2;
        this.detailLabel3 = detailLabel3;
        this.searchInput = searchInput;
        this.detailRow2 = detailRow2;
        this.formLayout = formLayout;
        this.detailRow3 = detailRow3;
        this.inputField3 = inputField3;
        this.detailLabel4 = detailLabel4;
        this.detailLabel5 = detailLabel5;
        this.inputField4 = inputField4;
        this.searchRow = searchRow;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.helpIcon = helpIcon;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.sectionRow1 = sectionRow1;
        this.sectionRow2 = sectionRow2;
        this.sectionRow3 = sectionRow3;
        this.sectionRow4 = sectionRow4;
        this.sectionRow5 = sectionRow5;
        this.sectionRow6 = sectionRow6;
        this.sectionRow7 = sectionRow7;
        this.sectionRow8 = sectionRow8;
        this.sectionRow9 = sectionRow9;
        this.sectionRow10 = sectionRow10;
        this.sectionRow11 = sectionRow11;
        this.sectionRow12 = sectionRow12;
        this.sectionRow13 = sectionRow13;
        this.sectionRow14 = sectionRow14;
        this.sectionRow15 = sectionRow15;
        this.sectionRow16 = sectionRow16;
        this.sectionRow17 = sectionRow17;
        this.sectionLabel1 = sectionLabel1;
        this.choiceButton1 = choiceButton1;
        this.choiceButton2 = choiceButton2;
        this.choiceButton3 = choiceButton3;
        this.choiceButton4 = choiceButton4;
        this.choiceLabel = choiceLabel;
        this.dividerView1 = dividerView1;
        this.choiceGroup1 = choiceGroup1;
        this.choiceGroup2 = choiceGroup2;
        this.contentScroll = contentScroll;
        this.dividerView2 = dividerView2;
        this.statusLabel = statusLabel;
        this.dividerView3 = dividerView3;
        this.titleBar = titleBar;
        this.valueLabel1 = valueLabel1;
        this.valueLabel2 = valueLabel2;
        this.valueLabel3 = valueLabel3;
        this.valueLabel4 = valueLabel4;
        this.valueLabel5 = valueLabel5;
        this.valueLabel6 = valueLabel6;
        this.valueLabel7 = valueLabel7;
        this.valueLabel8 = valueLabel8;
        this.valueLabel9 = valueLabel9;
        this.valueLabel10 = valueLabel10;
        this.valueLabel11 = valueLabel11;
        this.valueLabel12 = valueLabel12;
        this.valueLabel13 = valueLabel13;
        this.valueLabel14 = valueLabel14;
        this.valueLabel15 = valueLabel15;
        this.valueLabel16 = valueLabel16;
        this.valueLabel17 = valueLabel17;
        this.valueLabel18 = valueLabel18;
        this.deliverReportValueLl = deliverReportValueLl;
        this.deliveryCodEt = deliveryCodEt;
        this.deliveryInsureEt = deliveryInsureEt;
        this.deliveryReportValueTv = deliveryReportValueTv;
        this.deliveryWaybillBoundEt = deliveryWaybillBoundEt;
        this.deliveryWaybillBoundLl = deliveryWaybillBoundLl;
        this.feeDetailToggle = feeDetailToggle;
        this.llPay = llPay;
        this.llSiteName = llSiteName;
        this.optionRow8 = optionRow8;
        this.optionRow9 = optionRow9;
        this.payTipRow = payTipRow;
        this.pickTimeRow = pickTimeRow;
        this.privacyRow = privacyRow;
        this.receiverEditRow = receiverEditRow;
        this.receiverInfoLayout = receiverInfoLayout;
        this.senderBookRow = senderBookRow;
        this.senderEditRow = senderEditRow;
        this.siteNameTv = siteNameTv;
        this.siteNavigationTv = siteNavigationTv;
    }

    /**
     * Satisfies ViewBinding with a narrower ConstraintLayout return type, so callers can use it as
     * that class without a cast; it is the same object as formLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates the form layout and binds it in one step. parent may be null only when
     * attachToParent is false; with true and a null parent, the addView call throws
     * NullPointerException.
     */
    @NonNull
    public static FormScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout's own top view instead of parent, so bind
        // receives the form's root; parent, when given, only supplies layout parameters for that
        // view.
        View root = inflater.inflate(R.layout.form_screen, parent, false);
        // Attaching is done here by hand rather than by inflate, which keeps root pointing at the
        // layout's own top view in both cases.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a required view is missing the exception is thrown
        // while the inflated tree is already attached to parent.
        return bind(root);
    }

    /**
     * Accepts any view, but returns only when rootView is a ConstraintLayout and every id below
     * exists under it with a matching class. A missing id ends in NullPointerException naming that
     * id; a view of the wrong class ends in ClassCastException at its assignment.
     */
    @NonNull
    public static FormScreenBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so it is still in scope after a break; because each
        // step assigns it before searching, it always holds the id of the lookup that just failed.
        int id;
        // The first view that is not found ends the lookups; id then names it.
        missingId: {
            // Setting id before the search is what the error message relies on; if this assignment
            // came after the lookup, a failure would report the previous id instead.
            id = R.id.title_label;
            // findChildViewById searches only rootView's children and their subtrees, returns null
            // when nothing matches, and returns null at once if rootView is not a ViewGroup, so
            // that case is reported as a missing title_label. The target type is inferred from
            // this local, so the cast happens on assignment.
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                // break leaves the whole labeled block, skipping every later lookup and the
                // return, and continues at the getResourceName line.
                break missingId;
            }

            id = R.id.subtitle_label;
            TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (subtitleLabel == null) {
                break missingId;
            }

            id = R.id.logo_image;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.header_section;
            // Held as a plain View because only presence is checked here; typed access to its
            // contents comes from the nested binding built next.
            View headerSectionView = ViewBindings.findChildViewById(rootView, id);
            if (headerSectionView == null) {
                break missingId;
            }
            // FeeLayoutBinding.bind runs at this point in the sequence, before option_check_box1
            // is searched, so whatever it does with its own views happens before the remaining
            // lookups.
            FeeLayoutBinding headerSection = FeeLayoutBinding.bind(headerSectionView);

            id = R.id.option_check_box1;
            // A view that exists under this id but is not a CheckBox is not caught by the null
            // check; the implied cast on this assignment throws ClassCastException instead, and
            // the missing-view message is never built.
            CheckBox optionCheckBox1 = ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox1 == null) {
                break missingId;
            }

            id = R.id.option_check_box2;
            CheckBox optionCheckBox2 = ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox2 == null) {
                break missingId;
            }

            id = R.id.option_check_box3;
            CheckBox optionCheckBox3 = ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox3 == null) {
                break missingId;
            }

            id = R.id.option_check_box4;
            CheckBox optionCheckBox4 = ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox4 == null) {
                break missingId;
            }

            id = R.id.option_check_box5;
            CheckBox optionCheckBox5 = ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox5 == null) {
                break missingId;
            }

            id = R.id.option_check_box6;
            CheckBox optionCheckBox6 = ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox6 == null) {
                break missingId;
            }

            id = R.id.option_check_box7;
            CheckBox optionCheckBox7 = ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox7 == null) {
                break missingId;
            }

            // Worked case: if the layout lacks option_row1 but has the seven check boxes, id
            // becomes R.id.option_row1, the lookup returns null, the break skips the rest, and the
            // message ends with id/option_row1.
            id = R.id.option_row1;
            LinearLayout optionRow1 = ViewBindings.findChildViewById(rootView, id);
            if (optionRow1 == null) {
                break missingId;
            }

            id = R.id.option_check_box8;
            CheckBox optionCheckBox8 = ViewBindings.findChildViewById(rootView, id);
            if (optionCheckBox8 == null) {
                break missingId;
            }

            id = R.id.option_label1;
            TextView optionLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (optionLabel1 == null) {
                break missingId;
            }

            id = R.id.option_row2;
            LinearLayout optionRow2 = ViewBindings.findChildViewById(rootView, id);
            if (optionRow2 == null) {
                break missingId;
            }

            id = R.id.option_row3;
            LinearLayout optionRow3 = ViewBindings.findChildViewById(rootView, id);
            if (optionRow3 == null) {
                break missingId;
            }

            id = R.id.option_row4;
            LinearLayout optionRow4 = ViewBindings.findChildViewById(rootView, id);
            if (optionRow4 == null) {
                break missingId;
            }

            id = R.id.option_row5;
            LinearLayout optionRow5 = ViewBindings.findChildViewById(rootView, id);
            if (optionRow5 == null) {
                break missingId;
            }

            id = R.id.option_label2;
            TextView optionLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (optionLabel2 == null) {
                break missingId;
            }

            id = R.id.option_row6;
            LinearLayout optionRow6 = ViewBindings.findChildViewById(rootView, id);
            if (optionRow6 == null) {
                break missingId;
            }

            id = R.id.option_row7;
            LinearLayout optionRow7 = ViewBindings.findChildViewById(rootView, id);
            if (optionRow7 == null) {
                break missingId;
            }

            // When several views are missing only the first in this order is reported: with both
            // confirm_button and value_label3 absent, the break here fires first and value_label3
            // is never searched.
            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.action_icon;
            ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            id = R.id.detail_row1;
            LinearLayout detailRow1 = ViewBindings.findChildViewById(rootView, id);
            if (detailRow1 == null) {
                break missingId;
            }

            id = R.id.detail_label1;
            TextView detailLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (detailLabel1 == null) {
                break missingId;
            }

            id = R.id.detail_layout;
            // Never rootView itself, since the search covers only its descendants; a layout whose
            // top view alone carries this id would fail here.
            ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.input_field1;
            EditText inputField1 = ViewBindings.findChildViewById(rootView, id);
            if (inputField1 == null) {
                break missingId;
            }

            id = R.id.input_field2;
            EditText inputField2 = ViewBindings.findChildViewById(rootView, id);
            if (inputField2 == null) {
                break missingId;
            }

            id = R.id.detail_label2;
            TextView detailLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (detailLabel2 == null) {
                break missingId;
            }

            id = R.id.detail_label3;
            TextView detailLabel3 = ViewBindings.findChildViewById(rootView, id);
            if (detailLabel3 == null) {
                break missingId;
            }

            id = R.id.search_input;
            // The implied cast targets NullMenuEditText, so a platform EditText under
            // R.id.search_input throws ClassCastException on this line.
            NullMenuEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.detail_row2;
            LinearLayout detailRow2 = ViewBindings.findChildViewById(rootView, id);
            if (detailRow2 == null) {
                break missingId;
            }

            // formLayout is the root view itself.
            ConstraintLayout formLayout = (ConstraintLayout) rootView;

            // Reached only after the cast to ConstraintLayout just above succeeded; a rootView of
            // another class stops bind there with ClassCastException before this lookup.
            id = R.id.detail_row3;
            LinearLayout detailRow3 = ViewBindings.findChildViewById(rootView, id);
            if (detailRow3 == null) {
                break missingId;
            }

            id = R.id.input_field3;
            EditText inputField3 = ViewBindings.findChildViewById(rootView, id);
            if (inputField3 == null) {
                break missingId;
            }

            id = R.id.detail_label4;
            TextView detailLabel4 = ViewBindings.findChildViewById(rootView, id);
            if (detailLabel4 == null) {
                break missingId;
            }

            id = R.id.detail_label5;
            TextView detailLabel5 = ViewBindings.findChildViewById(rootView, id);
            if (detailLabel5 == null) {
                break missingId;
            }

            id = R.id.input_field4;
            EditText inputField4 = ViewBindings.findChildViewById(rootView, id);
            if (inputField4 == null) {
                break missingId;
            }

            id = R.id.search_row;
            // Same pattern, but with RelativeLayout as the target class for the implied cast.
            RelativeLayout searchRow = ViewBindings.findChildViewById(rootView, id);
            if (searchRow == null) {
                break missingId;
            }

            id = R.id.back_button;
            // The cast here targets AppCompatImageButton; a view under R.id.back_button of any
            // other class fails on this assignment.
            AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.next_button;
            AppCompatImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.help_icon;
            ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
            if (helpIcon == null) {
                break missingId;
            }

            id = R.id.label_a;
            TextView labelA = ViewBindings.findChildViewById(rootView, id);
            if (labelA == null) {
                break missingId;
            }

            id = R.id.label_b;
            TextView labelB = ViewBindings.findChildViewById(rootView, id);
            if (labelB == null) {
                break missingId;
            }

            id = R.id.label_c;
            TextView labelC = ViewBindings.findChildViewById(rootView, id);
            if (labelC == null) {
                break missingId;
            }

            // Each lookup starts again from rootView's children, so binding cost grows with both
            // the number of ids and the tree size; keep and reuse the returned binding rather than
            // calling bind again for the same tree.
            id = R.id.section_row1;
            LinearLayout sectionRow1 = ViewBindings.findChildViewById(rootView, id);
            if (sectionRow1 == null) {
                break missingId;
            }

            id = R.id.section_row2;
            LinearLayout sectionRow2 = ViewBindings.findChildViewById(rootView, id);
            if (sectionRow2 == null) {
                break missingId;
            }

            id = R.id.section_row3;
            LinearLayout sectionRow3 = ViewBindings.findChildViewById(rootView, id);
            if (sectionRow3 == null) {
                break missingId;
            }

            id = R.id.section_row4;
            LinearLayout sectionRow4 = ViewBindings.findChildViewById(rootView, id);
            if (sectionRow4 == null) {
                break missingId;
            }

            id = R.id.section_row5;
            LinearLayout sectionRow5 = ViewBindings.findChildViewById(rootView, id);
            if (sectionRow5 == null) {
                break missingId;
            }

            id = R.id.section_row6;
            LinearLayout sectionRow6 = ViewBindings.findChildViewById(rootView, id);
            if (sectionRow6 == null) {
                break missingId;
            }

            id = R.id.section_row7;
            LinearLayout sectionRow7 = ViewBindings.findChildViewById(rootView, id);
            if (sectionRow7 == null) {
                break missingId;
            }

            id = R.id.section_row8;
            LinearLayout sectionRow8 = ViewBindings.findChildViewById(rootView, id);
            if (sectionRow8 == null) {
                break missingId;
            }

            id = R.id.section_row9;
            LinearLayout sectionRow9 = ViewBindings.findChildViewById(rootView, id);
            if (sectionRow9 == null) {
                break missingId;
            }

            id = R.id.section_row10;
            LinearLayout sectionRow10 = ViewBindings.findChildViewById(rootView, id);
            if (sectionRow10 == null) {
                break missingId;
            }

            id = R.id.section_row11;
            LinearLayout sectionRow11 = ViewBindings.findChildViewById(rootView, id);
            if (sectionRow11 == null) {
                break missingId;
            }

            id = R.id.section_row12;
            LinearLayout sectionRow12 = ViewBindings.findChildViewById(rootView, id);
            if (sectionRow12 == null) {
                break missingId;
            }

            id = R.id.section_row13;
            LinearLayout sectionRow13 = ViewBindings.findChildViewById(rootView, id);
            if (sectionRow13 == null) {
                break missingId;
            }

            id = R.id.section_row14;
            LinearLayout sectionRow14 = ViewBindings.findChildViewById(rootView, id);
            if (sectionRow14 == null) {
                break missingId;
            }

            id = R.id.section_row15;
            LinearLayout sectionRow15 = ViewBindings.findChildViewById(rootView, id);
            if (sectionRow15 == null) {
                break missingId;
            }

            id = R.id.section_row16;
            LinearLayout sectionRow16 = ViewBindings.findChildViewById(rootView, id);
            if (sectionRow16 == null) {
                break missingId;
            }

            id = R.id.section_row17;
            LinearLayout sectionRow17 = ViewBindings.findChildViewById(rootView, id);
            if (sectionRow17 == null) {
                break missingId;
            }

            id = R.id.section_label1;
            TextView sectionLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (sectionLabel1 == null) {
                break missingId;
            }

            id = R.id.choice_button1;
            // If two views in the tree share an id, the search returns the first match in its
            // depth-first order and the other is never bound.
            RadioButton choiceButton1 = ViewBindings.findChildViewById(rootView, id);
            if (choiceButton1 == null) {
                break missingId;
            }

            id = R.id.choice_button2;
            RadioButton choiceButton2 = ViewBindings.findChildViewById(rootView, id);
            if (choiceButton2 == null) {
                break missingId;
            }

            id = R.id.choice_button3;
            RadioButton choiceButton3 = ViewBindings.findChildViewById(rootView, id);
            if (choiceButton3 == null) {
                break missingId;
            }

            id = R.id.choice_button4;
            RadioButton choiceButton4 = ViewBindings.findChildViewById(rootView, id);
            if (choiceButton4 == null) {
                break missingId;
            }

            id = R.id.choice_label;
            TextView choiceLabel = ViewBindings.findChildViewById(rootView, id);
            if (choiceLabel == null) {
                break missingId;
            }

            id = R.id.divider_view1;
            // Typed View, so this lookup can fail only by returning null, never by a wrong class.
            View dividerView1 = ViewBindings.findChildViewById(rootView, id);
            if (dividerView1 == null) {
                break missingId;
            }

            id = R.id.choice_group1;
            // The groups are searched after their buttons; as with every step, the order affects
            // only which id an error names.
            RadioGroup choiceGroup1 = ViewBindings.findChildViewById(rootView, id);
            if (choiceGroup1 == null) {
                break missingId;
            }

            id = R.id.choice_group2;
            RadioGroup choiceGroup2 = ViewBindings.findChildViewById(rootView, id);
            if (choiceGroup2 == null) {
                break missingId;
            }

            id = R.id.content_scroll;
            ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
            if (contentScroll == null) {
                break missingId;
            }

            id = R.id.divider_view2;
            View dividerView2 = ViewBindings.findChildViewById(rootView, id);
            if (dividerView2 == null) {
                break missingId;
            }

            id = R.id.status_label;
            TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
            if (statusLabel == null) {
                break missingId;
            }

            id = R.id.divider_view3;
            View dividerView3 = ViewBindings.findChildViewById(rootView, id);
            if (dividerView3 == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // Target type is TitleView, so the view under R.id.title_bar must be that class or a
            // subclass.
            TitleView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.value_label1;
            // First of eighteen consecutive TextView lookups; a failure in any of them reports the
            // exact value_label id reached.
            TextView valueLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel1 == null) {
                break missingId;
            }

            id = R.id.value_label2;
            TextView valueLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel2 == null) {
                break missingId;
            }

            id = R.id.value_label3;
            TextView valueLabel3 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel3 == null) {
                break missingId;
            }

            id = R.id.value_label4;
            TextView valueLabel4 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel4 == null) {
                break missingId;
            }

            id = R.id.value_label5;
            TextView valueLabel5 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel5 == null) {
                break missingId;
            }

            id = R.id.value_label6;
            TextView valueLabel6 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel6 == null) {
                break missingId;
            }

            id = R.id.value_label7;
            TextView valueLabel7 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel7 == null) {
                break missingId;
            }

            id = R.id.value_label8;
            TextView valueLabel8 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel8 == null) {
                break missingId;
            }

            id = R.id.value_label9;
            TextView valueLabel9 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel9 == null) {
                break missingId;
            }

            id = R.id.value_label10;
            TextView valueLabel10 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel10 == null) {
                break missingId;
            }

            id = R.id.value_label11;
            TextView valueLabel11 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel11 == null) {
                break missingId;
            }

            id = R.id.value_label12;
            TextView valueLabel12 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel12 == null) {
                break missingId;
            }

            id = R.id.value_label13;
            TextView valueLabel13 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel13 == null) {
                break missingId;
            }

            id = R.id.value_label14;
            TextView valueLabel14 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel14 == null) {
                break missingId;
            }

            id = R.id.value_label15;
            TextView valueLabel15 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel15 == null) {
                break missingId;
            }

            id = R.id.value_label16;
            TextView valueLabel16 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel16 == null) {
                break missingId;
            }

            id = R.id.value_label17;
            TextView valueLabel17 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel17 == null) {
                break missingId;
            }

            id = R.id.value_label18;
            TextView valueLabel18 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel18 == null) {
                break missingId;
            }

            id = R.id.deliver_report_value_ll;
            LinearLayout deliverReportValueLl = ViewBindings.findChildViewById(rootView, id);
            if (deliverReportValueLl == null) {
                break missingId;
            }

            id = R.id.delivery_cod_et;
            EditText deliveryCodEt = ViewBindings.findChildViewById(rootView, id);
            if (deliveryCodEt == null) {
                break missingId;
            }

            id = R.id.delivery_insure_et;
            EditText deliveryInsureEt = ViewBindings.findChildViewById(rootView, id);
            if (deliveryInsureEt == null) {
                break missingId;
            }

            id = R.id.delivery_report_value_tv;
            // Target type is EditText here, matching the field's declared type rather than
            // anything its name implies.
            EditText deliveryReportValueTv = ViewBindings.findChildViewById(rootView, id);
            if (deliveryReportValueTv == null) {
                break missingId;
            }

            id = R.id.delivery_waybill_bound_et;
            EditText deliveryWaybillBoundEt = ViewBindings.findChildViewById(rootView, id);
            if (deliveryWaybillBoundEt == null) {
                break missingId;
            }

            id = R.id.delivery_waybill_bound_ll;
            LinearLayout deliveryWaybillBoundLl = ViewBindings.findChildViewById(rootView, id);
            if (deliveryWaybillBoundLl == null) {
                break missingId;
            }

            id = R.id.fee_detail_toggle;
            LinearLayout feeDetailToggle = ViewBindings.findChildViewById(rootView, id);
            if (feeDetailToggle == null) {
                break missingId;
            }

            id = R.id.ll_pay;
            // llPay and the ids that follow use the same null check and break; their names are
            // used as they stand in the layout.
            LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
            if (llPay == null) {
                break missingId;
            }

            id = R.id.ll_site_name;
            LinearLayout llSiteName = ViewBindings.findChildViewById(rootView, id);
            if (llSiteName == null) {
                break missingId;
            }

            id = R.id.option_row8;
            // option_row8 is searched here, long after option_row7, so with both absent the error
            // names option_row7.
            LinearLayout optionRow8 = ViewBindings.findChildViewById(rootView, id);
            if (optionRow8 == null) {
                break missingId;
            }

            id = R.id.option_row9;
            LinearLayout optionRow9 = ViewBindings.findChildViewById(rootView, id);
            if (optionRow9 == null) {
                break missingId;
            }

            id = R.id.pay_tip_row;
            LinearLayout payTipRow = ViewBindings.findChildViewById(rootView, id);
            if (payTipRow == null) {
                break missingId;
            }

            id = R.id.pick_time_row;
            LinearLayout pickTimeRow = ViewBindings.findChildViewById(rootView, id);
            if (pickTimeRow == null) {
                break missingId;
            }

            id = R.id.privacy_row;
            LinearLayout privacyRow = ViewBindings.findChildViewById(rootView, id);
            if (privacyRow == null) {
                break missingId;
            }

            id = R.id.receiver_edit_row;
            LinearLayout receiverEditRow = ViewBindings.findChildViewById(rootView, id);
            if (receiverEditRow == null) {
                break missingId;
            }

            id = R.id.receiver_info_layout;
            LinearLayout receiverInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (receiverInfoLayout == null) {
                break missingId;
            }

            id = R.id.sender_book_row;
            LinearLayout senderBookRow = ViewBindings.findChildViewById(rootView, id);
            if (senderBookRow == null) {
                break missingId;
            }

            id = R.id.sender_edit_row;
            LinearLayout senderEditRow = ViewBindings.findChildViewById(rootView, id);
            if (senderEditRow == null) {
                break missingId;
            }

            id = R.id.site_name_tv;
            TextView siteNameTv = ViewBindings.findChildViewById(rootView, id);
            if (siteNameTv == null) {
                break missingId;
            }

            id = R.id.site_navigation_tv;
            // Last lookup; once it succeeds control falls through to the return and the throw
            // below is never reached.
            TextView siteNavigationTv = ViewBindings.findChildViewById(rootView, id);
            if (siteNavigationTv == null) {
                break missingId;
            }

            // Reached only if every lookup above found its view. rootView is cast again for root,
            // giving the same object as formLayout, and the arguments must follow the
            // constructor's parameter order exactly, since many neighbours share a type.
            return new FormScreenBinding((ConstraintLayout) rootView, titleLabel, subtitleLabel,
                    logoImage, headerSection, optionCheckBox1, optionCheckBox2, optionCheckBox3,
                    optionCheckBox4, optionCheckBox5, optionCheckBox6, optionCheckBox7, optionRow1,
                    optionCheckBox8, optionLabel1, optionRow2, optionRow3, optionRow4, optionRow5,
                    optionLabel2, optionRow6, optionRow7, confirmButton, actionIcon, detailRow1,
                    detailLabel1, detailLayout, inputField1, inputField2, detailLabel2,
                    detailLabel3, searchInput, detailRow2, formLayout, detailRow3, inputField3,
                    detailLabel4, detailLabel5, inputField4, searchRow, backButton, nextButton,
                    helpIcon, labelA, labelB, labelC, sectionRow1, sectionRow2, sectionRow3,
                    sectionRow4, sectionRow5, sectionRow6, sectionRow7, sectionRow8, sectionRow9,
                    sectionRow10, sectionRow11, sectionRow12, sectionRow13, sectionRow14,
                    sectionRow15, sectionRow16, sectionRow17, sectionLabel1, choiceButton1,
                    choiceButton2, choiceButton3, choiceButton4, choiceLabel, dividerView1,
                    choiceGroup1, choiceGroup2, contentScroll, dividerView2, statusLabel,
                    dividerView3, titleBar, valueLabel1, valueLabel2, valueLabel3, valueLabel4,
                    valueLabel5, valueLabel6, valueLabel7, valueLabel8, valueLabel9, valueLabel10,
                    valueLabel11, valueLabel12, valueLabel13, valueLabel14, valueLabel15,
                    valueLabel16, valueLabel17, valueLabel18, deliverReportValueLl, deliveryCodEt,
                    deliveryInsureEt, deliveryReportValueTv, deliveryWaybillBoundEt,
                    deliveryWaybillBoundLl, feeDetailToggle, llPay, llSiteName, optionRow8,
                    optionRow9, payTipRow, pickTimeRow, privacyRow, receiverEditRow,
                    receiverInfoLayout, senderBookRow, senderEditRow, siteNameTv, siteNavigationTv);
        }
        // Reached only through a break, because the labeled block ends in a return.
        // getResourceName gives the full package:type/entry form, for example
        // <package>:id/option_row1, so the message names the failed id rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so neither bind nor inflate declares it and it propagates to
        // whoever called them; no binding object exists in this case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
