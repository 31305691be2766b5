/*
 * Fluent result holder: the success and failure methods set status fields on this instance and
 * return it for chaining. toString serializes the whole object to JSON with Gson.
 */
package com.quariria.key.result;

import com.google.gson.Gson;

public final class ApiResult<T> {
    private String errorMessage;
    private Object data;
    private String message;
    private int code;
    private boolean success;

    public ApiResult success() {
        this.success = true;
        this.code = 200;
        this.message = "successful !";
        return this;
    }

    public ApiResult success(Object data) {
        this.success = true;
        this.code = 200;
        this.message = "successful !";
        this.data = data;
        return this;
    }

    /**
     * Any previously set data is kept; only status, code, message and errorMessage are
     * overwritten.
     */
    public ApiResult failure(String errorMessage) {
        this.success = false;
        this.code = 500;
        this.message = "";
        this.errorMessage = errorMessage;
        return this;
    }

    /**
     * Only success and code change; message, errorMessage and data keep their earlier values.
     */
    public ApiResult failure(int code) {
        this.success = false;
        this.code = code;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * The cast is unchecked, so data of another type fails only where the caller uses it as T.
     */
    @SuppressWarnings("unchecked")
    public T getData() {
        return (T) data;
    }

    public ApiResult setData(Object data) {
        this.data = data;
        return this;
    }

    @Override
    public String toString() {
        // Gson reads the fields directly, and by default it leaves out fields that are null.
        return new Gson().toJson(this);
    }
}
