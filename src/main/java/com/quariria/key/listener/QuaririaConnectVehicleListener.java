package com.quariria.key.listener;

import java.util.HashMap;
import java.util.List;

public abstract class QuaririaConnectVehicleListener {
    public abstract void onConnectVehicleSuccess(String mac);
    public abstract void onFailToConnectVehicle(String mac, int error);
    public abstract void onDisconnectVehicle(String mac, int closeStatus);
    public abstract void onReceiveOtaData(String mac, byte[] originalBleData);
    public abstract void onReceiveVehicleStatusData(String vin, byte[] data);
    public abstract void onReceiveVehicleInfo(String vin, HashMap<String, Object> info);
    public abstract void onReceiveVehicleWarning(String vin, List<Integer> list);
    public abstract void onReceiveDataFromPeripheral(String vin, byte[] data);
    public abstract void onReceiveCalibrationRequest(String vin);
    public abstract void onEnterPowerSafeMode(String vin, boolean fromBle);
}
