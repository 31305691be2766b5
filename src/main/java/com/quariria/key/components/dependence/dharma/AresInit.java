/*
 * Builds the analytics client from an app id and three service URLs, and keeps it in two public
 * fields. The device id is read once, in the constructor. The setters only change fields, and
 * initAnalytics reads those fields at the moment it is called, so the URLs must be set first; a
 * URL set later does not reach a client already built. Each initAnalytics call replaces the
 * client, and encryption of outgoing data is handed to CryptoUtil through the callback.
 */
package com.quariria.key.components.dependence.dharma;

import android.content.Context;

import com.quariria.ares.AnalyticsOps;
import com.quariria.ares.config.AresConfiguration;
import com.quariria.ares.encrypt.EncryptCallBack;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.CryptoUtil;
import com.quariria.key.util.QuaririaDeviceUtils;

import java.util.HashMap;

public class AresInit {

    private String appId;

    private String deviceId;

    private String uploadUrl;

    private String configUrl;

    private String vehicleStatusUrl;

    // 打点服务
    public AnalyticsOps analytics;

    /** The same client, under the name the BLE connector reads its SDK extension parameters by. */
    public AnalyticsOps sdkExtParams;

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setVehicleStatusUrl(String vehicleStatusUrl) {
        this.vehicleStatusUrl = vehicleStatusUrl;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public AresInit(String appId) {
        this.appId = appId;
        this.deviceId = QuaririaDeviceUtils.getDeviceId();
    }

    public void initAnalytics(Context context) {
        LogUtils.d(InitBusiness.class, "init ares config");
        HashMap<String, String> headers = new HashMap<>();
        // The GUID goes into the configuration as a request header.
        headers.put("guid", QuaririaDeviceUtils.getGUID());
        // Any URL whose setter never ran is passed to the builder as null.
        AresConfiguration aresConfiguration = new AresConfiguration.Builder()
                .setAppId(appId)
                .setConfigUrl(configUrl)
                .setUploadUrl(uploadUrl)
                .setVehicleStatusUrl(vehicleStatusUrl)
                .setLogEnable(false)
                .setHeaders(headers)
                .setEncryptCallBack(new EncryptCallBack() {
                    @Override
                    public final String onEncrypt(String orgData) {
                        return CryptoUtil.getInstance().encrypt(orgData);
                    }
                })
                .build();
        // Each call creates a new client, so a second call drops the reference to the first.
        analytics = new AnalyticsOps(context, aresConfiguration);
        sdkExtParams = analytics;
        // The same literal appears in the log message below, so the two must be changed together.
        analytics.setVckVersion("3.0.6");
        LogUtils.d(InitBusiness.class, "initAnalyticsOpsAndSetArgs() end...，vckVersion:" +
                "3.0.6");
    }
}
