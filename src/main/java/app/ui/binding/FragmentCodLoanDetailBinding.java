/*
 * Binds a ScrollView-rooted layout whose twenty children are all TextViews, arranged as ten label
 * and value pairs that bind resolves in label-then-value order. inflate builds the tree and passes
 * its root to bind. bind calls the private constructor only after all twenty ids match; otherwise
 * it throws a NullPointerException naming the first id not found. Each view is then reached
 * through its final field, and getRoot gives back the ScrollView for the caller to show.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvoro.android.southeast.core.R;

/**
 * Views of one COD loan bill (fragment_cod_loan_detail): a label and a value for each field.
 */
public final class FragmentCodLoanDetailBinding implements ViewBinding {
    /**
     * The root is a ScrollView rather than a LinearLayout, so getRoot returns that type and bind
     * casts to it.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Label views are bound as well, so they can be read or changed from code; each label id must
     * exist in the layout or bind fails.
     */
    @NonNull
    public final TextView tvLabelBillCode;

    /**
     * The value view of the first pair; bind looks up its label first, so a layout missing both
     * reports the label.
     */
    @NonNull
    public final TextView tvBillCode;

    @NonNull
    public final TextView tvLabelSignSubState;

    @NonNull
    public final TextView tvSignSubState;

    @NonNull
    public final TextView tvLabelSignDate;

    @NonNull
    public final TextView tvSignDate;

    @NonNull
    public final TextView tvLabelCodValue;

    @NonNull
    public final TextView tvCodValue;

    @NonNull
    public final TextView tvLabelCreditAmount;

    @NonNull
    public final TextView tvCreditAmount;

    @NonNull
    public final TextView tvLabelAlreadyPayBack;

    @NonNull
    public final TextView tvAlreadyPayBack;

    /**
     * Like every label here it is required; a layout variant that drops a row must also drop the
     * field, the constructor argument and the lookup.
     */
    @NonNull
    public final TextView tvLabelFreezeAmount;

    @NonNull
    public final TextView tvFreezeAmount;

    @NonNull
    public final TextView tvLabelRemainAmount;

    @NonNull
    public final TextView tvRemainAmount;

    @NonNull
    public final TextView tvLabelCreditSendDate;

    @NonNull
    public final TextView tvCreditSendDate;

    @NonNull
    public final TextView tvLabelSbhStatus;

    @NonNull
    public final TextView tvSbhStatus;

    /**
     * Every parameter is a TextView, so two swapped arguments still compile and put views in the
     * wrong fields; a new pair must go in the same position in the fields, here and in bind.
     */
    private FragmentCodLoanDetailBinding(@NonNull ScrollView rootView, @NonNull TextView tvLabelBillCode, @NonNull TextView tvBillCode, @NonNull TextView tvLabelSignSubState, @NonNull TextView tvSignSubState, @NonNull TextView tvLabelSignDate, @NonNull TextView tvSignDate, @NonNull TextView tvLabelCodValue, @NonNull TextView tvCodValue, @NonNull TextView tvLabelCreditAmount, @NonNull TextView tvCreditAmount, @NonNull TextView tvLabelAlreadyPayBack, @NonNull TextView tvAlreadyPayBack, @NonNull TextView tvLabelFreezeAmount, @NonNull TextView tvFreezeAmount, @NonNull TextView tvLabelRemainAmount, @NonNull TextView tvRemainAmount, @NonNull TextView tvLabelCreditSendDate, @NonNull TextView tvCreditSendDate, @NonNull TextView tvLabelSbhStatus, @NonNull TextView tvSbhStatus) {
        this.rootView = rootView;
        this.tvLabelBillCode = tvLabelBillCode;
        this.tvBillCode = tvBillCode;
        this.tvLabelSignSubState = tvLabelSignSubState;
        this.tvSignSubState = tvSignSubState;
        this.tvLabelSignDate = tvLabelSignDate;
        this.tvSignDate = tvSignDate;
        this.tvLabelCodValue = tvLabelCodValue;
        this.tvCodValue = tvCodValue;
        this.tvLabelCreditAmount = tvLabelCreditAmount;
        this.tvCreditAmount = tvCreditAmount;
        this.tvLabelAlreadyPayBack = tvLabelAlreadyPayBack;
        this.tvAlreadyPayBack = tvAlreadyPayBack;
        this.tvLabelFreezeAmount = tvLabelFreezeAmount;
        this.tvFreezeAmount = tvFreezeAmount;
        this.tvLabelRemainAmount = tvLabelRemainAmount;
        this.tvRemainAmount = tvRemainAmount;
        this.tvLabelCreditSendDate = tvLabelCreditSendDate;
        this.tvCreditSendDate = tvCreditSendDate;
        this.tvLabelSbhStatus = tvLabelSbhStatus;
        this.tvSbhStatus = tvSbhStatus;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView bind received, narrowed from View so callers need no cast.
        return rootView;
    }

