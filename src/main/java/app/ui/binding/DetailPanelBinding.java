/*
 * Holds typed references to the twelve views of the detail_panel layout, so callers can reach them
 * without repeated id lookups. A binding comes either from inflate, which builds the layout and
 * hands its root to bind, or from bind called directly on a view that is already inflated. bind
 * looks up each child by resource id in a fixed order and constructs the binding only when all
 * eleven children are found; otherwise it throws, naming the first id it could not find. The root
 * must be a LinearLayout, because bind casts it to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.view.widget.MarqueTextView;
import com.ixvoro.android.southeast.core.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the view tree
 * it was built from.
 */
public final class DetailPanelBinding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot returns it, and it is the view that inflate attaches to
     * a parent.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineMiddle;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final MarqueTextView marqueeText;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView tertiaryText;
    /**
     * Parameters come in a different order from the field declarations, and several share a type
     * (three Guidelines, three TextViews), so a misordered call still compiles but binds the wrong
     * views; bind passes them in exactly this order.
     */
    public DetailPanelBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
            @NonNull ImageView icon, @NonNull ConstraintLayout contentLayout,
            @NonNull FrameLayout frame, @NonNull Guideline guidelineStart,
            @NonNull Guideline guidelineMiddle, @NonNull Guideline guidelineEnd,
            @NonNull MarqueTextView marqueeText, @NonNull TextView primaryText,
            @NonNull TextView secondaryText, @NonNull TextView tertiaryText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.frame = frame;
        this.guidelineStart = guidelineStart;
        this.guidelineMiddle = guidelineMiddle;
        this.guidelineEnd = guidelineEnd;
        this.marqueeText = marqueeText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    /**
     * Resolves every required child inside rootView by id; a null result from any lookup breaks
     * out of the labeled block to the error path. A view carrying the right id but of another
     * class makes the cast throw ClassCastException instead.
     */
    @NonNull
    public static DetailPanelBinding bind(@NonNull View rootView) {
        // Declared outside the block so the error path can still read the id of the lookup that
        // failed.
        int id;
        missingId: {
            // Each step assigns id before searching, so after a break id holds exactly the id that
            // was not found. For example, with both this button and the icon absent, the message
            // names the button, because it is checked first.
            id = R.id.detailPanelActionButton;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;
            id = R.id.detailPanelIcon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) break missingId;
            id = R.id.detailPanelContent;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = R.id.detailPanelFrame;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame == null) break missingId;
            id = R.id.detailPanelGuidelineStart;
            Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) break missingId;
            id = R.id.detailPanelGuidelineMiddle;
            Guideline guidelineMiddle = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineMiddle == null) break missingId;
            id = R.id.detailPanelGuidelineEnd;
            Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) break missingId;
            id = R.id.detailPanelMarqueeText;
            MarqueTextView marqueeText = (MarqueTextView) ViewBindings.findChildViewById(rootView, id);
            if (marqueeText == null) break missingId;
            id = R.id.detailPanelPrimaryText;
            TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) break missingId;
            id = R.id.detailPanelSecondaryText;
            TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) break missingId;
            id = R.id.detailPanelTertiaryText;
            TextView tertiaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tertiaryText == null) break missingId;
            // Reached only when all eleven lookups succeed; the cast requires the layout root to
            // be a LinearLayout and throws ClassCastException otherwise.
            return new DetailPanelBinding((LinearLayout) rootView, actionButton, icon,
                    contentLayout, frame, guidelineStart, guidelineMiddle, guidelineEnd,
                    marqueeText, primaryText, secondaryText, tertiaryText);
        }
        // Turns the numeric id into its full resource name, of the form package:id/name, so the
        // exception text identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }    @NonNull
    public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent,
        // which is the view bind needs; parent, when given, still supplies layout parameters for
        // that root.
        View root = inflater.inflate(R.layout.detail_panel, parent, false);
        // Attaching afterwards keeps the returned root the same in both cases; a true
        // attachToParent requires a non-null parent.
        if (attachToParent) {parent.addView(root);}
        return bind(root);
    }
}
