/*
 * Receives the outcome of writing the lite authentication request. A failed write, unlike a reply
 * or a protocol error, does not fall back to full authentication. It asks for a key refresh,
 * reports AUTHENTICATION_FAILED through the helper's shared callback and closes the lite timing
 * with the BLE error code.
 */
package com.quariria.key.business.auth;

import com.quariria.key.ble.bean.UriCode;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.config.constants.QuaririaErrorCode;

final class LiteWriteCallback extends BleWriteCallback {

    private static final String TAG = "AESAuthHelper";

    private AesAuthHelper helper;
    private String vehicleId;

    LiteWriteCallback(AesAuthHelper helper, String vehicleId) {
        this.helper = helper;
        this.vehicleId = vehicleId;
    }

    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        // Only logs each written packet; the flow continues in LiteAuthCallback once the vehicle
        // answers.
        LogUtils.d(TAG, "liteAuth：" + ByteTools.hexBytes2String(justWrite));
    }

    @Override
    public void onWriteFailure(BleError bleException) {
        LogUtils.d(TAG, "writerLiteAuth onWriteFailure() :" + bleException);
        DigitalKeyHelper.getInstance().refreshKey(vehicleId);
        // The field is read at failure time, so the report goes to whichever callback the latest
        // start call stored.
        if (helper.callback == null) {
            helper.callback = new NullAuthCallback(helper);
        }
        helper.callback.onFailure(QuaririaErrorCode.AUTHENTICATION_FAILED);

        AnalyticsTracker.getInstance().reportRequestEnd("001014020",
                vehicleId, ByteTools.shortToString(UriCode.LITE_AUTH), "0",
                String.valueOf(bleException.getErrorCode()));
    }
}
