/*
 * Synchronizes a vehicle device's clock through the server in three steps. First it asks the
 * device over BLE for a random value and its time. Then it sends both to the server to obtain an
 * RTC time. Finally it Base64-decodes that time and writes it back to the device over BLE. The
 * callback and connection fields are shared by the nested callbacks across all three steps, so a
 * second requestRtcTime on the same instance replaces them for any exchange still in flight. Every
 * failure is reported as UN_RTC, success is reported through onResult with the vehicle id, and
 * analytics records the server and write outcomes.
 */
package com.quariria.key.business.rtc;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleGetRTCRandomResponse;
import com.quariria.key.ble.bean.recv.BleSetRTCResponse;
import com.quariria.key.ble.bean.send.BleGetRTCRandomRequest;
import com.quariria.key.ble.bean.send.BleSetRTCRequest;
import com.quariria.key.ble.sender.ResultCallback;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.request.GetRtcTimeRequest;
import com.quariria.key.components.implementation.http.response.GetRtcTimeResponse;
import com.quariria.key.components.implementation.http.response.bean.RtcTimeBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.components.implementation.requestcenter.RequestCenter;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.factory.BleServiceFactory;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.MainHandler;
import com.quariria.key.util.Base64Utils;
import com.quariria.key.config.constants.QuaririaErrorCode;

public final class RtcManager {

    /**
     * Assigned per request and read by every asynchronous callback, including those of
     * writeRtcTimeToBle.
     */
    RtcCallback callback;

    /**
     * Kept so that the final write step, which runs inside the HTTP callback, can reach the same
     * connection.
     */
    BleConnection connection;

