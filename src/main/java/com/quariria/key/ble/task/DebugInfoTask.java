/*
 * Splits a debug-info payload into a type byte and a length-prefixed body and records both with
 * DebugInfoRecorder.
 */
package com.quariria.key.ble.task;

import com.quariria.key.debug.DebugInfoRecorder;
import com.quariria.key.tools.ByteTools;

public final class DebugInfoTask implements Runnable {
    private byte[] data;

    public DebugInfoTask(byte[] data) {
        this.data = data;
    }

    @Override
    public final void run() {
        if (data == null || data.length < 3) {
            return;
        }
        // 格式：1字节类型，1字节长度，后跟数据
        byte type = data[0];
        int dataLen = ByteTools.byteToInt(data[1]);
        // The declared length is clamped to the bytes present: a 5-byte payload declaring length
        // 10 copies only its last 3 bytes.
        if (dataLen > data.length - 2) {
            dataLen = data.length - 2;
        }
        byte[] debugInfo = new byte[dataLen];
        System.arraycopy(data, 2, debugInfo, 0, dataLen);
        DebugInfoRecorder.getInstance().record(type, debugInfo);
    }
}
