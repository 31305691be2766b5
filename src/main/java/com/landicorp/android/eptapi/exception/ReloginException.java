package com.landicorp.android.eptapi.exception;

/** The app is already logged in to the terminal service. */
public class ReloginException extends Exception {
    public ReloginException(String message) {
        super(message);
    }
}
