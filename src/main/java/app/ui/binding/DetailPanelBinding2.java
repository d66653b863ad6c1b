/*
 * Binds a LinearLayout panel holding a button, a divider and six TextViews to typed fields. bind
 * searches the root for eight child IDs in a fixed order, from the button through the divider and
 * then text first to sixth. It constructs the binding only when every lookup succeeds. The first
 * lookup that returns null stops the chain, and its ID name goes into the thrown
 * NullPointerException, so later IDs are never checked once one is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class DetailPanelBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Button button;
    /**
     * Typed as a plain View, so the divider ID can point to any view class without a cast that
     * could fail.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView sixthText;
    @NonNull
    public final TextView thirdText;

    /**
     * Parameters follow the order in which bind finds the views. The constructor only stores them
     * and checks nothing, so anyone calling it directly must supply the non-null references the
     * annotations promise.
     */
    public DetailPanelBinding2(@NonNull LinearLayout linearLayout, @NonNull Button button2, @NonNull View view, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
        this.root = linearLayout;
        this.button = button2;
        this.divider = view;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
        this.sixthText = textView6;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Each nested level runs only if the previous view was found, so the eight lookups run
     * strictly in sequence and the constructor is reached only from the innermost branch.
     */
    @NonNull
    public static DetailPanelBinding2 bind(@NonNull View view) {
        // Holds the ID to report on failure. Each else branch overwrites it with the ID of the
        // lookup that came back null. For example, if the button, divider and first two texts
        // exist but detail_text_third is absent, the branch below sets viewId2 to viewId6 and the
        // message names detail_text_third.
        int viewId2 = R.id.detail_button;
        Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.detail_button);
        if (button2 != null) {
            int viewId3 = R.id.detail_divider;
            View dividerView = ViewBindings.findChildViewById(view, R.id.detail_divider);
            if (dividerView != null) {
                int viewId4 = R.id.detail_text_first;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.detail_text_first);
                if (textView != null) {
                    int viewId5 = R.id.detail_text_second;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.detail_text_second);
                    if (textView2 != null) {
                        int viewId6 = R.id.detail_text_third;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.detail_text_third);
                        if (textView3 != null) {
                            int viewId7 = R.id.detail_text_fourth;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.detail_text_fourth);
                            if (textView4 != null) {
                                int viewId8 = R.id.detail_text_fifth;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.detail_text_fifth);
                                if (textView5 != null) {
                                    int viewId9 = R.id.detail_text_sixth;
                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.detail_text_sixth);
                                    if (textView6 != null) {
                                        // The root is cast to LinearLayout only here, after every
                                        // child is found. A root of another type therefore throws
                                        // ClassCastException only when all children exist, and the
                                        // missing-view message takes precedence otherwise.
                                        return new DetailPanelBinding2((LinearLayout) view, button2, dividerView, textView, textView2, textView3, textView4, textView5, textView6);
                                    }
                                    viewId2 = viewId9;
                                } else {
                                    viewId2 = viewId8;
                                }
                            } else {
                                viewId2 = viewId7;
                            }
                        } else {
                            viewId2 = viewId6;
                        }
                    } else {
                        viewId2 = viewId5;
                    }
                } else {
                    viewId2 = viewId4;
                }
            } else {
                viewId2 = viewId3;
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // shows a readable resource name rather than an integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId2)));
    }
}
