/*
 * Hands debug logs that arrive as a type byte and a payload to an app-supplied callback on the
 * main thread. onDebugLogReceived posts a task to MainHandler that converts the payload to ASCII,
 * sends type 1, 2 or 3 to the matching callback method and logs it; any other type is only logged
 * as an error. getLogCallback returns the registered callback or a do-nothing default, so setting
 * null stops delivery without null checks at the call sites. callback is volatile so a value set
 * on one thread is seen by the main-thread task.
 */
package com.quariria.key.debuglog;

import com.quariria.key.callback.QuaririaVehicleLogCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.MainHandler;

/**
 * The type Sdk inner debug business.
 */
public final class DebugLogBusiness {

    /**
     * Do-nothing fallback used whenever no callback is registered.
     */
    private QuaririaVehicleLogCallback logCallback = new QuaririaVehicleLogCallback() {
        @Override
        public void onBleDebugLogReceived(String data) {
        }

        @Override
        public void onAppletDebugLogReceived(String data) {
        }

        @Override
        public void onKeyNodeLogReceived(String data) {
        }
    };

    private static DebugLogBusiness instance = new DebugLogBusiness();

    /**
     * 单例 Instantiates a new Sdk inner debug business.
     */
    private DebugLogBusiness() {
    }

    private volatile QuaririaVehicleLogCallback callback;

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static DebugLogBusiness getInstance() {
        return instance;
    }

    /**
     * Gets callback.
     *
     * @return the callback
     */
    public QuaririaVehicleLogCallback getLogCallback() {
        // The volatile field is read once into a local, so the null check and the return use the
        // same value even if setLogCallback runs meanwhile.
        QuaririaVehicleLogCallback current = callback;
        return current != null ? current : logCallback;
    }

    /**
     * Sets callback.
     *
     * @param callback the callback, or null to stop receiving debug logs
     */
    public void setLogCallback(QuaririaVehicleLogCallback callback) {
        this.callback = callback;
    }

    /**
     * On debug log received.
     *
     * @param type the type
     * @param data the data
     */
    public void onDebugLogReceived(final byte type, final byte[] data) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (type == 0x01) {
                    String bleLog = ByteTools.byteToASCIIString(data);
                    getLogCallback().onBleDebugLogReceived(bleLog);
                    LogUtils.v("BLE_DEBUG_LOG", bleLog);
                } else if (type == 0x02) {
                    String appLog = ByteTools.byteToASCIIString(data);
                    getLogCallback().onAppletDebugLogReceived(appLog);
                    LogUtils.v("Applet_DEBUG_LOG", appLog);
                } else if (type == 0x03) {
                    String keyNoteLog = ByteTools.byteToASCIIString(data);
                    getLogCallback().onKeyNodeLogReceived(keyNoteLog);
                    LogUtils.v("KEY_NODE_DEBUG_LOG", keyNoteLog);
                } else {
                    // type & 0xff prints the byte as unsigned, for example byte -1 as 255.
                    LogUtils.e("SDKInnerDebugBusiness",
                            "onDebugLogReceived, type = " + (type & 0xff));
                }
                // The two-byte header holds the type and the payload length cast to a byte, so a
                // length of 300 is stored as 44.
                byte[] utcTime = new byte[2];
                utcTime[0] = type;
                utcTime[1] = (byte) data.length;
                ByteTools.hexBytes2String(utcTime);
                ByteTools.hexBytes2String(data);
            }
        });
    }


}
