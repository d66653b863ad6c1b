/*
 * Stand-in for the LINE Login SDK (com.linecorp.linesdk), which no registry here serves: signs in
 * the LINE user the system properties line.login.id and line.login.name name (see
 * auth/LineLoginActivity) and keeps that session for the channel.
 */
package com.linecorp.linesdk;

public class LineFriendshipStatus {
    private final boolean friend;

    public LineFriendshipStatus(boolean friend) {
        this.friend = friend;
    }

    public boolean isFriend() {
        return friend;
    }
}
