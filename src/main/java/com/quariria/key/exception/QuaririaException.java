/*
 * Checked exception that carries an integer error code and a message. When no message is given,
 * the text comes from QuaririaErrorCode's description for the code, either at construction or the
 * first time the message is read.
 */
package com.quariria.key.exception;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.config.constants.QuaririaErrorCode;

/**
 * 自定义异常信息
 *
 */
public class QuaririaException extends Exception {
    public int errorCode;

    public String errorMsg;

    /**
     * Passes an empty message, so the description for the code is filled in only when getErrorMsg
     * is first called.
     */
    public static QuaririaException get(int errorCode) {
        return get(errorCode, "");
    }

    public static QuaririaException get(int errorCode, String msg) {
        return new QuaririaException(errorCode, msg);
    }

    public QuaririaException(int errorCode) {
        this.setErrorCode(errorCode);
        this.setErrorMsg(QuaririaErrorCode.getErrorCodeDes(errorCode));
    }

    public QuaririaException(int errorCode, String errorMsg) {
        this.setErrorCode(errorCode);
        this.setErrorMsg(errorMsg);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * A null or empty message is replaced by the description of the current code and stored, so
     * later reads skip the lookup. The no-arg and String constructors leave errorCode at 0, so
     * they get the description for code 0.
     */
    public String getErrorMsg() {
        if (TextUtils.isEmpty(errorMsg)) {
            setErrorMsg(QuaririaErrorCode.getErrorCodeDes(errorCode));
        }
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public QuaririaException() {
        super();
    }

    public QuaririaException(String msg) {
        super(msg);
    }

    /**
     * Renders the exception as Gson JSON output instead of the usual class-and-message text.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
