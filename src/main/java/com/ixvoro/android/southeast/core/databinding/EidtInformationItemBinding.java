/*
 * Gives typed access to the views of the eidt_information_item layout. inflate builds the layout
 * and passes its root to bind. bind looks up nine children by id in order, stops at the first one
 * absent and throws naming it, and otherwise builds the binding with all of them. Unlike the other
 * bindings here, the constructor and rootView are public, and only the three-argument inflate
 * exists.
 */
package com.ixvoro.android.southeast.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * One row of the item editor: name, weight and size of a parcel, or the add button.
 */
public final class EidtInformationItemBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot, so callers can reach the root either way.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llSubOrderParent;

    @NonNull
    public final EditText etSubOrderName;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final EditText etWeight;

    @NonNull
    public final EditText etLength;

    @NonNull
    public final EditText etWidth;

    @NonNull
    public final EditText etHeight;

    @NonNull
    public final Button ivBtnAdd;

    /**
     * Typed as plain View, so any view class under viewDivider passes the lookup.
     */
    @NonNull
    public final View viewDivider;

    public EidtInformationItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llSubOrderParent,
            @NonNull EditText etSubOrderName,
            @NonNull ImageView secondIcon,
            @NonNull EditText etWeight,
            @NonNull EditText etLength,
            @NonNull EditText etWidth,
            @NonNull EditText etHeight,
            @NonNull Button ivBtnAdd,
            @NonNull View viewDivider) {
        this.rootView = rootView;
        this.llSubOrderParent = llSubOrderParent;
        this.etSubOrderName = etSubOrderName;
        this.secondIcon = secondIcon;
        this.etWeight = etWeight;
        this.etLength = etLength;
        this.etWidth = etWidth;
        this.etHeight = etHeight;
        this.ivBtnAdd = ivBtnAdd;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EidtInformationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false keeps the root as the value passed to bind; when
        // attachToParent is true the root is added afterwards, which needs a non-null parent.
        // There is no inflate without a parent, so callers wanting a detached root pass null and
        // false.
        View root = inflater.inflate(R.layout.eidt_information_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EidtInformationItemBinding bind(@NonNull View rootView) {
        int id;
        // The first view that is not found ends the lookups; id then names it.
        missingId: {
            id = R.id.llSubOrderParent;
            LinearLayout llSubOrderParent = ViewBindings.findChildViewById(rootView, id);
            if (llSubOrderParent == null) {
                break missingId;
            }

            id = R.id.etSubOrderName;
            EditText etSubOrderName = ViewBindings.findChildViewById(rootView, id);
            if (etSubOrderName == null) {
                break missingId;
            }

            id = R.id.secondIcon;
            // A view with this id that is not an ImageView fails the implicit cast with
            // ClassCastException rather than reaching the missing-view error.
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.etWeight;
            EditText etWeight = ViewBindings.findChildViewById(rootView, id);
            if (etWeight == null) {
                break missingId;
            }

            id = R.id.etLength;
            EditText etLength = ViewBindings.findChildViewById(rootView, id);
            if (etLength == null) {
                break missingId;
            }

            id = R.id.etWidth;
            EditText etWidth = ViewBindings.findChildViewById(rootView, id);
            if (etWidth == null) {
                break missingId;
            }

            id = R.id.etHeight;
            EditText etHeight = ViewBindings.findChildViewById(rootView, id);
            if (etHeight == null) {
                break missingId;
            }

            id = R.id.ivBtnAdd;
            // Typed as Button, so the view under ivBtnAdd must be a Button or a subclass.
            Button ivBtnAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnAdd == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // rootView must be a LinearLayout for this cast.
            return new EidtInformationItemBinding((LinearLayout) rootView, llSubOrderParent,
                    etSubOrderName, secondIcon, etWeight, etLength, etWidth, etHeight, ivBtnAdd,
                    viewDivider);
        }
        // getResourceName turns the last id tried into its package:type/entry name; e.g. if
        // etWidth and etHeight are both absent, the message names etWidth.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
