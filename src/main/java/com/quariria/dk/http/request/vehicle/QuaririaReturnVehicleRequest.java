/*
 * Extends QuaririaPluginBaseRequest with only a vinNo string, which is null until set.
 */
package com.quariria.dk.http.request.vehicle;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;

public class QuaririaReturnVehicleRequest extends QuaririaPluginBaseRequest {

    private String vinNo;

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }
}
