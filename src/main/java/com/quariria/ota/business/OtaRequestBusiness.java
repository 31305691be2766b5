/*
 * Issues the OTA network requests and reports their outcomes through listeners. checkOtaVersion
 * first replays any upgrade results stored under the vehicle's failed-sync key, one at a time.
 * Only after that list is used up does it query the available version, which it delivers to the
 * listener held by OtaBusiness. downloadOta requests the package with an HMAC built from the key
 * id and the vin, then passes the payload or an error code to its own listener. syncOtaResult
 * sends one upgrade result and is also the request used for each replay.
 */
package com.quariria.ota.business;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.cache.AppCache;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.request.OtaDownloadRequest;
import com.quariria.key.components.implementation.http.request.OtaResultSyncRequest;
import com.quariria.key.components.implementation.http.request.OtaVersionRequest;
import com.quariria.key.components.implementation.http.response.BaseResponse;
import com.quariria.key.components.implementation.http.response.GetOtaVersionResponse;
import com.quariria.key.components.implementation.http.response.OtaDownloadResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.components.implementation.requestcenter.RequestCenter;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DataConversionCenter;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.util.TextUtils;
import com.quariria.ota.business.keepalive.OtaSegment;
import com.quariria.ota.business.listener.QuaririaOtaDownloadListener;

import java.util.ArrayList;

/**
 * OTA 升级相关网络请求
 * Ota Upgrade network requests.
 */
public class OtaRequestBusiness {

    /**
     * 检查升级版本
     * Check upgrade version
     */
    public static void checkOtaVersion(final String vin) {

        //获取查询的key
        //Get a query key
        String key = vin + "key_ota_sync_fail_list";
        SPHelper spHelper = SPHelper.getIns(AppCache.getInstance().getContext());
        // Failed syncs are a JSON list of OtaSegment stored under the vin followed by
        // key_ota_sync_fail_list. A missing value defaults to the empty string, which goes
        // straight to the version query.
        String failedSyncJson = spHelper.getValue(key, "");
        if(TextUtils.isNotEmpty(failedSyncJson)) {
            Gson gson = new Gson();

            //获取需要重新同步的信息
            //get information needed to re synchronize
            ArrayList<OtaSegment> segments = gson.fromJson(failedSyncJson, new TypeToken<ArrayList<OtaSegment>>(){}.getType());
            // A stored value that parses to null or to an empty list also goes to the version
            // query and is left in storage as it is.
            if (segments != null && segments.size() > 0) {
                //重新同步升级结果
                //Resynchronous upgrade results
                resendFailedSync(vin, segments);
            } else {
                //使用sdk获取升级信息
                //Use SDK to get upgrade information
                fetchOtaVersion(vin);
            }
        } else {
            fetchOtaVersion(vin);
        }
    }

