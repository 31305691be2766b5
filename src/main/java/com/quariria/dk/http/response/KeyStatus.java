/*
 * Assigns six key states the fixed int codes 0 to 5, read through getStatus or the public status
 * field.
 */
package com.quariria.dk.http.response;

public enum KeyStatus {
    WILLVALID(0), // 待生效
    VALID(1), // 已生效
    INVALID(2), // 失效
    PAUSE(3), // 暂停
    ENABLE(4), // 未启用
    CONTRACT(5);// 合同过期

    public int getStatus() {
        return status;
    }

    public int status;

    KeyStatus(int value) {
        status = value;
    }

}
