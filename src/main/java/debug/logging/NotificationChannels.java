/*
 * Creates a NotificationChannel, passing the given id, name and importance through unchanged.
 */
package debug.logging;

import android.app.NotificationChannel;

public final class NotificationChannels {
    public static NotificationChannel createChannel(String channelId, CharSequence name, int importance) {
        return new NotificationChannel(channelId, name, importance);
    }
}
