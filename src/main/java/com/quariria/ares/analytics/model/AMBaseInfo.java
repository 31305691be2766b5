package com.quariria.ares.analytics.model;

/**
 * The app and device facts that BaseInfoUtils collects once for every record.
 */
public class AMBaseInfo {
    public String appVersion;
    public String appBuild;
    public String resolutionRatio;
    public String sdkVersion;
    public String imsi;
}
