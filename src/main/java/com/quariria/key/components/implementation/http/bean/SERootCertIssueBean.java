/*
 * Request body for an SE root certificate issue, carrying the vehicle id, a CSR and a vehicle CSR.
 * Gson writes vehicleId and vehicleCsr but also reads vinNo and vCsr as alternates. Each setter
 * returns this for chaining.
 */
package com.quariria.key.components.implementation.http.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SERootCertIssueBean implements Serializable {
    @SerializedName(value = "vehicleId", alternate = "vinNo")
    private String vehicleId;
    private String csr;
    @SerializedName(value = "vehicleCsr", alternate = "vCsr")
    private String vehicleCsr;

    public SERootCertIssueBean setCsr(String csr) {
        this.csr = csr;
        return this;
    }

    public SERootCertIssueBean setVin(String vehicleId) {
        this.vehicleId = vehicleId;
        return this;
    }

    public SERootCertIssueBean setVehicleCsr(String vehicleCsr) {
        this.vehicleCsr = vehicleCsr;
        return this;
    }
}
