/*
 * Configures and starts the analytics SDK from an app id, a device id and three URLs. Callers set
 * the URLs through the setters, or fall back to constant defaults, before calling initSdk. initSdk
 * reads the fields at call time and builds an AresConfiguration that also carries a GUID header,
 * logging off and an encryption callback. It then stores the resulting AnalyticsOps in a public
 * field.
 */
package com.quariria.dk.analysis;

import android.content.Context;

import com.quariria.ares.AnalyticsOps;
import com.quariria.ares.config.AresConfiguration;
import com.quariria.ares.encrypt.EncryptCallBack;
import com.quariria.dk.analysis.dharma.constant.DKPDMConstant;
import com.quariria.key.helper.CryptoUtil;
import com.quariria.key.util.QuaririaDeviceUtils;
import com.quariria.key.util.TextUtils;

import java.util.HashMap;

public class DKPAresInit {

    private String appId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    private String deviceId;

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    private String uploadUrl;

    public void setExtCollectUrl(String extCollectUrl) {
        this.extCollectUrl = extCollectUrl;
    }

    private String extCollectUrl;

    public void setConfigurationUrl(String configurationUrl) {
        this.configurationUrl = configurationUrl;
    }

    private String configurationUrl;

    public AnalyticsOps analyticsOps;

    private static String getManufacturer() {
        return "quariria";
    }

    /**
     * The device id is read once here; setDeviceId can overwrite it later.
     */
    public DKPAresInit(String appId) {
        this.appId = appId;
        this.deviceId = QuaririaDeviceUtils.getDeviceId();
    }

    /**
     * Only when uploadUrl or configurationUrl is empty are defaults applied, and then all three
     * URLs are replaced, so an extCollectUrl set earlier is overwritten as well.
     */
    public void initDefaultUrlIfNeed() {
        if (TextUtils.isNotEmpty(uploadUrl) && TextUtils.isNotEmpty(configurationUrl)) {
            return;
        }
        setUploadUrl(DKPDMConstant.DEFAULT_UPLOAD_URL);
        setConfigurationUrl(DKPDMConstant.DEFAULT_CONFIGURATION_URL);
        setExtCollectUrl(DKPDMConstant.DEFAULT_CONFIGURATION_EXT_URL);
    }

    /**
     * Call this after the URLs are final, because the builder copies the field values at this
     * moment.
     */
    public void initSdk(Context app) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("guid1", QuaririaDeviceUtils.getGUID());
        AresConfiguration configuration = new AresConfiguration.Builder()
                .setAppId(appId)
                .setConfigUrl(configurationUrl)
                .setUploadUrl(uploadUrl)
                .setVehicleStatusUrl(extCollectUrl)
                .setLogEnable(false)
                .setHeaders(headers)
                .setEncryptCallBack(new EncryptCallBack() {
                    @Override
                    public String onEncrypt(String plainData) {
                        // Encryption is handed to the key SDK's CryptoUtil, as the SDK's own analytics do.
                        return CryptoUtil.getInstance().encrypt(plainData);
                    }
                }).build();
        // Each call creates a new AnalyticsOps and replaces the previous one in the field.
        analyticsOps = new AnalyticsOps(app, configuration);
        analyticsOps.setVckVersion("3.0.6");
    }
}
