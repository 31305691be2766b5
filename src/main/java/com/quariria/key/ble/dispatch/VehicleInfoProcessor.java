/*
 * Validates vehicle-info frames and queues their parsing on the single VehicleInfoThread, so
 * vehicle data is parsed off the calling thread and in the order process is called. The payload is
 * cast to BleVehicleInfoResponse; a payload of another type or a null payload makes the cast or
 * the data read throw, which is caught and printed, and empty data is logged and dropped.
 */
package com.quariria.key.ble.dispatch;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleVehicleInfoResponse;
import com.quariria.key.ble.task.ParseVehicleInfoTask;
import com.quariria.key.ble.task.VehicleInfoThread;
import com.quariria.key.components.implementation.log.LogUtils;

/**
 * 获取车辆信息处理
 */

public final class VehicleInfoProcessor {

    /**
     * A new task instance is created for every call, holding that call's data and vehicle id, and
     * then posted.
     */
    private ParseVehicleInfoTask vehicleInfoTask;
    /**
     * 获取车辆信息结果处理
     *
     * @param vehicleId             车辆id
     * @param bleWholeProtocol {@link BleWholeProtocol}
     */
    public final synchronized void process(String vehicleId, BleWholeProtocol bleWholeProtocol) {
        // Synchronized on this instance, so two callers never build or post the same task object
        // at once.
        try {
            BleVehicleInfoResponse response = (BleVehicleInfoResponse) bleWholeProtocol.getProto();

            if (response.getData() == null || response.getData().length <= 0) {
                LogUtils.e("BleVehicleInfoProcessor", new Exception("\u8f66\u8f86\u4fe1\u606f\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a"));
                return;
            }
            byte[] rawData = response.getData();
            if (vehicleInfoTask == null) {
                vehicleInfoTask = new ParseVehicleInfoTask(vehicleId, rawData);
            } else {
                vehicleInfoTask.setData(rawData);
                vehicleInfoTask.setVehicleId(vehicleId);
            }
            VehicleInfoThread.getInstance().post(vehicleInfoTask);
            vehicleInfoTask = null;
        } catch (Exception e) {
            e.printStackTrace(); // 捕获一切错误
        }
    }
}
