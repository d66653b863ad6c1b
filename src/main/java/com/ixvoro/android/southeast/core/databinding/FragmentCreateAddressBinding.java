/*
 * Gives typed, non-null access to the views of the fragment_create_address layout. inflate builds
 * the view tree from that layout and hands its root to bind; bind can also be called alone on a
 * tree created elsewhere. bind walks a fixed list of ids, stops at the first id with no view
 * beneath the root, and builds the object only when all were found. The resulting object holds no
 * state beyond its final view references, so it stays usable for as long as those views are.
 */
package com.ixvoro.android.southeast.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvoro.android.southeast.core.R;

/**
 * Binding for fragment_create_address: the form that creates or edits one address.
 */
public final class FragmentCreateAddressBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot; its ScrollView type comes from the
     * cast in bind, not from any lookup.
     */
    @NonNull
    private final ScrollView rootView;
    /**
     * Every public field holds the first view found under the id of the same name. If the layout
     * repeats an id, the view earlier in the depth-first search wins, and the later one cannot be
     * reached from this object.
     */
    @NonNull
    public final LinearLayout createAddressAiLayout;
    @NonNull
    public final EditText createAddressAiSearchEt;
    @NonNull
    public final TextView createAddressAiClear;
    /**
     * Declared as Button, so the view under createAddressParseBtn must be a Button or a subclass;
     * a mismatch throws ClassCastException inside bind instead of the missing-view error.
     */
    @NonNull
    public final Button createAddressParseBtn;
    @NonNull
    public final TextView createAddressInfoTitle;
    @NonNull
    public final EditText createAddressNameEt;
    /**
     * createAddressContactsBtn is typed TextView, not Button, so only TextView methods are
     * available on it without a cast.
     */
    @NonNull
    public final TextView createAddressContactsBtn;
    @NonNull
    public final EditText createAddressPhoneEt;
    @NonNull
    public final LinearLayout createAddressCityLayout;
    @NonNull
    public final TextView createAddressCityTv;
    @NonNull
    public final LinearLayout createAddressInputLayout;
    @NonNull
    public final Button createAddressInputBtn;
    @NonNull
    public final EditText createAddressDetailEt;
    @NonNull
    public final TextView createAddressMapBtn;
    @NonNull
    public final LinearLayout createAddressPostcodeLayout;
    /**
     * createAddressPostcodeEt is looked up directly by id rather than through its surrounding row,
     * so moving it into another container in the XML does not affect binding as long as it stays
     * beneath the root.
     */
    @NonNull
    public final EditText createAddressPostcodeEt;
    @NonNull
    public final LinearLayout createAddressLicenceLayout;
    @NonNull
    public final TextView createAddressLicenceTypeTv;
    @NonNull
    public final EditText createAddressLicenceEt;
    @NonNull
    public final TextView createAddressPhotoTitle;
    @NonNull
    public final LinearLayout createAddressPhotoLayout;
    /**
     * frontDoorImages and houseNumberImages are both FrameLayout, so an accidental swap of these
     * two in the constructor call would compile and bind each to the other's view.
     */
    @NonNull
    public final FrameLayout frontDoorImages;
    @NonNull
    public final FrameLayout houseNumberImages;
    @NonNull
    public final LinearLayout createAddressDefaultLayout;
    @NonNull
    public final CheckBox createAddressDefaultCb;
    @NonNull
    public final Button createAddressSaveBtn;

    /**
     * Private and reached only through bind, which passes each argument after confirming it is
     * non-null. The order of parameters, assignments and the call in bind must stay in step when
     * the layout gains or loses a view.
     */
    private FragmentCreateAddressBinding(@NonNull ScrollView rootView, @NonNull LinearLayout createAddressAiLayout, @NonNull EditText createAddressAiSearchEt, @NonNull TextView createAddressAiClear, @NonNull Button createAddressParseBtn, @NonNull TextView createAddressInfoTitle, @NonNull EditText createAddressNameEt, @NonNull TextView createAddressContactsBtn, @NonNull EditText createAddressPhoneEt, @NonNull LinearLayout createAddressCityLayout, @NonNull TextView createAddressCityTv, @NonNull LinearLayout createAddressInputLayout, @NonNull Button createAddressInputBtn, @NonNull EditText createAddressDetailEt, @NonNull TextView createAddressMapBtn, @NonNull LinearLayout createAddressPostcodeLayout, @NonNull EditText createAddressPostcodeEt, @NonNull LinearLayout createAddressLicenceLayout, @NonNull TextView createAddressLicenceTypeTv, @NonNull EditText createAddressLicenceEt, @NonNull TextView createAddressPhotoTitle, @NonNull LinearLayout createAddressPhotoLayout, @NonNull FrameLayout frontDoorImages, @NonNull FrameLayout houseNumberImages, @NonNull LinearLayout createAddressDefaultLayout, @NonNull CheckBox createAddressDefaultCb, @NonNull Button createAddressSaveBtn) {
        this.rootView = rootView;
        this.createAddressAiLayout = createAddressAiLayout;
        this.createAddressAiSearchEt = createAddressAiSearchEt;
        this.createAddressAiClear = createAddressAiClear;
        this.createAddressParseBtn = createAddressParseBtn;
        this.createAddressInfoTitle = createAddressInfoTitle;
        this.createAddressNameEt = createAddressNameEt;
        this.createAddressContactsBtn = createAddressContactsBtn;
        this.createAddressPhoneEt = createAddressPhoneEt;
        this.createAddressCityLayout = createAddressCityLayout;
        this.createAddressCityTv = createAddressCityTv;
        this.createAddressInputLayout = createAddressInputLayout;
        this.createAddressInputBtn = createAddressInputBtn;
        this.createAddressDetailEt = createAddressDetailEt;
        this.createAddressMapBtn = createAddressMapBtn;
        this.createAddressPostcodeLayout = createAddressPostcodeLayout;
        this.createAddressPostcodeEt = createAddressPostcodeEt;
        this.createAddressLicenceLayout = createAddressLicenceLayout;
        this.createAddressLicenceTypeTv = createAddressLicenceTypeTv;
        this.createAddressLicenceEt = createAddressLicenceEt;
        this.createAddressPhotoTitle = createAddressPhotoTitle;
        this.createAddressPhotoLayout = createAddressPhotoLayout;
        this.frontDoorImages = frontDoorImages;
        this.houseNumberImages = houseNumberImages;
        this.createAddressDefaultLayout = createAddressDefaultLayout;
        this.createAddressDefaultCb = createAddressDefaultCb;
        this.createAddressSaveBtn = createAddressSaveBtn;
    }

    /**
     * Covariant override: it returns the root as ScrollView, so callers need no cast, while code
     * using the ViewBinding interface still sees a View.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and no attach. Because the inflater gets no parent, layout
     * attributes on the XML root are ignored, and the caller places getRoot() itself.
     */
    @NonNull
    public static FragmentCreateAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the inflated root rather than
        // parent; parent is still passed so the root gets layout parameters of parent's type.
        View root = inflater.inflate(R.layout.fragment_create_address, parent, false);
        // Attaching manually keeps one return path for both cases. It needs a non-null parent,
        // because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the root whether or not it was attached, and may throw after the attach has
        // already happened.
        return bind(root);
    }

    /**
     * Throws when a view is missing, naming the first missing id.
     */
    @NonNull
    public static FragmentCreateAddressBinding bind(@NonNull View rootView) {
        // Set before every lookup so that the throw after the block can report which view was
        // missing; it holds the last id tried, which is the one that failed.
        int id;
        // Any failed lookup breaks out of this block to the throw; only the return at its end
        // leaves the method with a result.
        missingId: {
            id = R.id.createAddressAiLayout;
            // Searches beneath rootView only, never rootView itself. If rootView is not a
            // ViewGroup, this returns null and bind fails here on the first id.
            LinearLayout createAddressAiLayout = ViewBindings.findChildViewById(rootView, id);
            if (createAddressAiLayout == null) {
                break missingId;
            }
            id = R.id.createAddressAiSearchEt;
            EditText createAddressAiSearchEt = ViewBindings.findChildViewById(rootView, id);
            if (createAddressAiSearchEt == null) {
                break missingId;
            }
            id = R.id.createAddressAiClear;
            TextView createAddressAiClear = ViewBindings.findChildViewById(rootView, id);
            if (createAddressAiClear == null) {
                break missingId;
            }
            id = R.id.createAddressParseBtn;
            Button createAddressParseBtn = ViewBindings.findChildViewById(rootView, id);
            if (createAddressParseBtn == null) {
                break missingId;
            }
            id = R.id.createAddressInfoTitle;
            TextView createAddressInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (createAddressInfoTitle == null) {
                break missingId;
            }
            id = R.id.createAddressNameEt;
            EditText createAddressNameEt = ViewBindings.findChildViewById(rootView, id);
            if (createAddressNameEt == null) {
                break missingId;
            }
            id = R.id.createAddressContactsBtn;
            TextView createAddressContactsBtn = ViewBindings.findChildViewById(rootView, id);
            if (createAddressContactsBtn == null) {
                break missingId;
            }
            id = R.id.createAddressPhoneEt;
            EditText createAddressPhoneEt = ViewBindings.findChildViewById(rootView, id);
            if (createAddressPhoneEt == null) {
                break missingId;
            }
            id = R.id.createAddressCityLayout;
            LinearLayout createAddressCityLayout = ViewBindings.findChildViewById(rootView, id);
            if (createAddressCityLayout == null) {
                break missingId;
            }
            id = R.id.createAddressCityTv;
            TextView createAddressCityTv = ViewBindings.findChildViewById(rootView, id);
            if (createAddressCityTv == null) {
                break missingId;
            }
            id = R.id.createAddressInputLayout;
            LinearLayout createAddressInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (createAddressInputLayout == null) {
                break missingId;
            }
            id = R.id.createAddressInputBtn;
            Button createAddressInputBtn = ViewBindings.findChildViewById(rootView, id);
            if (createAddressInputBtn == null) {
                break missingId;
            }
            id = R.id.createAddressDetailEt;
            EditText createAddressDetailEt = ViewBindings.findChildViewById(rootView, id);
            if (createAddressDetailEt == null) {
                break missingId;
            }
            id = R.id.createAddressMapBtn;
            TextView createAddressMapBtn = ViewBindings.findChildViewById(rootView, id);
            if (createAddressMapBtn == null) {
                break missingId;
            }
            id = R.id.createAddressPostcodeLayout;
            LinearLayout createAddressPostcodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (createAddressPostcodeLayout == null) {
                break missingId;
            }
            id = R.id.createAddressPostcodeEt;
            EditText createAddressPostcodeEt = ViewBindings.findChildViewById(rootView, id);
            if (createAddressPostcodeEt == null) {
                break missingId;
            }
            id = R.id.createAddressLicenceLayout;
            LinearLayout createAddressLicenceLayout = ViewBindings.findChildViewById(rootView, id);
            if (createAddressLicenceLayout == null) {
                break missingId;
            }
            id = R.id.createAddressLicenceTypeTv;
            TextView createAddressLicenceTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (createAddressLicenceTypeTv == null) {
                break missingId;
            }
            id = R.id.createAddressLicenceEt;
            EditText createAddressLicenceEt = ViewBindings.findChildViewById(rootView, id);
            if (createAddressLicenceEt == null) {
                break missingId;
            }
            id = R.id.createAddressPhotoTitle;
            TextView createAddressPhotoTitle = ViewBindings.findChildViewById(rootView, id);
            if (createAddressPhotoTitle == null) {
                break missingId;
            }
            id = R.id.createAddressPhotoLayout;
            LinearLayout createAddressPhotoLayout = ViewBindings.findChildViewById(rootView, id);
            if (createAddressPhotoLayout == null) {
                break missingId;
            }
            // With both FrameLayouts absent, the thrown message names frontDoorImages, because
            // lookups stop at the first null in this order.
            id = R.id.frontDoorImages;
            FrameLayout frontDoorImages = ViewBindings.findChildViewById(rootView, id);
            if (frontDoorImages == null) {
                break missingId;
            }
            id = R.id.houseNumberImages;
            FrameLayout houseNumberImages = ViewBindings.findChildViewById(rootView, id);
            if (houseNumberImages == null) {
                break missingId;
            }
            id = R.id.createAddressDefaultLayout;
            LinearLayout createAddressDefaultLayout = ViewBindings.findChildViewById(rootView, id);
            if (createAddressDefaultLayout == null) {
                break missingId;
            }
            id = R.id.createAddressDefaultCb;
            CheckBox createAddressDefaultCb = ViewBindings.findChildViewById(rootView, id);
            if (createAddressDefaultCb == null) {
                break missingId;
            }
            id = R.id.createAddressSaveBtn;
            Button createAddressSaveBtn = ViewBindings.findChildViewById(rootView, id);
            if (createAddressSaveBtn == null) {
                break missingId;
            }
            // Runs only after all lookups succeeded. The ScrollView cast is checked here, so a
            // layout whose root changed class fails with ClassCastException rather than the
            // missing-view message.
            return new FragmentCreateAddressBinding((ScrollView) rootView, createAddressAiLayout, createAddressAiSearchEt, createAddressAiClear, createAddressParseBtn, createAddressInfoTitle, createAddressNameEt, createAddressContactsBtn, createAddressPhoneEt, createAddressCityLayout, createAddressCityTv, createAddressInputLayout, createAddressInputBtn, createAddressDetailEt, createAddressMapBtn, createAddressPostcodeLayout, createAddressPostcodeEt, createAddressLicenceLayout, createAddressLicenceTypeTv, createAddressLicenceEt, createAddressPhotoTitle, createAddressPhotoLayout, frontDoorImages, houseNumberImages, createAddressDefaultLayout, createAddressDefaultCb, createAddressSaveBtn);
        }
        // The message ends with the resource name of the saved id, for example
        // id/createAddressSaveBtn when only the save button is missing. The exception type is
        // NullPointerException, not a resources error.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
