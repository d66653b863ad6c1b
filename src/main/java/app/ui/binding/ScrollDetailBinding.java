/*
 * Binds the scroll_detail layout, whose root is a ScrollView, to typed fields for eleven children:
 * text views, RelativeLayout rows and a TitleView. Callers either inflate a new tree through
 * inflate or wrap an existing one through bind, and both paths end in bind. bind checks the ids in
 * field order and builds the object only after every one resolves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.view.widget.TitleView;
import com.ixvoro.android.southeast.core.R;

/**
 * getRoot narrows the ViewBinding return type to ScrollView, so callers can work with the
 * scrolling root without a cast.
 */
public final class ScrollDetailBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView remarkText;

    /**
     * TitleView comes from the core widget package. Its lookup is typed to that class, so the
     * layout must use that class at this id, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TitleView titleView;

    @NonNull
    public final RelativeLayout itemLayout1;

    @NonNull
    public final RelativeLayout itemLayout2;

    @NonNull
    public final RelativeLayout itemLayout3;

    @NonNull
    public final RelativeLayout itemLayout4;

    /**
     * Five TextView and five RelativeLayout parameters appear here. Because they share types, the
     * argument order in bind must follow this parameter order exactly, or fields will point at the
     * wrong views.
     */
    public ScrollDetailBinding(@NonNull ScrollView rootView,
            @NonNull TextView summaryText, @NonNull RelativeLayout contentLayout,
            @NonNull TextView nameText, @NonNull TextView phoneText, @NonNull TextView addressText,
            @NonNull TextView remarkText, @NonNull TitleView titleView,
            @NonNull RelativeLayout itemLayout1, @NonNull RelativeLayout itemLayout2,
            @NonNull RelativeLayout itemLayout3, @NonNull RelativeLayout itemLayout4) {
        this.rootView = rootView;
        this.summaryText = summaryText;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.remarkText = remarkText;
        this.titleView = titleView;
        this.itemLayout1 = itemLayout1;
        this.itemLayout2 = itemLayout2;
        this.itemLayout3 = itemLayout3;
        this.itemLayout4 = itemLayout4;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but false for attach gives the root layout params suited to
        // parent. addView then attaches it only on request, so bind always gets the ScrollView
        // itself.
        View root = inflater.inflate(R.layout.scroll_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollDetailBinding bind(@NonNull View rootView) {
        // Updated just before each lookup, so at the throw it holds the first id that returned
        // null.
        int missingId;
        missingId = R.id.summaryText;
        // Lookups search below rootView, so the ScrollView root is never itself matched as one of
        // the children.
        TextView summaryText = ViewBindings.findChildViewById(rootView, missingId);
        if (summaryText != null) {
            missingId = R.id.contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, missingId);
            if (contentLayout != null) {
                missingId = R.id.nameText;
                TextView nameText = ViewBindings.findChildViewById(rootView, missingId);
                if (nameText != null) {
                    missingId = R.id.phoneText;
                    TextView phoneText = ViewBindings.findChildViewById(rootView, missingId);
                    if (phoneText != null) {
                        missingId = R.id.addressText;
                        TextView addressText = ViewBindings.findChildViewById(rootView, missingId);
                        if (addressText != null) {
                            missingId = R.id.remarkText;
                            TextView remarkText = ViewBindings.findChildViewById(rootView, missingId);
                            if (remarkText != null) {
                                missingId = R.id.titleView;
                                TitleView titleView = ViewBindings.findChildViewById(rootView, missingId);
                                if (titleView != null) {
                                    missingId = R.id.itemLayout1;
                                    RelativeLayout itemLayout1 = ViewBindings.findChildViewById(rootView, missingId);
                                    if (itemLayout1 != null) {
                                        missingId = R.id.itemLayout2;
                                        RelativeLayout itemLayout2 = ViewBindings.findChildViewById(rootView, missingId);
                                        if (itemLayout2 != null) {
                                            missingId = R.id.itemLayout3;
                                            RelativeLayout itemLayout3 = ViewBindings.findChildViewById(rootView, missingId);
                                            if (itemLayout3 != null) {
                                                missingId = R.id.itemLayout4;
                                                RelativeLayout itemLayout4 = ViewBindings.findChildViewById(rootView, missingId);
                                                if (itemLayout4 != null) {
                                                    // Reached only when all eleven lookups are non-null.
                                                    // The ScrollView cast here fails with
                                                    // ClassCastException if the layout root is of
                                                    // another type.
                                                    return new ScrollDetailBinding((ScrollView) rootView, summaryText, contentLayout, nameText, phoneText, addressText, remarkText, titleView, itemLayout1, itemLayout2, itemLayout3, itemLayout4);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the full resource name of the failing id. Once one lookup fails,
        // the later ids in the chain are never checked, so only that first gap is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
