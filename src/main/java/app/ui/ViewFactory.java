package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * A factory interface for creating views of a given type.
 * Only {@link #createView(Context)} has to be implemented; the other methods have defaults.
 *
 * @param <V> type of View
 */
public interface ViewFactory<V extends View> {
    V createView(Context context);

    /**
     * Defaults center the view with no margins and no pixel offsets; each one can be overridden on
     * its own.
     */
    default int getGravity() {
        return Gravity.CENTER;
    }

    default float getVerticalMargin() {
        return 0;
    }

    default float getHorizontalMargin() {
        return 0;
    }

    default int getXOffset() {
        return 0;
    }

    default int getYOffset() {
        return 0;
    }
}
