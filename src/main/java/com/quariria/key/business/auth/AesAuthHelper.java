/*
 * Runs key authentication with a vehicle over a BLE connection and reports one outcome per attempt
 * through AuthCallback. startLiteAuth sends the stored lite key when DigitalKeyHelper has one.
 * Whether the vehicle answers or no key exists, exchangeInfo then runs an information exchange, an
 * RTC time request and finally startFullAuth. startFullAuth sends step one, and the write and
 * response callbacks in this package carry the chain through steps two and three. Those callbacks
 * read the shared callback field when an event arrives, so each new start call changes where any
 * earlier chain reports.
 */
package com.quariria.key.business.auth;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.UriCode;
import com.quariria.key.ble.bean.recv.BleInformationResponse;
import com.quariria.key.ble.bean.recv.FullAuthStepOneResponse;
import com.quariria.key.ble.bean.send.FullAuthStepOneRequest;
import com.quariria.key.ble.bean.send.FullAuthStepTwoRequest;
import com.quariria.key.ble.bean.send.LiteAuthRequest;
import com.quariria.key.ble.sender.ResultCallback;
import com.quariria.key.business.exchange.ExchangeInfoBusiness;
import com.quariria.key.business.rtc.RtcManager;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.factory.BleServiceFactory;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.util.TextUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;

import java.util.Locale;

public final class AesAuthHelper {

    private static final String TAG = "AESAuthHelper";

    /**
     * Set to false before each information exchange and to true on its first reply. Later replies
     * to the same exchange then return early instead of starting a second RTC request and full
     * authentication.
     */
    private boolean responded = false;
    /**
     * Receives every failure and success in the chain. It is package-private so the step callbacks
     * can read it and, when it is null, replace it with a NullAuthCallback that only logs. Each
     * call to startLiteAuth or startFullAuth overwrites it.
     */
    AuthCallback callback;
    /**
     * Holds the exchange response only when the RTC request fails; a successful RTC request clears
     * it. Step one's error handling reads it to choose the code for vehicle code 16199.
     * startFullAuth does not reset it, so a direct call sees what the last exchange left, or null.
     */
    BleInformationResponse information;

    /**
     * Final outcome of one attempt; failure codes are QuaririaErrorCode values or the numeric
     * codes chosen in the error paths of this package.
     */
    public interface AuthCallback {

        /**
         * 认证成功
         *
         * @param vehicleId 车辆id
         */
        void onSuccess(String vehicleId);

        /**
         * 认证失败
         *
         * @param errorCode 错误码
         */
        void onFailure(int errorCode);
    }

    /**
     * 启动MCU lite认证
     *
     * @param bleDevice 蓝牙设备
     * @param vehicleId 车辆id
     * @param callback  认证结果回调
     */
    public final void startLiteAuth(BleConnection bleDevice, String vehicleId, final AuthCallback callback) {
        // The check runs before any state changes, so a rejected call leaves the previous callback
        // field in place.
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        this.callback = callback;

        final DigitalKeyHelper digitalKeyHelper = DigitalKeyHelper.getInstance();
        // A failed lookup counts as having no lite key, and the flow goes straight to exchangeInfo
        // without sending anything.
        ApiResult<byte[]> data = digitalKeyHelper.getKeyInfo(vehicleId);
        if (data.isSuccess()) {
            LogUtils.i(TAG, "start mcu lite auth");
            byte[] content = data.getData();

            // Starts the timing that LiteAuthCallback or LiteWriteCallback closes with a report
            // under the lite event id.
            AnalyticsTracker.getInstance().markRequestStart();

            LiteAuthRequest request = new LiteAuthRequest();
            request.setData(content);
            request.setVehicleId(vehicleId);
            // LiteWriteCallback handles a failed write. LiteAuthCallback handles the reply or a
            // protocol error, and both lead into exchangeInfo, so the lite step never reports
            // success by itself.
            BleServiceFactory.getInstance().getService(vehicleId).sendData(bleDevice, request,
                    new LiteWriteCallback(this, vehicleId),
                    new LiteAuthCallback(this, bleDevice, vehicleId, callback));
        } else {
            //没有lite密钥，进入信息交换和全量密钥认证
            exchangeInfo(bleDevice, vehicleId, callback);
        }
    }

