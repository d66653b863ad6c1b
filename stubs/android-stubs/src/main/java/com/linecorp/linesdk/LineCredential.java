/*
 * Stand-in for the LINE Login SDK (com.linecorp.linesdk), which no registry here serves: signs in
 * the LINE user the system properties line.login.id and line.login.name name (see
 * auth/LineLoginActivity) and keeps that session for the channel.
 */
package com.linecorp.linesdk;

public class LineCredential {
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }
}
