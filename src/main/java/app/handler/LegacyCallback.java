/*
 * Deprecated callback pair: one method for an incoming Observable with its MessageHandler, and one
 * for an opened AppContainer.
 */
package app.handler;

import app.message.AppContainer;
import app.message.MessageHandler;
import app.message.Observable;

import android.content.Context;

import androidx.annotation.NonNull;

@Deprecated
public interface LegacyCallback {

    void onMessage(@NonNull Context context, @NonNull Observable message, @NonNull MessageHandler handler);

    void onOpened(@NonNull Context context, @NonNull AppContainer
            message);
}
