/*
 * Holds one analytics client's settings, which are set only through the nested Builder and read
 * back through getters. The Builder writes straight into the single instance it creates, and build
 * returns that same instance. So setter calls made after build still change the returned object.
 * Fields never set stay null, and the log flag stays false.
 */
package com.quariria.ares.config;

import com.quariria.ares.encrypt.EncryptCallBack;

import java.util.Map;

/**
 * Settings of one analytics client (app id, the strategy, upload and vehicle-status URLs, the
 * request headers and the payload encryption), made through the Builder.
 */
public class AresConfiguration {

    private String appId;
    private String configUrl;
    private String uploadUrl;
    private String vehicleStatusUrl;
    private boolean enableLog;
    private Map<String, String> headers;
    private Map<String, String> params;
    private EncryptCallBack encryptCallBack;

    /**
     * The constructor is private, so instances come only from Builder.
     */
    private AresConfiguration() {
    }

    public String getAppId() {
        return appId;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getVehicleStatusUrl() {
        return vehicleStatusUrl;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    /**
     * Returns the stored reference exactly as setHeaders received it.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Extra parameters merged into every event; null unless set.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public EncryptCallBack getEncryptCallBack() {
        return encryptCallBack;
    }

    public static class Builder {
        /**
         * Each builder owns exactly one configuration; every setter changes it and returns this,
         * so calls can be chained.
         */
        private final AresConfiguration config = new AresConfiguration();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setConfigUrl(String configUrl) {
            config.configUrl = configUrl;
            return this;
        }

        public Builder setUploadUrl(String uploadUrl) {
            config.uploadUrl = uploadUrl;
            return this;
        }

        public Builder setVehicleStatusUrl(String vehicleStatusUrl) {
            config.vehicleStatusUrl = vehicleStatusUrl;
            return this;
        }

        /**
         * Stored as enableLog and read back through isEnableLog.
         */
        public Builder setLogEnable(boolean enableLog) {
            config.enableLog = enableLog;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            config.headers = headers;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            config.params = params;
            return this;
        }

        public Builder setEncryptCallBack(EncryptCallBack encryptCallBack) {
            config.encryptCallBack = encryptCallBack;
            return this;
        }

        /**
         * Returns the instance being filled, not a copy, so calling build twice gives the same
         * object.
         */
        public AresConfiguration build() {
            return config;
        }
    }
}
