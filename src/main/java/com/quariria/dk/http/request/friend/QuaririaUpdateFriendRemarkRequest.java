package com.quariria.dk.http.request.friend;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;

/**
 * Request body of the key service; the fields are what its callers set.
 */
public class QuaririaUpdateFriendRemarkRequest extends QuaririaPluginBaseRequest {
    private String userId;
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
