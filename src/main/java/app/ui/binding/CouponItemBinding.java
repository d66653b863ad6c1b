/*
 * Binds one coupon row: a content LinearLayout, four text views and an action Button, all under a
 * LinearLayout root. Both inflate overloads reach bind, and bind runs each id through find in
 * argument order. The first missing id aborts with an exception, so an instance exists only when
 * all six views were found.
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
 * Binding for one coupon row: amount, title, validity, rules link and the status button.
 */
public final class CouponItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final Button actionButton;

    /**
     * Private; only bind constructs instances, using views that find has already checked.
     */
    private CouponItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText, @NonNull TextView captionText, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.captionText = captionText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouponItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached row with no parent, so no parent layout params are generated
        // for its root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, so the returned view is the row root. When attachToParent is true,
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.coupon_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CouponItemBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so the lookups stop at the first missing id. A
        // view that is found but has the wrong type fails its cast instead.
        return new CouponItemBinding((LinearLayout) rootView,
                (LinearLayout) find(rootView, R.id.contentLayout),
                (TextView) find(rootView, R.id.titleText),
                (TextView) find(rootView, R.id.subtitleText),
                (TextView) find(rootView, R.id.footerText),
                (TextView) find(rootView, R.id.captionText),
                (Button) find(rootView, R.id.actionButton));
    }

    /**
     * Throws, naming the id, when the layout lacks a view this binding needs.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        // getResourceName is used only on failure, to turn the int id into a readable name for the
        // message.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
