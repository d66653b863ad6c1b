/*
 * Binds the R.layout.title_rows views: four nested LinearLayouts, two TextViews and a TitleView
 * under a LinearLayout root. inflate builds the tree and passes the root to bind. bind looks up
 * the seven children by id in order and builds the binding only if all of them exist. Otherwise it
 * throws a NullPointerException that names the first id it could not find.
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

import com.ixvoro.android.southeast.core.view.widget.TitleView;
import com.ixvoro.android.southeast.core.R;

public final class TitleRowsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Unlike the layouts in the other binding classes, none of the four LinearLayout fields here
     * is the root. Each is found by its own titleRowsLayout id below the root.
     */
    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final TextView textView2;

    /**
     * Parameter order must match the argument order in bind. Five parameters are LinearLayouts, so
     * a swap would compile but attach the wrong rows.
     */
    public TitleRowsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout1,
            @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
            @NonNull LinearLayout linearLayout4, @NonNull TextView textView1, @NonNull TitleView titleView,
            @NonNull TextView textView2) {
        this.rootView = rootView;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.textView1 = textView1;
        this.titleView = titleView;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleRowsBinding bind(@NonNull View rootView) {
        // Assigned before each of the seven lookups. After a break it names the one that failed.
        int id;
        missingId: {
            // The layouts are looked up first, so a layout file missing both a layout and a text
            // view reports the layout id.
            id = R.id.titleRowsLayout1;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.titleRowsLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.titleRowsLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.titleRowsLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.titleRowsTextView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.titleRowsTitleView;
            // The id titleRowsTitleView must belong to a TitleView. A view of another class with
            // that id fails with ClassCastException rather than the missing-view message.
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.titleRowsTextView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Otherwise this cast throws ClassCastException after
            // all the lookups have passed.
            return new TitleRowsBinding((LinearLayout) rootView, linearLayout1, linearLayout2,
                    linearLayout3, linearLayout4, textView1, titleView, textView2);
        }
        // getResourceName yields the package:id/entry form, so the message shows the entry name,
        // for example titleRowsTextView2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TitleRowsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so that matching layout params are created. Attaching happens
        // below and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.title_rows, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws when the root is already in parent.
        return bind(root);
    }
}
