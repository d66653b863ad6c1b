/*
 * Holds typed references to the four text views of layout_express_party under its LinearLayout
 * root. inflate builds the view tree and hands the root to bind. bind looks each child up by id
 * and stops at the first one that is absent. It either returns a binding holding all four or
 * throws naming that id. The binding sets no text and adds no listeners; callers read or write the
 * views through the public final fields.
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
 * A sender or receiver block of the order detail: name, phone, region and street address.
 */
public final class ExpressPartyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvRegion;

    @NonNull
    public final TextView tvAddress;

    public ExpressPartyBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvName,
            @NonNull TextView tvPhone,
            @NonNull TextView tvRegion,
            @NonNull TextView tvAddress) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvRegion = tvRegion;
        this.tvAddress = tvAddress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpressPartyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the root get layout parameters made for
        // that parent. inflate then still returns the layout's own root rather than parent, which
        // is the view bind needs.
        View root = inflater.inflate(R.layout.layout_express_party, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null. The view is added before bind
            // runs, so a bind failure leaves it attached.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws naming the first view, in field order, that the layout lacks.
     */
    @NonNull
    public static ExpressPartyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tvRegion;
            TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
            if (tvRegion == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            // The root is cast only after every child is found; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new ExpressPartyBinding(
                    (LinearLayout) rootView,
                    tvName,
                    tvPhone,
                    tvRegion,
                    tvAddress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
