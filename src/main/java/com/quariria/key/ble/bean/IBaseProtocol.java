package com.quariria.key.ble.bean;

import com.quariria.key.components.dependence.ble.error.ProtocolException;

/**
 * One BLE protocol message: proto2byte frames a request for sending, byte2proto fills a message
 * from the bytes received for its command.
 */
public interface IBaseProtocol {
    byte[] proto2byte();

    void byte2proto(byte[] data, byte code, String vehicleId) throws ProtocolException;
}
