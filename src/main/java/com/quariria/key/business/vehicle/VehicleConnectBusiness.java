/*
 * Builds a fixed connection configuration for one vehicle, saves it as JSON in shared preferences,
 * and then starts the connection through that vehicle's VehicleConnector, returning its result
 * code.
 */
package com.quariria.key.business.vehicle;

import com.google.gson.Gson;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.cache.AppCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.VehicleConnectConfig;
import com.quariria.key.tools.DataConversionCenter;
import com.quariria.key.tools.SPHelper;

/**
 * 进行车辆连接操作
 */
public final class VehicleConnectBusiness {
    /**
     * 车辆连接
     *
     * @param vehicleId vin
     * @return 连接结果码
     */

    public static int connectVehicle(String vehicleId) {

        // These settings are the same for every vehicle; only the id and the target Bluetooth name
        // vary.
        VehicleConnectConfig connectConfig = new VehicleConnectConfig();
        connectConfig.setBleNamePrefix("LEX")
                .setBleMtuSize(203)
                .setSupportDirectConnect(true)
                .setBleAdvertisingType(2)
                .setBleLocationType(3)
                .setRtcCalibrateType(3);

        QuaririaVehicleProperty vehicle = new QuaririaVehicleProperty();
        vehicle.setVehicleId(vehicleId)
                .setDestBleName(DataConversionCenter.getBleName(vehicleId))
                .setConnectConfig(connectConfig);

        String config = new Gson().toJson(vehicle);

        LogUtils.i("VehicleConnectBusiness", "will connect vehicle config ：" + config);
        // Saved under a key that ends in the vehicle id, replacing the previous config; it is
        // written before connect, so it stays stored even if the connect fails.
        SPHelper.getIns(AppCache.getInstance().getContext()).setValue("last_connect_confit_flat" + vehicleId, config);

        return VehicleConnectManager.getInstance().getOrCreate(vehicleId).connect(vehicle);
    }
}
