/*
 * Runs the two-step Bluetooth authentication handshake with a vehicle and reports the result
 * through AuthCallback. authenticate first sends a random-number request. Its response decides the
 * next step: stop with a failure when the power-model flag is set, pass at once when no auth code
 * is needed, or send a second request that carries the returned random data. Both requests go
 * through the vehicle's BleDataSender. The first response also sets the disconnect-requested flag
 * on the VehicleConnector that VehicleConnectManager shares for that vehicle.
 */
package com.quariria.key.business.vehicle;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.AuthCodeRandomResponse;
import com.quariria.key.ble.bean.recv.AuthCodeResponse;
import com.quariria.key.ble.bean.send.AuthCodeRandomRequest;
import com.quariria.key.ble.bean.send.AuthCodeRequest;
import com.quariria.key.ble.sender.BleDataSender;
import com.quariria.key.ble.sender.ResultCallback;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.factory.BleServiceFactory;
import com.quariria.key.config.constants.QuaririaErrorCode;

/**
 * 车辆授权业务
 */
public class AuthCodeBusiness {
    /**
     * Eager singleton, built during class initialisation, so getInstance never returns null.
     */
    private static AuthCodeBusiness instance = new AuthCodeBusiness();

    private AuthCodeBusiness() {
    }

    public static AuthCodeBusiness getInstance() {
        return instance;
    }

    /**
     * Receives the handshake outcome; onAuthFailed gets either
     * QuaririaErrorCode.AUTHENTICATION_FAILED or 5004 from the power-model branch.
     */
    public interface AuthCallback {
        void onAuthPassed();

        void onAuthFailed(int resultCode);
    }

    /**
     * Returns right after the first send; the outcome arrives later through callback from the
     * sender's write and result callbacks.
     */
    public final void authenticate(final String vehicleId, final BleConnection bleConnection, final AuthCallback callback) {

        AuthCodeRandomRequest authCodeRandomRequest = new AuthCodeRandomRequest();
        authCodeRandomRequest.setVehicleId(vehicleId);
        authCodeRandomRequest.setRequestType((byte) 1);

        //判断是否需要自动连接
        VehicleConnector vehicleConnector = VehicleConnectManager.getInstance().getOrCreate(vehicleId);
        // The connect type is the inverse of the auto-connect flag: auto-connect on gives 1 ^ 0x01
        // = 0, and off gives 0 ^ 0x01 = 1.
        int connectFlag = vehicleConnector.isAutoConnect() ? 1 : 0;
        authCodeRandomRequest.setConnectType((byte) (connectFlag ^ 0x01));

        BleDataSender bleDataSender =
                BleServiceFactory.getInstance().getSender(vehicleId);
        bleDataSender.sendData(bleConnection, authCodeRandomRequest, new BleWriteCallback() {

            @Override
            public void onWriteSuccess(int bleResultCode, int requestCode, byte[] requestData) {

            }

            @Override
            public void onWriteFailure(BleError bleError) {

                //发送数据失败
                callback.onAuthFailed(QuaririaErrorCode.AUTHENTICATION_FAILED);
            }
        }, new ResultCallback() {
            @Override
            public void onResult(Object o, BleWholeProtocol bleWholeProtocol) {
                // A null response reaches the final else and fails; a response of another type
                // throws ClassCastException here.
                AuthCodeRandomResponse authCodeRandomResponse = (AuthCodeRandomResponse) o;
                // Any answer that is not in power model, including null, clears the
                // disconnect-requested flag before the branches run.
                if (authCodeRandomResponse == null || !authCodeRandomResponse.isPowerModel()) {
                    VehicleConnector vehicleConnector = VehicleConnectManager.getInstance().getOrCreate(vehicleId);
                    vehicleConnector.setDisconnectRequested(false);
                }

                if (authCodeRandomResponse != null && authCodeRandomResponse.isPowerModel()) {
                    //当前为14天节电模式，不去进行自动连接
                    LogUtils.i(AuthCodeBusiness.class, "当前为14天节电模式，不去进行自动连接");
                    VehicleConnector vehicleConnector = VehicleConnectManager.getInstance().getOrCreate(vehicleId);
                    vehicleConnector.setDisconnectRequested(true);

                    // This branch reports 5004 instead of AUTHENTICATION_FAILED, so callers can
                    // tell it apart from the other failures.
                    callback.onAuthFailed(5004);

                } else if (authCodeRandomResponse != null && authCodeRandomResponse.isNeedAuthCode()) {
                    AuthCodeRequest authCodeRequest = new AuthCodeRequest();
                    authCodeRequest.setVehicleId(vehicleId);
                    //进行随机数校验
                    //请求鉴权验证
                    if (authCodeRandomResponse.getRandomData() == null || authCodeRandomResponse.getRandomData().length <= 0) {
                        callback.onAuthFailed(QuaririaErrorCode.AUTHENTICATION_FAILED);
                        return;
                    }

                    // The random bytes are passed to the auth request exactly as the vehicle
                    // returned them.
                    authCodeRequest.setRandomData(authCodeRandomResponse.getRandomData());

                    BleDataSender bleDataSender =
                            BleServiceFactory.getInstance().getSender(vehicleId);

                    bleDataSender.sendData(bleConnection, authCodeRequest, new BleWriteCallback() {

                        @Override
                        public void onWriteSuccess(int bleResultCode, int requestCode, byte[] requestData) {

                        }

                        @Override
                        public void onWriteFailure(BleError bleError) {

                            //发送数据失败
                            callback.onAuthFailed(QuaririaErrorCode.AUTHENTICATION_FAILED);
                        }
                    }, new ResultCallback() {
                        @Override
                        public void onResult(Object object, BleWholeProtocol bleWholeProtocol) {
                            // Only a non-null response whose isPass is true counts as passed;
                            // anything else fails.
                            AuthCodeResponse authCodeResponse = (AuthCodeResponse) object;
                            //鉴权完成
                            if (authCodeResponse != null && authCodeResponse.isPass()) {
                                callback.onAuthPassed();
                            } else {
                                callback.onAuthFailed(QuaririaErrorCode.AUTHENTICATION_FAILED);
                            }
                        }

                        @Override
                        public void onError(ProtocolException error) {

                            //鉴权请求接口失败
                            callback.onAuthFailed(QuaririaErrorCode.AUTHENTICATION_FAILED);

                        }
                    });
                } else if (authCodeRandomResponse != null && !authCodeRandomResponse.isNeedAuthCode()) {

                    //车端无需鉴权
                    callback.onAuthPassed();
                } else {
                    // Reached only when the first response is null.
                    callback.onAuthFailed(QuaririaErrorCode.AUTHENTICATION_FAILED);
                }
            }

            // A receive or protocol error on the first request fails the handshake, and no auth
            // request follows.
            @Override
            public void onError(ProtocolException error) {

                //接收数据失败
                callback.onAuthFailed(QuaririaErrorCode.AUTHENTICATION_FAILED);

            }

        });
    }

}