    public final void requestRtcTime(final String vehicleId, BleConnection bleConnection,
            final RtcCallback rtcCallback) {
        // The callback is stored before the null check, but the null case below reports through
        // the parameter directly.
        this.callback = rtcCallback;
        // Without a connection there is nothing to talk to, so the call fails at once with UN_RTC
        // and no BLE traffic is sent.
        if (bleConnection == null) {
            rtcCallback.onError(new QuaririaException(QuaririaErrorCode.UN_RTC));
            return;
        }
        this.connection = bleConnection;
        BleGetRTCRandomRequest bleWholeProtocol = new BleGetRTCRandomRequest();
        BleServiceFactory.getInstance().prepareForDevice(vehicleId).sendData(bleConnection,
                bleWholeProtocol,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(final int current, final int total, byte[] justWrite) {
                        LogUtils.i("RTCManager", "getRtcRandom onWriteSuccess() justWrite:"
                                + ByteTools.hexBytes2String(justWrite));
                    }

                    @Override
                    public void onWriteFailure(final BleError exception) {
                        LogUtils.i("RTCManager", "getRtcRandom onWriteFailure() exception:"
                                + exception);
                        // A failed write of the random request ends the sync. No analytics event
                        // is sent for this step.
                        callback.onError(new QuaririaException(QuaririaErrorCode.UN_RTC));
                    }
                }, new ResultCallback<IBaseProtocol>() {
                    @Override
                    public void onResult(IBaseProtocol result, BleWholeProtocol receivePack) {
                        // The cast assumes the sender parsed the reply into a
                        // BleGetRTCRandomResponse.
                        final BleGetRTCRandomResponse response = (BleGetRTCRandomResponse) result;
                        LogUtils.i("RTCManager",
                                "getRtcRandom onReceive() data:" + response + ",onReceivePack:"
                                        + receivePack);
                        // Only a successful device reply continues. The server request is posted
                        // to MainHandler rather than issued inside the BLE result callback.
                        if (response.isSuccess()) {
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    String random = response.getRandom();
                                    // The device time arrives as hex text. It is turned into bytes
                                    // and then into a string with byteToASCIIString before being
                                    // sent to the server together with the random value.
                                    byte[] timeBytes = ByteTools.hexStringToBytes(response.getTime());

                                    final String time = ByteTools.byteToASCIIString(timeBytes);

                                    // 请求云端rtc
                                    GetRtcTimeRequest getRtcTimeRequest = new GetRtcTimeRequest(
                                            random, time
                                    );

                                    getRtcTimeRequest.setVehicleId(vehicleId);
                                    RequestCenter.getRtcTime(getRtcTimeRequest,
                                            new DisposeDataListener<GetRtcTimeResponse>() {
                                                @Override
                                                public void onSuccess(
                                                        GetRtcTimeResponse responseObj) {
                                                    int code = responseObj.getCode();
                                                    // A non-zero server code stops the sync before the
                                                    // data is read. Analytics gets "0" and the code as
                                                    // text.
                                                    if (code != 0) {
                                                        LogUtils.d(
"RTCManager",
                                                                "Failed to download rtc time："
                                                                + "res data is null");
                                                        callback.onError(new QuaririaException(QuaririaErrorCode.UN_RTC));
                                                        AnalyticsTracker.getInstance()
                                                                .reportTimeSync(vehicleId, time,
 "",
                                                                        "0", String.valueOf(code));
                                                        return;
                                                    }

                                                    // The try covers a null data bean, a failed Base64
                                                    // decode and the BLE send. All of these become
                                                    // UN_RTC, without an analytics event.
                                                    try {
                                                        RtcTimeBean data =
                                                                responseObj.getData();
                                                        byte[] rtcTime =
                                                                Base64Utils.decode(
                                                                        data.getRtcTime());
                                                        // An empty decoded time is treated as a failure and
                                                        // is reported to analytics with a fixed error string
                                                        // instead of a server code.
                                                        if (rtcTime.length == 0) {
                                                            LogUtils.d("RTCManager",
                                                                    "requestRTCTime:onSuccess "
                                                                            + "rtcTime is null "
                                                                            + "or empty...");
                                                            callback.onError(
                                                                    new QuaririaException(QuaririaErrorCode.UN_RTC));
                                                            AnalyticsTracker.getInstance()
                                                                    .reportTimeSync(vehicleId,
                                                                            time, "", "0", "5114");
                                                            return;
                                                        }

                                                        // Success is reported to analytics before the device
                                                        // write. A "1" here means the server time was
                                                        // received, not that the device accepted it.
                                                        AnalyticsTracker.getInstance()
                                                                .reportTimeSync(vehicleId, time,
                                                                        data.getRtcTime(), "1",
                                                                        "0");

                                                        // 设置rtc到蓝牙
                                                        writeRtcTimeToBle(vehicleId, connection,
                                                                rtcTime);

                                                    } catch (Exception e) {
                                                        callback.onError(
                                                                new QuaririaException(QuaririaErrorCode.UN_RTC));
                                                    }

                                                }

                                                // An HTTP failure reports the transport error code
                                                // to analytics and ends with UN_RTC.
                                                @Override
                                                public void onFailure(OkHttpException exception) {
                                                    LogUtils.d("RTCManager",
                                                            "Failed to download rtc time：" +
                                                                    exception);
                                                    AnalyticsTracker.getInstance().reportTimeSync(
                                                            vehicleId, time, "", "0",
                                                            String.valueOf(exception
                                                                    .getErrorCode()));
                                                    callback.onError(new QuaririaException(QuaririaErrorCode.UN_RTC));

                                                }
                                            });
                                }
                            });
                        } else {
                            // A device reply that is not a success ends the sync without
                            // contacting the server.
                            callback.onError(new QuaririaException(QuaririaErrorCode.UN_RTC));
                        }

                    }

                    @Override
                    public void onError(ProtocolException exception) {
                        LogUtils.i("RTCManager",
                                "getRtcRandom  onFail() exception:" + exception);
                        // A protocol error whose hex text contains "AC" is reported through
                        // onResult, as if the sync had finished. Any other protocol error goes to
                        // onError with its message. The test is a substring match on the whole hex
                        // text.
                        if (exception.getHex().contains("AC")) {
                            callback.onResult(vehicleId);
                        } else {
                            callback.onError(new QuaririaException(QuaririaErrorCode.UN_RTC, exception.getMessage()));
                        }

                    }
                });
    }

    /**
     * 设置rtc到ble
     */
    private void writeRtcTimeToBle(final String vehicleId, BleConnection connection,
            byte[] rtcTime) {
        // The final step: it sends the decoded server time to the device and reports the device's
        // answer through the shared callback.
        BleSetRTCRequest bleRTCRequest = new BleSetRTCRequest();
        bleRTCRequest.setRtcTime(rtcTime);
        BleServiceFactory.getInstance().prepareForDevice(vehicleId).sendData(connection,
                bleRTCRequest,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(final int current, final int total, byte[] justWrite) {
                        LogUtils.i("RTCManager", "writeRtcTimeToBle onWriteSuccess() justWrite:"
                                + ByteTools.hexBytes2String(justWrite));
                    }

                    @Override
                    public void onWriteFailure(final BleError exception) {
                        LogUtils.i("RTCManager", "writeRtcTimeToBle onWriteFailure() exception:"
                                + exception);
                        // Unlike PersonalizedBleSender, this reads the error code without a null
                        // check on the BleError.
                        AnalyticsTracker.getInstance().reportRtcSend(vehicleId, "0",
                                exception.getErrorCode() + "");
                        callback.onError(new QuaririaException(QuaririaErrorCode.UN_RTC));
                    }
                }, new ResultCallback<IBaseProtocol>() {
                    @Override
                    public void onResult(IBaseProtocol result, BleWholeProtocol receivePack) {
                        // The response content is only logged. Any reply that parses into a
                        // response counts as success and leads to onResult.
                        BleSetRTCResponse response = (BleSetRTCResponse) result;
                        LogUtils.i("RTCManager",
                                "writeRtcTimeToBle onReceive() data:" +
                                        response + ",onReceivePack:" + receivePack);
                        callback.onResult(vehicleId);
                        AnalyticsTracker.getInstance().reportRtcSend(vehicleId, "1", "0");
                    }

                    @Override
                    public void onError(ProtocolException exception) {
                        LogUtils.i("RTCManager",
                                "writeRtcTimeToBle  onFail() exception:" + exception);
                        // The analytics error code is taken from the exception's hex text through
                        // ByteTools.getShort.
                        callback.onError(new QuaririaException(QuaririaErrorCode.UN_RTC, exception.getMessage()));
                        AnalyticsTracker.getInstance().reportRtcSend(vehicleId, "0", String.valueOf(
                                ByteTools.getShort(exception.getHex())));
                    }
                });
    }

    /**
     * Implemented by the caller of requestRtcTime. onError always carries UN_RTC, and onResult
     * receives the vehicle id that was passed in.
     */
    public interface RtcCallback {
        void onError(QuaririaException exception);

        void onResult(String vehicleId);
    }
}
