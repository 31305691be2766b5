package com.quariria.dk.http.request.friend;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;

/**
 * Request body of the key service; the fields are what its callers set.
 */
public class QuaririaGetFriendInfoRequest extends QuaririaPluginBaseRequest {
    private String phoneNo;

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
