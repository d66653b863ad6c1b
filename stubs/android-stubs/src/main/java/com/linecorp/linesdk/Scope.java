/*
 * Stand-in for the LINE Login SDK (com.linecorp.linesdk), which no registry here serves: a plain
 * sign-in stand-in that never signs anyone in.
 */
package com.linecorp.linesdk;

public class Scope {
    public static final Scope PROFILE = new Scope("profile");

    private final String code;

    private Scope(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
