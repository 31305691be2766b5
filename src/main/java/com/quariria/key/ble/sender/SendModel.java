/*
 * Tracks one outgoing request from queueing until its reply or failure. setStatus stores the state
 * and, for any value of 10 or more, refreshes lastActiveTime. isTimedOut then reports whether more
 * than 12 seconds have passed since that refresh, or since creation if none happened.
 * BleDataReceiver sets 40 when a reply arrives, and SendScheduler reads status and isTimedOut to
 * decide what to drop or resend.
 */
package com.quariria.key.ble.sender;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.tools.DKDate;

import java.util.ArrayList;

/**
 * 发送Model，和接收Model进行匹配进行分发
 */

public final class SendModel {
    private final long timeoutMillis = 12 * 1000;

    /**
     * Pairs an encoded chunk with the protocol it came from and whether it has been written.
     */
    static final class ProtocolPacket {
        BleWholeProtocol protocol;
        byte[] data;
        boolean sent = false;
        ProtocolPacket(BleWholeProtocol o, byte[] bytes) {
            protocol = o;
            data = bytes;
        }
    }

    //等待发送的数据
    IBaseProtocol protocol;
    //发送数据载体
    BleConnection device;
    //底层写入回调
    BleWriteCallback dataStructure;
    //发送请求回调，需要最终的情况进行回调
    ResultCallback callback;
    //待发送的分包数据
    ArrayList<ProtocolPacket> packets = new ArrayList<>();
    //应答数据类型
    Class<? extends IBaseProtocol> protocolClass;

    //消息发送总状态
    private int status = 0;
    //发送模板创建时间
    private long createdTime = System.currentTimeMillis();
    //最后活动的时间
    private long lastActiveTime = System.currentTimeMillis();

    final int getStatus() {
        return status;
    }

    final void setStatus(int status) {
        this.status = status;
        // Values below 10 leave the activity time unchanged. Example: setStatus(30) at time t
        // makes isTimedOut true only after t plus 12000 ms.
        if (status >= 10) {
            lastActiveTime = System.currentTimeMillis();
        }
    }

    /**
     * 是否已经超过了允许响应的时间
     * @return true - 超时/false - 时间正常
     */
    final boolean isTimedOut() {
        return System.currentTimeMillis() - lastActiveTime > timeoutMillis;
    }

    /**
     * 描述当前操作
     * @return 包括发往的设备、收发消息类型、状态、加入队列时间和包的个数
     */
    public final String describe() {
        return "BleSendModel = \n发往设备:" +
                (device == null ? "unknown" : device.getName()) +
                "\n发送消息类:" + (protocol == null ? "unknown" : protocol.getClass().getSimpleName()) + //发送的消息类
                "\n接受消息类:" + (protocolClass == null ? "unknown" : protocolClass.getSimpleName()) +
                "\n消息发送状态:" + status +
                "\n加入队列时间:" + DKDate.formatTime("yyyy-MM-dd HH:mm:ss", createdTime)
                + "\n要发送包的个数:"
                + (packets == null ? 0 : packets.size());
    }
}
