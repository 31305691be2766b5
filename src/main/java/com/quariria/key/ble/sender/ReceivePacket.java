/*
 * One received frame: full bytes with header, segment flag, byte offset.
 */
package com.quariria.key.ble.sender;

/**
 * 接收的单包消息结构体
 */

public final class ReceivePacket {
    public int offset;
    public int flag;
    public byte[] data;
}
