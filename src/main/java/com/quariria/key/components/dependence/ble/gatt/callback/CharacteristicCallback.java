/*
 * Receives the bytes of a characteristic read, or onError when it fails.
 */
package com.quariria.key.components.dependence.ble.gatt.callback;

public abstract class CharacteristicCallback {
    public abstract void onResponse(byte[] value);
    public abstract void onError();
}
