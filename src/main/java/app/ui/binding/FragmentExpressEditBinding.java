/*
 * Wraps the views of the fragment_express_edit layout in final fields so callers reach the order
 * form without repeated lookups. inflate builds the view tree and hands its root to bind. bind
 * looks up six child ids in a fixed order, then either constructs the binding or throws for the
 * first id that is absent. The fields are set once in the constructor and never change afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * The order edit screen (fragment_express_edit): the receiver's name, phone and detailed address,
 * the goods and the remark, and the save button.
 */
public final class FragmentExpressEditBinding implements ViewBinding {
    /**
     * This is the same view that bind receives. bind casts it, so the layout's top element must be
     * a ScrollView or a ClassCastException follows.
     */
    @NonNull public final ScrollView rootView;
    @NonNull public final EditText nameInput;
    @NonNull public final EditText phoneInput;
    @NonNull public final EditText addressInput;
    @NonNull public final EditText goodsInput;
    @NonNull public final EditText remarkInput;
    @NonNull public final Button saveButton;

    /**
     * Public, so code that already holds the six views can build a binding directly, without the
     * null checks that bind performs.
     */
    public FragmentExpressEditBinding(@NonNull ScrollView rootView, @NonNull EditText nameInput, @NonNull EditText phoneInput, @NonNull EditText addressInput, @NonNull EditText goodsInput, @NonNull EditText remarkInput, @NonNull Button saveButton) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.goodsInput = goodsInput;
        this.remarkInput = remarkInput;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExpressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only supplies layout parameters and the inflater returns
        // the layout's own root. Attaching afterwards through addView keeps root pointing at the
        // ScrollView rather than at parent. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_express_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExpressEditBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it tests for null, so a break leaves id on the view that was
        // not found. For example, a layout without the save button reaches the throw with id set
        // to expressEditSaveButton.
        missingId: {
            id = R.id.expressEditNameInput;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.expressEditPhoneInput;
            EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.expressEditAddressInput;
            EditText addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = R.id.expressEditGoodsInput;
            EditText goodsInput = ViewBindings.findChildViewById(rootView, id);
            if (goodsInput == null) {
                break missingId;
            }

            id = R.id.expressEditRemarkInput;
            EditText remarkInput = ViewBindings.findChildViewById(rootView, id);
            if (remarkInput == null) {
                break missingId;
            }

            id = R.id.expressEditSaveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            return new FragmentExpressEditBinding((ScrollView) rootView, nameInput, phoneInput, addressInput, goodsInput, remarkInput, saveButton);
        }
        // getResourceName returns the package:type/entry form, so the message names the exact id
        // that is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
