/*
 * Gives four friend-application states the fixed int codes 1 to 4, which getStatus and the public
 * field expose.
 */
package com.quariria.dk.http.request.friend;

public enum FriendApplyStatus {
    PENDING(1), // 申请中
    ACCEPTED(2), // 已接受
    REFUSED(3), // 已拒绝
    TIMEOUT(4); // 过期

    public int getStatus() {
        return status;
    }

    public int status;

    FriendApplyStatus(int i) {
        status = i;
    }

}
