package com.quariria.security.ta.error;

/**
 * TaNotReadyException is the type of all error when the TA is not ready.
 */
public final class TaNotReadyException extends TaException {

    /**
     * Both constructors keep the inherited default code 9800, ignoring the byte.
     */
    public TaNotReadyException() {
    }

    public TaNotReadyException(byte unused) {
    }

}
