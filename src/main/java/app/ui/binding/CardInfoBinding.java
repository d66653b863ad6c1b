/*
 * Wraps an inflated card layout whose root is a CardView, and keeps typed references to a
 * ConstraintLayout and three TextViews inside it. The static bind method looks up each child by
 * resource ID in a fixed order. It builds the binding only once all four are found; otherwise it
 * throws a NullPointerException naming the first missing ID. Callers therefore get either a
 * binding with every field set or no binding at all.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class CardInfoBinding implements ViewBinding {
    @NonNull
    public final CardView root;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    public CardInfoBinding(@NonNull CardView cardView, @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.root = cardView;
        this.layout = constraintLayout;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.root;
    }

    @NonNull
    public static CardInfoBinding bind(@NonNull View view) {
        // viewId2 starts at the first ID looked up, and each else branch below reassigns it to the
        // lookup that returned null, so the throw reports exactly that ID. For example, if the
        // layout and first text exist but card_info_text_second is missing, the message names
        // card_info_text_second.
        int viewId2 = R.id.card_info_layout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.card_info_layout);
        if (constraintLayout != null) {
            int viewId3 = R.id.card_info_text_first;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.card_info_text_first);
            if (textView != null) {
                int viewId4 = R.id.card_info_text_second;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.card_info_text_second);
                if (textView2 != null) {
                    int viewId5 = R.id.card_info_text_third;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.card_info_text_third);
                    if (textView3 != null) {
                        return new CardInfoBinding((CardView) view, constraintLayout, textView, textView2, textView3);
                    }
                    viewId2 = viewId5;
                } else {
                    viewId2 = viewId4;
                }
            } else {
                viewId2 = viewId3;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId2)));
    }
}
