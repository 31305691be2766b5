/*
 * Provides one process-wide factory that hands out a BleDataReceiver per vehicle id through the
 * inherited getOrCreate, and create builds each new receiver.
 */
package com.quariria.key.factory;

import com.quariria.key.lazy.KeyedInstanceCache;
import com.quariria.key.ble.sender.BleDataReceiver;

/**
 * @Description 访问服务的工厂类，统一生产的处理类
 */
public final class BleFactory extends KeyedInstanceCache<BleDataReceiver> {

    private BleFactory() {
    }

    /**
     * The receiver of the vehicle, created on first use.
     */
    public final BleDataReceiver getReceiver(String vehicleId) {
        return getOrCreate(vehicleId);
    }

    public static BleFactory getInstance() {
        return BleFactoryHolder.instance;
    }

    /**
     * The nested holder class is initialized only when getInstance first reads it, which gives
     * lazy, thread-safe construction under Java class-initialization rules.
     */
    static final class BleFactoryHolder {
        private static final BleFactory instance = new BleFactory();
    }

    @Override
    public final BleDataReceiver create() {
        return new BleDataReceiver();
    }
}
