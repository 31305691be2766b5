/*
 * Result of a request on a link, such as an MTU change: success, or a BleError.
 */
package com.quariria.key.components.dependence.ble.gatt.callback;

import com.quariria.key.components.dependence.ble.gatt.error.BleError;

public abstract class BleGattCallback {
    public abstract void onFailure(BleError exception);
    public abstract void onSuccess();
}
