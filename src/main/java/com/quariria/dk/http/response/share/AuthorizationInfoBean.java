/*
 * Describes one authorization record. It holds the record's id, the time it was granted, the
 * user's name, phone number and avatar, a dealer name, a plate number and an integer status. Every
 * field is a plain property with no checks.
 */
package com.quariria.dk.http.response.share;

import java.io.Serializable;

public class AuthorizationInfoBean implements Serializable {
    private String authInfoId;
    /**
     * A long rather than text. Its unit is not stated here, and it is 0 until set.
     */
    private long authorizedTime;
    private String avatarUrl;
    private String dealerName;
    private String phoneNo;
    private String plateNo;
    /**
     * A bare int whose values are not defined in this class.
     */
    private int status;
    private String userName;

    public String getAuthInfoId() {
        return authInfoId;
    }

    public void setAuthInfoId(String authInfoId) {
        this.authInfoId = authInfoId;
    }

    public long getAuthorizedTime() {
        return authorizedTime;
    }

    public void setAuthorizedTime(long authorizedTime) {
        this.authorizedTime = authorizedTime;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
