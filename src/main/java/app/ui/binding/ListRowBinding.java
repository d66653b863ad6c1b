/*
 * Binds an existing list-row view tree, with a LinearLayout root, to a divider view, an inner
 * LinearLayout and five TextViews. Only bind is offered, so the caller must inflate or obtain the
 * row view itself and pass its root in. bind checks each child by id in order and throws with the
 * name of the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.R;

/** 类功能说明：绑定列表项布局，提供页面控件入口。 */
public final class ListRowBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    /**
     * Typed as plain View, so a view of any class with this id passes the lookup.
     */
    @NonNull public final View dividerView;
    @NonNull public final LinearLayout container;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView dateText;
    @NonNull public final TextView statusText;
    @NonNull public final TextView amountText;

    public ListRowBinding(@NonNull LinearLayout rootLayout,
                          @NonNull View dividerView,
                          @NonNull LinearLayout container,
                          @NonNull TextView titleText,
                          @NonNull TextView subtitleText,
                          @NonNull TextView dateText,
                          @NonNull TextView statusText,
                          @NonNull TextView amountText) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.amountText = amountText;
    }

    @Override
    @NonNull
    /** 方法功能说明：返回当前布局的根视图。 */
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    /** 方法功能说明：把布局视图绑定为布局视图集合。 */
    public static ListRowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.listRowDividerView;
            // No type check applies to View, since every view matches; only whether the id is
            // present matters here.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.listRowContainer;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.listRowTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.listRowSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.listRowDateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.listRowStatusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.listRowAmountText;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after every lookup succeeded. Any other root
            // class throws ClassCastException.
            return new ListRowBinding((LinearLayout) rootView, dividerView, container, titleText, subtitleText, dateText, statusText, amountText);
        }
        // id still holds the id of the failed step, for example listRowStatusText when only the
        // status text is absent, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
