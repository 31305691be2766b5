/*
 * Outcome of a crypto operation: a success flag, an error code, an optional message and an untyped
 * payload. success() sets code 0 and failure(code) sets the given code. The setters return the
 * same object so calls can be chained.
 */
package com.quariria.key.crypto;

import android.text.TextUtils;

import com.quariria.key.config.constants.QuaririaErrorCode;

public final class Result<T> {
    private boolean success;
    private int errorCode;
    private String message;
    private Object data;

    public final boolean isSuccess() {
        return success;
    }
    public final int getErrorCode() {
        return errorCode;
    }

    public final String getMessage() {
        if (TextUtils.isEmpty(message)) {
            // With no message set, the text comes from QuaririaErrorCode for the stored code, as
            // after failure(code) without setMessage.
            return QuaririaErrorCode.getErrorCodeDes(errorCode);
        }
        return message;
    }

    /**
     * Returns this for chaining, e.g. Result.failure(code).setMessage(text).
     */
    public final Result setMessage(String message) {
        this.message = message;
        return this;
    }

    @SuppressWarnings("unchecked")
    public final T getData() {
        // Unchecked cast: a payload of another type fails with ClassCastException only where the
        // caller assigns it.
        return (T) data;
    }

    public final Result setData(Object data) {
        this.data = data;
        return this;
    }
    public static Result success() {
        Result result = new Result();
        result.errorCode = 0;
        result.success = true;
        return result;
    }

    public static Result failure(int errorCode) {
        Result result = new Result();
        result.errorCode = errorCode;
        result.success = false;
        return result;
    }
}
