/*
 * Shows short toasts from text or string resources and keeps only the latest one alive.
 * showToastById resolves the text, showToastSafely checks its input and moves the call onto the
 * main thread when needed, and showToast replaces any current toast.
 */
package app.kit;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ToastHelper extends Kit {

    public Toast toast;

    public final void showToast(Context context, String message) {
        try {
            // Cancelling the previous toast first makes rapid calls replace it instead of queueing
            // behind it.
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            Log.w("ToastHelper", "Unable to show toast", e);
        }
    }

    public void showToastById(Context context, int id) {
        if (!isNull(context) && id != 0) {
            String message = getStrings().getStringById(context, id);
            showToastSafely(context, message);
        }
    }

    public void showToastSafely(Context context, String message) {
        if (!isNull(context) && !isEmpty(message)) {
            // Off the main thread, showToast is posted through getExecutor().runOnMain rather than
            // run directly.
            if (getExecutor().isMainThread()) {
                showToast(context, message);
            } else {
                getExecutor().runOnMain(() -> ToastHelper.this.showToast(context, message));
            }
        }
    }
}
