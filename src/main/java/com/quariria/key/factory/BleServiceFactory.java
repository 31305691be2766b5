/*
 * Provides one process-wide factory that hands out a BleDataSender per vehicle id through the
 * inherited getOrCreate, and create builds each new sender.
 */
package com.quariria.key.factory;

import com.quariria.key.lazy.KeyedInstanceCache;
import com.quariria.key.ble.sender.BleDataSender;

public final class BleServiceFactory extends KeyedInstanceCache<BleDataSender> {

    private BleServiceFactory() {

    }

    /**
     * The sender of the vehicle (callers name it by each of these), created on first use.
     */
    public final BleDataSender getSender(String vehicleId) {
        return getOrCreate(vehicleId);
    }

    /**
     * getSender, getService, getBleService, prepareForDevice and forVehicle all pass the id
     * unchanged to getOrCreate, so for the same id they behave identically.
     */
    public final BleDataSender getService(String vehicleId) {
        return getOrCreate(vehicleId);
    }

    public final BleDataSender getBleService(String vehicleId) {
        return getOrCreate(vehicleId);
    }

    public final BleDataSender prepareForDevice(String vehicleId) {
        return getOrCreate(vehicleId);
    }

    public final BleDataSender forVehicle(String vehicleId) {
        return getOrCreate(vehicleId);
    }

    public static BleServiceFactory getInstance() {
        return BleServiceHolder.instance;
    }

    /**
     * The holder class is initialized only on the first getInstance call, so the single factory is
     * built lazily and thread-safely under Java class-initialization rules.
     */
    static final class BleServiceHolder {
        private static final BleServiceFactory instance = new BleServiceFactory();
    }

    @Override
    public final BleDataSender create() {
        return new BleDataSender();
    }
}
