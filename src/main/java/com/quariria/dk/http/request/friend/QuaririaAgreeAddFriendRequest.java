/*
 * Holds the reply to a friend request: the user id, whether it is confirmed, a remark and a role
 * number, plus the base class's sending flags.
 */
package com.quariria.dk.http.request.friend;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;

/**
 * Request body of the key service; the fields are what its callers set.
 */
public class QuaririaAgreeAddFriendRequest extends QuaririaPluginBaseRequest {
    /**
     * Only a setter exists, so the id cannot be read back through this class.
     */
    private String userId;
    /**
     * A primitive boolean, so an unset reply is false. Its getter is named getConfirm rather than
     * isConfirm.
     */
    private boolean confirm;
    private String remark;
    private int roleType;

    public boolean getConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
