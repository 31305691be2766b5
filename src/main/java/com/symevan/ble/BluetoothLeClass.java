package com.symevan.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * The GATT link to a BLE reader that SerialWriter writes its chunks through.
 */
public class BluetoothLeClass {
    private final BluetoothGatt gatt;

    public BluetoothLeClass(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        return gatt != null && gatt.writeCharacteristic(characteristic);
    }
}
