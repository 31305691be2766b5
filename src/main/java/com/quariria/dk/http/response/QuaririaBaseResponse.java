package com.quariria.dk.http.response;

/**
 * Common part of every key-service answer: "code" (0 is success) and "msg".
 */
public class QuaririaBaseResponse {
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
