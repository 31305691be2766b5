package com.pax.api;

/**
 * Error of the terminal's printer service, with its code (99: the service can't be reached).
 */
public class PrintException extends Exception {
    private final byte exceptionCode;

    public PrintException(byte exceptionCode) {
        super("Print error " + exceptionCode);
        this.exceptionCode = exceptionCode;
    }

    public byte getExceptionCode() {
        return exceptionCode;
    }
}
