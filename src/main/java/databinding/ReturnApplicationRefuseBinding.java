/*
 * Binds the return_application_refuse layout's seven child views, and its LinearLayout root, to
 * typed fields. Both inflate overloads end in bind. bind fetches each id through find in argument
 * order and passes the results to the private constructor. A missing view or a root of another
 * type fails there rather than later.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * Binding for refusing a return: reason, note with its count, an optional photo, cancel and submit.
 */
public final class ReturnApplicationRefuseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Spinner spinnerReason;

    @NonNull
    public final EditText editReason;

    @NonNull
    public final TextView textCount;

    @NonNull
    public final ImageView ivPicture;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSubmit;

    private ReturnApplicationRefuseBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinnerReason, @NonNull EditText editReason, @NonNull TextView textCount, @NonNull ImageView ivPicture, @NonNull ImageView ivClose, @NonNull Button btnCancel, @NonNull Button btnSubmit) {
        this.rootView = rootView;
        this.spinnerReason = spinnerReason;
        this.editReason = editReason;
        this.textCount = textCount;
        this.ivPicture = ivPicture;
        this.ivClose = ivClose;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReturnApplicationRefuseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout parameters are not applied; pass a parent when the
        // view goes into a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReturnApplicationRefuseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout's root, not parent, so bind can cast it;
        // attachToParent true requires parent to be non-null.
        View root = inflater.inflate(R.layout.return_application_refuse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReturnApplicationRefuseBinding bind(@NonNull View rootView) {
        // Lookups run left to right: with editReason absent, find throws after spinnerReason was
        // found and before textCount is searched. A widget of another type under an id throws
        // ClassCastException at its cast.
        return new ReturnApplicationRefuseBinding((LinearLayout) rootView,
                (Spinner) find(rootView, R.id.spinnerReason),
                (EditText) find(rootView, R.id.editReason),
                (TextView) find(rootView, R.id.textCount),
                (ImageView) find(rootView, R.id.ivPicture),
                (ImageView) find(rootView, R.id.ivClose),
                (Button) find(rootView, R.id.btnCancel),
                (Button) find(rootView, R.id.btnSubmit));
    }

    /**
     * Throws, naming the id, when the layout lacks a view this binding needs.
     */
    private static View find(View rootView, int id) {
        // Null when no child of rootView carries the id.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the id's package:type/name form, so the failing view can be
            // identified.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
