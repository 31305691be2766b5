/*
 * Sends multi-calibration data to a vehicle over BLE, using calibration data cached on the device
 * and refreshing it from the server. calibrate reads the cache first. When data is present it is
 * sent at once, or skipped with code 0 when the vehicle's BLE location type is 1, and an online
 * fetch runs in either case. The fetch stores fresh data in the same cache, and its outcome drives
 * a send or a result code only when the cache was empty at the start. sendCalibration resolves the
 * connection and sender, sends the request, maps write, response and protocol failures to result
 * codes, and reports each send to analytics.
 */
package com.quariria.key.business.calibrate;

import com.quariria.key.ble.BleListenerRegistry;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleMultiCalibrationResponse;
import com.quariria.key.ble.bean.send.BleMultiCalibrationRequest;
import com.quariria.key.ble.sender.BleDataSender;
import com.quariria.key.ble.sender.ResultCallback;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.cache.AppCache;
import com.quariria.key.cache.BleCalibrateCache;
import com.quariria.key.callback.GetCalibrateCallback;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.factory.BleServiceFactory;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.StringUtils;

/**
 * 蓝牙标定
 */
public final class BleCalibrateHelper {

    /**
     * 有本地标定数据时先直接发送，然后在线获取标定数据；
     * 本地没有标定数据时，用在线获取到的标定数据发送
     */
    public final void calibrate(QuaririaVehicleProperty property, final GetCalibrateCallback callback) {
        LogUtils.d("BleCalibrateHelper", "start send calibrate");
        final String vehicleId = property.getVehicleId();

        // The cache is read before the online fetch starts, so calibrateData holds any value saved
        // earlier. The anonymous callback below captures it to know whether a send has already
        // happened.
        String calibrateData = BleCalibrateCache.getInstance().init(AppCache.getInstance().getContext()).getCalibrateData();

        LogUtils.d("BleCalibrateHelper", "calibrateData: " + calibrateData);

        if (!StringUtils.isEmpty(calibrateData)) {
            // Location type 1 means no location feature is needed, so calibration is skipped and
            // success reported; this test applies only when cached data exists.
            if (property.getConnectConfig() != null && property.getConnectConfig().getBleLocationType() == 1) {
                LogUtils.d("BleCalibrateHelper", "无需定位功能,无需标定");
                callback.onResult(0);
            } else {
                BleMultiCalibrationRequest request = new BleMultiCalibrationRequest();
                request.setVehicleId(vehicleId);
                request.setCalibrationData(calibrateData);

                sendCalibration(vehicleId, request, callback);
            }
        }

        // The fetch runs whether or not a cached send was made, so the cache is refreshed for the
        // next call.
        CalibrationDataGetter getter = new CalibrationDataGetter();
        getter.fetchCalibration(property.getVehicleId(),
                new GetCalibrateCallback() {
                    @Override
                    public void onResult(int resultCode) {
                        LogUtils.d("BleCalibrateHelper", "getCalibrateOnline: " + resultCode);
                        if (resultCode == 0) {
                            // With cached data already sent, a successful fetch reports nothing
                            // more, so the caller's result comes only from the earlier send.
                            if (StringUtils.isEmpty(calibrateData)) {
                                // Re-reads the cache the fetch has just filled; this inner
                                // variable shadows the captured one, which still holds the initial
                                // empty value.
                                String calibrateData = BleCalibrateCache.getInstance()
                                        .init(AppCache.getInstance().getContext()).getCalibrateData();
                                if (!StringUtils.isEmpty(calibrateData)) {
                                    BleMultiCalibrationRequest request = new BleMultiCalibrationRequest();
                                    request.setVehicleId(vehicleId);
                                    request.setCalibrationData(calibrateData);
                                    sendCalibration(vehicleId, request, callback);
                                } else {
                                    // A success from the fetch with still no cached data yields
                                    // 3000.
                                    callback.onResult(3000);
                                }
                            }
                        } else if (StringUtils.isEmpty(calibrateData)) { //如果发送过了，就不要再回调了
                            //标定失败
                            callback.onResult(resultCode);
                        }

                    }
                });
    }

    /**
     * Resolves the connection before the sender, and with no handle it returns 3000 and sends
     * nothing. Analytics reports use flag "1" with code "0" on a response, and flag "0" with the
     * failure code otherwise.
     */
    private void sendCalibration(final String vehicleId,
                                 final BleMultiCalibrationRequest request,
                                 final GetCalibrateCallback callback) {
        LogUtils.d("BleCalibrateHelper", "calibration()");

        BleListenerRegistry registry = BleListenerRegistry.getInstance();
        BleConnection connection = registry.getDeviceHandle(vehicleId);
        if (connection == null) {
            callback.onResult(3000);
            return;
        }

        BleDataSender sender = BleServiceFactory.getInstance().getSender(vehicleId);
        sender.sendData(connection, request, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int i, int i1, byte[] bytes) {
                LogUtils.d("BleCalibrateHelper", "calibration onWriteSuccess");
            }

            @Override
            public void onWriteFailure(BleError exception) {
                LogUtils.e("BleCalibrateHelper", "calibration onWriteFailure() exception:" + exception);

                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                analyticsTracker.reportCalibrationSend(vehicleId, request.getCalibrationData(),
                        "0", String.valueOf(exception.getErrorCode()));
                if (null != callback) {
                    callback.onResult(exception.getErrorCode());
                }
            }
        }, new ResultCallback<BleMultiCalibrationResponse>() {
            @Override
            public void onResult(BleMultiCalibrationResponse data, BleWholeProtocol wholeProtocol) {
                // The response bytes are only logged as hex; any response counts as success.
                LogUtils.d("BleCalibrateHelper", "calibration result:" + ByteTools.hexBytes2String(data.getData()));

                // 收到返回结果执行回调
                if (null != callback) {
                    callback.onResult(0);//正常结果，没问题
                }

                //标定信息上报
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                tracker.reportCalibrationSend(vehicleId,
                        request.getCalibrationData(),
                        "1", "0");
            }

            @Override
            public void onError(ProtocolException exception) {
                LogUtils.e("BleCalibrateHelper", "calibration onFail(),exception:" + exception);

                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                // The failure code sent to analytics is the protocol exception's hex bytes read as
                // a short, while the caller always gets 4007.
                analyticsTracker.reportCalibrationSend(vehicleId,
                        request.getCalibrationData(),
                        "0", String.valueOf(ByteTools.getShort(exception.getHex())));

                if (null != callback) {
                    callback.onResult(4007);
                }
            }
        });

    }
}
