// Stand-in for EasyHttp (com.hjq.http), written from this project's callers in com.vellavio.grsdk.
package com.hjq.http.exception;

/** Base of the request errors; the message can be replaced after the fact. */
public class HttpException extends Exception {
    private String message;

    public HttpException(String message) { this(message, null); }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
        this.message = message;
    }

    public void setMessage(String message) { this.message = message; }

    @Override
    public String getMessage() { return message; }
}
