/*
 * Turns analytics calls into serialized records for the native layer. Each public add method first
 * builds a typed model through a private helper, which fills in the id and JSON-encoded parameters
 * and skips empty ids, and then logs the call. addRecord stamps the model with the message id,
 * time, network type and the location, version and extension values held in BaseManager's static
 * map. It then serializes the model with Gson, optionally encrypts it and passes it to AresNative
 * under the configured app id. Native setup runs once in the constructor, before any record can be
 * added.
 */
package com.quariria.ares.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quariria.ares.analytics.model.AMClickEvent;
import com.quariria.ares.analytics.model.AMExecuteEvent;
import com.quariria.ares.analytics.model.AMPageEvent;
import com.quariria.ares.analytics.model.AMVehicleInfoEvent;
import com.quariria.ares.analytics.model.AnalyticsModel;
import com.quariria.ares.analytics.model.EncryptedModel;
import com.quariria.ares.config.AresConfiguration;
import com.quariria.ares.core.AresModel;
import com.quariria.ares.dev.GlobalConfig;
import com.quariria.ares.log.AresLogger;
import com.quariria.ares.natives.AresNative;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AresManagerImpl extends BaseManager {
    private final String TAG = "AresManagerImpl";
    AresConfiguration mConfig;

    /**
     * Fails fast on a missing encrypt callback or an empty app id, since every native call below
     * is keyed by the app id. The callback can still be replaced later through setEncryptCallBack,
     * which is why addRecord checks it for null each time.
     */
    public AresManagerImpl(Context context, AresConfiguration configuration) {
        if (configuration.getEncryptCallBack() == null)
            throw new IllegalArgumentException("encrypt callback can not be null");
        if (configuration.getAppId() == null || configuration.getAppId().isEmpty())
            throw new IllegalArgumentException("app id can not be null");

        mConfig = configuration;
        GlobalConfig.setShowLog(context, configuration.isEnableLog());
        initNative(context, configuration);
    }

    private void addInternalClickEvent(String eventId, Map<String, String> params, String msg_id) {
        try {
            AresModel analyticsmodel = new AMClickEvent();
            analyticsmodel.event_id = eventId;
            // Params are stored as a JSON string, so a map with k to v becomes {"k":"v"}. A null
            // map leaves event_param null, which the null-serializing Gson still writes out as a
            // null field.
            analyticsmodel.event_param = params == null ? null : new JSONObject(params).toString();
            // A null or empty id is only logged and no record is created. Any exception from
            // building or adding the record is printed and dropped, so the caller does not see it.
            if (!TextUtils.isEmpty(eventId)) {
                addRecord(analyticsmodel,msg_id);
            } else {
                AresLogger.info("AnalyticsTagPage", "eventId is empty");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addInternalExecuteEvent(String eventId, Map<String, String> eventParams, String msg_id) {
        try {
            AresModel analyticsmodel = new AMExecuteEvent();
            analyticsmodel.event_id = eventId;
            analyticsmodel.event_param = eventParams == null ? null : new JSONObject(eventParams).toString();
            if (!TextUtils.isEmpty(eventId)) {
                addRecord(analyticsmodel,msg_id);
            } else {
                AresLogger.info("AnalyticsTagPage", "eventId is empty");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addInternalPvEvent(String pageId, Map<String, String> pageParams, String msg_id) {
        try {
            // Page events fill page_id and page_param instead of the event fields, and are checked
            // against an empty page id.
            AnalyticsModel analyticsmodel = new AMPageEvent();
            analyticsmodel.page_id = pageId;
            analyticsmodel.page_param = pageParams == null ? null : new JSONObject(pageParams).toString();
            if (!TextUtils.isEmpty(pageId)) {
                addRecord(analyticsmodel,msg_id);
            } else {
                AresLogger.info("AnalyticsTagPage", "pageId is empty");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addInternalVehicleInfoEvent(String eventId, Map<String, String> eventParams, String msg_id) {
        try {
            AresModel analyticsmodel = new AMVehicleInfoEvent();
            analyticsmodel.event_id = eventId;
            analyticsmodel.event_param = eventParams == null ? null : new JSONObject(eventParams).toString();
            if (!TextUtils.isEmpty(eventId)) {
                addRecord(analyticsmodel,msg_id);
            } else {
                AresLogger.info("AnalyticsTagPage", "eventId is empty");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addClickEvent(String eventId, Map<String, String> eventParams,String msg_id) {
        addInternalClickEvent(eventId, eventParams,msg_id);
        // Logged after the record attempt, even when the id was empty or adding failed; a null map
        // prints as {}.
        AresLogger.info("AnalyticsTagEvent", String.format("GenerateClick[%s], Params[%s], Des[%s]", eventId, eventParams == null ? new ConcurrentHashMap().toString() : eventParams.toString(), "manual"));
    }

    @Override
    public void addExecuteEvent(String eventId, Map<String, String> eventParams,String msg_id) {
        addInternalExecuteEvent(eventId, eventParams,msg_id);
        // Only the log line uses this substitution; the record was already built from the map as
        // passed in.
        eventParams = eventParams == null ? new ConcurrentHashMap<String, String>() : eventParams;
        // Execute events with this id are still recorded but produce no log line.
        if (!"000000000".equals(eventId)) {
            AresLogger.info("AnalyticsTagEvent", String.format("GenerateExecute[%s], Params[%s], Des[%s]", eventId, eventParams == null ? new ConcurrentHashMap().toString() : eventParams.toString(), "manual"));
        }
    }

    @Override
    public void addPvEvent(String pageId, Map<String, String> pageParams,String msg_id) {
        addInternalPvEvent(pageId, pageParams,msg_id);
        String params = pageParams == null ? new ConcurrentHashMap().toString() : pageParams.toString();
        AresLogger.info("AnalyticsTagPage", String.format("GeneratePage[%s], Params[%s], Des[%s]", pageId, params, "manual"));
    }

    @Override
    public void updateAres(AresConfiguration configuration) {

    }

    /**
     * Used by all four event types. The cast throws for an AresModel that is not an
     * AnalyticsModel; when called from the internal helpers, that exception is caught and printed
     * there.
     */
    public void addRecord(AresModel model,String msg_id) {
        AnalyticsModel analyticsModel = (AnalyticsModel) model;
        analyticsModel.msg_id = msg_id;
        // These values come from the static map shared by all manager instances, so a value set
        // through any instance applies to every record, and an unset key gives null.
        analyticsModel.latitude = mAnalyticsData.get(BaseManager.AnalyticsLat);
        analyticsModel.longitude = mAnalyticsData.get(BaseManager.AnalyticsLng);
        analyticsModel.vck_version = mAnalyticsData.get(BaseManager.AnalyticsVckVersion);
        // This is the value read once in initNative; it is not re-read for each record.
        analyticsModel.net_type = networkType;
        analyticsModel.event_time = System.currentTimeMillis();
        analyticsModel.pvext = mAnalyticsData.get(BaseManager.AnalyticsExt);

        try {
            String analyticsModelStr = null;
            // With a callback, the model's JSON is replaced by whatever onEncrypt returns and is
            // later wrapped with the message id in an EncryptedModel. Without a callback, the
            // plain JSON goes to native as it is.
            if (encryptCallBack != null) {
                analyticsModelStr = encryptCallBack.onEncrypt(gson.toJson(model));
            } else {
                analyticsModelStr = gson.toJson(model);
            }

            // The network type is pushed to native under this app id before each record is added.
            AresNative.native_set_value("networkType", networkType, mConfig.getAppId());

            // The record type code is the model's type string parsed as an int. A non-numeric type
            // or any encryption or native failure is logged under TAG and not rethrown.
            AresNative.native_add_record(encryptCallBack != null ? gson.toJson(new EncryptedModel(msg_id, analyticsModelStr)) : analyticsModelStr, Integer.parseInt(analyticsModel.type),msg_id, mConfig.getAppId());
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    @Override
    public void addVehicleInfoEvent(String eventId, Map<String, String> eventParams,String msg_id) {
        addInternalVehicleInfoEvent(eventId, eventParams,msg_id);
        AresLogger.info("AnalyticsTagEvent", String.format("GenerateVehicleStatus[%s], Params[%s], Des[%s]", eventId, eventParams == null ? new ConcurrentHashMap().toString() : eventParams.toString(), "manual"));
    }
}
