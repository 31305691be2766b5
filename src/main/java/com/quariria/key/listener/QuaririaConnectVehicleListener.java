/*
 * Callbacks for vehicle connection, BLE OTA data, status, info, warnings, calibration requests and
 * power-save mode. Every method is empty, so a subclass overrides only the events it handles.
 */
package com.quariria.key.listener;

import java.util.HashMap;
import java.util.List;

public class QuaririaConnectVehicleListener {
    /**
     * Connection events are keyed by MAC address; the data and status events below are keyed by
     * VIN.
     */
    public void onConnectVehicleSuccess(String mac) {
    }
    public void onFailToConnectVehicle(String mac, int error) {
    }
    public void onDisconnectVehicle(String mac, int closeStatus) {
    }
    public void onReceiveOtaData(String mac, byte[] originalBleData) {
    }
    public void onReceiveVehicleStatusData(String vin, byte[] data) {
    }
    public void onReceiveVehicleInfo(String vin, HashMap<String, Object> info) {
    }
    public void onReceiveVehicleWarning(String vin, List<Integer> list) {
    }
    public void onReceiveDataFromPeripheral(String vin, byte[] data) {
    }
    public void onReceiveCalibrationRequest(String vin) {
    }
    public void onEnterPowerSafeMode(String vin, boolean fromBle) {
    }
}