    /**
     * 信息交换并同步RTC后启动全量密钥认证
     */
    final void exchangeInfo(final BleConnection bleDevice, final String vehicleId,
                            final AuthCallback callback) {
        // The flag is reset here, not in the reply handler, so that the first reply of a new
        // exchange is accepted after an earlier exchange has already set it.
        responded = false;
        // A non-empty vehicle id and a connection are both needed. Otherwise the callback
        // parameter, not the field, gets failure 3000 at once.
        if (TextUtils.isNotEmpty(vehicleId) && bleDevice != null) {
            ExchangeInfoBusiness exchangeInfoBusiness = new ExchangeInfoBusiness();
            exchangeInfoBusiness.exchangeInfo(vehicleId, bleDevice, exchangeResult -> {
                if (responded) {
                    LogUtils.i(TAG, "同一此次信息交换，车端多次回复了数据。。。。。。。。。。。。");
                    return;
                } else {
                    responded = true;
                }
                // A new RtcManager is made per accepted reply. Either RTC outcome goes on to
                // startFullAuth, so an RTC failure alone does not end the attempt.
                new RtcManager().requestRtcTime(vehicleId, bleDevice, new RtcManager.RtcCallback() {
                    @Override
                    public void onResult(String vehicleId) {
                        // This vehicleId is the one RtcManager passes back, and it shadows the
                        // outer parameter. Clearing information makes a later step-one error with
                        // code 16199 map to 2012.
                        information = null;
                        LogUtils.i(TAG, "set RTC success ");
                        AesAuthHelper.this.startFullAuth(bleDevice, vehicleId, callback);
                    }

                    @Override
                    public void onError(QuaririaException quaririaException) {
                        LogUtils.i(TAG, "set RTC fail ：" + quaririaException.getErrorCode());
                        // The saved exchange response lets step one's error path check
                        // isNeedSyncRtc if the vehicle returns code 16199.
                        information = exchangeResult.getResponse();
                        AesAuthHelper.this.startFullAuth(bleDevice, vehicleId, callback);
                    }
                });
            });
        } else {
            LogUtils.d(TAG, "信息交换时：vehicleId == " + vehicleId + "  bleDevice == null" + (bleDevice == null));
            callback.onFailure(3000);
        }
    }

