package com.quariria.key.ble.bond;

/**
 * desc   : 绑定结果回调
 */
public class BondResultListener {
    /**
     * @param state 绑定状态码
     */
    public void onResult(int state) {
    }
}
