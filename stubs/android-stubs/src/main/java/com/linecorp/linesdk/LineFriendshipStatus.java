/*
 * Stand-in for the LINE Login SDK (com.linecorp.linesdk), which no registry here serves: a plain
 * sign-in stand-in that never signs anyone in.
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
