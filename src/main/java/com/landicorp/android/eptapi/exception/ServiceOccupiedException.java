package com.landicorp.android.eptapi.exception;

/** Another app holds the terminal service. */
public class ServiceOccupiedException extends Exception {
    public ServiceOccupiedException(String message) {
        super(message);
    }
}
