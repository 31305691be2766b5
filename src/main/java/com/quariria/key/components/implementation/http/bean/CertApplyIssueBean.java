/*
 * Request body for a certificate application, carrying the vehicle id, a device CSR and a vehicle
 * CSR, which Gson writes under the names vinNo, dkCsr and vCsr. Each setter returns this so calls
 * can be chained.
 */
package com.quariria.key.components.implementation.http.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CertApplyIssueBean implements Serializable {
    @SerializedName(value = "vinNo")
    private String vehicleId;
    @SerializedName(value = "dkCsr")
    private String deviceCsr;
    @SerializedName(value = "vCsr")
    private String vehicleCsr;


    public CertApplyIssueBean setDeviceCsr(String deviceCsr) {
        this.deviceCsr = deviceCsr;
        return this;
    }

    public CertApplyIssueBean setVin(String vehicleId) {
        this.vehicleId = vehicleId;
        return this;
    }

    public CertApplyIssueBean setVehicleCsr(String vehicleCsr) {
        this.vehicleCsr = vehicleCsr;
        return this;
    }
}
