/*
 * Hands RPA responses carried in a BLE frame to a new thread running RpaResponseTask with the
 * payload bytes and vehicle id; a null payload is logged and any other payload type is ignored.
 */
package com.quariria.key.ble.dispatch;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.task.RpaResponseTask;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.rpa.response.RpaResponse;

public class RpaProtocolProcessor {
    /**
     * Being static synchronized, this locks the class, so only the thread creation is serialized;
     * the started tasks themselves may run concurrently.
     */
    public static synchronized void dispatch(String vehicleId, BleWholeProtocol bleProtocol) {
        try {
            IBaseProtocol proto = bleProtocol.getProto();
            if (proto == null) {
                LogUtils.e(RpaProtocolProcessor.class, "PROTO IS NULL : " + bleProtocol);
            } else {
                if (proto instanceof RpaResponse) {
                    RpaResponse rpaResponse = (RpaResponse) proto;
                    // 处理任务
                    Thread rpaResponseTask = new Thread(new RpaResponseTask(rpaResponse.getData(), vehicleId));
                    rpaResponseTask.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace(); // 捕获一切错误
        }
    }
}
