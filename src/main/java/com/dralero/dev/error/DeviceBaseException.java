package com.dralero.dev.error;

/** A device call failed: the device's error id and the reason. */
public class DeviceBaseException extends Exception {
    private final int errorId;

    public DeviceBaseException(int errorId) {
        super("device error " + errorId);
        this.errorId = errorId;
    }

    public int getErrorId() {
        return errorId;
    }

    public String getErrorReason() {
        return getMessage();
    }
}
