/*
 * Holds ready-found references to the six text views of a credited parcel row and to the row's top
 * LinearLayout. inflate builds the row from its layout, optionally adds it to a parent, and passes
 * the new root to bind. bind looks up each id in field order and builds the object only when all
 * of them are found, so every public field is non-null on any instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvoro.android.southeast.core.R;

/**
 * Views of one credited parcel row (cod_credit_adapter): waybill, receiver, amount, creation time,
 * COD state and delivery state.
 */
public final class CodCreditAdapterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView codCreditAdapterOrderNumberTv;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView timeText;

    /**
     * Private, so bind is the only way to create an instance, and bind has already checked that
     * each argument is present.
     */
    private CodCreditAdapterBinding(@NonNull LinearLayout rootView, @NonNull TextView codCreditAdapterOrderNumberTv, @NonNull TextView statusText, @NonNull TextView priceText, @NonNull TextView dateText, @NonNull TextView noteText, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.codCreditAdapterOrderNumberTv = codCreditAdapterOrderNumberTv;
        this.statusText = statusText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.noteText = noteText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CodCreditAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed to the inflater as false, so this call returns the row's
        // own root rather than parent. When parent is given, it only supplies layout params for
        // that root.
        View root = inflater.inflate(R.layout.cod_credit_adapter, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent must then be non-null because
            // addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static CodCreditAdapterBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run inside a labeled block. Each miss breaks out with id still set to that
        // view's id, and only a full pass reaches the return. For example, if priceText is absent,
        // the waybill and status views are found, id is left at R.id.priceText, and dateText,
        // noteText and timeText are never looked up.
        missingId: {
            id = R.id.codCreditAdapterOrderNumberTv;
            TextView codCreditAdapterOrderNumberTv = ViewBindings.findChildViewById(rootView, id);
            if (codCreditAdapterOrderNumberTv == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.noteText;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // The root is cast, not looked up, so the layout's top element must be a LinearLayout
            // or this cast throws ClassCastException.
            return new CodCreditAdapterBinding((LinearLayout) rootView, codCreditAdapterOrderNumberTv, statusText, priceText, dateText, noteText, timeText);
        }
        // Runs only after a break. getResourceName turns the int id into its full resource name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
