/*
 * Contract of an analytics client. It reloads its remote configuration, sets location, extension
 * and version values, and takes an encryption callback. It records click, execute, page-view and
 * vehicle-info events, each with parameters and a message id, and replaces its configuration
 * through updateAres.
 */
package com.quariria.ares.core;

import com.quariria.ares.config.AresConfiguration;
import com.quariria.ares.encrypt.EncryptCallBack;

import java.util.Map;

public interface AresManager {
    void reloadRemoteConfig();
    void setAnalyticsExt(String ext);
    void setAnalyticsLat(String lat);
    void setAnalyticsLng(String lng);
    void setAnalyticsVckVersion(String vckVersion);
    void setEncryptCallBack(EncryptCallBack encryptCallBack);
    void addClickEvent(String eventId, Map<String, String> eventParams, String msg_id);
    void addExecuteEvent(String eventId, Map<String, String> eventParams, String msg_id);
    void addPvEvent(String pageId, Map<String, String> pageParams, String msg_id);
    void addVehicleInfoEvent(String eventId, Map<String, String> eventParams, String msg_id);
    void updateAres(AresConfiguration configuration);
}