    /**
     * 重新同步升级结果
     * Resynchronous upgrade results
     * @param vin       车辆ID
     * @param segments  需要重新同步的数据
     */
    public static void resendFailedSync(final String vin, final ArrayList<OtaSegment> segments) {
        // Each caller passes a non-empty list: checkOtaVersion checks the size, and the recursion
        // runs only while entries remain.
        final OtaSegment segment = segments.get(0);
        // The replay sends the segment's name as the task number, 0000 as the status and its
        // update mode as the type. If that mode is empty, syncOtaResult sends nothing and calls no
        // listener, so neither later replays nor the version query happen in this pass.
        syncOtaResult(vin, segment.getName(), "0000", segment.getUpdateMode(), new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The head entry is removed from the working list whatever the response code, so
                // each stored entry is tried at most once per check.
                BaseResponse response = (BaseResponse) responseObj;

                //移除已完成的升级同步数据
                //Remove the completed upgrade sync data
                segments.remove(0);
                // Only when code is 0 is this entry removed from the stored list. On any other
                // code the stored copy stays as it was.
                if (null != response && response.getCode() == 0 ) {
                    SPHelper spHelper = SPHelper.getIns(AppCache.getInstance().getContext());
                    String storeKey = vin + "key_ota_sync_fail_list";
                    Gson gson = new Gson();
                    // The stored list is read again instead of being rebuilt from the working
                    // list. Only the entry just confirmed is removed, and entries that failed
                    // earlier in this pass stay stored.
                    ArrayList<OtaSegment> stored = gson.fromJson(spHelper.getValue(storeKey, ""), new TypeToken<ArrayList<OtaSegment>>(){}.getType());
                    if (stored != null) {
                        String done = gson.toJson(segment);
                        for (int i = 0; i < stored.size(); i++) {
                            // Entries are matched by comparing their Gson JSON, and only the first
                            // match is removed. If two identical entries are stored, one of them
                            // remains.
                            if (gson.toJson(stored.get(i)).equals(done)) {
                                stored.remove(i);
                                break;
                            }
                        }
                        // Writes back the remaining list. Once every entry is gone this stores an
                        // empty JSON array, which checkOtaVersion parses as empty and then skips
                        // to the version query.
                        spHelper.setValue(storeKey, gson.toJson(stored));
                    }
                }
                if (segments.size() > 0) {
                    //由于需要上一数据请求完成才能进行之后的数据同步，固递归循环
                    //As the next data request needs to be completed before the subsequent data synchronization, the recursive loop
                    resendFailedSync(vin, segments);
                } else {
                    fetchOtaVersion(vin);
                }
            }

            @Override
            public void onFailure(OkHttpException error) {
                // On failure the stored list is not touched, so the entry is still there for the
                // next checkOtaVersion.
                segments.remove(0);
                if (segments.size() > 0) {
                    resendFailedSync(vin, segments);
                } else {
                    fetchOtaVersion(vin);
                }
            }
        });
    }

    /**
     * 使用sdk获取升级信息
     * Use SDK to get upgrade information
     */

    public static void fetchOtaVersion(final String vin) {

        QuaririaSecureKey key = DigitalKeyHelper.getInstance().getSecureKey(vin);

        //判断keyInfoId是否存在
        // Judge whether keyInfoId exists.
        String keyInfoId = null == key ? "" : key.getKeyId();
        // Without a secure key for the vin, or with an empty key id, no request is sent and the
        // listener gets null data with code 3000.
        if (TextUtils.isNotEmpty(keyInfoId)) {
            OtaVersionRequest request = new OtaVersionRequest();
            request.setVehicleId(vin);
            request.setKeyInfoId(keyInfoId);

            LogUtils.d(OtaRequestBusiness.class, "get ota version：" + new Gson().toJson(request));
            RequestCenter.getOtaVersion(request, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    GetOtaVersionResponse response = (GetOtaVersionResponse) responseObj;
                    // Any non-null response is reported with its data and code 0, and the
                    // response's own code is not checked. A null response reports code 1, and a
                    // network failure passes its error code through.
                    if (response != null) {
                        OtaBusiness.getInstance().getOtaListener().onOtaVersionInfo(
                                vin, response.getData(), 0);
                    } else {
                        OtaBusiness.getInstance().getOtaListener().onOtaVersionInfo(
                                vin, null, 1);
                    }
                }

                @Override
                public void onFailure(OkHttpException error) {
                    OtaBusiness.getInstance().getOtaListener().onOtaVersionInfo(
                            vin, null, error.getErrorCode());
                }
            });
        } else {
            OtaBusiness.getInstance().getOtaListener().onOtaVersionInfo(
                    vin, null, 3000);
        }
    }

    /**
     * 下载可升级信息
     * Download content data and other information used to upgrade
     * @param listener  内容监听器
     *                  content listener
     */
    public static void downloadOta(final String vin, final QuaririaOtaDownloadListener listener) {
        QuaririaSecureKey key = DigitalKeyHelper.getInstance().getSecureKey(vin);
        String keyInfoId = key == null ? "" : key.getKeyId();

        //判断keyInfoId是否空
        // Judge whether keyInfoId exists.
        if (TextUtils.isNotEmpty(keyInfoId)) {
            OtaDownloadRequest request = new OtaDownloadRequest();
            request.setVehicleId(vin);
            request.setKeyInfoId(keyInfoId);

            // ecuIdSignValue is the hex string of an HMAC that DataConversionCenter computes from
            // the keyInfoId bytes and the vin bytes. Both are encoded with the platform default
            // charset.
            byte[] bytes = DataConversionCenter.getHmacData(keyInfoId.getBytes(), vin.getBytes());
            String ecuIdSignValue = ByteTools.hexBytes2String(bytes);
            request.setEcuIdSignValue(ecuIdSignValue);
            RequestCenter.downloadOtaPackage(request, new DisposeDataListener() {
                @Override
                public void onSuccess(Object responseObj) {
                    OtaDownloadResponse response = (OtaDownloadResponse) responseObj;
                    if (null != response) {
                        // Data is passed on only when the code is 0, data is non-null and its
                        // update data is present. Code 0 with no update data gives null with code
                        // 0. Any other code, or a null response, maps to 7003.
                        if (response.getCode() == 0 && response.getData() != null) {
                            if (response.getData().getUpdateData() != null) {
                                listener.onDownLoad(response.getData(), response.getCode());
                            } else {
                                listener.onDownLoad(null, response.getCode());
                            }
                        } else {
                            listener.onDownLoad(null, 7003);
                        }
                    } else {
                        listener.onDownLoad(null, 7003);
                    }
                }

                @Override
                public void onFailure(OkHttpException error) {
                    // Request failures and service exceptions keep their own error code. Every
                    // other failure is reported as 7003.
                    if (error.isRequestFail() || error.isServiceException()) {
                        listener.onDownLoad(null, error.getErrorCode());
                    } else {
                        listener.onDownLoad(null, 7003);
                    }
                }
            });
        } else {
            LogUtils.e("QuaririaOtaRequestBusiness", "keyInfoId is not found");
            // Without a key id no download request is made, and the listener gets code 3000, the
            // same code fetchOtaVersion uses in this case.
            listener.onDownLoad(null, 3000);
        }
    }

    /**
     * 同步OTA升级结果
     * Sync ota upgrade result.
     * @param vin        车辆ID
     * @param taskNo     任务号
     * @param status     任务执行状态
     *                   Task execution status
     * @param type       升级类型
     *                   upgrade type
     */
    public static void syncOtaResult(String vin, String taskNo, String status, String type, DisposeDataListener listener) {


        //判断升级类型是否存在
        //Judge whether the upgrade type exists.
        if (TextUtils.isNotEmpty(type)) {
            // When the type is empty, nothing is sent and the listener, even one passed in, is
            // never called.
            OtaResultSyncRequest request = new OtaResultSyncRequest();
            request.setVehicleId(vin);
            request.setTaskNo(taskNo);
            // The upgrade time is the current wall-clock time in milliseconds, written as a
            // decimal string.
            request.setTaskUpgradeTime(String.valueOf(System.currentTimeMillis()));
            request.setTaskUpgradeResult(status);
            // Any type containing MCU is sent as plain MCU; all other types are sent unchanged.
            if (type.contains("MCU")) {
                request.setType("MCU");
            } else {
                request.setType(type);
            }

            LogUtils.d("QuaririaOtaRequestBusiness", "同步升级接口参数：" + new Gson().toJson(request));
            // A null listener is replaced with one that does nothing, so RequestCenter always gets
            // a listener and the outcome of such a call is ignored.
            if (listener == null) {
                listener = new DisposeDataListener() {
                    @Override
                    public void onFailure(OkHttpException error) {}

                    @Override
                    public void onSuccess(Object responseObj) {}
                };
            }
            RequestCenter.syncOtaResult(request, listener);
        }
    }
}
