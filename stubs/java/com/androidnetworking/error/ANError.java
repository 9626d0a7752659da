// Stand-in for Fast Android Networking: the error handed to a listener's onError.
package com.androidnetworking.error;

public class ANError extends Exception {

    private static final long serialVersionUID = 1L;

    private final String errorDetail;
    private final int errorCode;

    /**
     * @param errorDetail "requestCancelledError", "connectionError", "responseFromServerError"
     *                    or "parseError"
     * @param errorCode   the HTTP status for "responseFromServerError", otherwise 0
     */
    public ANError(String errorDetail, int errorCode, Throwable cause) {
        super(errorDetail, cause);
        this.errorDetail = errorDetail;
        this.errorCode = errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    /** HTTP status of a non-2xx response, 0 when there was none. */
    public int getErrorCode() {
        return errorCode;
    }
}
