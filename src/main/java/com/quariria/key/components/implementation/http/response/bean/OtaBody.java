package com.quariria.key.components.implementation.http.response.bean;

/**
 * One item of an upgrade package: its type and version, its data (the hex content, or a link to
 * it), the data's sign and the start address it is written to.
 */
public class OtaBody {

    public String type;

    private String version;

    private String data;

    private String sign;

    private String address;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSign() {
        return sign;
    }

    public String getAddress() {
        return address;
    }

    public String getVersion() {
        return version;
    }
}
