/*
 * Stand-in for the LINE Login SDK (com.linecorp.linesdk), which no registry here serves: signs in
 * the LINE user the system properties line.login.id and line.login.name name (see
 * auth/LineLoginActivity) and keeps that session for the channel.
 */
package com.linecorp.linesdk.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineFriendshipStatus;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.LineLoginActivity;

public class LineApiClientBuilder {
    private final Context context;
    private final String channelId;

    public LineApiClientBuilder(Context context, String channelId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.channelId = channelId == null ? "" : channelId;
    }

    /**
     * A client of the session the last login on this channel left: without one (never logged in,
     * or logged out) every call fails as the SDK's do without an access token.
     */
    public LineApiClient build() {
        SharedPreferences session = LineLoginActivity.session(context, channelId);
        return new LineApiClient() {
            private <T> LineApiResponse<T> signedIn(T data) {
                return session.contains(LineLoginActivity.TOKEN) ? LineApiResponse.createAsSuccess(data)
                        : LineApiResponse.createAsError(LineApiResponseCode.INTERNAL_ERROR);
            }

            @Override
            public LineApiResponse<LineFriendshipStatus> getFriendshipStatus() {
                return signedIn(new LineFriendshipStatus(false));
            }

            @Override
            public LineApiResponse<LineProfile> getProfile() {
                return signedIn(new LineProfile(session.getString(LineLoginActivity.USER_ID, null),
                        session.getString(LineLoginActivity.NAME, null), null));
            }

            @Override
            public LineApiResponse<LineAccessToken> getCurrentAccessToken() {
                return signedIn(new LineAccessToken(session.getString(LineLoginActivity.TOKEN, null)));
            }

            @Override
            public LineApiResponse<?> logout() {
                LineApiResponse<?> response = signedIn(null);
                session.edit().clear().commit();
                return response;
            }
        };
    }
}
