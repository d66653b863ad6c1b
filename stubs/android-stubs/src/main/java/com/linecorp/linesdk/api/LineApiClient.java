/*
 * Stand-in for the LINE Login SDK (com.linecorp.linesdk), which no registry here serves: signs in
 * the LINE user the system properties line.login.id and line.login.name name (see
 * auth/LineLoginActivity) and keeps that session for the channel.
 */
package com.linecorp.linesdk.api;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.LineFriendshipStatus;
import com.linecorp.linesdk.LineProfile;

public interface LineApiClient {
    LineApiResponse<LineFriendshipStatus> getFriendshipStatus();

    LineApiResponse<LineProfile> getProfile();

    LineApiResponse<LineAccessToken> getCurrentAccessToken();

    LineApiResponse<?> logout();
}
