/*
 * Gives direct references to the month picker's two buttons and two wheels. inflate builds the
 * layout and hands its root to bind. bind looks up the four children in order and constructs the
 * binding only when all are present; otherwise it throws, naming the first absent id.
 */
package databinding;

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
import com.ixvoro.android.southeast.core.view.widget.wheel.view.WheelView;

/**
 * Views of the month picker (fragment_cod_time_chose): cancel and confirm, and the year and month
 * wheels.
 */
public final class CodTimeChoseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final Button confirmBtn;

    @NonNull
    public final WheelView yearWheel;

    @NonNull
    public final WheelView monthWheel;

    /**
     * Reached only from bind, after all four lookups returned non-null views.
     */
    private CodTimeChoseBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn, @NonNull Button confirmBtn, @NonNull WheelView yearWheel, @NonNull WheelView monthWheel) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CodTimeChoseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not parent. The parent
        // still gives it layout params, and the attaching happens just below.
        View root = inflater.inflate(R.layout.fragment_cod_time_chose, parent, false);
        // A true attachToParent with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static CodTimeChoseBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break means the lookup for the current id failed. The cancel
        // button is checked first, so if both buttons are missing the message names cancelBtn.
        missingId: {
            id = R.id.cancelBtn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.confirmBtn;
            Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.yearWheel;
            WheelView yearWheel = ViewBindings.findChildViewById(rootView, id);
            if (yearWheel == null) {
                break missingId;
            }

            id = R.id.monthWheel;
            WheelView monthWheel = ViewBindings.findChildViewById(rootView, id);
            if (monthWheel == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout; this cast runs only after all four lookups
            // succeeded.
            return new CodTimeChoseBinding((LinearLayout) rootView, cancelBtn, confirmBtn, yearWheel, monthWheel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
