/*
 * Provides the single shared reporter instance and the persisted serial-number counter that every
 * event is stamped with. It also offers two generic entry points: one builds a standard execute
 * event from an id, VIN, state and error code, and the other forwards an AnalyticsValue the caller
 * has built. Both check the Dharma collect switch on the caller's thread, then stamp the event and
 * hand it to the Ares analytics collector on DKWorkHandler.
 */
package com.quariria.key.components.dependence.analytics.event;

import com.quariria.ares.AnalyticsValue;
import com.quariria.key.cache.AppCache;
import com.quariria.key.components.dependence.dharma.Dharma;
import com.quariria.key.tools.DKWorkHandler;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.util.QuaririaDeviceUtils;
import com.quariria.key.util.TextUtils;

/**
 * <p>Description:事件埋点管理类.
 */
public final class AnalyticsTracker extends AnalyticsReporter {

    /**
     * Private, so instances come only from InstanceHolder. The start-time fields inherited from
     * AnalyticsReporter are therefore shared by all callers.
     */
    private AnalyticsTracker() {
    }

    /**
     * 输出埋点工具类实例，内部类单例模式.
     *
     * @return 埋点管理类实例
     */
    public static AnalyticsTracker getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 生成递增的序列号并持久化.
     *
     * @return 生成的序列号
     */
    public static long nextSerialNumber() {
        // The counter lives in SPHelper storage under the key analysis_event, so it survives
        // restarts. A stored value that is not a valid long makes Long.parseLong throw
        // NumberFormatException.
        String sn = SPHelper.getIns(AppCache.getInstance().getContext()).getValue("analysis_event");
        long currentSn = TextUtils.isNotEmpty(sn) ? Long.parseLong(sn) : 0;
        // Worked values: nothing stored gives 0 and returns 1; stored 41 returns 42; stored
        // Long.MAX_VALUE is reset to 1 and returns 2.
        currentSn = currentSn >= Long.MAX_VALUE ? 1 : currentSn;
        long next = currentSn + 1;
        SPHelper.getIns(AppCache.getInstance().getContext()).setValue("analysis_event", next);
        return next;
    }

    /**
     * 通用命令埋点接口.
     *
     * @param eventId   事件ID
     * @param VIN       VIN
     * @param state     状态
     * @param errorCode 错误码
     */
    public final void reportExecuteEvent(final String eventId, final String VIN, final String state, final String errorCode) {
        if (Dharma.getInstance().isCollectSwitchOpen()) {
            DKWorkHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (Dharma.getInstance().getAresInit() != null && Dharma.getInstance().getAresInit().analytics != null) {
                        // Unlike postEvent, the whole value is built inside the Runnable and also
                        // carries event_id. The serial number is drawn only when the Ares
                        // analytics object exists, so a dropped event does not use one up.
                        Dharma.getInstance().getAresInit().analytics.addExecuteEvent(eventId, new AnalyticsValue()
                                .put("vehicle_id", VIN)
                                .put("state", state)
                                .put("sn", nextSerialNumber())
                                .put("error_code", errorCode)
                                .put("event_id", eventId)
                                .put("guid", QuaririaDeviceUtils.getGUID())
                                .put("device_id", QuaririaDeviceUtils.getDeviceId())
                                .put("battery",QuaririaDeviceUtils.getBattery() + ""));
                    }

                }
            });
        }
    }

    /**
     * 自定义事件.
     *
     * @param eventId 自定义事件ID
     * @param value   参数
     */
    public final void postEvent(final String eventId, final AnalyticsValue value) {
        if (Dharma.getInstance().isCollectSwitchOpen()) {
            DKWorkHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // The fields are written into the caller's own AnalyticsValue after postEvent
                    // has returned. A null value is still forwarded to addExecuteEvent, without
                    // these fields.
                    if (value != null) {
                        value.put("sn", nextSerialNumber());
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
     * The instance is created when getInstance first touches InstanceHolder, and JVM class
     * initialization makes that creation happen once even with concurrent first calls.
     */
    static final class InstanceHolder {
        static AnalyticsTracker instance = new AnalyticsTracker();
    }
}
