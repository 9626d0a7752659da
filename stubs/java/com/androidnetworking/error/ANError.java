// Stand-in for Fast Android Networking: the error handed to a listener's onError.
package com.androidnetworking.error;

public class ANError extends Exception {

    private static final long serialVersionUID = 1L;

    private final String errorDetail;

    /**
     * @param errorDetail "requestCancelledError", "connectionError", "responseFromServerError"
     *                    or "parseError"
     */
    public ANError(String errorDetail, Throwable cause) {
        super(errorDetail, cause);
        this.errorDetail = errorDetail;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
