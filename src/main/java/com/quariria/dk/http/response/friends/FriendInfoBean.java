/*
 * Holds one contact's profile: id, name, phone number, avatar, remark, role type and status. It
 * shares six fields with FriendBean but adds status and lacks expireTime. It also does not extend
 * FriendItem, so it cannot go into a list typed by FriendItem.
 */
package com.quariria.dk.http.response.friends;

import java.io.Serializable;

public class FriendInfoBean implements Serializable {
    private String userId;
    private String userName;
    private String phoneNo;
    private String avatarUrl;
    private String remark;
    /**
     * roleType and status are bare ints with no meaning fixed in this class. Both are 0 until set.
     */
    private int roleType;
    private int status;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
