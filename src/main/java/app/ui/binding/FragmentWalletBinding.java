/*
 * Exposes the views of the fragment_wallet layout as final fields: three LinearLayout sections,
 * the balance, wallet id and bill texts, and a recharge block of six fixed-amount texts plus a
 * more option. bind resolves all fifteen ids through find in the order the constructor declares
 * them. Any missing id aborts the whole binding with an exception that names it. Nothing here
 * chooses which section is visible; the binding only hands out the references.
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
 * Binding for the wallet home: one of the inactive, activated or wallet layouts, and the top-up amounts.
 */
public final class FragmentWalletBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * layoutInactive, layoutActivated and layoutWallet are all resolved in bind, so each must
     * exist in the layout whatever its visibility.
     */
    @NonNull
    public final LinearLayout layoutInactive;

    @NonNull
    public final Button btnActivate;

    @NonNull
    public final LinearLayout layoutActivated;

    @NonNull
    public final LinearLayout layoutWallet;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvWalletId;

    @NonNull
    public final TextView tvBill;

    @NonNull
    public final LinearLayout layoutRecharge;

    /**
     * The numbers in these names are only part of the ids. Nothing in the binding reads them as
     * amounts.
     */
    @NonNull
    public final TextView tvAmount20;

    @NonNull
    public final TextView tvAmount50;

    @NonNull
    public final TextView tvAmount100;

    @NonNull
    public final TextView tvAmount200;

    @NonNull
    public final TextView tvAmount500;

    @NonNull
    public final TextView tvAmount1000;

    @NonNull
    public final TextView tvMore;

    /**
     * Sixteen parameters in the same order as bind passes them. Reordering either side would still
     * compile, yet it would assign the wrong views wherever two neighbouring parameters share a
     * type.
     */
    private FragmentWalletBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutInactive, @NonNull Button btnActivate, @NonNull LinearLayout layoutActivated, @NonNull LinearLayout layoutWallet, @NonNull TextView tvBalance, @NonNull TextView tvWalletId, @NonNull TextView tvBill, @NonNull LinearLayout layoutRecharge, @NonNull TextView tvAmount20, @NonNull TextView tvAmount50, @NonNull TextView tvAmount100, @NonNull TextView tvAmount200, @NonNull TextView tvAmount500, @NonNull TextView tvAmount1000, @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.layoutInactive = layoutInactive;
        this.btnActivate = btnActivate;
        this.layoutActivated = layoutActivated;
        this.layoutWallet = layoutWallet;
        this.tvBalance = tvBalance;
        this.tvWalletId = tvWalletId;
        this.tvBill = tvBill;
        this.layoutRecharge = layoutRecharge;
        this.tvAmount20 = tvAmount20;
        this.tvAmount50 = tvAmount50;
        this.tvAmount100 = tvAmount100;
        this.tvAmount200 = tvAmount200;
        this.tvAmount500 = tvAmount500;
        this.tvAmount1000 = tvAmount1000;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container supplies layout parameters and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind gets the layout root and not parent. addView then
        // attaches it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWalletBinding bind(@NonNull View rootView) {
        // When several ids are absent, the exception names the first one in this list. For
        // example, a layout lacking both tvBalance and tvMore reports tvBalance.
        return new FragmentWalletBinding((LinearLayout) rootView,
                (LinearLayout) find(rootView, R.id.layoutInactive),
                (Button) find(rootView, R.id.btnActivate),
                (LinearLayout) find(rootView, R.id.layoutActivated),
                (LinearLayout) find(rootView, R.id.layoutWallet),
                (TextView) find(rootView, R.id.tvBalance),
                (TextView) find(rootView, R.id.tvWalletId),
                (TextView) find(rootView, R.id.tvBill),
                (LinearLayout) find(rootView, R.id.layoutRecharge),
                (TextView) find(rootView, R.id.tvAmount20),
                (TextView) find(rootView, R.id.tvAmount50),
                (TextView) find(rootView, R.id.tvAmount100),
                (TextView) find(rootView, R.id.tvAmount200),
                (TextView) find(rootView, R.id.tvAmount500),
                (TextView) find(rootView, R.id.tvAmount1000),
                (TextView) find(rootView, R.id.tvMore));
    }

    /**
     * Throws, naming the id, when the layout lacks a view this binding needs.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // The message is built only on failure, so a successful bind never looks up resource
            // names.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
