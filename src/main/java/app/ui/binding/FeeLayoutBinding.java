/*
 * Binds fee_layout to typed fields: a text per amount, the LinearLayout rows around some amounts,
 * and an ImageView beside the tax amount. inflate creates the tree and passes its root to bind.
 * bind looks up all thirteen children in field order and builds the binding only when every one is
 * present. The first missing id ends the search and becomes the message of a NullPointerException.
 * The root stays private behind getRoot; every child is a public final field.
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
 * Binding for fee_layout, the fee breakdown of an order: freight, COD, insurance, upstairs, tax and
 * coupon rows, then the total with its currency.
 */
public final class FeeLayoutBinding implements ViewBinding {
    /**
     * Private, unlike the public root field of ExpressPartyBinding; getRoot is the only way to
     * reach it.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView freightFeeTv;
    @NonNull public final LinearLayout codFeeRow;
    @NonNull public final TextView codFeeTv;
    @NonNull public final LinearLayout insuranceFeeRow;
    @NonNull public final TextView insuranceFeeTv;
    @NonNull public final LinearLayout upstairsFeeLl;
    @NonNull public final TextView upstairsFeeTv;
    @NonNull public final ImageView taxTipView;
    @NonNull public final TextView taxFeeTv;
    @NonNull public final LinearLayout llCouponParent;
    @NonNull public final TextView couponTv;
    @NonNull public final TextView totalFeeTv;
    @NonNull public final TextView currencyLabel;

    /**
     * Private, so bind is the only way to obtain an instance, and every instance has passed all of
     * its lookups.
     */
    private FeeLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView freightFeeTv,
            @NonNull LinearLayout codFeeRow,
            @NonNull TextView codFeeTv,
            @NonNull LinearLayout insuranceFeeRow,
            @NonNull TextView insuranceFeeTv,
            @NonNull LinearLayout upstairsFeeLl,
            @NonNull TextView upstairsFeeTv,
            @NonNull ImageView taxTipView,
            @NonNull TextView taxFeeTv,
            @NonNull LinearLayout llCouponParent,
            @NonNull TextView couponTv,
            @NonNull TextView totalFeeTv,
            @NonNull TextView currencyLabel) {
        this.rootView = rootView;
        this.freightFeeTv = freightFeeTv;
        this.codFeeRow = codFeeRow;
        this.codFeeTv = codFeeTv;
        this.insuranceFeeRow = insuranceFeeRow;
        this.insuranceFeeTv = insuranceFeeTv;
        this.upstairsFeeLl = upstairsFeeLl;
        this.upstairsFeeTv = upstairsFeeTv;
        this.taxTipView = taxTipView;
        this.taxFeeTv = taxFeeTv;
        this.llCouponParent = llCouponParent;
        this.couponTv = couponTv;
        this.totalFeeTv = totalFeeTv;
        this.currencyLabel = currencyLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed for layout parameters, but the view is not attached, so inflate
        // returns the layout root itself rather than parent.
        View root = inflater.inflate(R.layout.fee_layout, parent, false);
        if (attachToParent) {
            // A non-null parent is required when attachToParent is true. The view stays attached
            // even if bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeeLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before the lookup. When a lookup yields null, the break jumps
        // past the return and id still holds the failing id. For example, with codFeeRow absent
        // the search stops there, and the message names codFeeRow even if later views are missing
        // too.
        missingId: {
            id = R.id.freightFeeTv;
            TextView freightFeeTv = ViewBindings.findChildViewById(rootView, id);
            if (freightFeeTv == null) {
                break missingId;
            }

            // A row and its amount text are separate required views; a layout that keeps codFeeTv
            // but drops codFeeRow still fails.
            id = R.id.codFeeRow;
            LinearLayout codFeeRow = ViewBindings.findChildViewById(rootView, id);
            if (codFeeRow == null) {
                break missingId;
            }

            id = R.id.codFeeTv;
            TextView codFeeTv = ViewBindings.findChildViewById(rootView, id);
            if (codFeeTv == null) {
                break missingId;
            }

            id = R.id.insuranceFeeRow;
            LinearLayout insuranceFeeRow = ViewBindings.findChildViewById(rootView, id);
            if (insuranceFeeRow == null) {
                break missingId;
            }

            id = R.id.insuranceFeeTv;
            TextView insuranceFeeTv = ViewBindings.findChildViewById(rootView, id);
            if (insuranceFeeTv == null) {
                break missingId;
            }

            id = R.id.upstairsFeeLl;
            LinearLayout upstairsFeeLl = ViewBindings.findChildViewById(rootView, id);
            if (upstairsFeeLl == null) {
                break missingId;
            }

            id = R.id.upstairsFeeTv;
            TextView upstairsFeeTv = ViewBindings.findChildViewById(rootView, id);
            if (upstairsFeeTv == null) {
                break missingId;
            }

            // findChildViewById is generic, so the type comes from the variable. A view with this
            // id that is not an ImageView fails with ClassCastException at this assignment rather
            // than being treated as missing.
            id = R.id.taxTipView;
            ImageView taxTipView = ViewBindings.findChildViewById(rootView, id);
            if (taxTipView == null) {
                break missingId;
            }

            id = R.id.taxFeeTv;
            TextView taxFeeTv = ViewBindings.findChildViewById(rootView, id);
            if (taxFeeTv == null) {
                break missingId;
            }

            id = R.id.llCouponParent;
            LinearLayout llCouponParent = ViewBindings.findChildViewById(rootView, id);
            if (llCouponParent == null) {
                break missingId;
            }

            id = R.id.couponTv;
            TextView couponTv = ViewBindings.findChildViewById(rootView, id);
            if (couponTv == null) {
                break missingId;
            }

            id = R.id.totalFeeTv;
            TextView totalFeeTv = ViewBindings.findChildViewById(rootView, id);
            if (totalFeeTv == null) {
                break missingId;
            }

            id = R.id.currencyLabel;
            TextView currencyLabel = ViewBindings.findChildViewById(rootView, id);
            if (currencyLabel == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the cast requires the root to be a
            // LinearLayout.
            return new FeeLayoutBinding((LinearLayout) rootView, freightFeeTv, codFeeRow, codFeeTv, insuranceFeeRow, insuranceFeeTv, upstairsFeeLl, upstairsFeeTv, taxTipView, taxFeeTv, llCouponParent, couponTv, totalFeeTv, currencyLabel);
        }
        // getResourceName turns the int id back into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
