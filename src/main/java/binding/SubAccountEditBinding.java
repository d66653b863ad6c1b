/*
 * Ties the sub_account_edit layout to typed fields: inflate builds the layout with a LinearLayout
 * root and passes that root to bind, which fetches the two TextInputView inputs, the
 * selected-account text, the two LinearLayout sections, the expandable list and the submit button
 * by id. Callers get either all eight fields set or a NullPointerException naming the first view
 * that bind could not find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.view.widget.TextInputView;

import com.ixvoro.android.southeast.core.R;

/**
 * Binds the sub_account_edit layout: the name and phone inputs, the role text, and the role picker
 * block (its title row, the list and the submit button).
 */
public final class SubAccountEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextInputView nameInput;
    @NonNull
    public final TextInputView passwordInput;
    @NonNull
    public final TextView tvSelectedAccount;
    @NonNull
    public final LinearLayout llInfoParent;
    @NonNull
    public final LinearLayout llSelectParent;
    @NonNull
    public final ExpandableListView expandableListView;
    @NonNull
    public final Button submitButton;

    /**
     * The constructor checks nothing, so views passed here skip the lookups that bind performs.
     */
    public SubAccountEditBinding(@NonNull LinearLayout rootView, @NonNull TextInputView nameInput, @NonNull TextInputView passwordInput, @NonNull TextView tvSelectedAccount, @NonNull LinearLayout llInfoParent, @NonNull LinearLayout llSelectParent, @NonNull ExpandableListView expandableListView, @NonNull Button submitButton) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.tvSelectedAccount = tvSelectedAccount;
        this.llInfoParent = llInfoParent;
        this.llSelectParent = llSelectParent;
        this.expandableListView = expandableListView;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a layout with no parent; with no parent to build params from, the layout_
     * attributes on the root are not applied.
     */
    @NonNull
    public static SubAccountEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubAccountEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, so bind
        // always receives the root even when the view is attached afterwards by addView.
        View root = inflater.inflate(R.layout.sub_account_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubAccountEditBinding bind(@NonNull View rootView) {
        // id is assigned before every lookup and read only after a break out of the labelled
        // block, so the exception names exactly the view that was missing.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first failure: if both llSelectParent and
            // submitButton are absent, only llSelectParent is reported.
            id = R.id.nameInput;
            TextInputView nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.passwordInput;
            TextInputView passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.tvSelectedAccount;
            TextView tvSelectedAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedAccount == null) {
                break missingId;
            }
            id = R.id.llInfoParent;
            LinearLayout llInfoParent = ViewBindings.findChildViewById(rootView, id);
            if (llInfoParent == null) {
                break missingId;
            }
            id = R.id.llSelectParent;
            LinearLayout llSelectParent = ViewBindings.findChildViewById(rootView, id);
            if (llSelectParent == null) {
                break missingId;
            }
            id = R.id.expandableListView;
            ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
            if (expandableListView == null) {
                break missingId;
            }
            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new SubAccountEditBinding((LinearLayout) rootView, nameInput, passwordInput, tvSelectedAccount, llInfoParent, llSelectParent, expandableListView, submitButton);
        }
        // getResourceName gives the id in its full package:type/name form, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
