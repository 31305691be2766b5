/*
 * Writes a profile bit string to a connected vehicle over BLE. It builds the request, looks up the
 * vehicle's registered connection and its device sender, and sends the request through that
 * sender. A successful write is only logged. The actual outcome comes from a write failure, from
 * the parsed device response or from a protocol error, and all three are funnelled into a single
 * PersonalizedCallback as a success flag plus an error code.
 */
package com.quariria.key.business.profile;

import com.quariria.key.ble.BleListenerRegistry;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BlePersonalizedResponse;
import com.quariria.key.ble.bean.send.BlePersonalizedRequest;
import com.quariria.key.ble.sender.BleDataSender;
import com.quariria.key.ble.sender.ResultCallback;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.factory.BleServiceFactory;

/**
 * Writes a profile bit string to the connected vehicle over BLE. Results come back through
 * PersonalizedCallback as a success flag plus an QuaririaException whose code is 0 on success.
 */
public class PersonalizedBleSender {
    /**
     * The callback is used without a null check. This method is package-private and is called by
     * ProfileManager.
     */
    static void sendPersonalized(String vehicleId, String personalized,
            final PersonalizedCallback callback) {
        BlePersonalizedRequest request = new BlePersonalizedRequest();
        request.setVehicleId(vehicleId);
        request.setProfile(personalized);
        BleConnection connection = BleListenerRegistry.getInstance().getDeviceHandle
                (vehicleId);
        BleDataSender prepareForDevice = BleServiceFactory.getInstance()
                .prepareForDevice(vehicleId);
        prepareForDevice.sendData(connection, request, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                LogUtils.d(PersonalizedBleSender.class, "sendPersonalized2Ble onWriteSuccess");
            }

            @Override
            public void onWriteFailure(BleError exception) {
                // A null BleError is reported as code -1, so the caller still gets a numeric code.
                int errorCode = exception == null ? -1 : exception.getErrorCode();
                LogUtils.e(PersonalizedBleSender.class, "setPersonalProfile Failure:" + errorCode);
                callback.onResult(false, new QuaririaException(errorCode));
            }
        }, new ResultCallback<IBaseProtocol>() {
            @Override
            public void onResult(IBaseProtocol result, BleWholeProtocol justWrite) {
                // The parsed result is cast to BlePersonalizedResponse. A device result of 0 gives
                // success with code 0, and any other value gives code 1. ProfileManager passes
                // this code straight on to its own listener.
                BlePersonalizedResponse res = (BlePersonalizedResponse) result;
                if (res.getResult() == 0L) {
                    callback.onResult(true, new QuaririaException(0));
                } else {
                    callback.onResult(false, new QuaririaException(1, "sendProfile fail"));
                }
            }

            @Override
            public void onError(ProtocolException exception) {
                // Protocol errors also map to code 1, and the exception message is kept for
                // logging by the receiver.
                callback.onResult(false, new QuaririaException(1, exception.getMessage()));
            }
        });
    }

    /**
     * A class with an empty default body rather than an interface, so callers override onResult
     * only when they need the result.
     */
    public static class PersonalizedCallback {
        public void onResult(boolean success, QuaririaException quaririaException) {

        }
    }
}
