package cn.com.galvebex.skc.listener;

import java.util.HashMap;
import java.util.List;

public abstract class DSPSDKConnectVehicleListener {
    public abstract void onConnectVehicleSuccess(String ecuId);
    public abstract void onFailToConnectVehicle(String ecuId, int errorCode);
    public abstract void onDisconnectVehicle(String ecuId, int reason);
    public abstract void onReceiveVehicleStatusData(String ecuId, byte[] data);
    public abstract void onReceiveVehicleInfo(String ecuId, HashMap<String, Object> info);
    public abstract void onEnterPowerSafeMode(String s, boolean b);
    public abstract void onReceiveCalibrationRequest(String s);
    public abstract void onReceiveDataFromPeripheral(String s, byte[] bytes);
    public abstract void onReceiveVehicleWarning(String s, List<Integer> list);
}
