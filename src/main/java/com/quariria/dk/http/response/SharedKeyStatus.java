/*
 * Six shared-key states with the int codes 0 to 5. WILLVALID is 0 here, while ShareKeyStatus gives
 * it 1.
 */
package com.quariria.dk.http.response;

public enum SharedKeyStatus {
    WILLVALID(0), // 未启用
    VALID(1), // 已启用
    TIMEOUT(2), // 过期
    REVOCATION(3), //撤回
    INVALID(4),//拒绝
    CONTRACT(5),//合同过期
    ;

    public int getStatus() {
        return status;
    }

    public int status;

    SharedKeyStatus(int value) {
        status = value;
    }

}
