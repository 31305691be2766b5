package com.landicorp.android.eptapi.exception;

/** The terminal service Request error of a request. */
public class RequestException extends Exception {
    public RequestException(String message) {
        super(message);
    }
}
