/*
 * Holds a byte payload, which is 4 zero bytes until setData is called, and proto2byte returns it
 * as the frame body. The getter and setter pass the array through ByteTools.cloneBytes.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleWriteRandomResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.tools.ByteTools;

/**
 * 写入随机数请求.
 */
@ProtocolBinding(protocol = BleWriteRandomResponse.class, flags = @ProtocolFlags())
public class BleWriteRandomRequest implements IBaseProtocol {

    private byte[] data = new byte[4];

    public byte[] getData() {
        return ByteTools.cloneBytes(data);
    }

    public void setData(byte[] bytes) {
        data = ByteTools.cloneBytes(bytes);
    }

    @Override
    public byte[] proto2byte() {
        // Returns the stored array itself, without the cloneBytes call that getData makes.
        return data;
    }

    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {
        //无需实现，基类强制实现，可忽略
    }
}