    /**
     * 启动AES全量密钥认证
     *
     * @param bleDevice 蓝牙设备
     * @param vehicleId 车辆id
     * @param callback  认证结果回调
     */
    public final void startFullAuth(final BleConnection bleDevice, final String vehicleId,
                                    final AuthCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        this.callback = callback;

        // This timing is closed by one of the reportRequestEnd calls under the full event id, here
        // or in the Session and Ticket callbacks.
        AnalyticsTracker.getInstance().markRequestStart();
        FullAuthStepOneRequest data = new FullAuthStepOneRequest();
        data.setVehicleId(vehicleId);

        // This named reference is used by the anonymous callbacks below and handed to the step-two
        // callbacks, which all share its callback field.
        final AesAuthHelper helper = this;
        BleServiceFactory.getInstance().getService(vehicleId).sendData(bleDevice,
                data,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        // Fires once for each written packet; current and total come from the BLE
                        // layer and are only logged.
                        String format = String.format(Locale.getDefault(), "writerAuth共计%d包，第%d包写成功，数据为%s", total,
                                current, ByteTools.hexBytes2String(justWrite));
                        LogUtils.d(TAG, format);
                    }

                    @Override
                    public void onWriteFailure(BleError bleException) {
                        LogUtils.d(TAG, "writerAuth onWriteFailure() :" + bleException);
                        // Every failure path in the chain repeats this fallback: a null field is
                        // replaced by a logging NullAuthCallback so the report call has a target.
                        if (helper.callback == null) {
                            helper.callback = new NullAuthCallback(helper);
                        }
                        helper.callback.onFailure(QuaririaErrorCode.AUTHENTICATION_FAILED);
                        AnalyticsTracker.getInstance().reportRequestEnd("001014021",
                                vehicleId, ByteTools.shortToString(UriCode.FULL_SK_VERIFY), "0",
                                String.valueOf(bleException.getErrorCode()));
                    }
                },
                new ResultCallback<FullAuthStepOneResponse>() {
                    @Override
                    public void onResult(FullAuthStepOneResponse data, BleWholeProtocol protocol) {
                        LogUtils.i(TAG, "writeAuth onReceive:" + ByteTools.hexBytes2String(data.getData()));
                        // The step-one reply bytes become the step-two payload. Null or empty
                        // bytes end the attempt with AUTHENTICATION_FAILED, and this branch makes
                        // no analytics report.
                        byte[] challenge = data.getData();
                        if (challenge == null || challenge.length == 0) {
                            LogUtils.e(TAG, "会话建立失败，认证数据为空！");
                            if (helper.callback == null) {
                                helper.callback = new NullAuthCallback(helper);
                            }
                            helper.callback.onFailure(QuaririaErrorCode.AUTHENTICATION_FAILED);
                            return;
                        }

                        FullAuthStepTwoRequest data2 = new FullAuthStepTwoRequest();
                        data2.setVehicleId(vehicleId);
                        data2.setData(challenge);
                        // SessionWriteCallback handles step-two write failures.
                        // SessionResponseCallback handles the reply and sends step three.
                        BleServiceFactory.getInstance().getService(vehicleId).sendData(bleDevice, data2,
                                new SessionWriteCallback(helper, vehicleId),
                                new SessionResponseCallback(helper, bleDevice, vehicleId));
                    }

                    @Override
                    public void onError(ProtocolException protocolException) {
                        LogUtils.e(TAG, "writeAuth onFail:" + protocolException);
                        Object errorCode = protocolException.getHex();
                        // 5002 stays when the exception has no hex code or its text is empty.
                        int errorCodeByte = 5002;

                        if (errorCode != null) {
                            String errorCodeStr = errorCode.toString();

                            if (TextUtils.isNotEmpty(errorCodeStr)) {
                                // The hex text is turned into bytes and read as a big-endian
                                // integer before the table lookup. For example, a value of 16200
                                // reports 2009, and any value not listed reports 1026.
                                byte[] errorCodeByteTmp = ByteTools.hexStringToBytes(errorCodeStr);
                                int code = (int) ByteTools.bytesToIntBig(errorCodeByteTmp);
                                //车端错误码转换为SDK错误码
                                if (code == 16199) {
                                    // For 16199 the result depends on the response saved when RTC
                                    // failed: 5114 if it asks for an RTC sync, otherwise 2012.
                                    // 2012 is also the result after a successful RTC request,
                                    // because information is then null.
                                    if (information != null && information.isNeedSyncRtc()) {
                                        errorCodeByte = 5114;
                                    } else {
                                        errorCodeByte = 2012;
                                    }
                                } else if (code == 16200) {
                                    errorCodeByte = 2009;
                                } else if (code == 16297) {
                                    errorCodeByte = 1027;
                                } else if (code == 16298) {
                                    errorCodeByte = 1028;
                                } else if (code == 16299) {
                                    errorCodeByte = 1029;
                                } else if (code == 16300) {
                                    errorCodeByte = 1030;
                                } else if (code == 16301) {
                                    errorCodeByte = 1031;
                                } else if (code == 16302) {
                                    errorCodeByte = 1032;
                                } else {
                                    errorCodeByte = 1026;
                                }
                            }
                        }

                        // This runs after the mapping, so protocol code 100 gives 3002 whatever
                        // hex code came with it.
                        if (protocolException.getCode() == 100) {
                            errorCodeByte = 3002;
                        }

                        if (helper.callback == null) {
                            helper.callback = new NullAuthCallback(helper);
                        }
                        helper.callback.onFailure(errorCodeByte);
                        AnalyticsTracker.getInstance().reportRequestEnd("001014021",
                                vehicleId, ByteTools.shortToString(UriCode.FULL_SK_VERIFY), "0",
                                String.valueOf(ByteTools.getShort(protocolException.getHex())));
                    }
                });
    }

}
