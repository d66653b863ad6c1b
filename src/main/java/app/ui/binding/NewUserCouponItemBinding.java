/*
 * Wraps one coupon list row: four texts, a use button, and a container with a check image, all
 * under a LinearLayout root. Both inflate overloads lead to bind, which looks up the seven
 * children through find in field order and casts each to its declared type. find turns a missing
 * id into a NullPointerException carrying the resource name, so a returned binding always has
 * every field set. The binding does not switch between the button and the check mark itself;
 * callers do that through the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for one coupon row: amount, title, expiry, rules link, and a use button or a check mark.
 */
public final class NewUserCouponItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvRule;

    /**
     * Button is a TextView subclass, so the cast in bind accepts only a Button or one of its
     * subclasses at R.id.btUse.
     */
    @NonNull
    public final Button btUse;

    /**
     * layoutCheck and ivCheck are looked up separately from the root; bind does not check that
     * ivCheck sits inside layoutCheck.
     */
    @NonNull
    public final LinearLayout layoutCheck;

    @NonNull
    public final ImageView ivCheck;

    private NewUserCouponItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount, @NonNull TextView tvTitle, @NonNull TextView tvDate, @NonNull TextView tvRule, @NonNull Button btUse, @NonNull LinearLayout layoutCheck, @NonNull ImageView ivCheck) {
        this.rootView = rootView;
        this.tvAmount = tvAmount;
        this.tvTitle = tvTitle;
        this.tvDate = tvDate;
        this.tvRule = tvRule;
        this.btUse = btUse;
        this.layoutCheck = layoutCheck;
        this.ivCheck = ivCheck;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewUserCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the returned root is detached and carries no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewUserCouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.new_user_coupon_item, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewUserCouponItemBinding bind(@NonNull View rootView) {
        // Evaluated left to right from tvAmount to ivCheck, so the error names the first absent id
        // in this list. Nothing is constructed unless all seven lookups succeed.
        return new NewUserCouponItemBinding((LinearLayout) rootView,
                (TextView) find(rootView, R.id.tvAmount),
                (TextView) find(rootView, R.id.tvTitle),
                (TextView) find(rootView, R.id.tvDate),
                (TextView) find(rootView, R.id.tvRule),
                (Button) find(rootView, R.id.btUse),
                (LinearLayout) find(rootView, R.id.layoutCheck),
                (ImageView) find(rootView, R.id.ivCheck));
    }

    /**
     * Throws, naming the id, when the layout lacks a view this binding needs.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
