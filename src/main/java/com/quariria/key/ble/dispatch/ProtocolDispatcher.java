/*
 * Sends debug-info and internal calibration-result payloads to their tasks, each on a newly
 * started thread, and ignores other payload types. A null payload is logged and dropped, and any
 * exception while routing is caught and printed, so the caller never sees it.
 */
package com.quariria.key.ble.dispatch;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleDebugInfoResponse;
import com.quariria.key.ble.bean.recv.BleInnerCalibrateResultResponse;
import com.quariria.key.ble.task.CalibrateLogTask;
import com.quariria.key.ble.task.DebugInfoTask;
import com.quariria.key.components.implementation.log.LogUtils;

public class ProtocolDispatcher {
    /**
     * Each matching frame starts its own thread, so tasks from successive frames may finish in any
     * order.
     */
    public static void dispatch(String vehicleId, BleWholeProtocol bleWholeProtocol) {
        try {
            IBaseProtocol proto = bleWholeProtocol.getProto();
            if (proto == null) {
                LogUtils.e(ProtocolDispatcher.class, "PROTO IS NULL : " + bleWholeProtocol);
                return;
            }
            if (proto instanceof BleDebugInfoResponse) {
                BleDebugInfoResponse debugResponse = (BleDebugInfoResponse) proto;
                // 处理任务
                Thread debugInfoThread = new Thread(new DebugInfoTask(debugResponse.getData()));
                debugInfoThread.start();
            } else if (proto instanceof BleInnerCalibrateResultResponse) {
                BleInnerCalibrateResultResponse response = (BleInnerCalibrateResultResponse) proto;
                // 处理任务
                Thread calibrateTask = new Thread(new CalibrateLogTask(vehicleId, response));
                calibrateTask.start();
            }
        } catch (Exception e) {
            e.printStackTrace(); // 捕获一切错误
        }
    }
}
