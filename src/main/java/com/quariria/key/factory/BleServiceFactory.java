package com.quariria.key.factory;

import com.quariria.key.lazy.KeyedInstanceCache;
import com.quariria.key.ble.sender.BleDataSender;

public final class BleServiceFactory extends KeyedInstanceCache {

    private BleServiceFactory() {

    }

    public static BleServiceFactory getInstance() {
        return BleServiceHolder.instance;
    }

    /**
     * Lazy holder: the instance is built on the first getInstance call, and class loading ensures
     * only one is built.
     */
    static final class BleServiceHolder {
        private static final BleServiceFactory instance = new BleServiceFactory();
    }

    @Override
    public final Object create() {
        return new BleDataSender();
    }
}
