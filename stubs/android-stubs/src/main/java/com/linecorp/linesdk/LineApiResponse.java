/*
 * Stand-in for the LINE Login SDK (com.linecorp.linesdk), which no registry here serves: a plain
 * sign-in stand-in that never signs anyone in.
 */
package com.linecorp.linesdk;

public class LineApiResponse<R> {
    private final LineApiResponseCode responseCode;
    private final R responseData;

    public LineApiResponse(LineApiResponseCode responseCode, R responseData) {
        this.responseCode = responseCode;
        this.responseData = responseData;
    }

    /** The stand-in's only answer: no LINE app or server to ask. */
    public static <T> LineApiResponse<T> unavailable() {
        return new LineApiResponse<>(LineApiResponseCode.INTERNAL_ERROR, null);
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
