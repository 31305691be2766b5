/*
 * Runnable that sends one log line as an analytics event carrying the tag, a serial number, the
 * device id, the GUID and the message. It takes the client from the Dharma singleton when it runs,
 * not when it is created.
 */
package com.quariria.key.components.dependence.dharma;

import com.quariria.ares.AnalyticsOps;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.util.QuaririaDeviceUtils;

final class LogUploadTask implements Runnable {

    private DharmaLogSink owner;
    private String tag;
    private String message;

    LogUploadTask(DharmaLogSink dharmaLogSink, String tag, String message) {
        this.owner = dharmaLogSink;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void run() {
        // getAresInit may create an instance whose analytics stays null until initAnalytics
        // runs; the line is then dropped without notice.
        if (Dharma.getInstance().getAresInit() != null
                && Dharma.getInstance().getAresInit().analytics != null) {
            AnalyticsOps analyticsOps = Dharma.getInstance().getAresInit().analytics;
            // The log text is cut to at most 450 characters: a 600-character message sends
            // characters 0 to 449, and a 20-character one is sent whole.
            analyticsOps.addExecuteEvent("000000000",
                    new AnalyticsValue().put("tag", tag)
                    .put("sn", AnalyticsTracker.nextSerialNumber())
                    .put("device_id", QuaririaDeviceUtils.getDeviceId())
                    .put("guid", QuaririaDeviceUtils.getGUID())
                    .put("log", message.substring(0, Math.min(message.length(), 450))));
        }
    }
}
