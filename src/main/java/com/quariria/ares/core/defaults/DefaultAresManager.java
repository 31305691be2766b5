/*
 * Every AresManager method has an empty body, so any call, including one with null arguments, has
 * no effect, keeps no state and does not throw.
 */
package com.quariria.ares.core.defaults;

import com.quariria.ares.config.AresConfiguration;
import com.quariria.ares.core.AresManager;
import com.quariria.ares.encrypt.EncryptCallBack;

import java.util.Map;

/**
 * The manager AresEx falls back on while it has none: it records nothing.
 */
public class DefaultAresManager implements AresManager {

    @Override
    public void reloadRemoteConfig() {
    }

    @Override
    public void setAnalyticsExt(String ext) {
    }

    @Override
    public void setAnalyticsLat(String lat) {
    }

    @Override
    public void setAnalyticsLng(String lng) {
    }

    @Override
    public void setAnalyticsVckVersion(String vckVersion) {
    }

    @Override
    public void setEncryptCallBack(EncryptCallBack encryptCallBack) {
    }

    /**
     * The event, its parameters and its message id are discarded; nothing is queued for later
     * delivery.
     */
    @Override
    public void addClickEvent(String eventId, Map<String, String> eventParams, String msg_id) {
    }

    @Override
    public void addExecuteEvent(String eventId, Map<String, String> eventParams, String msg_id) {
    }

    @Override
    public void addPvEvent(String pageId, Map<String, String> pageParams, String msg_id) {
    }

    @Override
    public void addVehicleInfoEvent(String eventId, Map<String, String> eventParams, String msg_id) {
    }

    /**
     * The configuration is ignored, because this instance holds nothing that could be updated.
     */
    @Override
    public void updateAres(AresConfiguration configuration) {
    }
}
