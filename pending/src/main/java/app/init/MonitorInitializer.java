/*
 * Passes a CountDownDisposable for the context to ImageInfo.execute only on the call that first
 * sets the shared started flag.
 */
package app.init;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import app.logistics.ImageInfo;

public final class MonitorInitializer {
    public static final AtomicBoolean started = new AtomicBoolean();

    public static void start(Context context) {
        if (!started.getAndSet(true)) {
            ImageInfo.execute(new CountDownDisposable(context));
        }
    }
}
