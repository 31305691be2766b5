package com.pax.api;

/**
 * Error of the terminal's Ped service, with its code (99: the service can't be reached).
 */
public class PedException extends Exception {
    private final int exceptionCode;

    public PedException(int exceptionCode) {
        super("Ped error " + exceptionCode);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
