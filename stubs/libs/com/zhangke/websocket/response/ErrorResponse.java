/*
 * Stand-in for com.zhangke.websocket.response.ErrorResponse (zhangke WebSocket, not served here):
 * why a send failed, with the data that was not sent.
 */
package com.zhangke.websocket.response;

public class ErrorResponse {
    /** The socket is not connected. */
    public static final int ERROR_NO_CONNECT = 0;
    /** Sending failed with an exception. */
    public static final int ERROR_UNKNOWN = 1;

    private final int errorCode;
    private final Throwable cause;
    private final Object requestData;

    public ErrorResponse(int errorCode, Throwable cause, Object requestData) {
        this.errorCode = errorCode;
        this.cause = cause;
        this.requestData = requestData;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Throwable getCause() {
        return cause;
    }

    public Object getRequestData() {
        return requestData;
    }
}
