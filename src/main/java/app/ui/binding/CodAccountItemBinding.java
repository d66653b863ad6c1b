/*
 * Gives typed access to the six child views of one COD payout account row. inflate builds the row
 * and passes it to bind, which finds each view by id and hands them, with the root cast to
 * LinearLayout, to the private constructor; getRoot returns that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvoro.android.southeast.core.R;

/**
 * Views of one COD payout account row (item_cod_account): its bank details and the edit and delete
 * buttons.
 */
public final class CodAccountItemBinding implements ViewBinding {
    /**
     * Private, unlike the other fields, so the root of the row is reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textBankName;

    @NonNull
    public final TextView textBankAccount;

    @NonNull
    public final TextView textBankNumber;

    @NonNull
    public final TextView textOpenAccount;

    @NonNull
    public final Button editButton;

    @NonNull
    public final Button deleteButton;

    /**
     * Private, so bind is the only way to build an instance and every field comes from a
     * successful lookup.
     */
    private CodAccountItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textBankName, @NonNull TextView textBankAccount, @NonNull TextView textBankNumber, @NonNull TextView textOpenAccount, @NonNull Button editButton, @NonNull Button deleteButton) {
        this.rootView = rootView;
        this.textBankName = textBankName;
        this.textBankAccount = textBankAccount;
        this.textBankNumber = textBankNumber;
        this.textOpenAccount = textOpenAccount;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate here takes a parent; passing null with attachToParent false yields a row
     * with no parent layout params.
     */
    @NonNull
    public static CodAccountItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and attaches below, so the return value is the row itself and parent
        // only lends layout params.
        View root = inflater.inflate(R.layout.item_cod_account, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true, else a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static CodAccountItemBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup the break leaves id set to that lookup's id, which the code after the
        // block turns into the error; a layout lacking both editButton and deleteButton reports
        // editButton, because lookups run in field order.
        missingId: {
            id = R.id.textBankName;
            TextView textBankName = ViewBindings.findChildViewById(rootView, id);
            if (textBankName == null) {
                break missingId;
            }

            id = R.id.textBankAccount;
            TextView textBankAccount = ViewBindings.findChildViewById(rootView, id);
            if (textBankAccount == null) {
                break missingId;
            }

            id = R.id.textBankNumber;
            TextView textBankNumber = ViewBindings.findChildViewById(rootView, id);
            if (textBankNumber == null) {
                break missingId;
            }

            id = R.id.textOpenAccount;
            TextView textOpenAccount = ViewBindings.findChildViewById(rootView, id);
            if (textOpenAccount == null) {
                break missingId;
            }

            id = R.id.editButton;
            Button editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.deleteButton;
            Button deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new CodAccountItemBinding((LinearLayout) rootView, textBankName, textBankAccount, textBankNumber, textOpenAccount, editButton, deleteButton);
        }
        // getResourceName yields the full package:id/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
