/*
 * Wraps feedback_detail_item: an icon, three texts and a divider under a LinearLayout root.
 * inflate creates the tree and passes its root to bind, which fetches each child through find.
 * find throws at once on the first absent id, so no partially filled binding is ever constructed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for one step of an after-sale order: icon, title, time, description and the line to the next step.
 */
public final class FeedbackDetailItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView descText;

    /**
     * Kept as a plain View, so a view of any type at this id passes.
     */
    @NonNull
    public final View divider;

    private FeedbackDetailItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView titleText, @NonNull TextView valueText, @NonNull TextView descText, @NonNull View divider) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.valueText = valueText;
        this.descText = descText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from one and is not attached
     * anywhere.
     */
    @NonNull
    public static FeedbackDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.feedback_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackDetailItemBinding bind(@NonNull View rootView) {
        // Java evaluates the arguments left to right, so a missing id is reported for the first
        // absent view in this order. A view that is present but of the wrong type throws
        // ClassCastException at its cast instead.
        return new FeedbackDetailItemBinding((LinearLayout) rootView,
                (ImageView) find(rootView, R.id.icon),
                (TextView) find(rootView, R.id.titleText),
                (TextView) find(rootView, R.id.valueText),
                (TextView) find(rootView, R.id.descText),
                (View) find(rootView, R.id.divider));
    }

    /**
     * Throws, naming the id, when the layout lacks a view this binding needs.
     */
    private static View find(View rootView, int id) {
        // Returns the view uncast; bind applies each field's type.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
