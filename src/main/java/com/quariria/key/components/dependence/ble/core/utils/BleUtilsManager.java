/*
 * Keeps one BleNotifyUtils per vehicle id in a concurrent map for the whole process.
 */
package com.quariria.key.components.dependence.ble.core.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * One BleNotifyUtils per vehicle id, made on first use.
 */
public final class BleUtilsManager {
    private static final BleUtilsManager INSTANCE = new BleUtilsManager();
    private final ConcurrentHashMap<String, BleNotifyUtils> utils = new ConcurrentHashMap<>();

    private BleUtilsManager() {
    }

    public static BleUtilsManager getInstance() {
        return INSTANCE;
    }

    public Object getUtils(String key) {
        // computeIfAbsent creates at most one instance per key. A null key is stored as "", so all
        // null lookups share one instance. The result is typed Object, so callers cast it.
        return utils.computeIfAbsent(key == null ? "" : key, k -> new BleNotifyUtils());
    }
}
