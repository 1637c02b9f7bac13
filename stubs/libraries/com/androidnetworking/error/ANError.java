// Stand-in for Fast Android Networking's error (see AndroidNetworking): the body the server answered
// with, or what went wrong where there was no answer.
package com.androidnetworking.error;

public class ANError extends Exception {
    private final String errorBody;

    public ANError(String errorBody) {
        super(errorBody);
        this.errorBody = errorBody;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
