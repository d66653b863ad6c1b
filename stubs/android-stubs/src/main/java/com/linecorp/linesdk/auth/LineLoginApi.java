/*
 * Stand-in for the LINE Login SDK (com.linecorp.linesdk), which no registry here serves: signs in
 * the LINE user the system properties line.login.id and line.login.name name (see
 * auth/LineLoginActivity) and keeps that session for the channel.
 */
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;

public final class LineLoginApi {

    private LineLoginApi() {
    }

    /** Opens the stand-in's login screen for this channel; an empty channel id is taken as it is. */
    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent(context, LineLoginActivity.class).putExtra(LineLoginActivity.CHANNEL, channelId == null ? "" : channelId);
    }

    /** The login screen's answer: the user's token and profile, or CANCEL when it ended without one. */
    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        String token = intent == null ? null : intent.getStringExtra(LineLoginActivity.TOKEN);
        if (token == null) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, null);
        }
        LineProfile profile = new LineProfile(intent.getStringExtra(LineLoginActivity.USER_ID),
                intent.getStringExtra(LineLoginActivity.NAME), null);
        return new LineLoginResult(LineApiResponseCode.SUCCESS, new LineCredential(new LineAccessToken(token)), profile);
    }
}
