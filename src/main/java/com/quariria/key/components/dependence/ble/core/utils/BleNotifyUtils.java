/*
 * Thin wrapper around NotifyHelper that holds no state of its own. Opening passes both callback
 * kinds, so NotifyHelper can use notify or indicate depending on the characteristic. Opening is an
 * instance method, reached through an object BleUtilsManager keeps per vehicle, while stopNotify
 * is static and returns NotifyHelper's success flag.
 */
package com.quariria.key.components.dependence.ble.core.utils;

import com.quariria.key.components.dependence.ble.core.callback.IndicateCallback;
import com.quariria.key.components.dependence.ble.core.callback.NotifyCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.gatt.notify.NotifyHelper;

/**
 * Opens and closes one vehicle's notify channel: notify where the characteristic offers it,
 * else indicate.
 */
public class BleNotifyUtils {
    public void openNotify(BleConnection connection, String serviceUuid, String characteristicUuid,
                           NotifyCallback notifyCallback, IndicateCallback indicateCallback) {
        NotifyHelper.startNotify(connection, serviceUuid, characteristicUuid, notifyCallback, indicateCallback);
    }

    public static boolean stopNotify(BleConnection connection, String serviceUuid, String characteristicUuid) {
        return NotifyHelper.stopNotify(connection, serviceUuid, characteristicUuid);
    }
}
