/*
 * Response wrapper carrying a VehicleStatusBean payload in a package-private data field, read and
 * replaced through getData and setData.
 */
package com.quariria.dk.http.response.vehicles;

import com.quariria.dk.http.response.QuaririaBaseResponse;

/**
 * 获取车辆状态 Response
 *
 */

public class QuaririaGetVehicleStatusResponse extends QuaririaBaseResponse {

    VehicleStatusBean data;

    public VehicleStatusBean getData() {
        return data;
    }

    public void setData(VehicleStatusBean data) {
        this.data = data;
    }
}
