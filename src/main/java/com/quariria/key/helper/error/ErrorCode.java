/*
 * Pairs each store failure with a code and a fixed English message; INPUT's 0xBB8 and
 * UN_EXIST_KEY's 0x7E1 equal QuaririaErrorCode.PARAMETER_WRONG and KEY_NON_EXISTENT.
 */
package com.quariria.key.helper.error;

/**
 * Failures of the key store calls, with their messages.
 */
public enum ErrorCode {
    INPUT(0xBB8, "The input is error"),
    UN_EXIST_KEY(0x7E1, "The key does not exist");

    private final int value;
    private final String message;

    ErrorCode(int value, String message) {
        this.value = value;
        this.message = message;
    }

    public int getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }
}
