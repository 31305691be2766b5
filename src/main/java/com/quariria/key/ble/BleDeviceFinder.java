/*
 * Finds the BluetoothDevice for a vehicle property and returns the first device that
 * BleDeviceHelper.matchesDevice accepts, or null. It checks devices with a live GATT connection
 * first and then falls back to the adapter's bonded devices. It also reports whether a connection
 * handle's device is bonded.
 */
package com.quariria.key.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.google.gson.Gson;
import com.quariria.key.ble.helper.BleDeviceHelper;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.implementation.log.LogUtils;

import java.util.List;
import java.util.Set;

class BleDeviceFinder {
    static BluetoothDevice findConnectedDevice(Context context, QuaririaVehicleProperty property) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) return null;

        // A connected device takes priority over a bonded one, so the bonded list is read only
        // when no connected device matches.
        List<BluetoothDevice> connectedDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
        if (connectedDevices != null && connectedDevices.size() > 0) {
            LogUtils.i(BleDeviceFinder.class, "本地已连接列表：" + new Gson().toJson(connectedDevices));
            for (BluetoothDevice device : connectedDevices) {
                if (BleDeviceHelper.matchesDevice(property, device)) {
                    return device;
                }
            }
        }

        Set<BluetoothDevice> bondedDevices = bluetoothManager.getAdapter().getBondedDevices();
        if (bondedDevices != null && bondedDevices.size() != 0) {
            for (BluetoothDevice device : bondedDevices) {
                if (BleDeviceHelper.matchesDevice(property, device)) {
                    return device;
                }
            }
        }
        return null;
    }

    /**
     * False for a null handle or a handle without a device; true only for BOND_BONDED, so a device
     * that is still BOND_BONDING counts as not bonded.
     */
    static boolean isBonded(BleConnection handle) {
        return handle != null && handle.getDevice() != null
                && BluetoothDevice.BOND_BONDED == handle.getDevice().getBondState();
    }
}
