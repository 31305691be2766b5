/*
 * A LinkedHashMap in access order that holds at most capacity entries. After a put that goes over,
 * it drops the least recently used entry, destroying it first when it is a BleBluetooth.
 */
package com.quariria.key.components.dependence.ble.util;

import com.quariria.key.components.dependence.ble.gatt.bluetooth.BleBluetooth;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache<K, V> extends LinkedHashMap<K, V> {

    private final int capacity;

    public LruCache(final int capacity) {
        // Sized so capacity entries fit without a rehash at load factor 0.75, e.g. capacity 10
        // gives ceil(13.33) + 1 = 15; true selects access order, so get moves an entry to the
        // newest end.
        super((int) Math.ceil(capacity / 0.75) + 1, 0.75f, true);
        this.capacity = capacity;
    }

    // An evicted BleBluetooth is released before it leaves the cache
    @Override
    protected final boolean removeEldestEntry(final Map.Entry<K, V> eldest) {
        V value = eldest.getValue();
        if (size() > this.capacity && value instanceof BleBluetooth) {
            ((BleBluetooth) value).destroy();
        }
        // Runs after each insertion, so size exceeds capacity by at most one and a single eviction
        // restores the limit.
        return size() > this.capacity;
    }

    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder();
        // Iterates from least to most recently accessed.
        for (Map.Entry<K, V> entry : entrySet()) {
            s.append(String.format("", entry.getKey(),
                    entry.getValue()));
        }
        return s.toString();
    }
}
