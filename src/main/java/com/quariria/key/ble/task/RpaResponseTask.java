/*
 * Forwards RPA response bytes and the device id to the status listener of RpaBusinessManager,
 * skipping null data; its constructor takes the data before the id, unlike CalibrateLogTask.
 */
package com.quariria.key.ble.task;

import com.quariria.rpa.business.RpaBusinessManager;

/**
 * 处理RPA返回蓝牙的结果
 */
public final class RpaResponseTask implements Runnable {
    private byte[] data;
    private String deviceId;

    public RpaResponseTask(byte[] data, String deviceId) {
        this.data = data;
        this.deviceId = deviceId;
    }

    @Override
    public final void run() {
        if (data == null) {
            return;
        }
        // 回调RPA响应数据
        RpaBusinessManager.getInstance().getStatusListener().onRPAResponse(deviceId, data);
    }
}
