// Stand-in for EasyHttp (com.hjq.http), written from this project's callers in com.vellavio.grsdk.
package com.hjq.http.exception;

import okhttp3.Response;

/** A reply whose HTTP status is not a success; keeps the response. */
public class ResponseException extends HttpException {
    private final Response response;

    public ResponseException(String message, Response response) {
        super(message);
        this.response = response;
    }

    public Response getResponse() { return response; }
}
