package com.quariria.security.ta.error;

/**
 * TaException is the type of all error occurring from TA, carrying an error code.
 */
public class TaException extends Exception {

    private int code;

    public final int getCode() {
        return code;
    }

    public TaException() {
        // 9800 is the default code, inherited by TaNotReadyException.
        code = 9800;
    }

    /**
     * The byte argument only selects this overload; it sets code -1.
     */
    public TaException(byte unused) {
        code = -1;
    }

}
