/*
 * Fetches a device's digital vehicle keys from a remote service and installs them on the phone,
 * reporting every outcome through listener callbacks. getSecureKeys requests the key list and maps
 * the entries with toSecureKeys. downloadSecureKey builds a request from a three-segment token and
 * a fresh 64-character random string, then sends it. For each returned key it checks an HMAC,
 * decrypts the encrypted key with half of that random string, stores the key and records the
 * vehicle in local preferences. Full success notifies the server through pushKeyStatus, and both
 * outcomes post an analytics event through reportKeyStatus.
 */
package com.quariria.key.business;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.cache.AppCache;
import com.quariria.key.cache.OfflineUsageCache;
import com.quariria.key.callback.QuaririaDownloadSecureKeyListener;
import com.quariria.key.callback.QuaririaGetSecureKeysListener;
import com.quariria.key.callback.QuaririaListener;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.enums.NotificationOperationType;
import com.quariria.key.components.implementation.http.request.DeviceStateNotificationRequest;
import com.quariria.key.components.implementation.http.request.GetKeysRequest;
import com.quariria.key.components.implementation.http.request.KeyDownloadRequest;
import com.quariria.key.components.implementation.http.response.BaseResponse;
import com.quariria.key.components.implementation.http.response.GetKeysResponse;
import com.quariria.key.components.implementation.http.response.KeyDownloadResponse;
import com.quariria.key.components.implementation.http.response.bean.DigitalKeyBean;
import com.quariria.key.components.implementation.http.response.bean.GetKeysBean;
import com.quariria.key.components.implementation.http.response.bean.KeyInfoBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.components.implementation.requestcenter.RequestCenter;
import com.quariria.key.components.implementation.requestcenter.RequestHelper;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.DataConversionCenter;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.tools.StringUtils;
import com.quariria.key.util.Base64Utils;
import com.quariria.key.util.QuaririaDeviceUtils;
import com.quariria.key.util.TextUtils;
import com.quariria.key.util.TimeUtil;
import com.quariria.key.config.constants.QuaririaErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SecureKeyService {

    /**
     * Log tag used by most log calls in this class; a few calls pass the class or a literal string
     * instead.
     */
    static final String TAG = "O0000OOo";

    /**
     * 获取钥匙列表
     *
     * @param deviceId 当前设备的deviceid
     * @param listener 获取钥匙后回调
     */
    public static void getSecureKeys(String deviceId, final QuaririaGetSecureKeysListener listener) {
        // Before initialization the caller gets NOT_INIT and no request is sent.
        if (!InitBusiness.isInited()) {
            listener.onGetSecureKeys(null, QuaririaErrorCode.NOT_INIT);
            return;
        }
        if (listener == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        GetKeysRequest getKeysRequest = new GetKeysRequest();
        getKeysRequest.setDeviceId(deviceId);
        RequestCenter.getKeys(getKeysRequest, new DisposeDataListener() {
            @Override
            public void onSuccess(Object
                                          o) {
                GetKeysResponse response = (GetKeysResponse) o;
                GetKeysBean data = response.getData();
                // Missing data and a network failure both report a null list with code 1. A
                // response with no key entries reports an empty list with code 0, so a caller can
                // tell "no keys" apart from a failure.
                if (null == data) {
                    listener.onGetSecureKeys(null, 1);
                    return;
                }
                List<KeyInfoBean> keyInfoBeanList = data.getKeyInfos();
                if (null != keyInfoBeanList && keyInfoBeanList.size() > 0) {
                    listener.onGetSecureKeys(toSecureKeys(keyInfoBeanList), 0);
                } else {
                    List<QuaririaSecureKey> quaririaSecureKeys = new ArrayList<>();
                    listener.onGetSecureKeys(quaririaSecureKeys, 0);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                listener.onGetSecureKeys(null, 1);
            }
        });
    }

    /**
     * Keeps input order, and an empty input gives an empty list. Each bean must have non-null
     * lukInfo and keyType, because their fields and equals are used directly; start and expiration
     * dates are converted with TimeUtil.getLocalTime.
     */
    public static List<QuaririaSecureKey> toSecureKeys(List<KeyInfoBean> keyInfoBeanList) {
        List<QuaririaSecureKey> keys = new ArrayList<>();
        for (KeyInfoBean keyInfoBean : keyInfoBeanList) {
            QuaririaSecureKey key = new QuaririaSecureKey();
            key.setEcuId(keyInfoBean.ecuId);
            key.setKeyId(keyInfoBean.keyInfoId);
            key.setStartDate(TimeUtil.getLocalTime(keyInfoBean.lukInfo.startDate));
            key.setExpirationDate(TimeUtil.getLocalTime(keyInfoBean.lukInfo.expirationDate));
            // The comparison is case-sensitive: "OWNER" maps to style 1 and "LUK" to style 2,
            // while any other string, such as "owner", maps to style 4.
            int keyType;
            if (keyInfoBean.keyType.equals("OWNER")) {
                keyType = 1;
            } else if (keyInfoBean.keyType.equals("LUK")) {
                keyType = 2;
            } else {
                keyType = 4;
            }
            key.setStyle(keyType);
            keys.add(key);
        }
        return keys;
    }

    /**
     * 下载key
     *
     * @param token    token值
     * @param listener 完成之后的回调，返回钥匙列表和结果码
     */
    public static void downloadSecureKey(String token, final QuaririaDownloadSecureKeyListener listener) {
        // Checks run in order: not initialized gives NOT_INIT, then an empty token gives
        // PARAMETER_WRONG, and only then is the listener checked for null.
        if (!InitBusiness.isInited()) {
            LogUtils.d(TAG, "未安全初始化");
            listener.onDownloadSecureKey(null, QuaririaErrorCode.NOT_INIT);
            return;
        }

        if (StringUtils.isEmpty(token)) {
            LogUtils.d(TAG, "token为空");
            listener.onDownloadSecureKey(null, QuaririaErrorCode.PARAMETER_WRONG);
            return;
        }

        if (listener == null) {
            throw new IllegalArgumentException("You must set callback");
        }

        // keyLoadRequest stays non-null only if every token step below succeeds.
        // finalKeyLoadRequest exists because the anonymous callback can capture only effectively
        // final locals.
        KeyDownloadRequest keyLoadRequest = null;
        final KeyDownloadRequest finalKeyLoadRequest;
        // The dot is regex-escaped, so "a.b.c" gives 3 segments and proceeds. "a.b" gives 2 and
        // falls through with a null request, as does "a.b.", because split drops trailing empty
        // strings.
        String[] tokens = token.split("\\.");
        if (tokens.length == 3) {
            keyLoadRequest = new KeyDownloadRequest(token);
            // The decoded header is only logged and plays no part in the request.
            String tokenHeader = Base64Utils.decodeToStr(tokens[0]);

            // The response handler uses characters 0 to 31 as the key for decrypting each encKey
            // and characters 32 onward as the HMAC key, so this length is tied to those substring
            // calls.
            String random = DataConversionCenter.getRandomString(64);
            keyLoadRequest.setRandom(random);
            LogUtils.d("KeyLoadRequest", "tokenHeader =====  " + tokenHeader);

            String tokenEncrypt = Base64Utils.decodeToStr(tokens[1]);

            JsonElement tokenAnalyze;

            JsonParser jsonParser = new JsonParser();
            // Gson signals malformed JSON with RuntimeException subclasses. Catching them turns a
            // bad payload into the same PARAMETER_WRONG path as a missing "hpk".
            try {
                tokenAnalyze = jsonParser.parse(tokenEncrypt);
            } catch (RuntimeException e) {
                tokenAnalyze = null;
            }
            //加密之后的解析公钥的hpk值
            String temHpk = "";
            // A non-empty hpk is saved under "public_key_hpk" before encryptWithPublicKey runs.
            // Every failure path below resets that preference to an empty string.
            if (tokenAnalyze != null && tokenAnalyze.isJsonObject() && tokenAnalyze.getAsJsonObject().get("hpk") != null) {
                temHpk = tokenAnalyze.getAsJsonObject().get("hpk").getAsString();
                if (TextUtils.isNotEmpty(temHpk)) {
                    SPHelper.getIns(AppCache.getInstance().getContext()).setValue("public_key_hpk", temHpk);
                }
                // Once hpk is present, the payload must also carry deviceId. A non-empty
                // newDeviceId wins, so a payload with deviceId A and newDeviceId B sends B.
                String deviceId = tokenAnalyze.getAsJsonObject().get("deviceId").getAsString();
                JsonElement newDeviceId = tokenAnalyze.getAsJsonObject().get("newDeviceId");
                if (null != newDeviceId && TextUtils.isNotEmpty(newDeviceId.getAsString())) {
                    keyLoadRequest.setDeviceId(newDeviceId.getAsString());
                } else {
                    keyLoadRequest.setDeviceId(deviceId);
                }
                // temHpk is reused here: it now holds the random string encrypted by
                // RequestHelper, which is sent as etk. An empty result voids the request.
                temHpk = RequestHelper.encryptWithPublicKey(random);
                if (TextUtils.isNotEmpty(temHpk)) {
                    keyLoadRequest.setEtk(temHpk);
                } else {
                    keyLoadRequest = null;
                }
            } else {
                keyLoadRequest = null;
            }

        }
        finalKeyLoadRequest = keyLoadRequest;

        // A rejected token reports an empty list rather than null, together with PARAMETER_WRONG.
        if (keyLoadRequest == null) {
            List<QuaririaSecureKey> secureKeys = new ArrayList<>();
            listener.onDownloadSecureKey(secureKeys, QuaririaErrorCode.PARAMETER_WRONG);
            SPHelper.getIns(AppCache.getInstance().getContext()).setValue("public_key_hpk", "");
            LogUtils.d(TAG, "下载钥匙时，传入的参数有误");
            return;
        }//先做deviceID判断，若DeviceId不匹配 则下载失败

        // The token's device id (or its newDeviceId) must equal this phone's id; a mismatch ends
        // with PARAMETER_WRONG (3000) before any network call.
        if (!keyLoadRequest.getDeviceId().equals(QuaririaDeviceUtils.getDeviceId())) {
            listener.onDownloadSecureKey(null, QuaririaErrorCode.PARAMETER_WRONG);
            LogUtils.d(TAG, "输入的deviceId与本手机DeviceId不匹配，" + "输入的deviceID：" + keyLoadRequest.getDeviceId() + "\n当前手机DeviceId：" + QuaririaDeviceUtils.getDeviceId());
            return;
        }

        RequestCenter.downloadKey(keyLoadRequest, new DisposeDataListener() {
            @Override
            public void onSuccess(Object o) {
                KeyDownloadResponse response = (KeyDownloadResponse) o;
                if (response != null && response.getData() != null) {
                    if (response.getData().size() == 0) {
                        List<QuaririaSecureKey> secureKeys = new ArrayList<>();
                        listener.onDownloadSecureKey(secureKeys, 0);
                        return;
                    }
                    List<DigitalKeyBean> digitalKeyBeans = response.getData();
                    // res is assigned for every bean; the result reported below also requires
                    // every bean in the list to be stored.
                    boolean res = false;
                    List<QuaririaSecureKey> secureKeys = new ArrayList<>();
                    List<String> keyInfoIds = new ArrayList<>();
                    // This is the same random string set on the request, so the server's HMAC and
                    // encryption must be based on it.
                    String prePilsKey = finalKeyLoadRequest.getRandom();
                    for (int i = 0; i < digitalKeyBeans.size(); i++) {
                        DigitalKeyBean digitalKeyBean = digitalKeyBeans.get(i);
                        String encKey = digitalKeyBean.getEncKey();                       //ek
                        String mac = digitalKeyBean.getHmac();
                        // The HMAC runs over the base64-decoded encKey using characters 32 to 63
                        // as the key, and its Base64 encoding must equal hmac exactly; on a
                        // mismatch the bean is skipped and res becomes false.
                        String macKeyTo32Bit = prePilsKey.substring(32);// 将prePilsKey 后32位作为hmac的key
                        byte[] pilsKey128 = null;
                        byte[] hmacData = DataConversionCenter
                                .getHmacData(macKeyTo32Bit.getBytes(), Base64Utils.decode(encKey));
                        if (hmacData != null && Base64Utils.encode(hmacData).equals(mac)) { // 校验成功
                            encKey = digitalKeyBean.getEncKey();
                            byte[] csecDKB = Base64Utils.decode(digitalKeyBean.getDkInfo());
                            // PilsKey 前半部分解密ek的结果
                            byte[] res_in = DataConversionCenter.decryptKey(Base64Utils.decode(encKey), prePilsKey.substring(0, 32).getBytes());
                            // res_ot and pilsKey128 both alias the decrypted bytes, and those
                            // bytes are the key material handed to storeKey.
                            byte[] res_ot;
                            res_ot = res_in;
                            pilsKey128 = res_ot;
                            // ecuId comes from the parsed dkInfo bytes, whereas the cleanup loop
                            // below reads the ecuId field of each bean.
                            QuaririaSecureKey secureKey = DataConversionCenter.parseDataToQuaririaSecureKey(csecDKB);
                            String ecuId = secureKey.getEcuId();
                            VehicleConnector vehicleConnector = VehicleConnectManager.getInstance().getConnector(ecuId);
                            // The vehicle's connector has its force-disconnect flag cleared before
                            // the key is stored.
                            vehicleConnector.setForceDisconnect(false);
                            byte[] signDf = Base64Utils.decode(digitalKeyBean.getSignDf());
                            digitalKeyBean.getKeyInfoId();

                            DigitalKeyHelper digitalKeyHelper = DigitalKeyHelper.getInstance();
                            // Storage takes the vehicle id, the raw dkInfo bytes, the decrypted
                            // key and the decoded signDf signature; only a successful ApiResult
                            // counts the key as installed.
                            ApiResult apiResult = digitalKeyHelper.storeKey(ecuId, csecDKB, pilsKey128, signDf);
                            if (apiResult.isSuccess()) {
                                LogUtils.d(SecureKeyService.class, "save key success");
                                res = true;
                                secureKeys.add(secureKey);

                                // local_vehicle_list is a comma-joined string of ecuIds. An id is
                                // appended only when the list does not already contain it.
                                String storedEcuId = SPHelper.getIns(AppCache.getInstance().getContext()).getValue("local_vehicle_list");
                                if (TextUtils.isNotEmpty(storedEcuId)) {
                                    // For example, "A,B" plus C becomes "A,B,C", while "A,B" plus
                                    // B stays "A,B".
                                    if (!Arrays.asList(storedEcuId.split(",")).contains(ecuId)) {
                                        storedEcuId = storedEcuId + "," + ecuId;
                                    }
                                } else {
                                    storedEcuId = ecuId;
                                }
                                SPHelper.getIns(AppCache.getInstance().getContext()).setValue("local_vehicle_list", storedEcuId);
                                String keyInfoId = secureKey.getKeyId();
                                keyInfoIds.add(keyInfoId);

                                // If no encrypted-key hash is stored for this vehicle yet, an
                                // access-token request is started from the raw dkInfo and signDf
                                // strings, with no listener.
                                byte[] encKeyHash = DigitalKeyHelper.getInstance().readEnckeyHash(ecuId);
                                if (encKeyHash == null || encKeyHash.length == 0) {
                                    AccessTokenBusiness.getInstance().requestAccessToken(
                                            digitalKeyBean.getDkInfo(), digitalKeyBean.getSignDf(), ecuId, null);
                                }
                                LogUtils.i(TAG, "offline number：" + secureKey.getCounter());
                                // The key's counter is cached per vehicle as its offline-use
                                // count.
                                OfflineUsageCache.forVehicle(ecuId).setOfflineUseNum(secureKey.getCounter()).save();

                            } else {
                                LogUtils.e(TAG, "save key fail : " + apiResult.getCode());
                                res = false;
                            }
                        } else { // 校验失败P
                            res = false;
                        }
                    }

                    // For example, with two beans where the first stores and the second fails its
                    // HMAC, res is false and the count is 1 against 2, so the failure branch runs.
                    // On success the server is notified under the first key's ecuId for all
                    // collected keyInfoIds.
                    if (res && secureKeys.size() == digitalKeyBeans.size()) {
                        listener.onDownloadSecureKey(secureKeys, 0);
                        pushKeyStatus(secureKeys.get(0).getEcuId(), keyInfoIds,
                                NotificationOperationType.INSTALLINMOBILE, "success", null);
                        reportKeyStatus(secureKeys, "1", "0");
                    } else {
                        // Cleanup deletes keys for the ecuId of every bean, including any that
                        // were stored, so a partial download leaves no keys installed. Analytics
                        // still receives the keys that were stored.
                        for (int i = 0; i < digitalKeyBeans.size(); i++) {
                            DigitalKeyHelper digitalKeyHelper = DigitalKeyHelper.getInstance();
                            String ecuId = digitalKeyBeans.get(i).getEcuId();
                            digitalKeyHelper.deleteDigitalKey(AppCache.getInstance().getContext(), ecuId);
                        }
                        listener.onDownloadSecureKey(null, 2018);
                        reportKeyStatus(secureKeys, "0", "2018");
                    }
                } else {
                    LogUtils.d(TAG, "save key fail ，because response is null ：");
                    listener.onDownloadSecureKey(null, 2017);
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                // Analytics gets a one-element list holding an empty key, together with the HTTP
                // error code as a string; the caller gets 2018, the same code as a storage
                // failure.
                LogUtils.d(SecureKeyService.class, "downLoadKey() onFailure() errorCode:" + e.getErrorCode() + ",errorMsg:" + e.getErrorMessage());
                List<QuaririaSecureKey> secureKeys = new ArrayList<>();
                secureKeys.add(new QuaririaSecureKey());
                reportKeyStatus(secureKeys, "0", e.getErrorCode() + "");
                //回调失败
                listener.onDownloadSecureKey(null, 2018);
            }
        });
    }

    /**
     * The keys are serialized to JSON with Gson under "key_objects", and state and error_code are
     * passed as strings ("1"/"0" on success) with a fixed event id.
     */
    public static void reportKeyStatus(List<QuaririaSecureKey> keys, String success, String errorCode) {
        AnalyticsTracker.getInstance().postEvent("001005001",
                new AnalyticsValue().put("key_objects", new Gson().toJson(keys))
                        .put("state", success)
                        .put("error_code", errorCode));
    }

    /**
     * A null or empty id list returns after logging, with no request and no callback. The request
     * code is fixed at 0, the operation type is sent as its toString, and the listener may be
     * null.
     */
    public static void pushKeyStatus(final String vehicleId, final List<String> keyInfoIds, NotificationOperationType installInMobile, String msg, final QuaririaListener listener) {
        if (null == keyInfoIds || keyInfoIds.size() == 0) {
            LogUtils.i(TAG, "push key status fail because keyIds size is 0");
            return;
        }
        DeviceStateNotificationRequest req = new DeviceStateNotificationRequest();
        req.setCode(0);
        req.setKeyInfoIds(keyInfoIds);
        req.setOperationType(installInMobile.toString());
        req.setMsg(msg);
        req.setVehicleId(vehicleId);
        RequestCenter.notifyDeviceState(req, new DisposeDataListener() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse response = (BaseResponse) o;
                LogUtils.i(TAG, "pushKeyStatusSuccess：" + keyInfoIds);
                if (null != listener) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(OkHttpException e) {
                LogUtils.i(TAG, "pushKeyStatusFail：" + e.getErrorCode());
                if (null != listener) {
                    listener.onError(e.getErrorCode());
                }
            }
        });
    }

}
