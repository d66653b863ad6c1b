/*
 * Stand-in for the LINE Login SDK (com.linecorp.linesdk), which no registry here serves: signs in
 * the LINE user the system properties line.login.id and line.login.name name (see
 * auth/LineLoginActivity) and keeps that session for the channel.
 */
package com.linecorp.linesdk;

public class LineApiResponse<R> {
    private final LineApiResponseCode responseCode;
    private final R responseData;

    public LineApiResponse(LineApiResponseCode responseCode, R responseData) {
        this.responseCode = responseCode;
        this.responseData = responseData;
    }

    public static <T> LineApiResponse<T> createAsSuccess(T responseData) {
        return new LineApiResponse<>(LineApiResponseCode.SUCCESS, responseData);
    }

    public static <T> LineApiResponse<T> createAsError(LineApiResponseCode responseCode) {
        return new LineApiResponse<>(responseCode, null);
    }

    public boolean isSuccess() {
        return responseCode == LineApiResponseCode.SUCCESS;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    public R getResponseData() {
        return responseData;
    }
}
