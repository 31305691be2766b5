/*
 * Singleton, built lazily through the nested holder class, whose create method returns a new
 * BleNotifyOpener on every call; forVehicle passes the vehicle id to the inherited getOrCreate.
 */
package com.quariria.key.ble.compat;

import com.quariria.key.compat.stone.business.ble.notify.BleNotifyOpener;
import com.quariria.key.lazy.KeyedInstanceCache;

public final class CompatFactory extends KeyedInstanceCache{
    @Override
    public final Object create() {
        return new BleNotifyOpener();
    }

    /**
     * The JVM initialises this holder only when getInstance first touches it, so the single
     * instance is built lazily and thread-safely.
     */
    static final class InstanceHolder {
        private static final CompatFactory INSTANCE = new CompatFactory();
    }

    private CompatFactory() {}

    public static CompatFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /** The BleNotifyOpener of the vehicle, created on first use. */
    public final Object forVehicle(String vehicleId) {
        return getOrCreate(vehicleId);
    }
}
