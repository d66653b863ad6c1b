/*
 * Binds the frame_text layout, whose FrameLayout root holds a title TextView and a subtitle
 * TextView. bind looks up the title first, then the subtitle, and returns a binding only when both
 * exist; otherwise it throws with the missing id's name. inflate creates the layout and delegates
 * to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class FrameTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static FrameTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With both views absent, the exception names frameTextTitle, since the title lookup
            // runs first and breaks out of the block.
            id = R.id.frameTextTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.frameTextSubtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) break missingId;
            // The root must be a FrameLayout for this cast to succeed.
            return new FrameTextBinding((FrameLayout) rootView, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }    @NonNull
    public static FrameTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the layout root; when attachToParent is true the root
        // is added to parent afterwards, so parent must not be null then.
        View root = inflater.inflate(R.layout.frame_text, parent, false);
        if (attachToParent) {parent.addView(root);}
        return bind(root);
    }
}
