package com.quariria.dk.activity.ota;

/**
 * OTA升级状态（INIT / UPDATE_ING / UPDATE_FAIL / UPDATE_SUCCESS）
 */
public class OtaStatus {
    /**
     * 开始状态
     */
    public static final int INIT = 0;

    /**
     * 升级中
     */
    public static final int UPDATE_ING = 1;

    /**
     * 升级失败
     */
    public static final int UPDATE_FAIL = 2;

    /**
     * 升级成功
     */
    public static final int UPDATE_SUCCESS = 3;
}
