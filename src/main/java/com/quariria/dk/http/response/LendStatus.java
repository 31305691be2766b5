/*
 * Two lending states with int codes: 0 for normal and 1 for lend.
 */
package com.quariria.dk.http.response;

public enum LendStatus {
    NORMAL(0), // 正常
    LEND(1); // 借钥匙

    public int getStatus() {
        return status;
    }

    public int status;

    LendStatus(int value) {
        status = value;
    }

}
