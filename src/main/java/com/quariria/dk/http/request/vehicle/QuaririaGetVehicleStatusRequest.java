/*
 * Request holding just a vinNo string beyond QuaririaPluginBaseRequest's fields, set and read
 * through plain accessors.
 */
package com.quariria.dk.http.request.vehicle;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;

public class QuaririaGetVehicleStatusRequest extends QuaririaPluginBaseRequest {

    private String vinNo;

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }
}
