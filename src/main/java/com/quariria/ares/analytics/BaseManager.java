/*
 * Shared base for analytics managers. It holds the Gson instance, the encryption callback, the
 * network type and a static map of location, version and extension values that every record reads.
 * initNative builds the storage paths, collects device base info and sends the whole configuration
 * as JSON to the native layer under the app id. The setters only change state that is read later,
 * when records are created.
 */
package com.quariria.ares.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quariria.ares.analytics.model.AresBasicModel;
import com.quariria.ares.config.AresConfiguration;
import com.quariria.ares.core.AresExConfig;
import com.quariria.ares.core.AresManager;
import com.quariria.ares.encrypt.EncryptCallBack;
import com.quariria.ares.natives.AresNative;
import com.quariria.ares.natives.OnSyncCompleteListener;
import com.quariria.ares.natives.Proxy;
import com.quariria.ares.util.BaseInfoUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseManager implements AresManager {
    static final String AnalyticsExt = "AnalyticsExt";
    static final String AnalyticsLat = "AnalyticsLat";
    static final String AnalyticsLng = "AnalyticsLng";
    static final String AnalyticsVckVersion = "AnalyticsVckVersion";

    /**
     * Static, so every manager instance in the process reads and writes the same values, and a
     * later set overwrites an earlier one for all of them.
     */
    static final Map<String, String> mAnalyticsData = new HashMap<>();

    /**
     * serializeNulls keeps unset fields in the JSON as explicit nulls instead of omitting them.
     */
    Gson gson = new GsonBuilder().serializeNulls().create();
    EncryptCallBack encryptCallBack;
    String networkType = "";
    private String dbPath;
    private String dataDir;

    private void createDataBasePath(Context context, String appId) {
        // For app id a1 this gives <filesDir>/quariria/analytics/a1/analytics.db as the database
        // path and <filesDir>/a1/ as the data directory.
        dbPath = getDatabasesPath(context, appId);
        dataDir = context.getFilesDir() + File.separator + appId + File.separator;
    }

    private String getDatabasesPath(Context context, String appId) {
        String databasePath = context.getFilesDir().getAbsolutePath() + "/quariria/analytics/" + appId + File.separator;
        File dir = new File(databasePath);
        if (!dir.exists()) {
            // A failed mkdirs is only logged; the path is still returned and handed to native code
            // unchanged.
            if (!dir.mkdirs()) {
                Log.e(ContentValues.TAG, "Create analytics database path in cached failed.");
            }
        }

        return databasePath + "analytics.db";
    }

    void initNative(Context context, AresConfiguration mConfig) {
        try {
            // The callback is set first, so it is in place even if a later step throws and the
            // rest of setup is skipped.
            setEncryptCallBack(mConfig.getEncryptCallBack());
            createDataBasePath(context, mConfig.getAppId());
            networkType = BaseInfoUtils.getNetworkType(context);
            // fillBaseInfo has to run before the getBaseInfo reads below. Those reads supply both
            // the policy payload JSON and the separate version, resolution and imsi fields.
            BaseInfoUtils.fillBaseInfo(context, mConfig.getAppId());
            String baseInfo = gson.toJson(BaseInfoUtils.getBaseInfo());


            AresBasicModel aresBasicModel = new AresBasicModel();
            aresBasicModel.enableLog = mConfig.isEnableLog();
            aresBasicModel.policyPayload = baseInfo;
            aresBasicModel.databasePath = dbPath;
            aresBasicModel.localFilePath = dataDir;
            aresBasicModel.app_version = BaseInfoUtils.getBaseInfo().appVersion;
            aresBasicModel.app_build = BaseInfoUtils.getBaseInfo().appBuild;
            aresBasicModel.resolution_ratio = BaseInfoUtils.getBaseInfo().resolutionRatio;
            aresBasicModel.sdk_version = BaseInfoUtils.getBaseInfo().sdkVersion;
            aresBasicModel.imsi = BaseInfoUtils.getBaseInfo().imsi;
            aresBasicModel.ares_version = AresExConfig.VERSION;

            aresBasicModel.strategy_url = mConfig.getConfigUrl();
            aresBasicModel.upload_url = mConfig.getUploadUrl();
            aresBasicModel.ext_data_url = mConfig.getVehicleStatusUrl();
            aresBasicModel.app_id = mConfig.getAppId();
            aresBasicModel.headers = mConfig.getHeaders();
            aresBasicModel.params = mConfig.getParams();

            // The sync listener ignores the response. Any exception during setup is logged and
            // swallowed, so the constructor still returns even if native setup did not complete.
            AresNative.native_init(gson.toJson(aresBasicModel), mConfig.getAppId(), new OnSyncCompleteListener() {
                @Override
                public void onSyncComplete(String response) {
                }
            });

            Proxy.configure(false, mConfig.getAppId());
        } catch (Exception e) {
            Log.e(ContentValues.TAG, e.toString());
        }
    }

    /**
     * 从服务端刷新配置
     */
    @Override
    public void reloadRemoteConfig() {
        AresNative.native_reload_configuration();
    }

    @Override
    public void setAnalyticsExt(String ext) {
        // HashMap accepts null, so passing null makes later records carry a null value for this
        // field.
        mAnalyticsData.put(BaseManager.AnalyticsExt, ext);
    }

    /**
     * 纬度
     *
     * @param lat
     */
    @Override
    public void setAnalyticsLat(String lat) {
        mAnalyticsData.put(BaseManager.AnalyticsLat, lat);
    }

    /**
     * 经度
     *
     * @param lng
     */
    @Override
    public void setAnalyticsLng(String lng) {
        mAnalyticsData.put(BaseManager.AnalyticsLng, lng);
    }

    /**
     * 车控版本
     */
    @Override
    public void setAnalyticsVckVersion(String vckVersion) {
        // Stored in the same static map as the location values, so it applies to records from
        // every manager instance.
        mAnalyticsData.put(AnalyticsVckVersion, vckVersion);
    }

    @Override
    public void setEncryptCallBack(EncryptCallBack encryptCallBack) {
        // Replacing the callback affects only records added afterwards; passing null makes
        // addRecord send plain JSON.
        this.encryptCallBack = encryptCallBack;
    }
}
