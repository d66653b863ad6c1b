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
 * Views of one paid-back waybill row (cod_return_adapter): waybill, receiver and phone, address,
 * sign time and COD amount.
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
    public final TextView addressText;

    @NonNull
    public final TextView signTimeText;

    @NonNull
    public final TextView codAmountText;

    private CodReturnAdapterBinding(@NonNull LinearLayout rootView, @NonNull TextView codReturnAdapterWaybillTv, @NonNull TextView consigneeText, @NonNull TextView phoneText, @NonNull TextView addressText, @NonNull TextView signTimeText, @NonNull TextView codAmountText) {
        this.rootView = rootView;
        this.codReturnAdapterWaybillTv = codReturnAdapterWaybillTv;
        this.consigneeText = consigneeText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.signTimeText = signTimeText;
        this.codAmountText = codAmountText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CodReturnAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cod_return_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static CodReturnAdapterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.codReturnAdapterWaybillTv;
            TextView codReturnAdapterWaybillTv = ViewBindings.findChildViewById(rootView, id);
            if (codReturnAdapterWaybillTv == null) {
                break missingId;
            }

            id = R.id.consigneeText;
            TextView consigneeText = ViewBindings.findChildViewById(rootView, id);
            if (consigneeText == null) {
                break missingId;
            }

            id = R.id.phoneText;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.addressText;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.signTimeText;
            TextView signTimeText = ViewBindings.findChildViewById(rootView, id);
            if (signTimeText == null) {
                break missingId;
            }

            id = R.id.codAmountText;
            TextView codAmountText = ViewBindings.findChildViewById(rootView, id);
            if (codAmountText == null) {
                break missingId;
            }

            return new CodReturnAdapterBinding((LinearLayout) rootView, codReturnAdapterWaybillTv, consigneeText, phoneText, addressText, signTimeText, codAmountText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
