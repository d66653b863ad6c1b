/*
 * Binds one returned COD parcel row: six text views under a LinearLayout root. Both inflate
 * overloads end in bind, which passes each id through find. find throws as soon as one view is
 * missing, so the constructor runs only when all six views were found.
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
 * Binding for one returned COD parcel: waybill, consignee, phone, sign time, amount and address.
 */
public final class CodReturnAdapterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView codReturnAdapterWaybillTv;

    @NonNull
    public final TextView consigneeText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView signTimeText;

    @NonNull
    public final TextView codAmountText;

    @NonNull
    public final TextView addressText;

    /**
     * Private; bind supplies all six views after find has checked each one.
     */
    private CodReturnAdapterBinding(@NonNull LinearLayout rootView, @NonNull TextView codReturnAdapterWaybillTv, @NonNull TextView consigneeText, @NonNull TextView phoneText, @NonNull TextView signTimeText, @NonNull TextView codAmountText, @NonNull TextView addressText) {
        this.rootView = rootView;
        this.codReturnAdapterWaybillTv = codReturnAdapterWaybillTv;
        this.consigneeText = consigneeText;
        this.phoneText = phoneText;
        this.signTimeText = signTimeText;
        this.codAmountText = codAmountText;
        this.addressText = addressText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CodReturnAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the layout_
        // attributes on the row's root are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CodReturnAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached; attaching, if requested, happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.cod_return_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CodReturnAdapterBinding bind(@NonNull View rootView) {
        // Java evaluates the arguments left to right, so find runs in the listed order and reports
        // the first missing id. For example, with signTimeText absent, three views are found
        // before find throws, and the last two are never searched. Each cast throws
        // ClassCastException if the view found has another type.
        return new CodReturnAdapterBinding((LinearLayout) rootView,
                (TextView) find(rootView, R.id.codReturnAdapterWaybillTv),
                (TextView) find(rootView, R.id.consigneeText),
                (TextView) find(rootView, R.id.phoneText),
                (TextView) find(rootView, R.id.signTimeText),
                (TextView) find(rootView, R.id.codAmountText),
                (TextView) find(rootView, R.id.addressText));
    }

    /**
     * Throws, naming the id, when the layout lacks a view this binding needs.
     */
    private static View find(View rootView, int id) {
        // Searches below rootView for the id. A null result means the layout lacks that view.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
