/*
 * Holds the reassembly state for one source ID, which BleDataReceiver fills in and reads through
 * package-private fields. A message is complete when receivedLength equals totalLength, and
 * totalLength stays 0 until the last segment or a whole frame sets it.
 */
package com.quariria.key.ble.sender;

import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKString;

import java.util.ArrayList;

/**
 * 接收数据的缓存区，记录接收到的分包数据，包括已经接收到的及总长度
 */

public final class ReceiveModel {
    //车的信息
    String vehicleId = "";
    //流水号
    short msgSerialCode = 0;
    //接收的数据内容
    ArrayList<ReceivePacket> packets = new ArrayList<>();
    //已接收的长度
    long receivedLength = 0;
    //当前帧数据所属报文的总长度
    long totalLength = 0;

    @Override
    public final String toString() {
        // Joins every non-null frame, headers included, as hex, and passes vehicleId through
        // DKString.captchaString before printing.
        StringBuilder dataList = new StringBuilder();
        if (packets != null) {
            for (ReceivePacket packet : packets) {
                if (packet == null || packet.data == null) {
                    continue;
                }
                dataList.append(ByteTools.hexBytes2String(packet.data));
            }
        }
        return "BleReceiveModel{" + "vehicleId = " +
                DKString.captchaString(vehicleId) +
                ", msgSerialCode = " + msgSerialCode +
                ", dataList=" + dataList.toString() +
                ", allLen=" + totalLength +
                '}';
    }
}
