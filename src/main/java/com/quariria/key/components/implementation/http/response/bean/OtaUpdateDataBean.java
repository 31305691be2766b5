/*
 * Holds an upgrade package's integer header and its list of OtaBody entries, through public fields
 * that also have accessors.
 */
package com.quariria.key.components.implementation.http.response.bean;

import java.util.ArrayList;

public class OtaUpdateDataBean {
    public int header;
    /**
     * Stays null until set, and the getter returns the list held here, not a copy.
     */
    public ArrayList<OtaBody> body;

    public int getHeader() {
        return header;
    }

    public void setHeader(int header) {
        this.header = header;
    }

    public ArrayList<OtaBody> getBody() {
        return body;
    }

    public void setBody(ArrayList<OtaBody> body) {
        this.body = body;
    }
}
