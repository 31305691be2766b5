/*
 * Maps share-key states to the ints 0, 1, 2 and 4; no constant uses 3.
 */
package com.quariria.dk.http.response;

public enum ShareKeyStatus {
    ALL(0),
    WILLVALID(1), // 待生效
    VALID(2), // 已生效
    INVALID(4), // 失效
    ;

    public int getStatus() {
        return status;
    }

    public int status;

    ShareKeyStatus(int value) {
        status = value;
    }

}
