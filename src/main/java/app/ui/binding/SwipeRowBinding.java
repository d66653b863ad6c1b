/*
 * Binds a row whose root is the project's SwipeView to an inner LinearLayout and five TextViews.
 * Only bind exists, so callers supply an already inflated root. bind casts it, searches below it
 * for each child id in order, and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvoro.android.southeast.core.view.widget.SwipeView;
import com.ixvoro.android.southeast.core.R;

/** 类功能说明：绑定侧滑列表项布局，提供页面控件入口。 */
public final class SwipeRowBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as swipeView, since bind passes the cast root for
     * both.
     */
    @NonNull public final SwipeView rootSwipe;
    /**
     * Not found by id: it aliases the root, so no lookup can fail for it.
     */
    @NonNull public final SwipeView swipeView;
    @NonNull public final LinearLayout container;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView dateText;
    @NonNull public final TextView statusText;
    @NonNull public final TextView amountText;

    public SwipeRowBinding(@NonNull SwipeView rootSwipe,
                            @NonNull SwipeView swipeView,
                            @NonNull LinearLayout container,
                            @NonNull TextView titleText,
                            @NonNull TextView subtitleText,
                            @NonNull TextView dateText,
                            @NonNull TextView statusText,
                            @NonNull TextView amountText) {
        this.rootSwipe = rootSwipe;
        this.swipeView = swipeView;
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
    public SwipeView getRoot() {
        return rootSwipe;
    }

    @NonNull
    /** 方法功能说明：把布局视图绑定为布局视图集合。 */
    public static SwipeRowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This cast runs before any lookup, so a root of another class throws
            // ClassCastException at once, before any missing child could be reported.
            SwipeView swipeView = (SwipeView) rootView;

            id = R.id.swipeRowContainer;
            // The search covers only the root's descendants, which is why the root itself is
            // passed in rather than looked up by id.
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.swipeRowTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.swipeRowSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.swipeRowDateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.swipeRowStatusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.swipeRowAmountText;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            // The second cast repeats the one above on the same object, so both constructor
            // arguments refer to one SwipeView.
            return new SwipeRowBinding((SwipeView) rootView, swipeView, container, titleText, subtitleText, dateText, statusText, amountText);
        }
        // id holds the failed step's id, for example swipeRowDateText when only the date view is
        // absent, and its resource name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
