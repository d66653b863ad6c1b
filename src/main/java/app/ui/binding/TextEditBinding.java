/*
 * Binds the R.layout.text_edit views: a TextEditView and two TextViews under a LinearLayout root,
 * which also fills the linearLayout field. inflate builds the tree and calls bind. bind finds each
 * child by id in order and throws a NullPointerException naming the first id it cannot find. The
 * root must be a LinearLayout, or the casts in bind throw ClassCastException.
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

import com.ixvoro.android.southeast.core.view.widget.TextEditView;
import com.ixvoro.android.southeast.core.R;

public final class TextEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextEditView textEditView;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    /**
     * The same object as rootView, because both come from bind's root argument.
     */
    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Stores the views as given without checks. Callers other than bind are expected to pass the
     * root as both rootView and linearLayout.
     */
    public TextEditBinding(@NonNull LinearLayout rootView, @NonNull TextEditView textEditView,
            @NonNull TextView textView1, @NonNull TextView textView2, @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.textEditView = textEditView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextEditBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the code after the block can report which view was
        // absent.
        int id;
        missingId: {
            id = R.id.textEditInput;
            // The view with id textEditInput must be a TextEditView. A plain widget with that id
            // would fail with ClassCastException instead of the missing-view message.
            TextEditView textEditView = ViewBindings.findChildViewById(rootView, id);
            if (textEditView == null) {
                break missingId;
            }

            id = R.id.textEditTextView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textEditTextView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // the root view is also exposed as its own field
            LinearLayout linearLayout = (LinearLayout) rootView;

            // The root is cast twice, for rootView and for linearLayout. Both casts act on the
            // same object, so either both succeed or the first one throws.
            return new TextEditBinding((LinearLayout) rootView, textEditView, textView1, textView2,
                    linearLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TextEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the new root itself. attachToParent then
        // decides whether it is added to parent, which must be non-null in that case.
        View root = inflater.inflate(R.layout.text_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
