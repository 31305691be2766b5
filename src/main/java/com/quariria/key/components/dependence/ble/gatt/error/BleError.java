package com.quariria.key.components.dependence.ble.gatt.error;

/**
 * An error of the GATT layer (connect, write, read, notify, MTU): a code and a message.
 */
public abstract class BleError {
    private final int errorCode;
    private String message;

    protected BleError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " { code = " + errorCode + ", message = " + message + " }";
    }
}
