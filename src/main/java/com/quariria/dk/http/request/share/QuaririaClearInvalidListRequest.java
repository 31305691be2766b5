/*
 * Request that pairs a vinNo string with an int type, both added to the fields of
 * QuaririaPluginBaseRequest. Unless set, type stays 0 and vinNo stays null.
 */
package com.quariria.dk.http.request.share;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;

public class QuaririaClearInvalidListRequest extends QuaririaPluginBaseRequest {

    private String vinNo;
    /**
     * 要删除的key类型
     */
    private int type;

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
