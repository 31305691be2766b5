/*
 * Requests BLE advertising for one vehicle and reports success or failure through a
 * ResultCallback. start checks its inputs, keeps the vehicle id and callback, and registers this
 * object with the shared BleAdvertisingStarter. That starter later passes an Integer to update: 0
 * on success, an error code otherwise. On success, when the vehicle's connect config has
 * advertising type 3, the advertising bytes are first written to the vehicle as a random-number
 * request, and that write's outcome becomes the final result. stop detaches the observer and drops
 * the callback.
 */
package com.quariria.key.ble.advertising;

import android.text.TextUtils;

import com.quariria.key.ble.BleListenerRegistry;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleWriteRandomResponse;
import com.quariria.key.ble.bean.send.BleWriteRandomRequest;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.VehicleConnectConfig;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.factory.BleServiceFactory;
import com.quariria.key.tools.ByteTools;

import java.util.Observable;
import java.util.Observer;

/**
 * 获取广播是否开启成功
 */
public final class BleAdvertisingBusiness implements Observer {
    // 所要连接的车辆的Id
    private String vehicleId;
    /**
     * Set by start and cleared by stop; it is read through getCallback, so a result that arrives
     * after stop goes to a no-op callback instead of a null reference.
     */
    private ResultCallback callback;

    /**
     * A null callback throws at once, and an empty or null vehicleId reports false right away
     * without registering. If advertising is already running, the starter calls update before
     * requestStart returns, so the result can arrive inside this call.
     */
    public void start(String vehicleId, ResultCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }

        if (TextUtils.isEmpty(vehicleId)) {
            new QuaririaException(QuaririaErrorCode.PARAMETER_WRONG,"vehicleId号为空");
            callback.onResult(false);
            return;
        }
        // Both fields must be set before requestStart, because update reads them and may run
        // during that call.
        this.vehicleId = vehicleId;
        this.callback = callback;
        // 观察者注册自己
        BleAdvertisingStarter.getInstance().requestStart(this, vehicleId);

    }

    public ResultCallback getCallback() {
        // Falls back to an empty ResultCallback whose onResult does nothing, so notifications that
        // arrive after stop are discarded.
        return callback != null ? callback : new ResultCallback();
    }

    /**
     * Only detaches this observer; advertising itself keeps running until
     * BleAdvertisingStarter.stop is called.
     */
    public void stop() {
        // 观察者删除自己
        BleAdvertisingStarter.getInstance().deleteObserver(this);
        callback = null;
    }

    /**
     * 接收广播成功/失败通知。
     *
     * @param observable 发送通知的对象。
     * @param object     广播成功返回0，广播失败返回非0的errorCode(错误码)
     */
    @Override
    public void update(Observable observable, Object object) {
        // 删除观察者
        observable.deleteObserver(this);
        // The observer is removed before anything else, so each start yields at most one result
        // and a later start must register again. Payloads that are not Integers are ignored, and
        // no result is reported for them.
        if (object instanceof Integer) {
            int errcode = (int) object;
            if (errcode == 0) {
                // The vehicle's connect config is looked up from the id stored by start to decide
                // whether the random-number write is needed.
                VehicleConnectConfig connectConfig = ((VehicleConnector)VehicleConnectManager.getInstance().getOrCreate(vehicleId)).getVehicleProperty(vehicleId).getConnectConfig();
                // 广播类型为3时，需要把广播数据作为随机数写到车端
                if (connectConfig.getBleAdvertisingType() == 3) {
                    // Reads the same array the starter put into the manufacturer data, so the
                    // vehicle receives the bytes being advertised.
                    byte[] advData = BleAdvertisingStarter.getInstance().getAdvertisingData();
                    sendWriteRandom(vehicleId, advData, new WriteCallback() {
                        @Override
                        void onResult(boolean isSuccess, QuaririaException exception) {
                            // The write's outcome replaces the advertising result: if advertising
                            // succeeds but the vehicle request fails, onResult(false) is reported.
                            LogUtils.i("BleAdvertisingBusiness","写随机数到车端，结果 = " + isSuccess + "___" + exception.toString());
                            if (isSuccess) {
                                ResultCallback resultCallback = getCallback();
                                new QuaririaException(0);
                                resultCallback.onResult(true);
                            } else {
                                getCallback().onResult(false);
                            }
                        }
                    });
                } else {
                    ResultCallback resultCallback = getCallback();
                    new QuaririaException(0);
                    resultCallback.onResult(true);
                }

            } else {
                // Any non-zero code, such as 3000 or 6002 from the starter, ends as
                // onResult(false); the code itself is not passed on.
                ResultCallback resultCallback = getCallback();
                new QuaririaException(errcode);
                resultCallback.onResult(false);
            }
        }
    }

    /**
     * Wraps the advertising bytes in a BleWriteRandomRequest and sends it through the vehicle's
     * BLE service, using the device handle registered for that vehicle. The write listener logs
     * each sent packet and reports write failures; success is reported only when the response
     * callback fires.
     */
    private synchronized void sendWriteRandom(String vehicleId, byte[] advertisingData, final WriteCallback callback) {
        BleWriteRandomRequest advReq = new BleWriteRandomRequest();
        advReq.setData(advertisingData);

        BleServiceFactory.getInstance().getOrCreate(vehicleId).sendData(
                BleListenerRegistry.getInstance().getDeviceHandle(vehicleId),
                advReq,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int proessNum, int total, byte[] justWrite) {/* 数据分包下发结果, 当数据成功发出一个包之后会回调该接口 */
                        LogUtils.d("BleAdvertisingBusiness", "sendWriteRandomCommand : onWriteSuccess " +
                                "" + ByteTools.hexBytes2String(justWrite));
                    }

                    @Override
                    public void onWriteFailure(BleError exception) {
                        LogUtils.d("BleAdvertisingBusiness", "sendWriteRandomCommand : onWriteFailure  " + exception);
                        // A write failure reports false with the BLE error's code.
                        callback.onResult(false, new QuaririaException(exception.getErrorCode()));
                    }
                },
                new com.quariria.key.ble.sender.ResultCallback() {
                    @Override
                    public void onResult(Object data, BleWholeProtocol type) {
                        // The response is cast but its contents are not checked; its arrival alone
                        // counts as success.
                        BleWriteRandomResponse entity = (BleWriteRandomResponse) data;
                        LogUtils.d("BleAdvertisingBusiness", "sendWriteRandomCommand : onReceive ");
                        callback.onResult(true, new QuaririaException(0));
                    }

                    @Override
                    public void onError(ProtocolException exception) {
                        LogUtils.d("BleAdvertisingBusiness", "sendWriteRandomCommand : onFail() " + exception.getMessage());
                        // Protocol errors are reported as code 4007 together with the exception
                        // message.
                        callback.onResult(false, new QuaririaException(4007, exception.getMessage()));

                    }
                });

    }

    /**
     * Base class with an empty onResult that callers override; the method is package-private, so
     * overriders must live in this package.
     */
    public static class WriteCallback {
        void onResult(boolean isSuccess, QuaririaException exception) {

        }
    }
}
