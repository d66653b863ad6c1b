/*
 * Wraps one row of a selectable account list: a name text, a bank text and a selection image under
 * a LinearLayout root. inflate builds the row from item_pending_account. bind resolves the three
 * children in the order tvAccountName, tvBankInfo, ivSelected and stops at the first one absent.
 * The constructor is private, so instances exist only through bind, and callers can set the texts
 * or the image without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvoro.android.southeast.core.R;

/**
 * Views of one account row to link (item_pending_account): name, bank and the chosen mark.
 */
public final class ItemPendingAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAccountName;

    @NonNull
    public final TextView tvBankInfo;

    /**
     * bind assigns its lookup result to an ImageView variable, so a view of another class under
     * this id fails with ClassCastException.
     */
    @NonNull
    public final ImageView ivSelected;

    private ItemPendingAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAccountName, @NonNull TextView tvBankInfo, @NonNull ImageView ivSelected) {
        this.rootView = rootView;
        this.tvAccountName = tvAccountName;
        this.tvBankInfo = tvBankInfo;
        this.ivSelected = ivSelected;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPendingAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        View root = inflater.inflate(R.layout.item_pending_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static ItemPendingAccountBinding bind(@NonNull View rootView) {
        int id;
        // With the name and bank views found but ivSelected absent, id ends as R.id.ivSelected and
        // the thrown message names it.
        missingId: {
            id = R.id.tvAccountName;
            TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountName == null) {
                break missingId;
            }

            id = R.id.tvBankInfo;
            TextView tvBankInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvBankInfo == null) {
                break missingId;
            }

            id = R.id.ivSelected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            // The root cast to LinearLayout happens last, only after all three children were
            // found.
            return new ItemPendingAccountBinding((LinearLayout) rootView, tvAccountName, tvBankInfo, ivSelected);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
