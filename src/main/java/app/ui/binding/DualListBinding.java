/*
 * Binds the dual_list layout: a LinearLayout root holding a button, a text input, two
 * RecyclerViews and a summary TextView. inflate inflates the layout and passes its root to bind.
 * bind finds the five children by id in the order button, input, first list, second list, summary,
 * and either returns a fully populated binding or throws naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class DualListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final EditText input;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final TextView summary;
    /**
     * Arguments run root, button, input, then the two lists and the summary. The two RecyclerView
     * parameters share a type, so swapping them compiles but binds the lists the wrong way round.
     */
    public DualListBinding(@NonNull LinearLayout rootView, @NonNull Button button,
            @NonNull EditText input, @NonNull RecyclerView firstList,
            @NonNull RecyclerView secondList, @NonNull TextView summary) {
        this.rootView = rootView;
        this.button = button;
        this.input = input;
        this.firstList = firstList;
        this.secondList = secondList;
        this.summary = summary;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static DualListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so the error path reports the view that actually
            // failed.
            id = R.id.dualListButton;
            Button button = (Button) ViewBindings.findChildViewById(rootView, id);
            if (button == null) break missingId;
            id = R.id.dualListInput;
            EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (input == null) break missingId;
            id = R.id.dualListFirstList;
            RecyclerView firstList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (firstList == null) break missingId;
            id = R.id.dualListSecondList;
            RecyclerView secondList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) break missingId;
            id = R.id.dualListSummary;
            TextView summary = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (summary == null) break missingId;
            // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
            return new DualListBinding((LinearLayout) rootView, button, input, firstList,
                    secondList, summary);
        }
        // The resource name, rather than the raw int, keeps the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }    @NonNull
    public static DualListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind needs; attaching
        // happens below when requested and needs a non-null parent.
        View root = inflater.inflate(R.layout.dual_list, parent, false);
        if (attachToParent) {parent.addView(root);}
        return bind(root);
    }
}
