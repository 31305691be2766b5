/*
 * Turns an answer's result code into log text: three known codes get words, and any other code
 * gets hex.
 */
package com.quariria.key.ble.bean;

/**
 * Describes the error code of an answer (BleBaseResponse.errCode) for logs and exceptions.
 */
public final class ClientAnswerCode {
    private ClientAnswerCode() {
    }

    public static String getExceptionDescription(long errCode) {
        if (errCode == VehicleErrorCode.SUCCESS) {
            return "success";
        }
        if (errCode == VehicleErrorCode.CONNECTION_ID_OUT_OF_LIMIT) {
            return "connection id out of limit";
        }
        if (errCode == VehicleErrorCode.FAIL_GET_CONNECTION) {
            return "fail to get connection id";
        }
        // For example, errCode 0x10 gives "vehicle answer error 0x10". Values above 0xFF print
        // with more digits.
        return String.format("vehicle answer error 0x%02X", errCode);
    }
}
