package com.quariria.key.components.dependence.ble.gatt.exception;

import com.quariria.key.components.dependence.ble.gatt.error.BleError;

/**
 * A GATT operation that can't start (no connection, no such characteristic or property).
 */
public class GattOperationException extends BleError {
    public static final int CODE = 101;

    public GattOperationException(String message) {
        super(CODE, message);
    }
}
