/*
 * Binds one tracking record row under a ConstraintLayout root: a top line, a status dot image, a
 * line below it, the time and the record text. inflate creates the row and passes the root to
 * bind, which looks up the five ids in order and builds the binding only when all are present. The
 * constructor is public and accepts views from any source, and rootView is itself a public field,
 * so callers can reach the root directly or through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/**
 * One tracking record: the time, a dot on the timeline with the line above and below it, and the
 * record text.
 */
public final class ExpressDetailItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View topLine;

    @NonNull
    public final ImageView statusIv;

    @NonNull
    public final View itemLine;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView expressDetailItemInfoTv;

    public ExpressDetailItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View topLine,
            @NonNull ImageView statusIv,
            @NonNull View itemLine,
            @NonNull TextView timeTv,
            @NonNull TextView expressDetailItemInfoTv) {
        this.rootView = rootView;
        this.topLine = topLine;
        this.statusIv = statusIv;
        this.itemLine = itemLine;
        this.timeTv = timeTv;
        this.expressDetailItemInfoTv = expressDetailItemInfoTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpressDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the return value as the row root; parent only shapes its layout
        // params.
        View root = inflater.inflate(R.layout.express_detail_item, parent, false);
        if (attachToParent) {
            // Attaching needs a non-null parent, because addView is called on it here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws naming the first view, in field order, that the layout lacks.
     */
    @NonNull
    public static ExpressDetailItemBinding bind(@NonNull View rootView) {
        int id;
        // A miss breaks out of the labeled block with id still set. For example, if itemLine is
        // missing, topLine and statusIv are found, the exception names R.id.itemLine, and timeTv
        // and expressDetailItemInfoTv are never searched.
        missingId: {
            id = R.id.topLine;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            id = R.id.statusIv;
            ImageView statusIv = ViewBindings.findChildViewById(rootView, id);
            if (statusIv == null) {
                break missingId;
            }

            id = R.id.itemLine;
            View itemLine = ViewBindings.findChildViewById(rootView, id);
            if (itemLine == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.expressDetailItemInfoTv;
            TextView expressDetailItemInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (expressDetailItemInfoTv == null) {
                break missingId;
            }

            // The layout's top element must be a ConstraintLayout for this cast to succeed.
            return new ExpressDetailItemBinding(
                    (ConstraintLayout) rootView,
                    topLine,
                    statusIv,
                    itemLine,
                    timeTv,
                    expressDetailItemInfoTv);
        }
        // Only a break reaches this line, so id holds the missing view's id, resolved here to its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
