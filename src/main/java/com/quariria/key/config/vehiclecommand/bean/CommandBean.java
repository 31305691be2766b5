package com.quariria.key.config.vehiclecommand.bean;

/**
 * One vehicle command of the configuration: its code, the bytes sent (hex) and how long to wait
 * for its answer (milliseconds).
 */
public class CommandBean {

    private int code;

    private String value;

    private int timeout;

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public int getTimeout() {
        return timeout;
    }
}
