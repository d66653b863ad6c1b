/*
 * Part of the LINE Login SDK stand-in (com.linecorp.linesdk, which no registry here serves): the
 * screen LineLoginApi.getLoginIntent opens. It logs in the LINE user the system properties
 * line.login.id and line.login.name (display name; the id when unset) name, keeps the session for
 * the channel (what LineApiClient reads) and ends with the token and profile at once; with no
 * line.login.id it ends cancelled, as when the user backs out. The access token is an unsigned
 * JWT ({"alg":"none"}) whose claims carry the user: iss, aud (the channel), sub (the id), name, iat.
 */
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import standin.UnsignedJwt;

public class LineLoginActivity extends Activity {
    static final String CHANNEL = "line.channelId";
    public static final String TOKEN = "line.accessToken";
    public static final String USER_ID = "line.userId";
    public static final String NAME = "line.displayName";

    /** Where the session of a channel is kept. */
    public static SharedPreferences session(Context context, String channelId) {
        return context.getSharedPreferences("linesdk." + channelId, Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = System.getProperty("line.login.id", "");
        if (id.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            String channel = getIntent().getStringExtra(CHANNEL);
            String name = System.getProperty("line.login.name", id);
            String token = UnsignedJwt.of("https://access.line.me", channel == null ? "" : channel, id, name);
            session(this, channel == null ? "" : channel).edit()
                    .putString(TOKEN, token).putString(USER_ID, id).putString(NAME, name).commit();
            setResult(RESULT_OK, new Intent().putExtra(TOKEN, token).putExtra(USER_ID, id).putExtra(NAME, name));
        }
        finish();
    }
}
