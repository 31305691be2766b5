/*
 * Handles the vehicle's answer to step two of full authentication. Non-empty response bytes become
 * the step-three payload, and TicketWriteCallback and TicketResponseCallback handle that write and
 * its reply. An empty answer or a protocol error ends the attempt with AUTHENTICATION_FAILED
 * through the helper's shared callback.
 */
package com.quariria.key.business.auth;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.UriCode;
import com.quariria.key.ble.bean.recv.FullAuthStepTwoResponse;
import com.quariria.key.ble.bean.send.FullAuthStepThreeRequest;
import com.quariria.key.ble.sender.ResultCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.factory.BleServiceFactory;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.config.constants.QuaririaErrorCode;

final class SessionResponseCallback implements ResultCallback<FullAuthStepTwoResponse> {

    private static final String TAG = "AESAuthHelper";

    private AesAuthHelper helper;
    private BleConnection bleDevice;
    private String vehicleId;

    SessionResponseCallback(AesAuthHelper helper, BleConnection bleDevice, String vehicleId) {
        this.helper = helper;
        this.bleDevice = bleDevice;
        this.vehicleId = vehicleId;
    }

    @Override
    public void onResult(FullAuthStepTwoResponse data, BleWholeProtocol protocol) {

        byte[] chr = data.getData();
        // Null and empty are treated alike. Like the empty-challenge case in step one, this branch
        // makes no analytics report.
        if (chr == null || chr.length == 0) {
            LogUtils.e(TAG, "会话建立失败，认证数据为空！");
            if (helper.callback == null) {
                helper.callback = new NullAuthCallback(helper);
            }
            helper.callback.onFailure(QuaririaErrorCode.AUTHENTICATION_FAILED);
            return;
        }

        FullAuthStepThreeRequest data3 = new FullAuthStepThreeRequest();
        data3.setVehicleId(vehicleId);
        data3.setData(chr);
        // This is the only path that keeps the chain going. The connection and vehicle id stored
        // here are reused for step three.
        BleServiceFactory.getInstance().getService(vehicleId).sendData(bleDevice, data3,
                new TicketWriteCallback(helper, vehicleId),
                new TicketResponseCallback(helper, vehicleId));
    }

    @Override
    public void onError(ProtocolException protocolException) {
        LogUtils.d(TAG, "writeSession onFail() bleException:" + protocolException);

        // Every protocol error, including code 100, gives AUTHENTICATION_FAILED here. Unlike steps
        // one and three, this step has no code mapping.
        if (helper.callback == null) {
            helper.callback = new NullAuthCallback(helper);
        }
        helper.callback.onFailure(QuaririaErrorCode.AUTHENTICATION_FAILED);
        AnalyticsTracker.getInstance().reportRequestEnd("001014021",
                vehicleId, ByteTools.shortToString(UriCode.FULL_SK_VERIFY), "0",
                String.valueOf(ByteTools.getShort(protocolException.getHex())));
    }
}
