/*
 * Binds the views of layout_detail_info, whose LinearLayout root holds seven text views, a nested
 * row and one image. inflate creates the layout and calls bind. bind looks up the nine children by
 * ID in field order, stops with a NullPointerException naming the first missing one, and casts the
 * root to LinearLayout before building the instance. There is no nested binding, so every field is
 * a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView caption;
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView value;
    @NonNull
    public final TextView unit;
    @NonNull
    public final TextView note;
    /**
     * Found by its own ID, detail_row. extra and hint are searched from the binding root like
     * every other child, so their lookups do not depend on how deeply they are nested.
     */
    @NonNull
    public final LinearLayout detailsRow;
    @NonNull
    public final TextView extra;
    @NonNull
    public final TextView hint;
    @NonNull
    public final ImageView image;

    /**
     * Stores the views unchecked; only bind guarantees the non-null contract.
     */
    public DetailInfoBinding(@NonNull LinearLayout root, @NonNull TextView caption, @NonNull TextView label,
            @NonNull TextView value, @NonNull TextView unit, @NonNull TextView note,
            @NonNull LinearLayout detailsRow, @NonNull TextView extra, @NonNull TextView hint,
            @NonNull ImageView image) {
        this.root = root;
        this.caption = caption;
        this.label = label;
        this.value = value;
        this.unit = unit;
        this.note = note;
        this.detailsRow = detailsRow;
        this.extra = extra;
        this.hint = hint;
        this.image = image;
    }

    /**
     * Returns the root typed as LinearLayout so callers can use it without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DetailInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout params. addView then attaches
        // on request, which needs a non-null parent.
        View view = inflater.inflate(com.ixvoro.android.southeast.core.R.layout.layout_detail_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DetailInfoBinding bind(@NonNull View root) {
        // The local R shadows the R class here, so each ID is written with its full class name.
        int R=0;
        R= com.ixvoro.android.southeast.core.R.id.detail_caption;
        TextView caption = ViewBindings.findChildViewById(root, R);
        if (caption == null) {
            // getResourceName gives the full name of the missing ID, ending in id/detail_caption
            // here, which the exception message carries.
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.detail_label;
        TextView label = ViewBindings.findChildViewById(root, R);
        if (label == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.detail_value;
        TextView value = ViewBindings.findChildViewById(root, R);
        if (value == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.detail_unit;
        TextView unit = ViewBindings.findChildViewById(root, R);
        if (unit == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.detail_note;
        TextView note = ViewBindings.findChildViewById(root, R);
        if (note == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.detail_row;
        LinearLayout detailsRow = ViewBindings.findChildViewById(root, R);
        if (detailsRow == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.detail_extra;
        TextView extra = ViewBindings.findChildViewById(root, R);
        if (extra == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.detail_hint;
        TextView hint = ViewBindings.findChildViewById(root, R);
        if (hint == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        R= com.ixvoro.android.southeast.core.R.id.detail_image;
        // A view of the wrong widget type under detail_image fails with ClassCastException from
        // the generic lookup's assignment, not with the missing-view message.
        ImageView image = ViewBindings.findChildViewById(root, R);
        if (image == null) {
            String missingId = root.getResources().getResourceName(R);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast is the last step, so it is reached only when all nine children were found.
        return new DetailInfoBinding((LinearLayout)root, caption, label, value, unit, note, detailsRow, extra, hint, image);
    }
}
