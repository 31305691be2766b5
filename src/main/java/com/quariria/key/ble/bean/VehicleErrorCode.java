package com.quariria.key.ble.bean;

/**
 * Result codes the vehicle puts in tag 1 of an answer. 0 is success; the connection id codes are
 * the ones the vehicle stand-in answers when it has no connection id to give.
 */
public final class VehicleErrorCode {
    public static final byte SUCCESS = 0x00;
    public static final int CONNECTION_ID_OUT_OF_LIMIT = 0x51;
    public static final int FAIL_GET_CONNECTION = 0x52;

    private VehicleErrorCode() {
    }
}
