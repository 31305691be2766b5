// Stand-in for EasyHttp (com.hjq.http), written from this project's callers in com.vellavio.grsdk.
package com.hjq.http.exception;

public class NetworkException extends HttpException {
    public NetworkException(String message, Throwable cause) { super(message, cause); }
}
