/*
 * Sends a single calibration-debug switch request to a connected vehicle over BLE and reports one
 * numeric result code to the caller. The connection is looked up by vehicle id first, and without
 * one the code is 3000 and nothing is sent. Otherwise the per-vehicle sender writes the request.
 * It later delivers either a decoded response or a protocol error, and each of these maps to a
 * fixed result code.
 */
package com.quariria.key.business.calibrate;

import com.quariria.key.ble.BleListenerRegistry;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleCalibrationDebugResponse;
import com.quariria.key.ble.bean.send.BleCalibrationDebugRequest;
import com.quariria.key.ble.sender.BleDataSender;
import com.quariria.key.ble.sender.ResultCallback;
import com.quariria.key.callback.GetCalibrateCallback;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.factory.BleServiceFactory;

/**
 * 蓝牙标定调试
 */
public class BleCalibrateDebug {
    private static final String TAG = "BleCalibrateDebug";

    /**
     * 标定
     *
     * @param vehicleId 车辆唯一标识
     * @param enable    开关
     * @param callback  标定结果回调
     */
    public static void sendCalibrationDebug(final String vehicleId, boolean enable, final GetCalibrateCallback callback) {
        LogUtils.d(TAG, "calibration()");

        BleListenerRegistry registry = BleListenerRegistry.getInstance();
        // A null handle ends the call at once with 3000, before any request object or sender is
        // created.
        BleConnection connection = registry.getDeviceHandle(vehicleId);
        if (connection == null) {
            callback.onResult(3000);
            return;
        }

        BleCalibrationDebugRequest request = new BleCalibrationDebugRequest();
        request.setEnable(enable);
        BleDataSender sender = BleServiceFactory.getInstance().getSender(vehicleId);
        // The two callbacks split the outcome. A write failure reports the BLE error code, while a
        // successful write only logs, and the final result waits for the response callback.
        sender.sendData(connection, request, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int i, int i1, byte[] bytes) {
                LogUtils.d(TAG, "calibration onWriteSuccess");
            }

            @Override
            public void onWriteFailure(BleError exception) {
                LogUtils.e(TAG, "calibration onWriteFailure() exception:" + exception);
                if (null != callback) {
                    callback.onResult(exception.getErrorCode());
                }
            }
        }, new ResultCallback<BleCalibrationDebugResponse>() {
            @Override
            public void onResult(BleCalibrationDebugResponse data, BleWholeProtocol wholeProtocol) {
                // The response's result field is only logged; receiving any decoded response is
                // reported as code 0.
                LogUtils.d(TAG, "calibration onReceive() data.getResult()" + data.getResult());

                if (null != callback) {
                    callback.onResult(0);//正常结果，没问题
                }
            }

            @Override
            public void onError(ProtocolException exception) {
                LogUtils.e(TAG, "calibration onFail(),exception:" + exception);

                if (null != callback) {
                    // Any protocol-level error maps to the fixed code 4007, whatever the exception
                    // carries.
                    callback.onResult(4007);
                }
            }
        });

    }


}
