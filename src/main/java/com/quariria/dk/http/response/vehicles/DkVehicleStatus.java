package com.quariria.dk.http.response.vehicles;

/**
 * 车辆状态枚举
 *
 */

public enum DkVehicleStatus {
    /*返回错误*/
    FAIL(-1),

    /*未下载*/
    UNDOWNLOAD(0),

    /*可用*/
    ENABLED(1),

    /*已吊销*/
    REVOCATION(2),

    /*还钱中*/
    REPAY(3),

    /*冻结*/
    FREEZE(4),

    /* 返回超时*/
    TIMEOUT(5),

    /*已下载*/
    DOWNLOADED(6),

    /*合同到期*/
    CONTRACT_TIMEOUT(7),

    /*未开钥匙*/
    KEYNOSTART(8);

    /**
     * Use this code, not ordinal(): FAIL has ordinal 0 but code -1, so each ordinal is one higher
     * than its code.
     */
    public int status;

    public int getStatus() {
        return status;
    }

    DkVehicleStatus(int status) {
        this.status = status;
    }
}
