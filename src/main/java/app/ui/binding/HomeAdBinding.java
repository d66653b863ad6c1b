/*
 * Wraps the inflated home ad layout, a FrameLayout root holding the ad image and the skip text, so
 * callers reach those views through fields instead of repeated lookups. inflate builds the view
 * tree and hands it to bind. bind finds each child by id and stops with a NullPointerException
 * naming the id when one is absent. The binding keeps no state beyond its three final view
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for the home pop-up ad: the banner and its skip button.
 */
public final class HomeAdBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView ivHomeAd;
    @NonNull
    public final TextView tvSkip;

    /**
     * Stores the views as given, with no lookup or check; bind is the path that verifies them.
     */
    public HomeAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHomeAd, @NonNull TextView tvSkip) {
        this.rootView = rootView;
        this.ivHomeAd = ivHomeAd;
        this.tvSkip = tvSkip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent while leaving the attach to the next step. attachToParent true needs a non-null
        // parent, since addView is called on it.
        View root = inflater.inflate(R.layout.layout_home_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeAdBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves the block with id still holding the lookup that failed. For example, with
        // the image found and tvSkip absent, id is R.id.tvSkip and the message names it. The label
        // and the String local after the block can share a name because labels have their own
        // namespace.
        missingId: {
            id = R.id.ivHomeAd;
            ImageView ivHomeAd = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeAd == null) {
                break missingId;
            }
            id = R.id.tvSkip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }
            // The cast runs only after both lookups pass; a root that is not a FrameLayout throws
            // ClassCastException.
            return new HomeAdBinding((FrameLayout) rootView, ivHomeAd, tvSkip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
