/*
 * Gates connection requests from a keep-alive path. Both static methods stop when the vehicle id
 * is empty or InitBusiness reports it is not initialised, then delegate to the per-vehicle object
 * that VehicleConnectManager returns for that id. tryToConnect reads the stored vehicle property,
 * counts an existing or pending connection as success, and starts an automatic connection only
 * when the property's own id matches the requested one, ignoring case. tryToDisConnect asks the
 * same per-vehicle object to disconnect. Neither method reads its Context argument.
 */
package com.quariria.key.alive;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.components.implementation.log.LogUtils;

public class AliveToConnectHelper {
    private static final String TAG = "AliveToConnectHelper";

    /**
     * 尝试连接车辆
     */
    public static boolean tryToConnect(Context context,String vehicleId) {
        LogUtils.d(TAG, "from keep alive connect:" + vehicleId);

        if (TextUtils.isEmpty(vehicleId)) {
            return false;
        }
        if(!InitBusiness.isInited()){
            LogUtils.d(TAG,"not init , keepAlive  cant connect");
            return false;
        }
        QuaririaVehicleProperty property = VehicleConnectManager.getInstance().getOrCreate(vehicleId).getVehicleProperty(vehicleId);
        if (property == null) {
            LogUtils.d(TAG, "data exception cant connect");
            return false;
        }

        LogUtils.d(TAG, "keep alive connect vehicle：" + new Gson().toJson(property));
        // Returning true here lets a caller treat a live or pending link as success, and no second
        // connection attempt is started over it.
        if (VehicleConnectManager.getInstance().getOrCreate(vehicleId).isConnected() || VehicleConnectManager.getInstance().getOrCreate(vehicleId).isConnecting()) {
            LogUtils.d(TAG, "vehicle connect or connecting, so keep alive cant work");

            return true;
        }

        // Reached only when neither connected nor connecting, so a stored property for a different
        // id returns false here but returns true above while a link exists.
        if (!vehicleId.equalsIgnoreCase(property.getVehicleId())) {
            return false;
        }
        LogUtils.d(TAG, "keep alive start connect");
        VehicleConnectManager.getInstance().getOrCreate(vehicleId).autoConnectVehicle(property);
        return true;
    }

    /**
     * 尝试断开车辆
     */
    public static void  tryToDisConnect(Context context,String vehicleId) {
        LogUtils.d(TAG, "widget尝试主动断开车辆");
        if (TextUtils.isEmpty(vehicleId)) {
            LogUtils.d(TAG, "vehicleId is null，widget尝试主动断开车辆失败");
            return;
        }
        if(!InitBusiness.isInited()){
            LogUtils.d(TAG,"未安全初始化，widget尝试主动断开车辆失败");
            return;
        }

        VehicleConnectManager.getInstance().getOrCreate(vehicleId).disconnectVehicle(vehicleId);
    }
}
