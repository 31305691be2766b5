/*
 * Tells a connected vehicle that the phone's battery is low, and records the outcome so the
 * message is not repeated unless retry is asked for. setBatteryLevel supplies the level that
 * sendLowBatteryInfo checks. The send's callbacks set the sent flag: true on success, false on
 * failure.
 */
package com.quariria.key.business.vehicle;

import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.send.MobileInfoSendRequest;
import com.quariria.key.ble.sender.BleDataSender;
import com.quariria.key.ble.sender.ResultCallback;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.factory.BleServiceFactory;

/**
 * 电量变化处理业务
 */
public final class BatteryChangeBusiness {

    private static BatteryChangeBusiness instance;

    /**
     * Set true by a successful write or any response and false by a failure; while true, only
     * calls with needRetry send again.
     */
    private boolean batterySent = false;

    /**
     * Starts at 0, which sendLowBatteryInfo treats as out of range, so nothing is sent before a
     * level is set.
     */
    private int batteryLevel = 0;

    private BatteryChangeBusiness() {
    }

    public static BatteryChangeBusiness getInstance() {
        return instance;
    }

    public final void setBatterySent(boolean status) {
        batterySent = status;
    }

    public final void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    /**
     * 通过电量监听获取的电量，通知车端手机电量信息已进入低电量状态
     */
    public final void sendLowBatteryInfo(final String vehicleId, final BleConnection bleConnection, boolean needRetry) {
        boolean batterySend = batterySent;
        // Proceeds only when the manager reports connection status 0 for this vehicle.
        if (QuaririaSecureKeyManager.getInstance().getVehicleConnectionStatus(vehicleId) != 0) {
            return;
        }

        if (batterySend && !needRetry) {
            return;
        }
        // Only levels 1 to 20 send; for example, 20 sends, while 21 and 0 return.
        if (batteryLevel > 20 || batteryLevel <= 0) {
            return;
        }
        // Connections whose name starts with "OTA" are skipped.
        if (bleConnection.getName().startsWith("OTA")) {
            return;
        }

        LogUtils.i("BatteryChangeBusiness", "------------------  开始通知车端手机已进入低电量 ----------------------------");

        MobileInfoSendRequest batteryInfoRequest = new MobileInfoSendRequest();
        batteryInfoRequest.setVehicleId(vehicleId);
        BleDataSender bleDataSender = BleServiceFactory.getInstance().getSender(vehicleId);
        bleDataSender.sendData(bleConnection, batteryInfoRequest, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int bleResultCode, int requestCode, byte[] value) {
                LogUtils.i("BatteryChangeBusiness", "发送电量数据成功 ");
                // A write success and a response both mark the message as sent, so whichever
                // arrives first blocks repeats.
                getInstance().setBatterySent(true);
            }

            @Override
            public void onWriteFailure(BleError bleError) {
                // A failure clears the flag, so the next call sends again even without needRetry.
                setBatterySent(false);
            }
        }, new ResultCallback() {
            @Override
            public void onResult(Object object, BleWholeProtocol bleWholeProtocol) {
                LogUtils.i("BatteryChangeBusiness", "发送电量数据成功 ");
                getInstance().setBatterySent(true);
            }

            @Override
            public void onError(ProtocolException error) {
                getInstance().setBatterySent(false);
            }
        });
    }

    static {
        // Static initialiser that creates the singleton once, when the class loads.
        instance = new BatteryChangeBusiness();
    }
}
