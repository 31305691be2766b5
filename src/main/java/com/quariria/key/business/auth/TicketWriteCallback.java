/*
 * Receives the outcome of writing the step-three request of full authentication. Each written
 * packet is only logged, and after a successful write TicketResponseCallback decides the result. A
 * failed write reports AUTHENTICATION_FAILED through the helper's shared callback. It also closes
 * the full-auth timing with the BLE error code.
 */
package com.quariria.key.business.auth;

import com.quariria.key.ble.bean.UriCode;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.config.constants.QuaririaErrorCode;

import java.util.Locale;

final class TicketWriteCallback extends BleWriteCallback {

    private static final String TAG = "AESAuthHelper";

    private AesAuthHelper helper;
    private String vehicleId;

    TicketWriteCallback(AesAuthHelper helper, String vehicleId) {
        this.helper = helper;
        this.vehicleId = vehicleId;
    }

    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        // total and current come from the BLE layer for each packet; nothing is counted here.
        String format = String.format(Locale.getDefault(), "getTicket 共计%d包，第%d包写成功，数据为%s", total,
                current, ByteTools.hexBytes2String(justWrite));
        LogUtils.d(TAG, format);
    }

    @Override
    public void onWriteFailure(BleError bleException) {
        LogUtils.d(TAG, "getTicket onWriteFailure(), bleException:" + bleException);
        // A write failure always gives AUTHENTICATION_FAILED. The 3002 mapping for code 100
        // applies only to protocol errors in TicketResponseCallback.
        if (helper.callback == null) {
            helper.callback = new NullAuthCallback(helper);
        }
        helper.callback.onFailure(QuaririaErrorCode.AUTHENTICATION_FAILED);

        AnalyticsTracker.getInstance().reportRequestEnd("001014021",
                vehicleId, ByteTools.shortToString(UriCode.FULL_SK_VERIFY), "0",
                String.valueOf(bleException.getErrorCode()));
    }
}
