/*
 * Stand-in for the LINE Login SDK (com.linecorp.linesdk), which no registry here serves: a plain
 * sign-in stand-in that never signs anyone in.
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
