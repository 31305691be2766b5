package com.quariria.key.components.dependence.ble.gatt.error;

/**
 * A GATT error with a code of BleErrorCodes (100 resend limit, 102 GATT failure, 202 send
 * failure) or a GATT status.
 */
public class BleCodedError extends BleError {
    public BleCodedError(int errorCode, String message) {
        super(errorCode, message);
    }
}
