/*
 * Gives typed access to the views of the ID card confirmation layout. Callers get an instance
 * through inflate or bind. bind looks up each of the seventeen child views by id and passes them,
 * with the root cast to ScrollView, to the constructor, which only stores them. A layout missing
 * any of those ids makes bind throw instead of returning a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binds the fragment_auth_confirm layout: the guide with its take-photo button, the front and back
 * tabs with their indicators, the card photo, the front's details and the submit button.
 */
public final class AuthConfirmBinding implements ViewBinding {
    /**
     * Public here, unlike the private root of CodAccountItemBinding; getRoot returns this same
     * object.
     */
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final RelativeLayout rlGuide;
    @NonNull
    public final Button btnTakePhoto;
    @NonNull
    public final LinearLayout llTakeComplete;
    @NonNull
    public final TextView tvFrontTab;
    @NonNull
    public final View vFrontIndicator;
    @NonNull
    public final TextView tvBackTab;
    @NonNull
    public final View vBackIndicator;
    @NonNull
    public final ImageView ivIdCard;
    @NonNull
    public final LinearLayout llFrontInfo;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvGender;
    @NonNull
    public final TextView tvNation;
    @NonNull
    public final TextView tvBirthDate;
    @NonNull
    public final TextView tvIdNumber;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvValidDate;
    @NonNull
    public final Button btnSubmit;

    /**
     * Public, so a binding can also be built from views found elsewhere; it stores each argument
     * and checks nothing, and the NonNull annotations are not enforced at runtime.
     */
    public AuthConfirmBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout rlGuide, @NonNull Button btnTakePhoto, @NonNull LinearLayout llTakeComplete, @NonNull TextView tvFrontTab, @NonNull View vFrontIndicator, @NonNull TextView tvBackTab, @NonNull View vBackIndicator, @NonNull ImageView ivIdCard, @NonNull LinearLayout llFrontInfo, @NonNull TextView tvName, @NonNull TextView tvGender, @NonNull TextView tvNation, @NonNull TextView tvBirthDate, @NonNull TextView tvIdNumber, @NonNull TextView tvAddress, @NonNull TextView tvValidDate, @NonNull Button btnSubmit) {
        this.rootView = rootView;
        this.rlGuide = rlGuide;
        this.btnTakePhoto = btnTakePhoto;
        this.llTakeComplete = llTakeComplete;
        this.tvFrontTab = tvFrontTab;
        this.vFrontIndicator = vFrontIndicator;
        this.tvBackTab = tvBackTab;
        this.vBackIndicator = vBackIndicator;
        this.ivIdCard = ivIdCard;
        this.llFrontInfo = llFrontInfo;
        this.tvName = tvName;
        this.tvGender = tvGender;
        this.tvNation = tvNation;
        this.tvBirthDate = tvBirthDate;
        this.tvIdNumber = tvIdNumber;
        this.tvAddress = tvAddress;
        this.tvValidDate = tvValidDate;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToParent false so that the returned view is the layout's own
        // root; parent still supplies layout params, and attaching happens on the next line
        // instead.
        View root = inflater.inflate(R.layout.fragment_auth_confirm, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        // Binds the freshly inflated root, so a missing id in the layout throws here.
        return bind(root);
    }

    @NonNull
    public static AuthConfirmBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block: each failed lookup breaks out of it with id still holding the id that
        // failed, and the code after the block reports that id; reaching the return inside means
        // every lookup succeeded.
        missingId: {
            id = R.id.rlGuide;
            // Searches the descendants of rootView for the id and returns null when none matches;
            // the lookups run in field order, so with both tvGender and btnSubmit absent, the
            // error names tvGender.
            RelativeLayout rlGuide = ViewBindings.findChildViewById(rootView, id);
            if (rlGuide == null) {
                break missingId;
            }
            id = R.id.btnTakePhoto;
            Button btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (btnTakePhoto == null) {
                break missingId;
            }
            id = R.id.llTakeComplete;
            LinearLayout llTakeComplete = ViewBindings.findChildViewById(rootView, id);
            if (llTakeComplete == null) {
                break missingId;
            }
            id = R.id.tvFrontTab;
            TextView tvFrontTab = ViewBindings.findChildViewById(rootView, id);
            if (tvFrontTab == null) {
                break missingId;
            }
            id = R.id.vFrontIndicator;
            View vFrontIndicator = ViewBindings.findChildViewById(rootView, id);
            if (vFrontIndicator == null) {
                break missingId;
            }
            id = R.id.tvBackTab;
            TextView tvBackTab = ViewBindings.findChildViewById(rootView, id);
            if (tvBackTab == null) {
                break missingId;
            }
            id = R.id.vBackIndicator;
            View vBackIndicator = ViewBindings.findChildViewById(rootView, id);
            if (vBackIndicator == null) {
                break missingId;
            }
            id = R.id.ivIdCard;
            ImageView ivIdCard = ViewBindings.findChildViewById(rootView, id);
            if (ivIdCard == null) {
                break missingId;
            }
            id = R.id.llFrontInfo;
            LinearLayout llFrontInfo = ViewBindings.findChildViewById(rootView, id);
            if (llFrontInfo == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tvGender;
            TextView tvGender = ViewBindings.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }
            id = R.id.tvNation;
            TextView tvNation = ViewBindings.findChildViewById(rootView, id);
            if (tvNation == null) {
                break missingId;
            }
            id = R.id.tvBirthDate;
            TextView tvBirthDate = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthDate == null) {
                break missingId;
            }
            id = R.id.tvIdNumber;
            TextView tvIdNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvIdNumber == null) {
                break missingId;
            }
            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }
            id = R.id.tvValidDate;
            TextView tvValidDate = ViewBindings.findChildViewById(rootView, id);
            if (tvValidDate == null) {
                break missingId;
            }
            id = R.id.btnSubmit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            // Casts the root without a check; a layout whose root is not a ScrollView throws
            // ClassCastException here rather than the missing-id error.
            return new AuthConfirmBinding((ScrollView) rootView, rlGuide, btnTakePhoto, llTakeComplete, tvFrontTab, vFrontIndicator, tvBackTab, vBackIndicator, ivIdCard, llFrontInfo, tvName, tvGender, tvNation, tvBirthDate, tvIdNumber, tvAddress, tvValidDate, btnSubmit);
        }
        // getResourceName gives the full name in the form package:id/name, so a missing ivIdCard
        // yields a message ending in id/ivIdCard.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException rather than returning null, so callers never receive a
        // binding with unset views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
