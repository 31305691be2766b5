package com.quariria.key.debug;

import com.quariria.key.debuglog.DebugLogBusiness;

/**
 * Takes the debug records the vehicle sends (type and data) and hands them to the SDK's debug log.
 */
public final class DebugInfoRecorder {

    private static final DebugInfoRecorder instance = new DebugInfoRecorder();

    public static DebugInfoRecorder getInstance() {
        return instance;
    }

    public void record(byte type, byte[] data) {
        DebugLogBusiness.getInstance().onDebugLogReceived(type, data);
    }
}
