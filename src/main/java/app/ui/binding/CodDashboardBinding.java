/*
 * Binds the views of the R.layout.cod_dashboard layout so callers can reach them through final
 * fields instead of looking each one up. inflate builds the view tree and passes its root to bind.
 * bind looks up nineteen child views by id in a fixed order and hands them, with the root, to the
 * constructor. If any lookup returns null, bind stops at that id and throws a NullPointerException
 * that names the resource, so no binding object is ever created with a view missing. The fields
 * never change after construction, and getRoot returns the root that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.view.fragment.cod.SelfBarChart;
import com.ixvoro.android.southeast.core.view.widget.CodRingView;
import com.ixvoro.android.southeast.core.R;

/**
 * Every field can be marked non-null because bind reaches the constructor only after all of its
 * lookups have succeeded.
 */
public final class CodDashboardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final CodRingView codRingView;

    @NonNull
    public final SelfBarChart barChart;

    /**
     * Holds the same object as rootView, because bind casts its single root argument once for each
     * field. Changing the view through either field affects the one shared root.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button button;

    @NonNull
    public final View view1;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout1;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout2;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final Group group;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final View view2;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    /**
     * Stores the references without checking them. A caller that skips bind must supply every
     * view, and rootLayout is expected to be the same object as rootView.
     */
    public CodDashboardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView1,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull CodRingView codRingView,
            @NonNull SelfBarChart barChart, @NonNull ConstraintLayout rootLayout, @NonNull Button button,
            @NonNull View view1, @NonNull androidx.constraintlayout.widget.ConstraintLayout constraintLayout1,
            @NonNull androidx.constraintlayout.widget.ConstraintLayout constraintLayout2,
            @NonNull TextView textView4, @NonNull TextView textView5,
            @NonNull Group group, @NonNull LinearLayout linearLayout, @NonNull TextView textView6,
            @NonNull View view2, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull View view3,
            @NonNull View view4) {
        this.rootView = rootView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.codRingView = codRingView;
        this.barChart = barChart;
        this.rootLayout = rootLayout;
        this.button = button;
        this.view1 = view1;
        this.constraintLayout1 = constraintLayout1;
        this.constraintLayout2 = constraintLayout2;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.group = group;
        this.linearLayout = linearLayout;
        this.textView6 = textView6;
        this.view2 = view2;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.view3 = view3;
        this.view4 = view4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // For a binding built by inflate, this is the freshly inflated view. It is inside parent
        // only if attachToParent was true.
        return rootView;
    }

    @NonNull
    public static CodDashboardBinding bind(@NonNull View rootView) {
        // Set before each lookup, so that after a break it still holds the id that failed. The
        // throw below the block reads it to build the message.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw that follows it.
        // Reaching the return means all nineteen lookups found a view.
        missingId: {
            id = R.id.codTextView1;
            // findChildViewById takes its type from the variable it is assigned to. A view that
            // has this id but a different class fails here with ClassCastException rather than
            // reaching the missing-view path.
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.codTextView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.codTextView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.codRingView;
            CodRingView codRingView = ViewBindings.findChildViewById(rootView, id);
            if (codRingView == null) {
                break missingId;
            }

            id = R.id.codBarChart;
            SelfBarChart barChart = ViewBindings.findChildViewById(rootView, id);
            if (barChart == null) {
                break missingId;
            }

            // the root view is also exposed as its own field
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Lookups run in this order, so only the first absent id is reported. For example, if
            // codButton and codView4 are both absent, the message names codButton and the later
            // lookups never run.
            id = R.id.codButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.codView1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.codLayout1;
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout1 == null) {
                break missingId;
            }

            id = R.id.codLayout2;
            androidx.constraintlayout.widget.ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout2 == null) {
                break missingId;
            }

            id = R.id.codTextView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.codTextView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.codGroup;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.codLinearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.codTextView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.codView2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.codTextView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.codTextView8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.codView3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.codView4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            // The root is cast again here. If the layout's root is not a ConstraintLayout, the
            // earlier cast to rootLayout has already thrown ClassCastException.
            return new CodDashboardBinding((ConstraintLayout) rootView, textView1, textView2, textView3,
                    codRingView, barChart, rootLayout, button, view1, constraintLayout1,
                    constraintLayout2, textView4, textView5, group, linearLayout, textView6, view2,
                    textView7, textView8, view3, view4);
        }
        // getResourceName returns the package:type/entry form, for example
        // package:id/codTextView3, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CodDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so that LayoutInflater can build layout params of the parent's kind.
        // attachToRoot is false so that inflate returns the new root itself rather than parent,
        // which is what bind needs.
        View root = inflater.inflate(R.layout.cod_dashboard, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because addView is called on it
            // directly. The root is added as the last child.
            parent.addView(root);
        }
        // bind runs after the root is attached, so a missing view throws when the root is already
        // in parent.
        return bind(root);
    }
}
