/*
 * Holds typed references to the views of the wallet_bill_pay layout, built once by bind and kept
 * in final fields. Both inflate overloads inflate the layout without attaching it, add the root to
 * parent only when asked, then hand it to bind. bind looks up each required view by id through
 * find, which throws on the first one absent, so a binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for paying a shipping bill: its waybills and the pay button, then the success note.
 */
public final class WalletBillPayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutPay;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvPayAmount;

    @NonNull
    public final Button btnPay;

    @NonNull
    public final LinearLayout layoutPaySuccess;

    private WalletBillPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutPay, @NonNull RecyclerView recyclerView, @NonNull TextView tvPayAmount, @NonNull Button btnPay, @NonNull LinearLayout layoutPaySuccess) {
        this.rootView = rootView;
        this.layoutPay = layoutPay;
        this.recyclerView = recyclerView;
        this.tvPayAmount = tvPayAmount;
        this.btnPay = btnPay;
        this.layoutPaySuccess = layoutPaySuccess;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletBillPayBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are not resolved against any
        // container; callers add the view themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletBillPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.wallet_bill_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletBillPayBinding bind(@NonNull View rootView) {
        // The root must itself be a LinearLayout. Lookups run in argument order, so when several
        // views are missing the error names the earliest, layoutPay before recyclerView.
        return new WalletBillPayBinding((LinearLayout) rootView,
                (LinearLayout) find(rootView, R.id.layoutPay),
                (RecyclerView) find(rootView, R.id.recyclerView),
                (TextView) find(rootView, R.id.tvPayAmount),
                (Button) find(rootView, R.id.btnPay),
                (LinearLayout) find(rootView, R.id.layoutPaySuccess));
    }

    /**
     * Throws, naming the id, when the layout lacks a view this binding needs.
     */
    private static View find(View rootView, int id) {
        // findChildViewById searches the descendants of rootView but not rootView itself, so each
        // id must sit on a child view.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
