/*
 * Singleton, built lazily through the nested holder class, whose create method returns a new
 * MtuSetter on each call; forVehicle looks one up by vehicle id through the inherited getOrCreate.
 */
package com.quariria.key.ble.mtu;

import com.quariria.key.lazy.KeyedInstanceCache;

public final class MtuSetterFactory extends KeyedInstanceCache {

    static final class InstanceHolder {
        private static final MtuSetterFactory INSTANCE = new MtuSetterFactory();
    }

    private MtuSetterFactory() {
    }

    @Override
    public final Object create() {
        return new MtuSetter();
    }

    public static MtuSetterFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /** The MtuSetter of the vehicle, created on first use. */
    public final Object forVehicle(String vehicleId) {
        return getOrCreate(vehicleId);
    }
}
