/*
 * Holds the selected vehicle as one process-wide LiveData, created on first use with
 * double-checked locking on the class, with a user id kept beside it.
 */
package com.quariria.dk.factory;

import androidx.lifecycle.MutableLiveData;

import com.quariria.dk.http.response.vehicles.VehicleBean;

/**
 * 当前选中车辆，全局单例
 */
public class VehicleLiveData extends MutableLiveData<VehicleBean> {
    private static volatile VehicleLiveData sInstance;
    /**
     * This is a plain field, so setting it notifies no observers and is not tied to the vehicle
     * value.
     */
    private String userId;

    public static VehicleLiveData getInstance() {
        if (sInstance == null) {
            synchronized (VehicleLiveData.class) {
                if (sInstance == null) {
                    sInstance = new VehicleLiveData();
                }
            }
        }
        return sInstance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
