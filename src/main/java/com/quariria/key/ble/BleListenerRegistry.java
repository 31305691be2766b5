/*
 * Holds one BleBizConnector per string key in the inherited keyed cache. It fans out Bluetooth
 * events to every cached connector: bond changes, connect timeouts, the adapter turning on, and
 * device connections. It also hands out the connection handle for a key, stamped with that key.
 */
package com.quariria.key.ble;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.lazy.KeyedInstanceCache;

import java.util.Map;

public class BleListenerRegistry extends KeyedInstanceCache<BleBizConnector> {
    private static volatile BleListenerRegistry instance;

    private BleListenerRegistry() {
    }

    public static BleListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (BleListenerRegistry.class) {
                if (instance == null) {
                    instance = new BleListenerRegistry();
                }
            }
        }
        return instance;
    }

    @Override
    public final BleBizConnector create() {
        return new BleBizConnector();
    }

    public final void dispatchDeviceEvent(BluetoothDevice device, String action) {
        for (Map.Entry<String, BleBizConnector> entry : getCache().entrySet()) {
            Object value = entry.getValue();
            // The instanceof test also skips null values held in the cache.
            if (value instanceof BleBizConnector) {
                ((BleBizConnector) value).onBondStateChanged(device, action);
            }
        }
    }

    public final void dispatchStop() {
        for (Map.Entry<String, BleBizConnector> entry : getCache().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof BleBizConnector) {
                ((BleBizConnector) value).onConnectTimeout();
            }
        }
    }

    public final void dispatchResume() {
        for (Map.Entry<String, BleBizConnector> entry : getCache().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof BleBizConnector) {
                ((BleBizConnector) value).onBluetoothOn();
            }
        }
    }

    public final void dispatchDeviceConnected(BluetoothDevice device) {
        for (Map.Entry<String, BleBizConnector> entry : getCache().entrySet()) {
            Object value = entry.getValue();
            if (!(value instanceof BleBizConnector)) continue;
            BleBizConnector connector = (BleBizConnector) value;
            // isTargetDevice is static and sees only the device, so for a given device either
            // every connector is notified or none is.
            if (BleBizConnector.isTargetDevice(device)) {
                connector.onDeviceConnected(device);
            }
        }
    }

    /**
     * A null or empty key yields null without touching the cache. Otherwise getOrCreate supplies
     * the connector, and the handle is stamped with the key so that code such as
     * BleDataSender.sendData can reach per-vehicle state from the handle alone.
     */
    public static BleConnection getDeviceHandle(String key) {
        if (TextUtils.isEmpty(key)) return null;
        BleConnection handle = getInstance().getOrCreate(key).getBleDevice();
        if (handle != null) handle.setKey(key);
        return handle;
    }
}
