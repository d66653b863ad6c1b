/*
 * Binds five TextViews inside a LinearLayout, found by the labelRow ids one through five. Only
 * bind is offered here, so the caller must already have the view tree inflated before a binding
 * can be made. bind checks the labels in order from one to five and throws on the first one it
 * cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class LabelRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelTwo;
    /**
     * Parameters run from labelOne to labelFive and all share the TextView type, so a misordered
     * call compiles and silently swaps labels.
     */
    public LabelRowBinding(@NonNull LinearLayout rootView, @NonNull TextView labelOne,
            @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
            @NonNull TextView labelFive) {
        this.rootView = rootView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static LabelRowBinding bind(@NonNull View rootView) {
        // Holds the id being resolved so the failure message can name it.
        int id;
        missingId: {
            id = R.id.labelRowOne;
            TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) break missingId;
            id = R.id.labelRowTwo;
            TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) break missingId;
            id = R.id.labelRowThree;
            TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) break missingId;
            id = R.id.labelRowFour;
            TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) break missingId;
            id = R.id.labelRowFive;
            TextView labelFive = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) break missingId;
            // The cast requires the bound view to be a LinearLayout; any other root type raises
            // ClassCastException.
            return new LabelRowBinding((LinearLayout) rootView, labelOne, labelTwo, labelThree,
                    labelFour, labelFive);
        }
        // Example: if labelRowThree is absent, labels one and two resolve, the third lookup breaks
        // out, and the message ends with the name labelRowThree.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
