/*
 * Binds one payback day row: the date, amount and parcel count text views under a LinearLayout
 * root. inflate creates the row and calls bind. bind finds the three views in order and returns a
 * binding only when every one of them is present.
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
import com.ixvoro.android.southeast.core.R;

/**
 * Views of one payback day row (cod_day_payback_adapter): date, amount and parcel count.
 */
public final class CodDayPaybackAdapterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView parcelCountText;

    /**
     * Called only from bind, with views it has already found.
     */
    private CodDayPaybackAdapterBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText, @NonNull TextView amountText, @NonNull TextView parcelCountText) {
        this.rootView = rootView;
        this.dateText = dateText;
        this.amountText = amountText;
        this.parcelCountText = parcelCountText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CodDayPaybackAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the returned view as the row root. If parent is non-null, it
        // only informs the root's layout params.
        View root = inflater.inflate(R.layout.cod_day_payback_adapter, parent, false);
        // parent is dereferenced here, so attaching needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds every view by its id; throws naming the first id the layout lacks.
     */
    @NonNull
    public static CodDayPaybackAdapterBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of the block with id still set. If amountText is absent,
        // dateText is found, id stays R.id.amountText, and parcelCountText is skipped.
        missingId: {
            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.amountText;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.parcelCountText;
            TextView parcelCountText = ViewBindings.findChildViewById(rootView, id);
            if (parcelCountText == null) {
                break missingId;
            }

            // The row's top element must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new CodDayPaybackAdapterBinding((LinearLayout) rootView, dateText, amountText, parcelCountText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
