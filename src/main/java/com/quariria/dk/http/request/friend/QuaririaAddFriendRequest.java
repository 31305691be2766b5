/*
 * Holds an add-friend request: the friend's user id, a notice, a remark and a role number, plus
 * the base class's sending flags.
 */
package com.quariria.dk.http.request.friend;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;

/**
 * Request body of the key service; the fields are what its callers set.
 */
public class QuaririaAddFriendRequest extends QuaririaPluginBaseRequest {
    /**
     * There is a setter but no getter, so the id cannot be read back through this class.
     */
    private String userId;
    private String notice;
    private String remark;
    /**
     * An int, so it is 0 until set.
     */
    private int userRole;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
