/*
 * Binds the recycler_list layout: a LinearLayout root with one RecyclerView and two TextViews.
 * inflate creates the layout and delegates to bind. bind resolves the list first and then both
 * texts by id, building the binding only when all three are present; otherwise it throws with the
 * resource name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    /**
     * firstText and secondText share a type, so a call that swaps their positions compiles but
     * exchanges the two texts.
     */
    public RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
            @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.list = list;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The list is checked before either text, so a layout missing both the list and a text
            // reports the list.
            id = R.id.recyclerListRecycler;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missingId;
            id = R.id.recyclerListFirstText;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) break missingId;
            id = R.id.recyclerListSecondText;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) break missingId;
            // All children are resolved here; the root must be a LinearLayout or this cast fails.
            return new RecyclerListBinding((LinearLayout) rootView, list, firstText, secondText);
        }
        // getResourceName gives the readable name of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout root; a requested attach
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.recycler_list, parent, false);
        if (attachToParent) {parent.addView(root);}
        return bind(root);
    }
}
