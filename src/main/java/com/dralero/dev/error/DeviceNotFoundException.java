package com.dralero.dev.error;

/** The terminal has no such device. */
public class DeviceNotFoundException extends DeviceBaseException {
    public static final int CODE = -1;

    public DeviceNotFoundException() {
        super(CODE);
    }
}
