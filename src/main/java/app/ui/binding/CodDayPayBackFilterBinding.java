/*
 * Holds the filter panel's time-choice container and its reset and confirm buttons, found once
 * from the panel's root LinearLayout. inflate creates the panel from its layout and hands the root
 * to bind. bind checks the three ids in field order and builds the binding only when all of them
 * exist.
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
 * Views of the daily paybacks filter (fragment_cod_day_pay_back_filter): the time choices and the
 * reset and confirm buttons.
 */
public final class CodDayPayBackFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout timeContainer;

    @NonNull
    public final Button btnReset;

    @NonNull
    public final Button btnConfirm;

    private CodDayPayBackFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout timeContainer, @NonNull Button btnReset, @NonNull Button btnConfirm) {
        this.rootView = rootView;
        this.timeContainer = timeContainer;
        this.btnReset = btnReset;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CodDayPayBackFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params. Attaching is done
        // separately below, so the returned view is the panel root.
        View root = inflater.inflate(R.layout.fragment_cod_day_pay_back_filter, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static CodDayPayBackFilterBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block while id still holds that view's id. For
        // example, with btnReset absent, id ends as R.id.btnReset and btnConfirm is never
        // searched.
        missingId: {
            id = R.id.timeContainer;
            LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
            if (timeContainer == null) {
                break missingId;
            }

            id = R.id.btnReset;
            Button btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout's top element is not a
            // LinearLayout.
            return new CodDayPayBackFilterBinding((LinearLayout) rootView, timeContainer, btnReset, btnConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
