/*
 * Records analytics events by keeping two lazily created maps of extra parameters. It merges the
 * app map into click and page events and the SDK map into execute and vehicle-status events. Each
 * event then goes to AresEx with a new random message id. The extension, location and version
 * setters pass straight to the AresEx instance built in the constructor, which handles all further
 * processing.
 */
package com.quariria.ares;

import android.content.Context;

import com.quariria.ares.config.AresConfiguration;
import com.quariria.ares.core.AresEx;
import com.quariria.ares.encrypt.EncryptCallBack;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsOps {

    /**
     * Entries merged into every click and page event; it stays null until the first addAppExtParam
     * or addAllAppExtParam call creates it.
     */
    private Map<String, String> appExtMap;
    /**
     * Entries merged into every execute and vehicle-status event; it is created on the first SDK
     * add call, like appExtMap.
     */
    private Map<String, String> sdkExtMap;
    private AresEx mAresEx;

    public AnalyticsOps(Context context, AresConfiguration mConfig) {
        mAresEx = new AresEx(context, mConfig);
    }

    /**
     * Every call yields a fresh random UUID string, so two events with identical content still
     * carry different ids.
     */
    private String generateMessageId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Backed by ConcurrentHashMap, so a null key or value inside the given map makes putAll throw
     * NullPointerException. A null map only creates the empty store.
     */
    public void addAllAppExtParam(Map<String, String> map) {
        if (appExtMap == null) {
            appExtMap = new ConcurrentHashMap<>();
        }
        if (map != null) {
            appExtMap.putAll(map);
        }
    }

    public void addAllSdkExtParam(Map<String, String> map) {
        if (sdkExtMap == null) {
            sdkExtMap = new ConcurrentHashMap<>();
        }
        if (map != null) {
            sdkExtMap.putAll(map);
        }
    }

    public void addAppExtParam(String key, String value) {
        if (appExtMap == null) {
            appExtMap = new ConcurrentHashMap<>();
        }
        // ConcurrentHashMap rejects nulls, so a null key or value throws here instead of being
        // stored.
        appExtMap.put(key, value);
    }

    public void addClickEvent(String eventId) {
        addClickEvent(eventId, null);
    }

    public void addClickEvent(String eventId, AnalyticsValue eventParams) {
        if (eventParams == null) {
            eventParams = new AnalyticsValue();
        }
        if (appExtMap != null) {//添加appExt里面的数据
            // The merge writes into the caller's AnalyticsValue, so the ext entries remain in it
            // afterwards and win on a clash: an event param k=1 with appExt k=2 is sent as k=2.
            eventParams.getAll().putAll(appExtMap);
        }
        // If eventParams was created here and appExtMap is null, its map was never created, so
        // parse() returns null rather than an empty ParseValue.
        mAresEx.addClickEvent(eventId, eventParams.parse(),generateMessageId());
    }

    public void addExecuteEvent(String eventId) {
        addExecuteEvent(eventId, null);
    }

    public void addExecuteEvent(String eventId, AnalyticsValue eventParams) {
        if (eventParams == null) {
            eventParams = new AnalyticsValue();
        }
        if (sdkExtMap != null) {//添加ExtData里面的数据
            eventParams.getAll().putAll(sdkExtMap);
        }
        mAresEx.addExecuteEvent(eventId, eventParams.parse(),generateMessageId());
    }

    public void addPageEvent(String pageId, AnalyticsValue pageParams) {
        if (pageParams == null) {
            pageParams = new AnalyticsValue();
        }
        if (appExtMap != null) {//添加appExt里面的数据
            pageParams.getAll().putAll(appExtMap);
        }
        // This path passes the map from getAll() instead of a parse() result, so a page event
        // always hands over a non-null map.
        mAresEx.addPvEvent(pageId, pageParams.getAll(),generateMessageId());
    }

    public void addSdkExtParam(String key, String value) {
        if (sdkExtMap == null) {
            sdkExtMap = new ConcurrentHashMap<>();
        }
        sdkExtMap.put(key, value);
    }

    public void addVehicleStatusEvent(String eventId) {
        addVehicleStatusEvent(eventId, null);
    }

    public void addVehicleStatusEvent(String eventId, AnalyticsValue eventParams) {
        if (eventParams == null) {
            eventParams = new AnalyticsValue();
        }
        if (sdkExtMap != null) {//添加ExtData里面的数据
            eventParams.getAll().putAll(sdkExtMap);
        }
        mAresEx.addVehicleInfoEvent(eventId, eventParams.parse(),generateMessageId());
    }

    @Deprecated
    public void setEncryptCallBack(EncryptCallBack encryptCallBack) {
        mAresEx.setEncryptCallBack(encryptCallBack);
    }

    public void setExt(String ext) {
        mAresEx.setAnalyticsExt(ext);
    }

    public void setLat(String lat) {
        mAresEx.setAnalyticsLat(lat);
    }

    public void setLng(String lng) {
        mAresEx.setAnalyticsLng(lng);
    }

    public void setVckVersion(String vckVersion) {
        mAresEx.setAnalyticsVckVersion(vckVersion);
    }

    public class Builder {

        private Map<String, String> map;

        public Builder addParams(String key, String value) {
            if (map == null) {
                map = new ConcurrentHashMap<>();
            }
            // Null values are stored as empty strings because the concurrent map rejects nulls; a
            // null key still throws.
            value = value == null ? "" : value;
            map.put(key, value);
            return this;
        }

        /**
         * Returns null if addParams was never called on this builder.
         */
        public Map<String, String> getAll() {
            return map;
        }
    }
}
