/*
 * Binds a merge layout whose children belong to the caller's parent. inflate attaches the layout's
 * views to that parent, and bind looks up the three texts and two radio options under it by id,
 * keeping the parent itself as the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for chose_layout, a merge layout: a title, two options and a text under each option.
 * inflate adds the children to the given parent, which is also the root.
 */
public final class ChoseLayoutBinding implements ViewBinding {
    /**
     * The parent passed to inflate, not a view this layout created.
     */
    @NonNull private final View rootView;
    @NonNull public final TextView textOne;
    @NonNull public final RadioButton firstOption;
    @NonNull public final TextView textTwo;
    @NonNull public final RadioButton secondOption;
    @NonNull public final TextView textThree;

    private ChoseLayoutBinding(@NonNull View rootView, @NonNull TextView textOne, @NonNull RadioButton firstOption,
            @NonNull TextView textTwo, @NonNull RadioButton secondOption, @NonNull TextView textThree) {
        this.rootView = rootView;
        this.textOne = textOne;
        this.firstOption = firstOption;
        this.textTwo = textTwo;
        this.secondOption = secondOption;
        this.textThree = textThree;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChoseLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches to the non-null parent, which a merge layout requires.
        inflater.inflate(R.layout.chose_layout, parent);
        // Bound from the parent, since a merge layout has no root view of its own; the lookups run
        // over all of the parent's children.
        return bind(parent);
    }

    @NonNull
    public static ChoseLayoutBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so a break leaves the missing view's id for the
        // message.
        int id;
        missingId: {
            id = R.id.textOne;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) break missingId;
            id = R.id.firstOption;
            RadioButton firstOption = ViewBindings.findChildViewById(rootView, id);
            if (firstOption == null) break missingId;
            id = R.id.textTwo;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) break missingId;
            id = R.id.secondOption;
            RadioButton secondOption = ViewBindings.findChildViewById(rootView, id);
            if (secondOption == null) break missingId;
            id = R.id.textThree;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) break missingId;
            // No cast: the root is kept as a plain View, whatever kind of group the parent is.
            return new ChoseLayoutBinding(rootView, textOne, firstOption, textTwo, secondOption, textThree);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
