package com.quariria.key.components.dependence.ble.gatt.device;

import android.bluetooth.BluetoothDevice;

/**
 * One vehicle's BLE device as found by a scan (or taken from the bonded devices): the device,
 * its advertisement and the key (vehicle id) of the connection it serves.
 */
public class BleConnection {
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;
    private final long timestamp;
    private String key;

    public BleConnection(BluetoothDevice device, int rssi, byte[] scanRecord, long timestamp) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.timestamp = timestamp;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return device == null ? null : device.getName();
    }

    public String getAddress() {
        return device == null ? null : device.getAddress();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "BleConnection{address=" + getAddress() + ", key=" + key + ", rssi=" + rssi
                + ", scanRecord=" + (scanRecord == null ? 0 : scanRecord.length) + " bytes, at " + timestamp + "}";
    }
}
