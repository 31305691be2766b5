package com.quariria.key.crypto;

import android.text.TextUtils;

import com.quariria.key.config.constants.QuaririaErrorCode;

/**
 * Outcome of a crypto step: a success flag, an error code, an optional message and an optional
 * data object.
 */
public final class Result2<T> {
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
        // An empty message falls back to the description for the error code.
        if (TextUtils.isEmpty(message)) {
            return QuaririaErrorCode.getErrorCodeDes(errorCode);
        }
        return message;
    }

    /**
     * Returns this for chaining, e.g. Result2.failure(code).setMessage(text).
     */
    public final Result2 setMessage(String message) {
        this.message = message;
        return this;
    }

    @SuppressWarnings("unchecked")
    public final T getData() {
        return (T) data;
    }

    public final Result2 setData(Object data) {
        this.data = data;
        return this;
    }
    public static Result2 success() {
        Result2 result = new Result2();
        // Success always carries error code 0.
        result.errorCode = 0;
        result.success = true;
        return result;
    }

    public static Result2 failure(int errorCode) {
        Result2 result = new Result2();
        result.errorCode = errorCode;
        result.success = false;
        return result;
    }
}
