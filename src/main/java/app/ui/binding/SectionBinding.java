/*
 * Binds a section whose LinearLayout root holds two embedded detail rows, a divider view and a
 * text view. bind finds each row's root by id and delegates that row's own children to
 * DetailRowBinding.bind, so the section binding nests two complete row bindings. There is no
 * inflate method, so the section view must come from elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

public final class SectionBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;

    public SectionBinding(@NonNull LinearLayout rootLayout,
                          @NonNull DetailRowBinding headerRow,
                          @NonNull View headerDivider,
                          @NonNull DetailRowBinding footerRow,
                          @NonNull TextView sectionText) {
        this.rootLayout = rootLayout;
        this.headerRow = headerRow;
        this.headerDivider = headerDivider;
        this.footerRow = footerRow;
        this.sectionText = sectionText;
    }


    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public final DetailRowBinding headerRow;

    @NonNull
    public final View headerDivider;

    @NonNull
    public final DetailRowBinding footerRow;

    @NonNull
    public final TextView sectionText;

    @NonNull
    public static SectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.headerRow;
            // Found as a plain View and handed to DetailRowBinding.bind. That method casts it to
            // ConstraintLayout and throws, naming the row's inner id, for any missing row child,
            // before the section's later ids are checked.
            View headerRow = ViewBindings.findChildViewById(rootView, id);
            if (headerRow == null) {
                break missingId;
            }
            DetailRowBinding headerRowBinding = DetailRowBinding.bind(headerRow);

            id = R.id.headerDivider;
            View headerDivider = ViewBindings.findChildViewById(rootView, id);
            if (headerDivider == null) {
                break missingId;
            }

            id = R.id.footerRow;
            View footerRow = ViewBindings.findChildViewById(rootView, id);
            if (footerRow == null) {
                break missingId;
            }
            // The footer row is bound the same way as the header, so a fault inside it is reported
            // only after the header row and headerDivider have passed.
            DetailRowBinding footerRowBinding = DetailRowBinding.bind(footerRow);

            id = R.id.sectionText;
            TextView sectionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sectionText == null) {
                break missingId;
            }

            return new SectionBinding((LinearLayout) rootView, headerRowBinding, headerDivider, footerRowBinding,
                    sectionText);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
