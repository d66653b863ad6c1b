/*
 * Binds the credited-parcels filter panel: three LinearLayout containers for delivery state, COD
 * state and time choices, plus the reset and confirm buttons, all under a LinearLayout root.
 * inflate builds the panel and defers to bind. bind searches the five ids in field order and
 * constructs the binding only after every one of them is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixvoro.android.southeast.core.R;

/**
 * Views of the credited-parcels filter (cod_filter): delivery states, COD states, time choices and
 * the reset and confirm buttons.
 */
public final class CodFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout deliveryStatusContainer;

    @NonNull
    public final LinearLayout codStatusContainer;

    @NonNull
    public final LinearLayout timeContainer;

    @NonNull
    public final Button resetView;

    @NonNull
    public final Button confirmView;

    /**
     * Only bind constructs instances, and it passes views it has already checked.
     */
    private CodFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout deliveryStatusContainer, @NonNull LinearLayout codStatusContainer, @NonNull LinearLayout timeContainer, @NonNull Button resetView, @NonNull Button confirmView) {
        this.rootView = rootView;
        this.deliveryStatusContainer = deliveryStatusContainer;
        this.codStatusContainer = codStatusContainer;
        this.timeContainer = timeContainer;
        this.resetView = resetView;
        this.confirmView = confirmView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CodFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. Attaching is done below, so this call
        // always returns the panel root.
        View root = inflater.inflate(R.layout.cod_filter, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static CodFilterBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id first, so a break leaves the missing view's id for the message.
        // If codStatusContainer is absent, deliveryStatusContainer is found, id stays
        // R.id.codStatusContainer, and timeContainer and the two buttons are skipped.
        missingId: {
            id = R.id.deliveryStatusContainer;
            LinearLayout deliveryStatusContainer = ViewBindings.findChildViewById(rootView, id);
            if (deliveryStatusContainer == null) {
                break missingId;
            }

            id = R.id.codStatusContainer;
            LinearLayout codStatusContainer = ViewBindings.findChildViewById(rootView, id);
            if (codStatusContainer == null) {
                break missingId;
            }

            id = R.id.timeContainer;
            LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
            if (timeContainer == null) {
                break missingId;
            }

            id = R.id.resetView;
            Button resetView = ViewBindings.findChildViewById(rootView, id);
            if (resetView == null) {
                break missingId;
            }

            id = R.id.confirmView;
            Button confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout.
            return new CodFilterBinding((LinearLayout) rootView, deliveryStatusContainer, codStatusContainer, timeContainer, resetView, confirmView);
        }
        // Reached only through a break; the int id becomes its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
