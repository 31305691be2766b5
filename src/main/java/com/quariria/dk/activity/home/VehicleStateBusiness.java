/*
 * Process-wide holder, reached through an eagerly created singleton, for a dialog-shown flag and a
 * concurrent map of vehicle status keyed by VIN. Callers fill the map with
 * setVehicleInfoStatusBeans and read the live map itself.
 */
package com.quariria.dk.activity.home;

import com.quariria.dk.http.response.vehicles.VehicleInfoStatusBean;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class VehicleStateBusiness {

    public final static String TAG = "VehicleStateBusiness";

    public static VehicleStateBusiness instance = new VehicleStateBusiness();
    private boolean isShowDialog;

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    public static VehicleStateBusiness getInstance() {
        return instance;
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so put throws for a null vin or bean. A
     * repeated vin replaces the earlier status.
     */
    ConcurrentMap<String, VehicleInfoStatusBean> vehicleInfoStatusBeans = new ConcurrentHashMap();

    public ConcurrentMap<String, VehicleInfoStatusBean> getVehicleInfoStatusBeans() {
        return vehicleInfoStatusBeans;
    }

    public void setVehicleInfoStatusBeans(String vin, VehicleInfoStatusBean vehicleInfoStatusBean) {
        vehicleInfoStatusBeans.put(vin,vehicleInfoStatusBean);
    }
}
