/*
 * Maps an inflated LinearLayout hierarchy to sixteen typed view references: the root, five nested
 * LinearLayouts for the header, content, row, footer and bottom areas, and ten TextViews. Unlike
 * the bindings here that offer inflate, this class offers only bind, so a caller must already hold
 * the inflated root view. bind checks the fifteen children one at a time in declaration order. It
 * builds the holder only when all of them are found; otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class DetailInfoBinding3 implements ViewBinding {
    /**
     * Always the same object as the rootView given to bind, cast to LinearLayout; getRoot returns
     * it.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final LinearLayout rowLayout;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * labelOne through labelSeven are seven separate TextViews, each found by its own id; nothing
     * in this class links them beyond their order in the constructor and in bind.
     */
    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelSix;

    @NonNull
    public final TextView labelSeven;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Parameter order must match the argument order in bind's final constructor call. Ten
     * parameters are TextViews and six are LinearLayouts, so swapping two of the same type would
     * still compile and quietly bind the wrong view.
     */
    public DetailInfoBinding3(
            @NonNull LinearLayout root,
            @NonNull LinearLayout headerLayout,
            @NonNull TextView titleText,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView subtitleText,
            @NonNull TextView valueText,
            @NonNull LinearLayout rowLayout,
            @NonNull LinearLayout footerLayout,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull TextView labelThree,
            @NonNull TextView labelFour,
            @NonNull TextView labelFive,
            @NonNull TextView labelSix,
            @NonNull TextView labelSeven,
            @NonNull LinearLayout bottomLayout
    ) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.rowLayout = rowLayout;
        this.footerLayout = footerLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Returns the stored root rather than doing a fresh lookup, so repeated calls cost nothing.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DetailInfoBinding3 bind(@NonNull View rootView) {
        // Each step first sets resourceId, then searches below rootView for that id. The result
        // type is inferred from the variable, so if a view of another class carries that id, the
        // assignment throws ClassCastException instead of returning null.
        int resourceId = R.id.detailHeaderLayout;
        LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, resourceId);
        if (headerLayout != null) {
            resourceId = R.id.detailTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, resourceId);
            if (titleText != null) {
                resourceId = R.id.detailContentLayout;
                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, resourceId);
                if (contentLayout != null) {
                    resourceId = R.id.detailSubtitleText;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, resourceId);
                    if (subtitleText != null) {
                        resourceId = R.id.detailValueText;
                        TextView valueText = ViewBindings.findChildViewById(rootView, resourceId);
                        if (valueText != null) {
                            resourceId = R.id.detailRowLayout;
                            LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, resourceId);
                            if (rowLayout != null) {
                                resourceId = R.id.detailFooterLayout;
                                LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, resourceId);
                                if (footerLayout != null) {
                                    // The seven labels are resolved in a row from here. If
                                    // labelOne through labelFour exist but detailLabelFive does
                                    // not, every deeper lookup is skipped and resourceId is left
                                    // equal to detailLabelFive.
                                    resourceId = R.id.detailLabelOne;
                                    TextView labelOne = ViewBindings.findChildViewById(rootView, resourceId);
                                    if (labelOne != null) {
                                        resourceId = R.id.detailLabelTwo;
                                        TextView labelTwo = ViewBindings.findChildViewById(rootView, resourceId);
                                        if (labelTwo != null) {
                                            resourceId = R.id.detailLabelThree;
                                            TextView labelThree = ViewBindings.findChildViewById(rootView, resourceId);
                                            if (labelThree != null) {
                                                resourceId = R.id.detailLabelFour;
                                                TextView labelFour = ViewBindings.findChildViewById(rootView, resourceId);
                                                if (labelFour != null) {
                                                    resourceId = R.id.detailLabelFive;
                                                    TextView labelFive = ViewBindings.findChildViewById(rootView, resourceId);
                                                    if (labelFive != null) {
                                                        resourceId = R.id.detailLabelSix;
                                                        TextView labelSix = ViewBindings.findChildViewById(rootView, resourceId);
                                                        if (labelSix != null) {
                                                            resourceId = R.id.detailLabelSeven;
                                                            TextView labelSeven = ViewBindings.findChildViewById(rootView, resourceId);
                                                            if (labelSeven != null) {
                                                                // The bottom layout is the last child checked; only
                                                                // when it is found is the root cast and the holder
                                                                // built.
                                                                resourceId = R.id.detailBottomLayout;
                                                                LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, resourceId);
                                                                if (bottomLayout != null) {
                                                                    // rootView is cast to LinearLayout only after every
                                                                    // lookup succeeds, so a missing child is reported
                                                                    // before a wrong root type would be.
                                                                    return new DetailInfoBinding3((LinearLayout) rootView, headerLayout, titleText, contentLayout, subtitleText, valueText, rowLayout, footerLayout, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, bottomLayout);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on any failed lookup. getResourceName expands the remembered id to its full
        // name, and the exception reports only that first missing view even when later ones are
        // also absent.
        String missingId = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
