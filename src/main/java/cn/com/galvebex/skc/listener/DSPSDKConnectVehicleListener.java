/*
 * Vehicle connection events, each naming its vehicle by ecuId. Every method has an empty body, so
 * a subclass overrides only the ones it needs. Status and peripheral data arrive as raw bytes, and
 * warnings as integer codes.
 */
package cn.com.galvebex.skc.listener;

import java.util.HashMap;
import java.util.List;

public abstract class DSPSDKConnectVehicleListener {
    public void onConnectVehicleSuccess(String ecuId) {
    }
    public void onFailToConnectVehicle(String ecuId, int errorCode) {
    }
    public void onDisconnectVehicle(String ecuId, int reason) {
    }
    public void onReceiveVehicleStatusData(String ecuId, byte[] data) {
    }
    public void onReceiveVehicleInfo(String ecuId, HashMap<String, Object> info) {
    }
    public void onEnterPowerSafeMode(String ecuId, boolean powerSafeMode) {
    }
    public void onReceiveCalibrationRequest(String ecuId) {
    }
    public void onReceiveDataFromPeripheral(String ecuId, byte[] data) {
    }
    public void onReceiveVehicleWarning(String ecuId, List<Integer> warnings) {
    }
}
