/*
 * Keeps one BleBluetooth per device address in an LruCache of capacity 7; every method is
 * synchronized on the controller.
 */
package com.quariria.key.components.dependence.ble.gatt.bluetooth;

import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.util.LruCache;

/**
 * The GATT links of every device, by address; the least recently used beyond the limit is
 * released.
 */
public class MultipleBluetoothController {
    private static final int MAX_CONNECTIONS = 7;
    private final LruCache<String, BleBluetooth> links = new LruCache<>(MAX_CONNECTIONS);

    public synchronized BleBluetooth getBleBluetooth(BleConnection connection) {
        if (connection == null || connection.getAddress() == null) {
            return null;
        }
        return links.get(connection.getAddress());
    }

    public synchronized BleBluetooth buildBleBluetooth(BleConnection connection) {
        // Building replaces any link for the address: the old one is destroyed without telling its
        // listener, and its closedAt passes to the new link so getClosedAt still gives this
        // device's last close.
        BleBluetooth old = links.remove(connection.getAddress());
        BleBluetooth link = new BleBluetooth(connection);
        if (old != null) {
            old.destroy();
            link.closedAt = old.closedAt;
        }
        links.put(connection.getAddress(), link);
        return link;
    }

    public synchronized void remove(BleBluetooth link) {
        links.values().remove(link);
    }

    public synchronized BleBluetooth[] all() {
        // toArray gives a new array, so callers can iterate while links change.
        return links.values().toArray(new BleBluetooth[0]);
    }
}
