// Stand-in for EasyHttp (com.hjq.http), written from this project's callers in com.vellavio.grsdk.
package com.hjq.http.exception;

public class NullBodyException extends HttpException {
    public NullBodyException(String message) { super(message); }
}
