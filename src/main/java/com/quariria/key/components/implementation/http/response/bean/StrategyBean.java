/*
 * Settings for data collection: ext, base and log channels each have an int switch and a URL, plus
 * an upload strategy URL and an env value. isValid decides usability from two of the URLs only,
 * and toString serializes the whole bean to JSON with Gson.
 */
package com.quariria.key.components.implementation.http.response.bean;

import com.google.gson.Gson;
import com.quariria.key.util.TextUtils;

public class StrategyBean {

    /**
     * The switches are ints, not booleans, and this class never tests them, so a switch left unset
     * reads as 0.
     */
    private int extCollectSwitch;
    private String extCollectUrl;
    private String baseCollectUrl;
    private String logCollectUrl;
    private int baseCollectSwitch;
    private int logCollectSwitch;
    private String uploadStrategyUrl;
    /**
     * Unset, env reads as 0; no value is interpreted here.
     */
    private int env;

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

    public int getBaseCollectSwitch() {
        return baseCollectSwitch;
    }

    public String getLogCollectUrl() {
        return logCollectUrl;
    }

    public void setLogCollectUrl(String logCollectUrl) {
        this.logCollectUrl = logCollectUrl;
    }

    public int getLogCollectSwitch() {
        return logCollectSwitch;
    }

    public void setLogCollectSwitch(int logCollectSwitch) {
        this.logCollectSwitch = logCollectSwitch;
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

    public String getUploadStrategyUrl() {
        return uploadStrategyUrl;
    }

    public void setUploadStrategyUrl(String uploadStrategyUrl) {
        this.uploadStrategyUrl = uploadStrategyUrl;
    }

    public int getEnv() {
        return env;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    /**
     * Requires both baseCollectUrl and uploadStrategyUrl to pass TextUtils.isNotEmpty. The ext and
     * log URLs, the switches and env are not consulted, so a bean with only those fields set is
     * still judged by the two URLs alone.
     */
    public boolean isValid() {
        return TextUtils.isNotEmpty(getBaseCollectUrl()) && TextUtils.isNotEmpty(getUploadStrategyUrl());
    }

    @Override
    public String toString() {
        // A new Gson instance is built per call. By default Gson omits null string fields and
        // writes the int fields even at 0, so an empty bean prints its four ints only.
        return new Gson().toJson(this);
    }
}
