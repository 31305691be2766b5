/*
 * Carries the analytics strategy: three int switches for base, extended and log collection, two
 * collection URLs and an upload-strategy URL, behind plain accessors. It is Serializable, so an
 * instance can go through Java serialization as a whole.
 */
package com.quariria.dk.analysis.dharma.net;

import java.io.Serializable;

public class DKPStrategyBean implements Serializable {
    /**
     * The switch values are stored as received; nothing here interprets them.
     */
    private int baseCollectSwitch;
    private String baseCollectUrl;
    private int extCollectSwitch;
    private String extCollectUrl;
    private int logCollectSwitch;
    private String uploadStrategyUrl;

    public int getBaseCollectSwitch() {
        return baseCollectSwitch;
    }

    public void setBaseCollectSwitch(int baseCollectSwitch) {
        this.baseCollectSwitch = baseCollectSwitch;
    }

    public String getBaseCollectUrl() {
        return baseCollectUrl;
    }

    public void setBaseCollectUrl(String baseCollectUrl) {
        this.baseCollectUrl = baseCollectUrl;
    }

    public int getExtCollectSwitch() {
        return extCollectSwitch;
    }

    public void setExtCollectSwitch(int extCollectSwitch) {
        this.extCollectSwitch = extCollectSwitch;
    }

    public String getExtCollectUrl() {
        return extCollectUrl;
    }

    public void setExtCollectUrl(String extCollectUrl) {
        this.extCollectUrl = extCollectUrl;
    }

    public int getLogCollectSwitch() {
        return logCollectSwitch;
    }

    public void setLogCollectSwitch(int logCollectSwitch) {
        this.logCollectSwitch = logCollectSwitch;
    }

    public String getUploadStrategyUrl() {
        return uploadStrategyUrl;
    }

    public void setUploadStrategyUrl(String uploadStrategyUrl) {
        this.uploadStrategyUrl = uploadStrategyUrl;
    }

    /**
     * Only uploadStrategyUrl decides validity: null or "" gives false, and any other string gives
     * true, whatever the switches and other URLs hold.
     */
    public boolean isValid() {
        return uploadStrategyUrl != null && uploadStrategyUrl.length() > 0;
    }
}