    @NonNull
    public static FragmentCodLoanDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is the layout root, which bind later
        // casts to ScrollView.
        View root = inflater.inflate(R.layout.fragment_cod_loan_detail, parent, false);
        // If attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentCodLoanDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the missing view.
        int id;
        // All twenty lookups share this block; any null breaks out, skipping the constructor call
        // and reaching the throw.
        missingId: {
            id = R.id.tvLabelBillCode;
            // Searches the descendants of rootView; since a ScrollView holds one direct child,
            // every id here lives inside that child's tree.
            TextView tvLabelBillCode = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelBillCode == null) {
                break missingId;
            }

            id = R.id.tvBillCode;
            TextView tvBillCode = ViewBindings.findChildViewById(rootView, id);
            if (tvBillCode == null) {
                break missingId;
            }

            id = R.id.tvLabelSignSubState;
            TextView tvLabelSignSubState = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelSignSubState == null) {
                break missingId;
            }

            id = R.id.tvSignSubState;
            TextView tvSignSubState = ViewBindings.findChildViewById(rootView, id);
            if (tvSignSubState == null) {
                break missingId;
            }

            id = R.id.tvLabelSignDate;
            TextView tvLabelSignDate = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelSignDate == null) {
                break missingId;
            }

            id = R.id.tvSignDate;
            TextView tvSignDate = ViewBindings.findChildViewById(rootView, id);
            if (tvSignDate == null) {
                break missingId;
            }

            id = R.id.tvLabelCodValue;
            TextView tvLabelCodValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelCodValue == null) {
                break missingId;
            }

            id = R.id.tvCodValue;
            TextView tvCodValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCodValue == null) {
                break missingId;
            }

            id = R.id.tvLabelCreditAmount;
            TextView tvLabelCreditAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelCreditAmount == null) {
                break missingId;
            }

            id = R.id.tvCreditAmount;
            TextView tvCreditAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditAmount == null) {
                break missingId;
            }

            id = R.id.tvLabelAlreadyPayBack;
            TextView tvLabelAlreadyPayBack = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelAlreadyPayBack == null) {
                break missingId;
            }

            id = R.id.tvAlreadyPayBack;
            TextView tvAlreadyPayBack = ViewBindings.findChildViewById(rootView, id);
            if (tvAlreadyPayBack == null) {
                break missingId;
            }

            id = R.id.tvLabelFreezeAmount;
            TextView tvLabelFreezeAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelFreezeAmount == null) {
                break missingId;
            }

            id = R.id.tvFreezeAmount;
            TextView tvFreezeAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvFreezeAmount == null) {
                break missingId;
            }

            id = R.id.tvLabelRemainAmount;
            TextView tvLabelRemainAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelRemainAmount == null) {
                break missingId;
            }

            // A view of another type under this id throws ClassCastException at the assignment,
            // before the null check is reached.
            id = R.id.tvRemainAmount;
            TextView tvRemainAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainAmount == null) {
                break missingId;
            }

            id = R.id.tvLabelCreditSendDate;
            TextView tvLabelCreditSendDate = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelCreditSendDate == null) {
                break missingId;
            }

            id = R.id.tvCreditSendDate;
            TextView tvCreditSendDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditSendDate == null) {
                break missingId;
            }

            id = R.id.tvLabelSbhStatus;
            TextView tvLabelSbhStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelSbhStatus == null) {
                break missingId;
            }

            // The last lookup; reaching the return below means all twenty views were found.
            id = R.id.tvSbhStatus;
            TextView tvSbhStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSbhStatus == null) {
                break missingId;
            }

            // The cast runs only after all twenty lookups; a root that is not a ScrollView fails
            // here with ClassCastException, and the arguments follow the constructor's pair order.
            return new FragmentCodLoanDetailBinding((ScrollView) rootView, tvLabelBillCode, tvBillCode, tvLabelSignSubState, tvSignSubState, tvLabelSignDate, tvSignDate, tvLabelCodValue, tvCodValue, tvLabelCreditAmount, tvCreditAmount, tvLabelAlreadyPayBack, tvAlreadyPayBack, tvLabelFreezeAmount, tvFreezeAmount, tvLabelRemainAmount, tvRemainAmount, tvLabelCreditSendDate, tvCreditSendDate, tvLabelSbhStatus, tvSbhStatus);
        }
        // Example: if tvSbhStatus is the only missing view, the first nineteen lookups pass, id
        // ends at R.id.tvSbhStatus, and its name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException with the resource name appended, so a crash log names
        // the view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
