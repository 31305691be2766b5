/*
 * Holds a numeric protocol error code with a text description, an optional hex result string and
 * an arbitrary detail object. The one-argument constructor fills the description from
 * BleErrorCodes.describeError, while the two-argument one stores whatever it is given, including
 * null. All fields stay mutable through setters after the exception is built.
 */
package com.quariria.key.components.dependence.ble.error;

import java.io.Serializable;

public final class ProtocolException extends Exception implements Serializable {

    private int code;
    private String description = "";
    /**
     * Any payload object; toString prints it through its own toString, or nothing when it is null.
     */
    private Object detail;
    private String hex;

    public ProtocolException(int code) {
        this.code = code;
        this.description = BleErrorCodes.describeError(code);
    }

    public ProtocolException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /** The vehicle's result code as hex text (ByteTools.getShort(String) reads it back). */
    public String getHex() {
        return hex;
    }

    public void setHex(String hex) {
        this.hex = hex;
    }

    public Object getDetail() {
        return detail;
    }

    public void setDetail(Object detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        // The text is labelled BleException and leaves hex out; e.g. code 202 with no detail
        // prints "BleException { code = 202, description = 发送报文处理异常, detail = }".
        return "BleException { code = " + code + ", description = " +
                description + ", detail = " +
                (detail == null ? "" : detail.toString()
                        ) + '}';
    }
}
