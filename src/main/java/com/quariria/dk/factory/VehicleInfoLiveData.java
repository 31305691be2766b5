/*
 * Single shared instance that broadcasts VehicleInfoStatusBean updates, with each value reaching
 * only one observer callback.
 */
package com.quariria.dk.factory;

import com.quariria.dk.http.response.vehicles.VehicleInfoStatusBean;

/**
 * description: 车辆信息改变通知
 */
public class VehicleInfoLiveData extends BaseLiveData<VehicleInfoStatusBean> {


    private VehicleInfoLiveData() {
    }

    /**
     * Lazy holder: the instance is created only on the first getInstance call.
     */
    private static class Holder {
        public static final VehicleInfoLiveData INSTANCE = new VehicleInfoLiveData();
    }

    public static VehicleInfoLiveData getInstance() {
        return Holder.INSTANCE;
    }

}
