/*
 * Logger that treats every level the same way. It checks Dharma's log-collection switch on the
 * calling thread and, if the switch is open, posts a LogUploadTask to DKWorkHandler so the upload
 * runs off the caller. The level itself is not passed on; only the tag and content reach the task.
 */
package com.quariria.key.components.dependence.dharma;

import com.quariria.key.components.implementation.common.Logger;
import com.quariria.key.tools.DKWorkHandler;

/**
 * 发送日志到Dharma
 */
public final class DharmaLogSink implements Logger {

    @Override
    public void logInfo(String tag, String content) {
        // The switch is read at log time, and a line logged while it is closed is dropped rather
        // than queued.
        if (Dharma.getInstance().isCollectLogSwitchOpen()) {
            DKWorkHandler.getInstance().post(new LogUploadTask(this, tag, content));
        }
    }

    @Override
    public void logDebug(String tag, String content) {
        if (Dharma.getInstance().isCollectLogSwitchOpen()) {
            DKWorkHandler.getInstance().post(new LogUploadTask(this, tag, content));
        }
    }

    @Override
    public void logError(String tag, String content) {
        if (Dharma.getInstance().isCollectLogSwitchOpen()) {
            DKWorkHandler.getInstance().post(new LogUploadTask(this, tag, content));
        }
    }

    @Override
    public void logWarn(String tag, String content) {
        if (Dharma.getInstance().isCollectLogSwitchOpen()) {
            DKWorkHandler.getInstance().post(new LogUploadTask(this, tag, content));
        }
    }
}
