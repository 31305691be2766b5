/*
 * Builds analytics events for digital-key activity, such as BLE connection, vehicle commands,
 * calibration, time sync and personal settings, and hands each one to the Ares analytics collector
 * held by Dharma. Every reporter follows the same path: it fills an AnalyticsValue on the caller's
 * thread and checks the collect switch at that moment. If the switch is open, it posts a Runnable
 * to DKWorkHandler that adds a fresh serial number, device id, GUID and battery level before
 * calling addExecuteEvent. Several reporters also look up the vehicle's key id from the stored key
 * bytes. The instance methods keep start timestamps in fields, so reportConnectStart and
 * markRequestStart must run before their matching end reporters on the same instance.
 */
package com.quariria.key.components.dependence.analytics.event;

import android.os.Build;

import com.google.gson.Gson;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.ble.BleListenerRegistry;
import com.quariria.key.ble.bean.UriCode;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.cache.AccountCache;
import com.quariria.key.cache.AppCache;
import com.quariria.key.components.dependence.dharma.Dharma;
import com.quariria.key.components.implementation.common.VersionConfig;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKWorkHandler;
import com.quariria.key.tools.DataConversionCenter;
import com.quariria.key.util.QuaririaDeviceUtils;
import com.quariria.key.util.TextUtils;

import java.util.List;

/**
 * 事件追踪抽象.
 */
public abstract class AnalyticsReporter {

    private String tag = "";
    /**
     * Set by reportConnectStart and read by reportConnectEnd. AnalyticsTracker.getInstance()
     * returns one shared instance, so there is one start time for all vehicles, and a second
     * reportConnectStart before the matching end overwrites it.
     */
    private long connectStartMillis;
    /**
     * Written only by reportConnectEnd, just before the duration is computed from it.
     */
    private long connectEndMillis;
    /**
     * Set by markRequestStart and subtracted in reportRequestEnd. It stays 0 until
     * markRequestStart first runs, and in that case the reported time is the whole current epoch
     * time in milliseconds.
     */
    private long requestStartMillis;

