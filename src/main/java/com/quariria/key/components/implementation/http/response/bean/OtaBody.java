package com.quariria.key.components.implementation.http.response.bean;

/**
 * One item of an upgrade package: its type and version.
 */
public class OtaBody {

    public String type;

    private String version;

    public String getVersion() {
        return version;
    }
}
