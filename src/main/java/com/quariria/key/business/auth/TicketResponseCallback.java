/*
 * Handles the vehicle's answer to step three, the last step of full authentication. It is the only
 * place in the chain that can report success. The answer's isSuccess flag decides between
 * onSuccess with the stored vehicle id and onFailure with AUTHENTICATION_FAILED. The same flag and
 * the answer's error code go into the report that closes the full-auth timing.
 */
package com.quariria.key.business.auth;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.UriCode;
import com.quariria.key.ble.bean.recv.FullAuthStepThreeResponse;
import com.quariria.key.ble.sender.ResultCallback;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.config.constants.QuaririaErrorCode;

final class TicketResponseCallback implements ResultCallback<FullAuthStepThreeResponse> {

    private static final String TAG = "AESAuthHelper";

    private AesAuthHelper helper;
    private String vehicleId;

    TicketResponseCallback(AesAuthHelper helper, String vehicleId) {
        this.helper = helper;
        this.vehicleId = vehicleId;
    }

    @Override
    public void onResult(FullAuthStepThreeResponse data, BleWholeProtocol protocol) {
        LogUtils.d(TAG, "getTicket data:" + data);

        // The fallback runs before both branches because success also goes through the field.
        if (helper.callback == null) {
            helper.callback = new NullAuthCallback(helper);
        }
        if (data.isSuccess()) {
            helper.callback.onSuccess(vehicleId);
        } else {
            helper.callback.onFailure(QuaririaErrorCode.AUTHENTICATION_FAILED);
        }

        AnalyticsTracker.getInstance().reportRequestEnd("001014021",
                vehicleId, ByteTools.shortToString(UriCode.FULL_SK_VERIFY), data.isSuccess() ?
                        "1" : "0",
                String.valueOf(data.getErrorCode()));
    }

    @Override
    public void onError(ProtocolException protocolException) {
        LogUtils.d(TAG, "getTicket onFail() bleException:" + protocolException);

        if (helper.callback == null) {
            helper.callback = new NullAuthCallback(helper);
        }
        // As in step one, protocol code 100 maps to 3002. Every other code gives
        // AUTHENTICATION_FAILED without the vehicle-code table that step one uses.
        if (protocolException.getCode() == 100) {
            helper.callback.onFailure(3002);
        } else {
            helper.callback.onFailure(QuaririaErrorCode.AUTHENTICATION_FAILED);
        }

        AnalyticsTracker.getInstance().reportRequestEnd("001014021", vehicleId,
                ByteTools.shortToString(UriCode.FULL_SK_VERIFY), "0",
                String.valueOf(ByteTools.getShort(protocolException.getHex())));
    }
}
