package com.dralero.dev.error;

/** Turns a device's result code into an exception: 0 is success, any other code is thrown. */
public final class DeviceErrorHandler {
    private DeviceErrorHandler() {
    }

    public static void throwException(int ret) throws DeviceBaseException {
        if (ret != 0) {
            throw new DeviceBaseException(ret);
        }
    }
}
