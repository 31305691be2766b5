/*
 * Decodes one vehicle-info frame through DigitalKeyHelper.getKeyData and hands the decoded bytes
 * to the vehicle's VehicleConnector. It runs on VehicleInfoThread; setVehicleId and setData let a
 * caller reload an existing task before posting it again. An empty vehicle id, a failed decode and
 * a result shorter than three bytes are logged and end the run.
 */
package com.quariria.key.ble.task;

import android.text.TextUtils;

import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.ByteTools;

/**
 * 获取车辆返回信息任务
 */
public final class ParseVehicleInfoTask implements Runnable {
    private byte[] data;

    private String vehicleId;

    /**
     * Empty on a task's first run: VehicleInfoProcessor posts a new task for every frame.
     */
    private String lastState;

    /**
     * Counts down once per successful decode and wraps from 0 back to 10; a run that starts at 10
     * logs the state even if it is unchanged.
     */
    private int refreshCounter = 10;

    public ParseVehicleInfoTask(String vehicleId, byte[] data) {
        this.data = data;
        this.vehicleId = vehicleId;
    }

    public final void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public final void run() {
        if (TextUtils.isEmpty(vehicleId)) {
            LogUtils.e("ParseVehicleInfoRunnable", "\u8f66\u8f86\u672a\u8fde\u63a5\uff0c\u65e0\u6cd5\u89e3\u6790\u8f66\u8f86\u4fe1\u606f");
            return;
        }
        ApiResult<byte[]> response = DigitalKeyHelper.getInstance().getKeyData(vehicleId, data, 2);
        // 整理车辆数据，交由业务层处理
        if (response.isSuccess() && response.getData() != null) {
            byte[] resultData = response.getData();

            if (null == resultData || resultData.length < 3) {
                LogUtils.e("ParseVehicleInfoRunnable", "null == resultData || resultData.length < 3 \u89e3\u6790\u8f66\u8f86\u4fe1\u606f\u51fa\u9519\uff1a" + vehicleId);
                return;
            }

            //转换成字符串
            String state = ByteTools.hexBytes2String(resultData);

            // 状态变化或每10次打印一次
            if (TextUtils.isEmpty(lastState) || ((null != state && !state.equals(lastState)) || refreshCounter == 10)) {
                LogUtils.d("ParseVehicleInfoRunnable", vehicleId + "  state :" + state);
            }

            refreshCounter--;

            if (refreshCounter <= 0) {
                refreshCounter = 10;
            }

            // Stored after the logging check so the next run compares against this result.
            lastState = state;

            ((VehicleConnector)VehicleConnectManager.getInstance().getOrCreate(vehicleId)).onReceiveVehicleData(vehicleId, resultData);
        } else {
            LogUtils.e("ParseVehicleInfoRunnable", "response.isSuccess() && null != response.getResData()\u89e3\u6790\u8f66\u8f86\u4fe1\u606f\u51fa\u9519\uff1a" + vehicleId);
        }
    }

}
