/*
 * Base class for message receivers; onReceive does nothing unless a subclass overrides it.
 */
package app.handler;

import app.message.MessageHandler;
import app.message.Observable;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class BaseReceiver {

    public void onReceive(@NonNull Context context, @NonNull Observable msg, @NonNull MessageHandler handler) { }

}
