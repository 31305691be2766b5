package com.landicorp.android.eptapi.exception;

/** The terminal service is used from a second process, which it does not support. */
public class UnsupportMultiProcess extends Exception {
    public UnsupportMultiProcess(String message) {
        super(message);
    }
}
