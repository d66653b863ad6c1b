/*
 * Gives typed access to the views of a profile layout whose root is a ScrollView. inflate builds
 * the tree from fragment_user_info, optionally attaches it to a parent, and hands it to bind. bind
 * resolves all 22 child views by id in a fixed order. If every lookup succeeds, bind passes the
 * views to the private constructor. If any lookup fails, bind throws a NullPointerException naming
 * the first id it could not find, so a caller never receives a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for the profile screen: picture, editable name, user code, phone and e-mail rows, the
 * identity, password, payment and security rows, close account and log out.
 */
public final class UserInfoBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the value getRoot returns. bind fills it by casting the view
     * it is given to ScrollView.
     */
    @NonNull
    public final ScrollView rootView;
    /**
     * First lookup in bind. Lookups stop at the first missing id, so a layout lacking this view
     * reports it ahead of any other missing view.
     */
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final LinearLayout llHeadImg;
    @NonNull
    public final ImageView headIv;
    @NonNull
    public final LinearLayout llEditName;
    @NonNull
    public final EditText etUserName;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvUserCode;
    @NonNull
    public final LinearLayout llPhone;
    @NonNull
    public final TextView tvPhoneLabel;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final LinearLayout llEmail;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvEmailStatus;
    @NonNull
    public final LinearLayout llAuthIdentity;
    @NonNull
    public final TextView tvAlreadyAuth;
    @NonNull
    public final ImageView ivAuthArrow;
    @NonNull
    public final LinearLayout llPasswordManage;
    @NonNull
    public final LinearLayout llPayManage;
    @NonNull
    public final LinearLayout llSecurityManage;
    @NonNull
    public final LinearLayout llCloseAccount;
    @NonNull
    public final TextView tvLogout;

    /**
     * Private, so bind is the only way to create an instance. Because bind builds one only after
     * every lookup returned a view, no field of an instance is ever null.
     */
    private UserInfoBinding(@NonNull ScrollView rootView, @NonNull LinearLayout layoutContent, @NonNull LinearLayout llHeadImg, @NonNull ImageView headIv, @NonNull LinearLayout llEditName, @NonNull EditText etUserName, @NonNull TextView tvSave, @NonNull TextView tvCancel, @NonNull TextView tvUserCode, @NonNull LinearLayout llPhone, @NonNull TextView tvPhoneLabel, @NonNull TextView tvPhone, @NonNull LinearLayout llEmail, @NonNull TextView tvEmail, @NonNull TextView tvEmailStatus, @NonNull LinearLayout llAuthIdentity, @NonNull TextView tvAlreadyAuth, @NonNull ImageView ivAuthArrow, @NonNull LinearLayout llPasswordManage, @NonNull LinearLayout llPayManage, @NonNull LinearLayout llSecurityManage, @NonNull LinearLayout llCloseAccount, @NonNull TextView tvLogout) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.llHeadImg = llHeadImg;
        this.headIv = headIv;
        this.llEditName = llEditName;
        this.etUserName = etUserName;
        this.tvSave = tvSave;
        this.tvCancel = tvCancel;
        this.tvUserCode = tvUserCode;
        this.llPhone = llPhone;
        this.tvPhoneLabel = tvPhoneLabel;
        this.tvPhone = tvPhone;
        this.llEmail = llEmail;
        this.tvEmail = tvEmail;
        this.tvEmailStatus = tvEmailStatus;
        this.llAuthIdentity = llAuthIdentity;
        this.tvAlreadyAuth = tvAlreadyAuth;
        this.ivAuthArrow = ivAuthArrow;
        this.llPasswordManage = llPasswordManage;
        this.llPayManage = llPayManage;
        this.llSecurityManage = llSecurityManage;
        this.llCloseAccount = llCloseAccount;
        this.tvLogout = tvLogout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the stored root unchanged; every other field is a view that bind found beneath
        // it.
        return rootView;
    }

    @NonNull
    public static UserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here still gives the root layout parameters generated from parent. With
        // attachToParent true, addView then adds it as the parent's last child.
        View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws only after the root has already been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static UserInfoBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so the error names the first missing view.
        int id;
        // The label shares its name with the String declared after the block. Java allows this
        // because labels live in a separate namespace from variables.
        missingId: {
            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }
            id = R.id.llHeadImg;
            LinearLayout llHeadImg = ViewBindings.findChildViewById(rootView, id);
            if (llHeadImg == null) {
                break missingId;
            }
            id = R.id.headIv;
            ImageView headIv = ViewBindings.findChildViewById(rootView, id);
            if (headIv == null) {
                break missingId;
            }
            id = R.id.llEditName;
            LinearLayout llEditName = ViewBindings.findChildViewById(rootView, id);
            if (llEditName == null) {
                break missingId;
            }
            id = R.id.etUserName;
            // The generic lookup is assigned to an EditText. A view of another class carrying this
            // id therefore fails with ClassCastException at this assignment rather than yielding
            // null.
            EditText etUserName = ViewBindings.findChildViewById(rootView, id);
            if (etUserName == null) {
                break missingId;
            }
            id = R.id.tvSave;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tvUserCode;
            TextView tvUserCode = ViewBindings.findChildViewById(rootView, id);
            if (tvUserCode == null) {
                break missingId;
            }
            id = R.id.llPhone;
            LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
            if (llPhone == null) {
                break missingId;
            }
            id = R.id.tvPhoneLabel;
            TextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneLabel == null) {
                break missingId;
            }
            id = R.id.tvPhone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }
            id = R.id.llEmail;
            LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
            if (llEmail == null) {
                break missingId;
            }
            id = R.id.tvEmail;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }
            id = R.id.tvEmailStatus;
            TextView tvEmailStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailStatus == null) {
                break missingId;
            }
            id = R.id.llAuthIdentity;
            LinearLayout llAuthIdentity = ViewBindings.findChildViewById(rootView, id);
            if (llAuthIdentity == null) {
                break missingId;
            }
            id = R.id.tvAlreadyAuth;
            TextView tvAlreadyAuth = ViewBindings.findChildViewById(rootView, id);
            if (tvAlreadyAuth == null) {
                break missingId;
            }
            id = R.id.ivAuthArrow;
            ImageView ivAuthArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivAuthArrow == null) {
                break missingId;
            }
            id = R.id.llPasswordManage;
            LinearLayout llPasswordManage = ViewBindings.findChildViewById(rootView, id);
            if (llPasswordManage == null) {
                break missingId;
            }
            id = R.id.llPayManage;
            LinearLayout llPayManage = ViewBindings.findChildViewById(rootView, id);
            if (llPayManage == null) {
                break missingId;
            }
            id = R.id.llSecurityManage;
            LinearLayout llSecurityManage = ViewBindings.findChildViewById(rootView, id);
            if (llSecurityManage == null) {
                break missingId;
            }
            id = R.id.llCloseAccount;
            LinearLayout llCloseAccount = ViewBindings.findChildViewById(rootView, id);
            if (llCloseAccount == null) {
                break missingId;
            }
            id = R.id.tvLogout;
            TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }
            // Reached only when all 22 lookups found a view. The cast requires the view passed to
            // bind to be a ScrollView, otherwise it throws ClassCastException.
            return new UserInfoBinding((ScrollView) rootView, layoutContent, llHeadImg, headIv, llEditName, etUserName, tvSave, tvCancel, tvUserCode, llPhone, tvPhoneLabel, tvPhone, llEmail, tvEmail, tvEmailStatus, llAuthIdentity, tvAlreadyAuth, ivAuthArrow, llPasswordManage, llPayManage, llSecurityManage, llCloseAccount, tvLogout);
        }
        // Example: if the first 20 lookups succeed and llCloseAccount is missing, id is
        // R.id.llCloseAccount and the message ends with the package followed by
        // :id/llCloseAccount. tvLogout is then never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
