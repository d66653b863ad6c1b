/*
 * Collects the seventeen child views of the fragment_new_account form into final fields, so a
 * caller can fill, read and react to them without its own lookups. inflate turns the layout into a
 * view tree and passes its root to bind. bind resolves each id in declaration order and constructs
 * the binding only when all of them are present. The verify-code and protocol rows are held both
 * as LinearLayouts and as separate controls, so a caller can act on a whole row or on one control.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvoro.android.southeast.core.R;

/**
 * Views of the add or edit COD account form (fragment_new_account): bank and branch pickers, the
 * account fields with their tips, the SMS code row, the agreement row and the submit button.
 */
public final class FragmentNewAccountBinding implements ViewBinding {
    /**
     * Kept private. Callers reach it through getRoot, which returns this same ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Declared as TextView. The lookup in bind assigns whatever view carries this id to this type,
     * so the layout must use a TextView or a subclass.
     */
    @NonNull
    public final TextView tvBank;

    @NonNull
    public final TextView tvBankTip;

    @NonNull
    public final TextView tvBranchBank;

    @NonNull
    public final TextView tvBranchBankTip;

    @NonNull
    public final EditText etAccountName;

    @NonNull
    public final TextView tvAccountNameTip;

    @NonNull
    public final EditText etBankAccount;

    @NonNull
    public final TextView tvBankAccountTip;

    @NonNull
    public final EditText etBankNumber;

    @NonNull
    public final TextView tvBankNumberTip;

    /**
     * The container and the controls named after it are resolved separately in bind. All three
     * must be in the layout regardless of visibility, because findViewById does not skip hidden
     * views.
     */
    @NonNull
    public final LinearLayout layoutVerifyCode;

    @NonNull
    public final EditText etVerifyCode;

    @NonNull
    public final TextView tvGetVerifyCode;

    @NonNull
    public final LinearLayout layoutProtocol;

    @NonNull
    public final CheckBox cbAgree;

    @NonNull
    public final TextView tvProtocol;

    @NonNull
    public final Button btnSubmit;

    /**
     * The parameter order must match the argument order in bind, since both use the same eighteen
     * positions. A swap of two TextView arguments would still compile and would assign the views
     * to the wrong fields.
     */
    private FragmentNewAccountBinding(@NonNull ScrollView rootView, @NonNull TextView tvBank, @NonNull TextView tvBankTip, @NonNull TextView tvBranchBank, @NonNull TextView tvBranchBankTip, @NonNull EditText etAccountName, @NonNull TextView tvAccountNameTip, @NonNull EditText etBankAccount, @NonNull TextView tvBankAccountTip, @NonNull EditText etBankNumber, @NonNull TextView tvBankNumberTip, @NonNull LinearLayout layoutVerifyCode, @NonNull EditText etVerifyCode, @NonNull TextView tvGetVerifyCode, @NonNull LinearLayout layoutProtocol, @NonNull CheckBox cbAgree, @NonNull TextView tvProtocol, @NonNull Button btnSubmit) {
        this.rootView = rootView;
        this.tvBank = tvBank;
        this.tvBankTip = tvBankTip;
        this.tvBranchBank = tvBranchBank;
        this.tvBranchBankTip = tvBranchBankTip;
        this.etAccountName = etAccountName;
        this.tvAccountNameTip = tvAccountNameTip;
        this.etBankAccount = etBankAccount;
        this.tvBankAccountTip = tvBankAccountTip;
        this.etBankNumber = etBankNumber;
        this.tvBankNumberTip = tvBankNumberTip;
        this.layoutVerifyCode = layoutVerifyCode;
        this.etVerifyCode = etVerifyCode;
        this.tvGetVerifyCode = tvGetVerifyCode;
        this.layoutProtocol = layoutProtocol;
        this.cbAgree = cbAgree;
        this.tvProtocol = tvProtocol;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container supplies layout parameters and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the ScrollView rather than parent.
        // addView attaches it afterwards, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_new_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static FragmentNewAccountBinding bind(@NonNull View rootView) {
        // Only the last value assigned reaches the throw, because every lookup overwrites id
        // before it tests for null.
        int id;
        missingId: {
            id = R.id.tvBank;
            // findChildViewById is generic, so its result is cast to the declared type at
            // assignment. A view of another class under this id throws ClassCastException instead
            // of returning null.
            TextView tvBank = ViewBindings.findChildViewById(rootView, id);
            if (tvBank == null) {
                break missingId;
            }

            id = R.id.tvBankTip;
            TextView tvBankTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBankTip == null) {
                break missingId;
            }

            id = R.id.tvBranchBank;
            TextView tvBranchBank = ViewBindings.findChildViewById(rootView, id);
            if (tvBranchBank == null) {
                break missingId;
            }

            id = R.id.tvBranchBankTip;
            TextView tvBranchBankTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBranchBankTip == null) {
                break missingId;
            }

            id = R.id.etAccountName;
            EditText etAccountName = ViewBindings.findChildViewById(rootView, id);
            if (etAccountName == null) {
                break missingId;
            }

            id = R.id.tvAccountNameTip;
            TextView tvAccountNameTip = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountNameTip == null) {
                break missingId;
            }

            id = R.id.etBankAccount;
            EditText etBankAccount = ViewBindings.findChildViewById(rootView, id);
            if (etBankAccount == null) {
                break missingId;
            }

            id = R.id.tvBankAccountTip;
            TextView tvBankAccountTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBankAccountTip == null) {
                break missingId;
            }

            id = R.id.etBankNumber;
            EditText etBankNumber = ViewBindings.findChildViewById(rootView, id);
            if (etBankNumber == null) {
                break missingId;
            }

            id = R.id.tvBankNumberTip;
            TextView tvBankNumberTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBankNumberTip == null) {
                break missingId;
            }

            // Both rows are checked like every other id. A layout lacking layoutVerifyCode fails
            // here, even though tvBank through tvBankNumberTip were all found.
            id = R.id.layoutVerifyCode;
            LinearLayout layoutVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutVerifyCode == null) {
                break missingId;
            }

            id = R.id.etVerifyCode;
            EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (etVerifyCode == null) {
                break missingId;
            }

            id = R.id.tvGetVerifyCode;
            TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetVerifyCode == null) {
                break missingId;
            }

            id = R.id.layoutProtocol;
            LinearLayout layoutProtocol = ViewBindings.findChildViewById(rootView, id);
            if (layoutProtocol == null) {
                break missingId;
            }

            id = R.id.cbAgree;
            CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
            if (cbAgree == null) {
                break missingId;
            }

            id = R.id.tvProtocol;
            TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocol == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded. The cast to ScrollView requires
            // the layout root to be one.
            return new FragmentNewAccountBinding((ScrollView) rootView, tvBank, tvBankTip, tvBranchBank, tvBranchBankTip, etAccountName, tvAccountNameTip, etBankAccount, tvBankAccountTip, etBankNumber, tvBankNumberTip, layoutVerifyCode, etVerifyCode, tvGetVerifyCode, layoutProtocol, cbAgree, tvProtocol, btnSubmit);
        }
        // Reached only through a break. The local string missingId shares the label's name but is
        // a separate identifier, because Java keeps labels and variables in different namespaces.
        // For example, with no btnSubmit the message ends in :id/btnSubmit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
