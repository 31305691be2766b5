/*
 * Hears how a GATT connect ends: BleBluetooth calls onGattConnected after service discovery,
 * onGattConnectFail when connect or discovery fails, and onGattDisconnected when a connected link
 * drops.
 */
package com.quariria.key.components.dependence.ble.gatt.listener;

import android.bluetooth.BluetoothGatt;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;

public abstract class GattConnectListener {
    public abstract void onConnectStart();
    public abstract void onGattConnected(BleConnection device, BluetoothGatt gatt);
    public abstract void onGattDisconnected(boolean active, BluetoothGatt gatt, int status);
    public abstract void onGattConnectFail(BleConnection d, BleError bleError);
}
