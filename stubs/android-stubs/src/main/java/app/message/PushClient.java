/*
 * Stand-in for the push SDK (an outside service this build does not reach): the device token the
 * push service sends this app's messages to. The token is made on first use and kept in the SDK's
 * own preferences, so it stays the same until the app's data is cleared.
 */
package app.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class PushClient {

    private PushClient() {
    }

    public static synchronized String getToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("push_sdk", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("token", token).apply();
        }
        return token;
    }
}
