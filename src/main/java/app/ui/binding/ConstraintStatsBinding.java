/*
 * Binds an already inflated stats layout whose ConstraintLayout root holds an image and four text
 * views, and exposes each as a final field. bind resolves the children one at a time in a fixed
 * order, and the first id it cannot find ends the call with a NullPointerException carrying that
 * id's resource name. The root is stored twice, as root and as contentLayout, so both fields and
 * getRoot return the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class ConstraintStatsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    /**
     * Not a separate child: bind passes the root view here as well, so changes made through this
     * field affect the root itself.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView footerText;

    /**
     * Stores the references as given without checks; bind is the path that validates them, so
     * direct callers must pass the right views.
     */
    public ConstraintStatsBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView, @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull TextView footerText) {
        this.root = root;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintStatsBinding bind(@NonNull View view) {
        // findChildViewById searches the root's children and their subtrees, not the root itself,
        // so each id must belong to a descendant.
        View resolved = ViewBindings.findChildViewById(view, R.id.statsImage);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.statsImage));
        // A view with this id but of another class makes the cast throw ClassCastException rather
        // than the NullPointerException above.
        ImageView imageView = (ImageView) resolved;
        // The root view also serves as the content layout.
        ConstraintLayout contentLayout = (ConstraintLayout) view;
        resolved = ViewBindings.findChildViewById(view, R.id.statsTitleText);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.statsTitleText));
        TextView titleText = (TextView) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.statsSubtitleText);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.statsSubtitleText));
        TextView subtitleText = (TextView) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.statsValueText);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.statsValueText));
        TextView valueText = (TextView) resolved;
        resolved = ViewBindings.findChildViewById(view, R.id.statsFooterText);
        if (resolved == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.statsFooterText));
        TextView footerText = (TextView) resolved;
        return new ConstraintStatsBinding(contentLayout, imageView, contentLayout, titleText, subtitleText, valueText, footerText);
    }
}
