/*
 * Stand-in for the LINE Login SDK (com.linecorp.linesdk), which no registry here serves: signs in
 * the LINE user the system properties line.login.id and line.login.name name (see
 * auth/LineLoginActivity) and keeps that session for the channel.
 */
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS, CANCEL, AUTHENTICATION_AGENT_ERROR, SERVER_ERROR, NETWORK_ERROR, INTERNAL_ERROR
}
