/*
 * Wraps the four_text layout, a LinearLayout root with four TextViews, and exposes each one as a
 * final field fixed at construction. bind looks the texts up in order, first through fourth, and
 * constructs the binding only if all four exist. The first null stops the search, and the error
 * names that ID. inflate produces the detached root and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class FourTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    public FourTextBinding(@NonNull LinearLayout rootLayout, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    /**
     * If firstText and secondText resolve but thirdText does not, id equals R.id.thirdText when
     * control reaches the throw, and fourthText is never looked up. The root cast to LinearLayout
     * happens only after all four are found.
     */
    @NonNull
    public static FourTextBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.firstText;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            id = R.id.secondText;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                id = R.id.thirdText;
                TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (thirdText != null) {
                    id = R.id.fourthText;
                    TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (fourthText != null) {
                        return new FourTextBinding((LinearLayout) rootView, firstText, secondText, thirdText, fourthText);
                    }
                }
            }
        }
        // getResourceName converts the failing int ID into its readable resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FourTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's own LinearLayout root, not
        // parent, keeping the cast in bind valid.
        View root = inflater.inflate(R.layout.four_text, parent, false);
        // A null parent with attachToParent true would fail here, so callers that attach must pass
        // a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
