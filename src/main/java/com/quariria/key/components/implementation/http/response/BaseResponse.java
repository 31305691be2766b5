package com.quariria.key.components.implementation.http.response;

/**
 * The envelope of every key-service answer: code 0 is success, msg tells a failure.
 */
public class BaseResponse {

    private int code;

    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }
}
