package com.quariria.ares.analytics.model;

import java.util.Map;

/**
 * What the analytics client's record store is started with: where to keep the records, where to
 * upload them, and the app and device facts sent with them.
 */
public class AresBasicModel {
    public boolean enableLog;
    public String policyPayload;
    public String databasePath;
    public String localFilePath;
    public String app_version;
    public String app_build;
    public String resolution_ratio;
    public String sdk_version;
    public String imsi;
    public String ares_version;
    public String strategy_url;
    public String upload_url;
    public String ext_data_url;
    public String app_id;
    public Map<String, String> headers;
    public Map<String, String> params;
}
