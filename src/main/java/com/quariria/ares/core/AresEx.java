/*
 * Wraps an AresManager so callers can record click, page-view, execute and vehicle-info events and
 * set shared analytics fields such as ext, latitude, longitude and version. The constructor keeps
 * the configuration and builds an AresManagerImpl from the context and configuration. Every public
 * method first calls ensureManager, so a DefaultAresManager stands in whenever the manager is
 * null. Event methods that take a ParseValue merge the configuration's params into it before
 * passing the plain map to the manager.
 */
package com.quariria.ares.core;

import android.content.Context;
import android.util.Log;

import com.quariria.ares.analytics.AresManagerImpl;
import com.quariria.ares.config.AresConfiguration;
import com.quariria.ares.core.defaults.DefaultAresManager;
import com.quariria.ares.encrypt.EncryptCallBack;

import java.util.Map;

/**
 * AresEx
 * 全局数据埋点
 *
 */
public class AresEx {
    private AresManager manager;
    private AresConfiguration config;

    public AresEx(Context context, AresConfiguration configuration) {
        config = configuration;
        if (manager == null || !(manager instanceof AresManagerImpl)) {
            Log.d("AresExTag","初始化埋点库");
            manager = new AresManagerImpl(context, configuration);
        }else {
            manager.updateAres(configuration);
            Log.d("AresExTag","更新埋点库");
        }
    }

    /**
     * Lazily substitutes DefaultAresManager so the delegating methods below never call through a
     * null manager.
     */
    private void ensureManager(){
        if(manager == null){
            manager = new DefaultAresManager();
        }
    }

    @Deprecated
    public AresManager getManager() {
        ensureManager();
        return manager;
    }

    @Deprecated
    public void setEncryptCallBack(EncryptCallBack encryptCallBack) {
        ensureManager();
        manager.setEncryptCallBack(encryptCallBack);
    }

    public void setAnalyticsExt(String ext) {
        ensureManager();
        manager.setAnalyticsExt(ext);
    }

    public void addClickEvent(String monitorId, ParseValue value, String eventInfo) {
        ensureManager();
        // putAll writes the configuration params into the caller's own ParseValue map. A key
        // present in both ends up with the configuration's value, and the ParseValue keeps those
        // entries afterwards. A null value skips the merge, and the manager receives a null map.
        if (value != null && config != null && config.getParams() != null) {
            value.getParams().putAll(config.getParams());
        }
        manager.addClickEvent(monitorId, value == null ? null : value.getParams(), eventInfo);
    }

    /**
     * Unlike the ParseValue event methods, page-view params are passed through unchanged, without
     * the configuration params.
     */
    public void addPvEvent(String spm_cnt, Map<String, String> params, String spm_url) {
        ensureManager();
        manager.addPvEvent(spm_cnt, params, spm_url);
    }

    public void setAnalyticsLat(String lat) {
        ensureManager();
        manager.setAnalyticsLat(lat);
    }

    public void addExecuteEvent(String eventId, ParseValue value, String eventInfo) {
        ensureManager();
        if (value != null && config != null && config.getParams() != null) {
            value.getParams().putAll(config.getParams());
        }
        manager.addExecuteEvent(eventId, value == null ? null : value.getParams(), eventInfo);
    }

    public void setAnalyticsLng(String lng) {
        ensureManager();
        manager.setAnalyticsLng(lng);
    }

    public void addVehicleInfoEvent(String eventId, ParseValue value, String eventInfo) {
        ensureManager();
        if (value != null && config != null && config.getParams() != null) {
            value.getParams().putAll(config.getParams());
        }
        manager.addVehicleInfoEvent(eventId, value == null ? null : value.getParams(), eventInfo);
    }

    public void setAnalyticsVckVersion(String vckVersion) {
        ensureManager();
        manager.setAnalyticsVckVersion(vckVersion);
    }
}
