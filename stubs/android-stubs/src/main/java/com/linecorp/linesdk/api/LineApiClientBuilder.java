/*
 * Stand-in for the LINE Login SDK (com.linecorp.linesdk), which no registry here serves: a plain
 * sign-in stand-in that never signs anyone in.
 */
package com.linecorp.linesdk.api;

import android.content.Context;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.LineFriendshipStatus;
import com.linecorp.linesdk.LineProfile;

public class LineApiClientBuilder {

    public LineApiClientBuilder(Context context, String channelId) {
    }

    /** A client whose every call answers that LINE is unavailable. */
    public LineApiClient build() {
        return new LineApiClient() {
            @Override
            public LineApiResponse<LineFriendshipStatus> getFriendshipStatus() {
                return LineApiResponse.unavailable();
            }

            @Override
            public LineApiResponse<LineProfile> getProfile() {
                return LineApiResponse.unavailable();
            }

            @Override
            public LineApiResponse<LineAccessToken> getCurrentAccessToken() {
                return LineApiResponse.unavailable();
            }

            @Override
            public LineApiResponse<?> logout() {
                return LineApiResponse.unavailable();
            }
        };
    }
}
