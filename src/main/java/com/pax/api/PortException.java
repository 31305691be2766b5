package com.pax.api;

/**
 * Error of the terminal's Port service, with its code (99: the service can't be reached).
 */
public class PortException extends Exception {
    private final int exceptionCode;

    public PortException(int exceptionCode) {
        super("Port error " + exceptionCode);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