    /**
     * 上报设备信息.
     */
    public static void reportDeviceInfo() {
        LogUtils.d(AnalyticsReporter.class, "phone_brand:" + Build.BRAND + "  phone_model:" + Build.MODEL + "   phone_osVersion:" + Build.VERSION.RELEASE);
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        // The event id here is the VersionConfig.version string, not a fixed event code like the
        // ones the other reporters use.
        final String eventId = VersionConfig.version;
        // app_id comes from AccountCache after ensureLoaded is called with the Context held by
        // AppCache. App version, build and resolution_ratio are read from QuaririaDeviceUtils at
        // call time, not when the handler runs.
        final AnalyticsValue value = new AnalyticsValue()
                .put("os", "android")
                .put("os_version", Build.VERSION.RELEASE)
                .put("app_version", QuaririaDeviceUtils.getAppVersionName())
                .put("app_build", QuaririaDeviceUtils.getAppVersionCode())
                .put("app_id", AccountCache.getInstance().ensureLoaded(AppCache.getInstance().getContext()).getAppId())
                .put("sdk_version", "3.0.6")
                .put("resolution_ratio", QuaririaDeviceUtils.getDisplayMetrics())
                .put("phone_brand", Build.BRAND)
                .put("phone_model", Build.MODEL)
                .put("source_id", 0);
        // The collect switch is checked once, here on the caller's thread. If it is closed,
        // nothing is posted and the built value is dropped, and a later change of the switch does
        // not cancel an event already queued.
        if (com.quariria.key.components.dependence.dharma.Dharma.getInstance().isCollectSwitchOpen()) {
            // The per-report fields are added inside the posted Runnable rather than here, so
            // serial numbers follow the order in which DKWorkHandler runs the tasks, not the order
            // in which callers made them.
            DKWorkHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (value != null) {
                        // nextSerialNumber reads, increments and stores the persisted counter, so
                        // each posted event uses up a number even if the Ares check below then
                        // drops it.
                        value.put("sn", tracker.nextSerialNumber());
                        value.put("device_id", QuaririaDeviceUtils.getDeviceId());
                        value.put("guid", QuaririaDeviceUtils.getGUID());
                        // The battery level is sent as a string, made by appending an empty string
                        // to whatever getBattery returns.
                        value.put("battery",QuaririaDeviceUtils.getBattery() + "");
                    }
                    // If Dharma has no Ares init object yet, or its analytics field is null, the
                    // event is dropped with no log and no retry.
                    if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                        Dharma.getInstance().getAresInit().analytics.addExecuteEvent(eventId, value);
                    }
                }
            });
        }
    }

    /**
     * 连接开始埋点，记录连接开始时间.
     */
    public final void reportConnectStart(final String VIN) {
        // The start time is stored before the switch check, so reportConnectEnd can measure from
        // it even when collection is off and no start event is sent.
        connectStartMillis = System.currentTimeMillis();

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        final String eventId = "001014010";
        // connect_id is the session id of the vehicle's BleBizConnector (made on first use), read
        // here, on the caller's thread, before anything is posted. Every reporter that reads
        // connect_id does the same.
        final AnalyticsValue value = new AnalyticsValue()
                .put("vehicle_id", VIN)
                .put("connect_id", BleListenerRegistry.getInstance().getOrCreate(VIN).getSessionId());
        if (com.quariria.key.components.dependence.dharma.Dharma.getInstance().isCollectSwitchOpen()) {
            DKWorkHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (value != null) {
                        value.put("sn", tracker.nextSerialNumber());
                        value.put("device_id", QuaririaDeviceUtils.getDeviceId());
                        value.put("guid", QuaririaDeviceUtils.getGUID());
                        value.put("battery",QuaririaDeviceUtils.getBattery() + "");
                    }
                    if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                        Dharma.getInstance().getAresInit().analytics.addExecuteEvent(eventId, value);
                    }

                }
            });
        }

    }

    /**
     * 连接结果埋点，上报连接耗时(秒).
     */
    public final void reportConnectEnd(final String VIN, final String device_Address, final String state, final String errorCode) {
        connectEndMillis = System.currentTimeMillis();

        // Duration in seconds as a float. For example, start 1000 ms and end 3500 ms give (3500 -
        // 1000) / 1000f = 2.5. If reportConnectStart was never called on this instance, start is 0
        // and the value is the whole epoch time in seconds.
        float seconds = (connectEndMillis - connectStartMillis) / 1000f;

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        final String eventId = "001014004";
        AnalyticsValue baseValue = new AnalyticsValue()
                .put("connect_id", BleListenerRegistry.getInstance().getOrCreate(VIN).getSessionId())
                .put("vehicle_id", VIN)
                .put("ble_mac", device_Address);
        DigitalKeyHelper.getInstance();
        QuaririaSecureKey key = null;
        // The key id is looked up only when QuaririaSecureKeyManager reports initialization status
        // 0. Any other status, missing stored bytes for this VIN, or a null parse result leaves
        // key null, and key_id is then sent as an empty string.
        if (QuaririaSecureKeyManager.getInstance().getInitializationStatus() == 0) {
            // The stored key bytes are read by VIN and parsed into a QuaririaSecureKey only to
            // obtain getKeyId for the event.
            byte[] keyBytes = DigitalKeyHelper.readKeyBytes(VIN);
            if (keyBytes != null) {
                key = DataConversionCenter.parseDataToQuaririaSecureKey(keyBytes);
            }
        }
        // time carries the float seconds computed above. ble_mac, state and error_code are passed
        // through exactly as the caller gives them, with no checks.
        final AnalyticsValue value = baseValue
                .put("key_id", key == null ? "" : key.getKeyId())
                .put("time", seconds)
                .put("state", state)
                .put("error_code", errorCode);
        // This check comes after the key work above, so the key bytes are read and parsed even
        // when the switch is closed and the event is then discarded.
        if (com.quariria.key.components.dependence.dharma.Dharma.getInstance().isCollectSwitchOpen()) {
            DKWorkHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (value != null) {
                        value.put("sn", tracker.nextSerialNumber());
                        value.put("device_id", QuaririaDeviceUtils.getDeviceId());
                        value.put("guid", QuaririaDeviceUtils.getGUID());
                        value.put("battery",QuaririaDeviceUtils.getBattery() + "");
                    }
                    if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                        Dharma.getInstance().getAresInit().analytics.addExecuteEvent(eventId, value);
                    }

                }
            });
        }

    }

    /**
     * 断连埋点.
     *
     * @param eventId            事件ID
     * @param VIN                VIN
     * @param currentConnectFlag 为true时disconnect_type为"0"，否则为"1"
     */
    public static void reportDisconnect(final String eventId,final String VIN, final boolean currentConnectFlag) {
        // The caller supplies the event code, so one static method serves several disconnect
        // events. There is no start time or duration here, only disconnect_type, which is derived
        // from the flag.
        String tag = "";
        if (currentConnectFlag) {
            tag = "0";
        } else {
            tag = "1";
        }
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        final AnalyticsValue value = new AnalyticsValue()
                .put("vehicle_id", VIN)
                .put("connect_id", BleListenerRegistry.getInstance().getOrCreate(VIN).getSessionId())
                .put("disconnect_type", tag);
        if (com.quariria.key.components.dependence.dharma.Dharma.getInstance().isCollectSwitchOpen()) {
            DKWorkHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (value != null) {
                        value.put("sn", tracker.nextSerialNumber());
                        value.put("device_id", QuaririaDeviceUtils.getDeviceId());
                        value.put("guid", QuaririaDeviceUtils.getGUID());
                        value.put("battery",QuaririaDeviceUtils.getBattery() + "");
                    }
                    if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                        Dharma.getInstance().getAresInit().analytics.addExecuteEvent(eventId, value);
                    }

                }
            });
        }
    }


    /**
     * 记录请求开始时间，用于统计请求耗时.
     */
    public final void markRequestStart() {
        // Only the timestamp is recorded and no event is posted. The value stays until the next
        // call, so several reportRequestEnd calls after one markRequestStart all measure from the
        // same start.
        requestStartMillis = System.currentTimeMillis();
    }

    /**
     * 发送请求 记录.
     *
     * @param eventId   事件ID
     * @param VIN       VIN
     * @param URI       请求码
     * @param state     状态
     * @param errorCode 错误码
     */
    public final void reportRequestEnd(final String eventId, final String VIN, final String URI, final String state, final String errorCode) {
        // The end time is taken on the caller's thread at call time, so any delay in DKWorkHandler
        // does not inflate the duration. Because currentTimeMillis is wall-clock time, the
        // difference can be negative if the clock is set back between the two calls.
        long requestEndMillis = System.currentTimeMillis();
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        // time is in milliseconds here, unlike reportConnectEnd, which reports seconds. For
        // example, start 10000 and end 10250 give 250.
        final AnalyticsValue value = new AnalyticsValue()
                .put("vehicle_id", VIN)
                .put("connect_id", BleListenerRegistry.getInstance().getOrCreate(VIN).getSessionId())
                .put("uri", URI)
                .put("state", state)
                .put("error_code", errorCode)
                .put("time", requestEndMillis - requestStartMillis);
        if (com.quariria.key.components.dependence.dharma.Dharma.getInstance().isCollectSwitchOpen()) {
            DKWorkHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (value != null) {
                        value.put("sn", tracker.nextSerialNumber());
                        value.put("device_id", QuaririaDeviceUtils.getDeviceId());
                        value.put("guid", QuaririaDeviceUtils.getGUID());
                        value.put("battery",QuaririaDeviceUtils.getBattery() + "");
                    }
                    if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                        Dharma.getInstance().getAresInit().analytics.addExecuteEvent(eventId, value);
                    }
                }
            });
        }

    }


    /**
     * 车控指令相关埋点.
     *
     * @param VIN       VIN
     * @param cmd       车控指令
     * @param state     状态
     * @param errorCode 错误码
     */
    public static void reportCommand(final String VIN, final String cmd, final String state, final String errorCode) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        final String eventId = "001007100";
        AnalyticsValue baseValue = new AnalyticsValue()
                .put("vehicle_id", VIN)
                .put("connect_id", BleListenerRegistry.getInstance().getOrCreate(VIN).getSessionId());
        DigitalKeyHelper.getInstance();
        QuaririaSecureKey key = null;
        // This is the same lookup as in reportConnectEnd: both status 0 and stored bytes for the
        // VIN are needed, otherwise key_id is empty.
        if (QuaririaSecureKeyManager.getInstance().getInitializationStatus() == 0) {
            byte[] keyBytes = DigitalKeyHelper.readKeyBytes(VIN);
            if (keyBytes != null) {
                key = DataConversionCenter.parseDataToQuaririaSecureKey(keyBytes);
            }
        }
        // uri is not taken from the caller. It is fixed to UriCode.COMMAND, formatted by
        // ByteTools.shortToString, so every command event carries the same uri whatever cmd holds.
        final AnalyticsValue value = baseValue
                .put("key_id", key == null ? "" : key.getKeyId())
                .put("cmd", cmd)
                .put("state", state)
                .put("uri", ByteTools.shortToString(UriCode.COMMAND))
                .put("error_code", errorCode);
        if (com.quariria.key.components.dependence.dharma.Dharma.getInstance().isCollectSwitchOpen()) {
            DKWorkHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (value != null) {
                        value.put("sn", tracker.nextSerialNumber());
                        value.put("device_id", QuaririaDeviceUtils.getDeviceId());
                        value.put("guid", QuaririaDeviceUtils.getGUID());
                        value.put("battery",QuaririaDeviceUtils.getBattery() + "");
                    }
                    if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                        Dharma.getInstance().getAresInit().analytics.addExecuteEvent(eventId, value);
                    }
                }
            });
        }

    }


    /**
     * 车辆警告.
     *
     * @param VIN          VIN
     * @param warningTypes 告警类型
     */
    public static void reportWarning(final String VIN, final List<Integer> warningTypes) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        final String eventId = "001010001";
        // The warning event carries no connect_id, so it never calls BleListenerRegistry and
        // creates no registry entry for this VIN.
        AnalyticsValue baseValue = new AnalyticsValue()
                .put("vehicle_id", VIN);
        DigitalKeyHelper.getInstance();
        QuaririaSecureKey key = null;
        if (QuaririaSecureKeyManager.getInstance().getInitializationStatus() == 0) {
            byte[] keyBytes = DigitalKeyHelper.readKeyBytes(VIN);
            if (keyBytes != null) {
                key = DataConversionCenter.parseDataToQuaririaSecureKey(keyBytes);
            }
        }
        // warning_type is the list serialized by Gson as a JSON array string; for example, [1, 4]
        // becomes "[1,4]". A null list serializes to the text "null", not to the empty string that
        // reportKeyInfoQuery uses.
        final AnalyticsValue value = baseValue
                .put("key_id", key == null ? "" : key.getKeyId())
                .put("warning_type", new Gson().toJson(warningTypes));
        if (com.quariria.key.components.dependence.dharma.Dharma.getInstance().isCollectSwitchOpen()) {
            DKWorkHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (value != null) {
                        value.put("sn", tracker.nextSerialNumber());
                        value.put("device_id", QuaririaDeviceUtils.getDeviceId());
                        value.put("guid", QuaririaDeviceUtils.getGUID());
                        value.put("battery",QuaririaDeviceUtils.getBattery() + "");
                    }
                    if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                        Dharma.getInstance().getAresInit().analytics.addExecuteEvent(eventId, value);
                    }
                }
            });
        }

    }


    /**
     * 校准数据相关埋点.
     *
     * @param VIN               VIN
     * @param calibration_data  校准数据
     * @param vehicle_model     车辆型号
     * @param ble_sdk_version   SDK版本
     * @param state             状态
     * @param errorCode         错误码
     */
    public static void reportCalibrationInfo(final String VIN, final String calibration_data, final String vehicle_model, final String ble_sdk_version, final String state,
                                             final String errorCode) {

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();


        final String eventId = "001998000";
        // Calibration info has neither connect_id nor key_id. calibration_data, vehicle_model and
        // ble_sdk_version are sent exactly as given.
        final AnalyticsValue value = new AnalyticsValue()
                .put("vehicle_id", VIN)
                .put("ble_sdk_version", ble_sdk_version)
                .put("vehicle_model", vehicle_model)
                .put("calibration_data", calibration_data)
                .put("state", state)
                .put("error_code", errorCode);
        if (com.quariria.key.components.dependence.dharma.Dharma.getInstance().isCollectSwitchOpen()) {
            DKWorkHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (value != null) {
                        value.put("sn", tracker.nextSerialNumber());
                        value.put("device_id", QuaririaDeviceUtils.getDeviceId());
                        value.put("guid", QuaririaDeviceUtils.getGUID());
                        value.put("battery",QuaririaDeviceUtils.getBattery() + "");
                    }
                    if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                        Dharma.getInstance().getAresInit().analytics.addExecuteEvent(eventId, value);
                    }
                }
            });
        }
    }


    /**
     * 数据传输相关埋点.
     *
     * @param calibration_data  校准数据
     */
    public static void reportCalibrationSend(final String VIN, final String calibration_data, final String state, final String errorCode) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        final String eventId = "001998001";
        // Unlike reportCalibrationInfo, this event also carries connect_id from the registry and a
        // fixed uri built from UriCode.CALIBRATION_SEND.
        final AnalyticsValue value = new AnalyticsValue()
                .put("vehicle_id", VIN)
                .put("connect_id", BleListenerRegistry.getInstance().getOrCreate(VIN).getSessionId())
                .put("calibration_data", calibration_data)
                .put("uri", ByteTools.shortToString(UriCode.CALIBRATION_SEND))
                .put("state", state)
                .put("error_code", errorCode);
        if (com.quariria.key.components.dependence.dharma.Dharma.getInstance().isCollectSwitchOpen()) {
            DKWorkHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (value != null) {
                        value.put("sn", tracker.nextSerialNumber());
                        value.put("device_id", QuaririaDeviceUtils.getDeviceId());
                        value.put("guid", QuaririaDeviceUtils.getGUID());
                        value.put("battery",QuaririaDeviceUtils.getBattery() + "");
                    }
                    if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                        Dharma.getInstance().getAresInit().analytics.addExecuteEvent(eventId, value);
                    }
                }
            });
        }

    }


    /**
     * 时钟相关埋点.
     *
     * @param state       状态
     * @param errorCode   错误码
     * @param vehicleTime 车辆时间
     * @param systemUTC   UTC时间
     */
    public static void reportTimeSync(final String VIN, final String vehicleTime, final String systemUTC, final String state, final String errorCode) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        final String eventId = "001014022";
        // Both times are strings chosen by the caller. The method neither parses nor compares
        // them, and the event has no connect_id or key_id.
        final AnalyticsValue value = new AnalyticsValue()
                .put("vehicle_id", VIN)
                .put("vehicle_time", vehicleTime)
                .put("UTC_time", systemUTC)
                .put("state", state)
                .put("error_code", errorCode);
        if (com.quariria.key.components.dependence.dharma.Dharma.getInstance().isCollectSwitchOpen()) {
            DKWorkHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (value != null) {
                        value.put("sn", tracker.nextSerialNumber());
                        value.put("device_id", QuaririaDeviceUtils.getDeviceId());
                        value.put("guid", QuaririaDeviceUtils.getGUID());
                        value.put("battery",QuaririaDeviceUtils.getBattery() + "");
                    }
                    if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                        Dharma.getInstance().getAresInit().analytics.addExecuteEvent(eventId, value);
                    }
                }
            });
        }

    }


    /**
     * Reports the RTC send with connect_id and a fixed uri from UriCode.RTC_SEND. Unlike
     * reportTimeSync, it carries no time values, only the caller's state and error code.
     */
    public static void reportRtcSend(final String VIN, final String state, final String errorCode) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        final String eventId = "001014006";
        final AnalyticsValue value = new AnalyticsValue()
                .put("vehicle_id", VIN)
                .put("connect_id", BleListenerRegistry.getInstance().getOrCreate(VIN).getSessionId())
                .put("uri", ByteTools.shortToString(UriCode.RTC_SEND))
                .put("state", state)
                .put("error_code", errorCode);
        if (com.quariria.key.components.dependence.dharma.Dharma.getInstance().isCollectSwitchOpen()) {
            DKWorkHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (value != null) {
                        value.put("sn", tracker.nextSerialNumber());
                        value.put("device_id", QuaririaDeviceUtils.getDeviceId());
                        value.put("guid", QuaririaDeviceUtils.getGUID());
                        value.put("battery",QuaririaDeviceUtils.getBattery() + "");
                    }
                    if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                        Dharma.getInstance().getAresInit().analytics.addExecuteEvent(eventId, value);
                    }
                }
            });
        }

    }

    /**
     * 钥匙信息查询相关埋点.
     *
     * @param state     状态
     * @param errorCode 错误码
     */
    public static void reportKeyInfoQuery(final String VIN, final List<String> keyList, final String state, final String errorCode) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        final String eventId = "001006002";
        // keyinfo_ids is a JSON array string of the ids: ["a","b"] for a two-element list, "[]"
        // for an empty list, and an empty string when keyList is null.
        final AnalyticsValue value = new AnalyticsValue()
                .put("vehicle_id", VIN)
                .put("keyinfo_ids", keyList != null ? new Gson().toJson(keyList) : "")
                .put("state", state)
                .put("error_code", errorCode);
        if (com.quariria.key.components.dependence.dharma.Dharma.getInstance().isCollectSwitchOpen()) {
            DKWorkHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (value != null) {
                        value.put("sn", tracker.nextSerialNumber());
                        value.put("device_id", QuaririaDeviceUtils.getDeviceId());
                        value.put("guid", QuaririaDeviceUtils.getGUID());
                        value.put("battery",QuaririaDeviceUtils.getBattery() + "");
                    }
                    if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                        Dharma.getInstance().getAresInit().analytics.addExecuteEvent(eventId, value);
                    }
                }
            });
        }

    }


    /**
     * 无效钥匙相关埋点.
     *
     * @param invalidKeys    无效的钥匙
     * @param state          状态
     * @param errorCode      错误码
     */
    public static void reportInvalidKeysSend(final String VIN, final List<String> invalidKeys, final String state, final String errorCode) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        final String eventId = "001006001";
        // Uses the same keyinfo_ids encoding as reportKeyInfoQuery, but this event also carries
        // connect_id and a fixed uri from UriCode.INVALID_KEYS_SEND.
        final AnalyticsValue value = new AnalyticsValue()
                .put("vehicle_id", VIN)
                .put("connect_id", BleListenerRegistry.getInstance().getOrCreate(VIN).getSessionId())
                .put("keyinfo_ids", invalidKeys != null ? new Gson().toJson(invalidKeys) : "")
                .put("uri", ByteTools.shortToString(UriCode.INVALID_KEYS_SEND))
                .put("state", state)
                .put("error_code", errorCode);
        if (com.quariria.key.components.dependence.dharma.Dharma.getInstance().isCollectSwitchOpen()) {
            DKWorkHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (value != null) {
                        value.put("sn", tracker.nextSerialNumber());
                        value.put("device_id", QuaririaDeviceUtils.getDeviceId());
                        value.put("guid", QuaririaDeviceUtils.getGUID());
                        value.put("battery",QuaririaDeviceUtils.getBattery() + "");
                    }
                    if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                        Dharma.getInstance().getAresInit().analytics.addExecuteEvent(eventId, value);
                    }
                }
            });
        }
    }


    /**
     * 个人设置相关埋点.
     *
     * @param state      状态
     * @param errorCode  错误码
     * @param individualSettingValue  个性化设置值
     */
    public static void reportPersonalSettingsSet(final String VIN, final String individualSettingValue, final String state, final String errorCode) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        final String eventId = "001003101";
        // This event has vehicle_id and key_id but no connect_id or uri.
        // reportPersonalSettingsUpdate adds both of those.
        AnalyticsValue baseValue = new AnalyticsValue()
                .put("vehicle_id", VIN);
        DigitalKeyHelper.getInstance();
        QuaririaSecureKey key = null;
        // The same key-id lookup as the other reporters; if the conditions are not met, key_id is
        // sent as an empty string.
        if (QuaririaSecureKeyManager.getInstance().getInitializationStatus() == 0) {
            byte[] keyBytes = DigitalKeyHelper.readKeyBytes(VIN);
            if (keyBytes != null) {
                key = DataConversionCenter.parseDataToQuaririaSecureKey(keyBytes);
            }
        }
        final AnalyticsValue value = baseValue
                .put("key_id", key == null ? "" : key.getKeyId())
                .put("personal_settings", individualSettingValue)
                .put("state", state)
                .put("error_code", errorCode);
        if (com.quariria.key.components.dependence.dharma.Dharma.getInstance().isCollectSwitchOpen()) {
            DKWorkHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (value != null) {
                        value.put("sn", tracker.nextSerialNumber());
                        value.put("device_id", QuaririaDeviceUtils.getDeviceId());
                        value.put("guid", QuaririaDeviceUtils.getGUID());
                        value.put("battery",QuaririaDeviceUtils.getBattery() + "");
                    }
                    if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                        Dharma.getInstance().getAresInit().analytics.addExecuteEvent(eventId, value);
                    }

                }
            });
        }

    }


    /**
     * 个性化设置同步车机埋点.
     *
     * @param state      状态
     * @param errorCode  错误码
     * @param individualSettingValue  个性化设置值
     */
    public static void reportPersonalSettingsUpdate(final String VIN, final String individualSettingValue, final String state, final String errorCode) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        final String eventId = "001998002";
        AnalyticsValue baseValue = new AnalyticsValue()
                .put("vehicle_id", VIN)
                .put("connect_id", BleListenerRegistry.getInstance().getOrCreate(VIN).getSessionId());
        DigitalKeyHelper.getInstance();
        QuaririaSecureKey key = null;
        if (QuaririaSecureKeyManager.getInstance().getInitializationStatus() == 0) {
            byte[] keyBytes = DigitalKeyHelper.readKeyBytes(VIN);
            if (keyBytes != null) {
                key = DataConversionCenter.parseDataToQuaririaSecureKey(keyBytes);
            }
        }
        // Uses the same UriCode.PROFILES_SEND uri as reportPersonalSettingsSend. Only the event
        // code and the presence of connect_id tell the two events apart.
        final AnalyticsValue value = baseValue
                .put("key_id", key == null ? "" : key.getKeyId())
                .put("personal_settings", individualSettingValue)
                .put("uri", ByteTools.shortToString(UriCode.PROFILES_SEND))
                .put("state", state)
                .put("error_code", errorCode);
        if (com.quariria.key.components.dependence.dharma.Dharma.getInstance().isCollectSwitchOpen()) {
            DKWorkHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (value != null) {
                        value.put("sn", tracker.nextSerialNumber());
                        value.put("device_id", QuaririaDeviceUtils.getDeviceId());
                        value.put("guid", QuaririaDeviceUtils.getGUID());
                        value.put("battery",QuaririaDeviceUtils.getBattery() + "");
                    }
                    if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                        Dharma.getInstance().getAresInit().analytics.addExecuteEvent(eventId, value);
                    }

                }
            });
        }

    }


    /**
     * 前后台接口使用情况.
     *
     * @param tag 接口名称
     * @param state 状态
     * @param errorCode 错误码
     */
    public static void reportApiCall(final String vid, final String tag, final String state, final String errorCode) {
        // key_id stays empty when vid is empty, so the key store is never read for a blank vehicle
        // id. vehicle_id is still sent as given.
        String key_id = "";
        if (TextUtils.isNotEmpty(vid)) {
            DigitalKeyHelper.getInstance();
            QuaririaSecureKey quaririaSecureKey = null;
            // The same status-0 and stored-bytes conditions as the other key lookups apply, but
            // nested under the vid check.
            if (QuaririaSecureKeyManager.getInstance().getInitializationStatus() == 0) {
                byte[] keyBytes = DigitalKeyHelper.readKeyBytes(vid);
                if (keyBytes != null) {
                    quaririaSecureKey = DataConversionCenter.parseDataToQuaririaSecureKey(keyBytes);
                }
            }
            if (quaririaSecureKey != null) {
                key_id = quaririaSecureKey.getKeyId();
            }
        }

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        // The event has no connect_id, so reporting an API call never creates a registry entry for
        // vid.
        final String eventId = "001014017";
        final AnalyticsValue value = new AnalyticsValue()
                .put("vehicle_id", vid)
                .put("key_id", key_id)
                .put("API_name", tag)
                .put("state", state)
                .put("error_code", errorCode);
        if (com.quariria.key.components.dependence.dharma.Dharma.getInstance().isCollectSwitchOpen()) {
            DKWorkHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (value != null) {
                        value.put("sn", tracker.nextSerialNumber());
                        value.put("device_id", QuaririaDeviceUtils.getDeviceId());
                        value.put("guid", QuaririaDeviceUtils.getGUID());
                        value.put("battery",QuaririaDeviceUtils.getBattery() + "");
                    }
                    if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                        Dharma.getInstance().getAresInit().analytics.addExecuteEvent(eventId, value);
                    }
                }
            });
        }

    }


    /**
     * 个性化匹配，接口模块发送记录.
     *
     * @param state      状态
     * @param errorCode  错误码
     */
    public static void reportPersonalSettingsSend(final String VIN, final String individualSettingValue, final String state, final String errorCode) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();

        final String eventId = "001003100";
        AnalyticsValue baseValue = new AnalyticsValue()
                .put("vehicle_id", VIN);
        DigitalKeyHelper.getInstance();
        QuaririaSecureKey key = null;
        if (QuaririaSecureKeyManager.getInstance().getInitializationStatus() == 0) {
            byte[] keyBytes = DigitalKeyHelper.readKeyBytes(VIN);
            if (keyBytes != null) {
                key = DataConversionCenter.parseDataToQuaririaSecureKey(keyBytes);
            }
        }
        // The same fields as reportPersonalSettingsSet plus the fixed PROFILES_SEND uri, with no
        // connect_id.
        final AnalyticsValue value = baseValue
                .put("key_id", key == null ? "" : key.getKeyId())
                .put("personal_settings", individualSettingValue)
                .put("uri", ByteTools.shortToString(UriCode.PROFILES_SEND))
                .put("state", state)
                .put("error_code", errorCode);
        if (com.quariria.key.components.dependence.dharma.Dharma.getInstance().isCollectSwitchOpen()) {
            DKWorkHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (value != null) {
                        value.put("sn", tracker.nextSerialNumber());
                        value.put("device_id", QuaririaDeviceUtils.getDeviceId());
                        value.put("guid", QuaririaDeviceUtils.getGUID());
                        value.put("battery",QuaririaDeviceUtils.getBattery() + "");
                    }
                    if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                        Dharma.getInstance().getAresInit().analytics.addExecuteEvent(eventId, value);
                    }

                }
            });
        }

    }

    /**
     * 车机通知埋点(PE).
     */
    public static void reportVehicleNotification(final String vehicleId) {
        // The try covers only the building and posting on this thread. An exception thrown later
        // inside the Runnable on DKWorkHandler falls outside it and is not logged here.
        try {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();

            final String eventId = "001014023";
            AnalyticsValue baseValue = new AnalyticsValue()
                    .put("vehicle_id", vehicleId)
                    .put("connect_id", BleListenerRegistry.getInstance().getOrCreate(vehicleId).getSessionId());
            DigitalKeyHelper.getInstance();
            QuaririaSecureKey key = null;
            if (QuaririaSecureKeyManager.getInstance().getInitializationStatus() == 0) {
                byte[] keyBytes = DigitalKeyHelper.readKeyBytes(vehicleId);
                if (keyBytes != null) {
                    key = DataConversionCenter.parseDataToQuaririaSecureKey(keyBytes);
                }
            }
            // uri is fixed to UriCode.VEHICLE_NOTIFICATION. reportVehicleNotificationStatus builds
            // an identical value with a different event code.
            final AnalyticsValue analyticsValue = baseValue
                    .put("key_id", key == null ? "" : key.getKeyId())
                    .put("uri", ByteTools.shortToString(UriCode.VEHICLE_NOTIFICATION));
            if (com.quariria.key.components.dependence.dharma.Dharma.getInstance().isCollectSwitchOpen()) {
                DKWorkHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (analyticsValue != null) {
                            analyticsValue.put("sn", tracker.nextSerialNumber());
                            analyticsValue.put("device_id", QuaririaDeviceUtils.getDeviceId());
                            analyticsValue.put("guid", QuaririaDeviceUtils.getGUID());
                            analyticsValue.put("battery",QuaririaDeviceUtils.getBattery() + "");
                        }
                        if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                            Dharma.getInstance().getAresInit().analytics.addExecuteEvent(eventId, analyticsValue);
                        }

                    }
                });
            }

        } catch (Exception e) {
            // On any exception before posting, such as from the registry lookup or key parsing,
            // nothing is sent and only the message text is logged.
            LogUtils.e(AnalyticsReporter.class, "PE埋点异常：" + e.getMessage());
        }

    }

    /**
     * 车机通知埋点(PS).
     */
    public static void reportVehicleNotificationStatus(final String vehicleId) {

        // Built the same way as reportVehicleNotification, including the same uri. Only the event
        // code and the log text differ.
        try {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();

            final String eventId = "001014024";
            AnalyticsValue baseValue = new AnalyticsValue()
                    .put("vehicle_id", vehicleId)
                    .put("connect_id", BleListenerRegistry.getInstance().getOrCreate(vehicleId).getSessionId());
            DigitalKeyHelper.getInstance();
            QuaririaSecureKey key = null;
            if (QuaririaSecureKeyManager.getInstance().getInitializationStatus() == 0) {
                byte[] keyBytes = DigitalKeyHelper.readKeyBytes(vehicleId);
                if (keyBytes != null) {
                    key = DataConversionCenter.parseDataToQuaririaSecureKey(keyBytes);
                }
            }
            final AnalyticsValue analyticsValue = baseValue
                    .put("key_id", key == null ? "" : key.getKeyId())
                    .put("uri", ByteTools.shortToString(UriCode.VEHICLE_NOTIFICATION));
            if (com.quariria.key.components.dependence.dharma.Dharma.getInstance().isCollectSwitchOpen()) {
                DKWorkHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (analyticsValue != null) {
                            analyticsValue.put("sn", tracker.nextSerialNumber());
                            analyticsValue.put("device_id", QuaririaDeviceUtils.getDeviceId());
                            analyticsValue.put("guid", QuaririaDeviceUtils.getGUID());
                            analyticsValue.put("battery",QuaririaDeviceUtils.getBattery() + "");
                        }
                        if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                            Dharma.getInstance().getAresInit().analytics.addExecuteEvent(eventId, analyticsValue);
                        }

                    }
                });
            }

        } catch (Exception e) {
            LogUtils.e(AnalyticsReporter.class, "PS埋点异常：" + e.getMessage());
        }

    }

}
