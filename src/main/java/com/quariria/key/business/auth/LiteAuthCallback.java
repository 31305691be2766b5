/*
 * Handles the vehicle's reply to the lite authentication request. Every reply or protocol error
 * moves on to the information exchange and full authentication, then closes the lite analytics
 * timing. A reply only decides the reported outcome. A protocol error also asks DigitalKeyHelper
 * to refresh the stored key for the vehicle before continuing.
 */
package com.quariria.key.business.auth;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.UriCode;
import com.quariria.key.ble.bean.recv.LiteAuthResponse;
import com.quariria.key.ble.sender.ResultCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.tools.ByteTools;

final class LiteAuthCallback implements ResultCallback<LiteAuthResponse> {

    private static final String TAG = "AESAuthHelper";

    private AesAuthHelper helper;
    private BleConnection bleDevice;
    private String vehicleId;
    /**
     * The caller's callback as passed in; it is handed to exchangeInfo directly and not read back
     * from the helper field.
     */
    private AesAuthHelper.AuthCallback callback;

    LiteAuthCallback(AesAuthHelper helper, BleConnection bleDevice, String vehicleId, AesAuthHelper.AuthCallback callback) {
        this.helper = helper;
        this.bleDevice = bleDevice;
        this.vehicleId = vehicleId;
        this.callback = callback;
    }

    @Override
    public void onResult(LiteAuthResponse data, BleWholeProtocol protocol) {
        LogUtils.i(TAG, "writeAuth onReceive:" + ByteTools.hexBytes2String(data.getData()));

        // Called whether or not data.isSuccess() holds. That flag only decides the "1" or "0" sent
        // in the report below.
        helper.exchangeInfo(bleDevice, vehicleId, callback);

        AnalyticsTracker.getInstance().reportRequestEnd("001014020",
                vehicleId, ByteTools.shortToString(UriCode.LITE_AUTH), data.isSuccess() ? "1"
                        : "0", String.valueOf(data.getErrorCode()));
    }

    @Override
    public void onError(ProtocolException protocolException) {
        LogUtils.e(TAG, "writeAuth onFail:" + protocolException);
        // The key refresh is requested first. The flow then falls back to exchangeInfo just as it
        // does for a reply.
        DigitalKeyHelper.getInstance().refreshKey(vehicleId);
        helper.exchangeInfo(bleDevice, vehicleId, callback);

        AnalyticsTracker.getInstance().reportRequestEnd("001014020",
                vehicleId, ByteTools.shortToString(UriCode.LITE_AUTH), "0",
                String.valueOf(ByteTools.getShort(protocolException.getHex())));
    }
}
