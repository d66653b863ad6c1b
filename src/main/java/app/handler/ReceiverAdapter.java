/*
 * Adds to BaseReceiver an enabled check that returns true by default and a no-op onEvent hook for
 * AppContainer events.
 */
package app.handler;

import app.message.AppContainer;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class ReceiverAdapter extends BaseReceiver {

    public boolean isEnabled() {
        return true;
    }


    public void onEvent(@NonNull Context context, @NonNull AppContainer container) { }
}
