/*
 * Sends a connection ID request to a vehicle and reduces the outcome to one int code passed to
 * ConnectionIdCallback. An answer gives 0, a write failure gives the BleError code, and a protocol
 * error gives the ProtocolException code.
 */
package com.quariria.key.business.vehicle;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.ConnectionIdResponse;
import com.quariria.key.ble.bean.send.ConnectionIdRequest;
import com.quariria.key.ble.sender.BleDataSender;
import com.quariria.key.ble.sender.ResultCallback;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.factory.BleServiceFactory;

/**
 * 连接ID请求业务
 */
public final class ConnectionIdBusiness {
    /**
     * Eager singleton, created during class initialisation.
     */
    private static ConnectionIdBusiness instance = new ConnectionIdBusiness();

    private ConnectionIdBusiness() {
    }

    public static ConnectionIdBusiness getInstance() {
        return instance;
    }

    public interface ConnectionIdCallback {
        void onConnectionIdResult(int resultCode);
    }

    /**
     * vehicleId only selects the sender; the request itself is sent without a vehicle id set.
     */
    public final void requestConnectionId(final String vehicleId, final BleConnection bleConnection, final ConnectionIdCallback callback) {

        ConnectionIdRequest connectionIdRequest = new ConnectionIdRequest();

        BleDataSender bleDataSender =
                BleServiceFactory.getInstance().getSender(vehicleId);

        bleDataSender.sendData(bleConnection, connectionIdRequest, new BleWriteCallback() {
            // A write success reports nothing; the caller hears back only from the response or an
            // error.
            @Override
            public void onWriteSuccess(int bleResultCode, int requestCode, byte[] requestData) {
            }

            @Override
            public void onWriteFailure(BleError bleError) {
                //发送数据失败
                callback.onConnectionIdResult(bleError.getErrorCode());
            }
        }, new ResultCallback() {

            @Override
            public void onResult(Object o, BleWholeProtocol bleWholeProtocol) {
                // Any answer that reaches onResult, null included, is reported as 0; a non-null
                // answer of another type throws ClassCastException at the cast.
                ConnectionIdResponse connectionIdResponse = (ConnectionIdResponse) o;

                //链接ID请求
                callback.onConnectionIdResult(0);
            }

            @Override
            public void onError(ProtocolException error) {
                callback.onConnectionIdResult(error.getCode());
            }
        });
    }
}
