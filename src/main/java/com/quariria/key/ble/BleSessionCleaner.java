/*
 * Tears down one vehicle's BLE session, keyed by VIN, in a fixed order: it releases the
 * notification opener and the MTU setter held for that VIN, then stops the GATT connector of that
 * VIN's vehicle connector.
 */
package com.quariria.key.ble;

import com.quariria.key.ble.mtu.MtuSetter;
import com.quariria.key.ble.mtu.MtuSetterFactory;
import com.quariria.key.ble.compat.CompatFactory;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.compat.stone.business.ble.notify.BleNotifyOpener;

final class BleSessionCleaner {
    static void resetSession(String vin) {
        ((BleNotifyOpener)
                CompatFactory.getInstance().getOrCreate(vin)).release();
        ((MtuSetter) MtuSetterFactory.getInstance().getOrCreate(vin)).release();
        ((VehicleConnector)
                VehicleConnectManager.getInstance().getOrCreate(vin)).getGattConnector().stop();
    }
}
