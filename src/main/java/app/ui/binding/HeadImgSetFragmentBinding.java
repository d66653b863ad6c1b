/*
 * Maps the fragment_head_img_set layout onto final fields: the picture view, the empty hint, the
 * two success views, the choice row, and the album and camera buttons. inflate creates the tree
 * and passes its root to bind. bind looks up seven ids inside a labeled block and breaks out to a
 * single throw when one is missing. rootView is public, so callers may read it directly as well as
 * through getRoot.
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
 * Binding for the profile picture screen: the current picture with its empty hint, the album and
 * camera buttons, and the success mark shown after an upload.
 */
public final class HeadImgSetFragmentBinding implements ViewBinding {
    /**
     * Public but final: callers can read it, yet it stays the view bind was given for the
     * binding's whole life.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView headIv;
    @NonNull
    public final TextView emptyHintView;
    /**
     * Both success views are looked up like the rest, so they must be present in the layout
     * regardless of their visibility.
     */
    @NonNull
    public final ImageView successIconView;
    @NonNull
    public final TextView successTextView;
    @NonNull
    public final LinearLayout choiceLayout;
    @NonNull
    public final Button albumButton;
    @NonNull
    public final Button cameraButton;

    /**
     * Private, so every instance comes from bind. The parameter order must match bind's argument
     * order, or views of the same type would land in the wrong fields.
     */
    private HeadImgSetFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView headIv, @NonNull TextView emptyHintView, @NonNull ImageView successIconView, @NonNull TextView successTextView, @NonNull LinearLayout choiceLayout, @NonNull Button albumButton, @NonNull Button cameraButton) {
        this.rootView = rootView;
        this.headIv = headIv;
        this.emptyHintView = emptyHintView;
        this.successIconView = successIconView;
        this.successTextView = successTextView;
        this.choiceLayout = choiceLayout;
        this.albumButton = albumButton;
        this.cameraButton = cameraButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeadImgSetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the LinearLayout itself. addView
        // attaches it afterwards, which requires a non-null parent when attachToParent is true.
        // There is no one-argument overload, so callers always pass parent and the flag.
        View root = inflater.inflate(R.layout.fragment_head_img_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeadImgSetFragmentBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so the error names the first missing view.
        int id;
        missingId: {
            id = R.id.headIv;
            // The generic lookup casts at assignment, so a view of another class under this id
            // throws ClassCastException instead of breaking out.
            ImageView headIv = ViewBindings.findChildViewById(rootView, id);
            if (headIv == null) {
                break missingId;
            }
            id = R.id.emptyHintView;
            TextView emptyHintView = ViewBindings.findChildViewById(rootView, id);
            if (emptyHintView == null) {
                break missingId;
            }
            id = R.id.successIconView;
            ImageView successIconView = ViewBindings.findChildViewById(rootView, id);
            if (successIconView == null) {
                break missingId;
            }
            id = R.id.successTextView;
            TextView successTextView = ViewBindings.findChildViewById(rootView, id);
            if (successTextView == null) {
                break missingId;
            }
            id = R.id.choiceLayout;
            LinearLayout choiceLayout = ViewBindings.findChildViewById(rootView, id);
            if (choiceLayout == null) {
                break missingId;
            }
            id = R.id.albumButton;
            Button albumButton = ViewBindings.findChildViewById(rootView, id);
            if (albumButton == null) {
                break missingId;
            }
            id = R.id.cameraButton;
            Button cameraButton = ViewBindings.findChildViewById(rootView, id);
            if (cameraButton == null) {
                break missingId;
            }
            // Reached only when all seven views were found. The root cast requires the layout's
            // top element to be a LinearLayout.
            return new HeadImgSetFragmentBinding((LinearLayout) rootView, headIv, emptyHintView, successIconView, successTextView, choiceLayout, albumButton, cameraButton);
        }
        // For example, a layout without cameraButton passes six lookups and breaks with id set to
        // cameraButton. The message then ends in :id/cameraButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
