package com.quariria.dk.activity.ota;

/**
 * 升级状态
 */
public class OtaUpdateState {

    /**
     * 升级状态（INIT / UPDATE_ING / UPDATE_FAIL / UPDATE_SUCCESS）
     */
    public int status;

    /**
     * 升级类型
     */
    public String type;
}
