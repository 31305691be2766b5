// Stand-in for EasyHttp (com.hjq.http), written from this project's callers in com.vellavio.grsdk.
package com.hjq.http.exception;

/** A downloaded file whose digest does not match the expected one. */
public class FileMD5Exception extends HttpException {
    public FileMD5Exception(String message) { super(message); }
}
