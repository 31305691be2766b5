/*
 * Central sink for analytics events. addEvent takes an event id and a payload; only when
 * DKPDharma's collect switch is open does it post work to DKWorkHandler, which adds device, app
 * and user fields and passes the event to the analyticsOps of DKPDharma's ares init.
 * addBaseDataAnalysis sends a base-data event through the same path. getAnalyticsSerialCode keeps
 * a persistent counter in SPHelper under analysis_event.
 */
package com.quariria.dk.analysis;

import static com.quariria.dk.analysis.DKPAnalysisEvent.BASE_DATA;
import static com.quariria.dk.analysis.DKPAnalysisEvent.KEY_APP_BUILD;
import static com.quariria.dk.analysis.DKPAnalysisEvent.KEY_APP_ID;
import static com.quariria.dk.analysis.DKPAnalysisEvent.KEY_APP_VERSION;
import static com.quariria.dk.analysis.DKPAnalysisEvent.KEY_DEVICE_ID;
import static com.quariria.dk.analysis.DKPAnalysisEvent.KEY_EVENT_TIME;
import static com.quariria.dk.analysis.DKPAnalysisEvent.KEY_GUID;
import static com.quariria.dk.analysis.DKPAnalysisEvent.KEY_OS;
import static com.quariria.dk.analysis.DKPAnalysisEvent.KEY_OS_VERSION;
import static com.quariria.dk.analysis.DKPAnalysisEvent.KEY_PHONE_BRAND;
import static com.quariria.dk.analysis.DKPAnalysisEvent.KEY_PHONE_MODEL;
import static com.quariria.dk.analysis.DKPAnalysisEvent.KEY_REPORT_TIME;
import static com.quariria.dk.analysis.DKPAnalysisEvent.KEY_RESOLUTION_RATIO;
import static com.quariria.dk.analysis.DKPAnalysisEvent.KEY_SOURCE_ID;
import static com.quariria.dk.analysis.DKPAnalysisEvent.KEY_USER_ID;

import android.os.Build;

import com.quariria.ares.AnalyticsValue;
import com.quariria.dk.constants.QuaririaDkConfig;
import com.quariria.dk.factory.AccessTokenLiveData;
import com.quariria.dk.http.response.DKUserBean;
import com.quariria.key.tools.DKWorkHandler;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.util.ApplicationUtils;
import com.quariria.key.util.QuaririaDeviceUtils;
import com.quariria.key.util.TextUtils;

public class DKPAnalyticsHelper {

    /**
     * The holder class is loaded on the first getInstance call, which gives one lazily created
     * instance without locking.
     */
    private static class Holder {
        private static DKPAnalyticsHelper holder = new DKPAnalyticsHelper();
    }

    public static DKPAnalyticsHelper getInstance() {
        return Holder.holder;
    }

    private DKPAnalyticsHelper() {
    }

    public static long getAnalyticsSerialCode() {
        // The counter is stored as text. Nothing stored means starting from 0, and a non-numeric
        // value makes Long.parseLong throw.
        String recordEvent = SPHelper.getIns(ApplicationUtils.getCurApplication()).getValue("analysis_event");
        long eventId = TextUtils.isNotEmpty(recordEvent) ? Long.parseLong(recordEvent) : 0;
        // Only equality with Long.MAX_VALUE reaches this branch; the counter restarts at 1 and is
        // then incremented, so that call returns 2. Normally a stored 41 gives 42, which is
        // written back.
        if (eventId >= Long.MAX_VALUE) {
            eventId = 1;
        }
        eventId ++;
        SPHelper.getIns(ApplicationUtils.getCurApplication()).setValue("analysis_event", eventId);
        return eventId;
    }

    /**
     * <p>基础数据采集</p>
     */
    public void addBaseDataAnalysis() {
        // The user id is empty when no access-token user is loaded.
        DKUserBean bean = AccessTokenLiveData.getInstance().getValue();
        addEvent(BASE_DATA, new AnalyticsValue()
                .put(KEY_OS, "android")//操作系统
	            .put(KEY_OS_VERSION, android.os.Build.VERSION.RELEASE)//系统版本
	            .put(KEY_APP_VERSION, QuaririaDeviceUtils.getAppVersionName())//版本号
	            .put(KEY_APP_BUILD, QuaririaDeviceUtils.getAppVersionCode())//版本号
	            .put(KEY_APP_ID, QuaririaDkConfig.getSkcAppId())
	            .put(KEY_RESOLUTION_RATIO, QuaririaDeviceUtils.getDisplayMetrics())//屏幕分辨率
	            .put(KEY_PHONE_BRAND, Build.BRAND)//手机品牌
	            .put(KEY_PHONE_MODEL, Build.MODEL)//手机名称
	            .put(KEY_SOURCE_ID, "1")
                .put(KEY_USER_ID, bean != null ? bean.getUserId() : "")
        );
    }


    public void addEvent(String eventId, AnalyticsValue value) {
        // When collection is off, the event is dropped here before any work is posted.
        if (DKPDharma.getInstance().isCollectSwitchOpen()) {
            // The user is read on the calling thread, so the id reflects the login state when the
            // event was raised, not when the task runs.
            DKUserBean bean = AccessTokenLiveData.getInstance().getValue();
            // Everything below runs later on DKWorkHandler's thread. The caller's AnalyticsValue
            // is modified there, so it should not be reused after this call.
            DKWorkHandler.getInstance().post(() -> {
                if (value != null) {
                    // report_time and event_time both take the time this task runs, not the time
                    // addEvent was called.
                    value.put(KEY_DEVICE_ID, QuaririaDeviceUtils.getDeviceId())
                            .put(KEY_GUID, QuaririaDeviceUtils.getGUID())
                            .put(KEY_REPORT_TIME, System.currentTimeMillis())
                            .put(KEY_EVENT_TIME, System.currentTimeMillis())
                            .put(KEY_APP_ID, QuaririaDkConfig.getSkcAppId())
		                    .put(KEY_USER_ID, bean != null ? bean.getUserId() : "")
		                    .put(KEY_OS, "android")//操作系统
		                    .put(KEY_OS_VERSION, android.os.Build.VERSION.RELEASE)//系统版本
		                    .put(KEY_APP_VERSION, QuaririaDeviceUtils.getAppVersionName())//版本号
		                    .put(KEY_APP_BUILD, QuaririaDeviceUtils.getAppVersionCode())//版本号
		                    .put(KEY_RESOLUTION_RATIO, QuaririaDeviceUtils.getDisplayMetrics())//屏幕分辨率
		                    .put(KEY_PHONE_BRAND, Build.BRAND)//手机品牌
		                    .put(KEY_PHONE_MODEL, Build.MODEL)//手机型号
		                    .put(KEY_SOURCE_ID, "1");
                }
                // If ares init has no analyticsOps, the event is lost; it is not queued for later.
                if (DKPDharma.getInstance().getAresInit().analyticsOps != null) {
                    DKPDharma.getInstance().getAresInit().analyticsOps.addExecuteEvent(eventId, value);
                }
            });
        }
    }


}
