/*
 * Holds calibration data keyed by vehicle id and converts it to and from an encrypted form.
 * toEncrypt and toDecrypt each build a new object with both fields passed through CryptoUtil,
 * leaving the receiver unchanged. Both return null when either field is empty.
 */
package com.quariria.key.components.implementation.db.bean;

import android.text.TextUtils;

import com.quariria.key.components.dependence.database.annotation.PrimaryKey;
import com.quariria.key.helper.CryptoUtil;

public class CalibrateData {
    /**
     * In an encrypted copy this primary key holds the encrypted vehicle id rather than the plain
     * one.
     */
    @PrimaryKey
    private String vehicleId;
    private String calibrateData;

    public CalibrateData() {
    }

    public String getVin() {
        return this.vehicleId;
    }

    public void setVin(String vin) {
        this.vehicleId = vin;
    }

    public String getCalibrateData() {
        return this.calibrateData;
    }

    public void setCalibrateData(String calibrateData) {
        this.calibrateData = calibrateData;
    }

    @Override
    public String toString() {
        // Prints the fields in whatever form they are in, encrypted or plain.
        return "CalibrateData: vehicleId = " + this.getVin() + " calibrateData = " + this.getCalibrateData();
    }

    public CalibrateData toEncrypt() {
        if (!TextUtils.isEmpty(this.getVin()) && !TextUtils.isEmpty(this.getCalibrateData())) {
            CalibrateData calibrateData = new CalibrateData();
            calibrateData.setVin(CryptoUtil.getInstance().encrypt(this.getVin()));
            calibrateData.setCalibrateData(CryptoUtil.getInstance().encrypt(this.getCalibrateData()));
            return calibrateData;
        } else {
            return null;
        }
    }

    public CalibrateData toDecrypt() {
        if (!TextUtils.isEmpty(this.getVin()) && !TextUtils.isEmpty(this.getCalibrateData())) {
            CalibrateData calibrateData = new CalibrateData();
            calibrateData.setVin(CryptoUtil.getInstance().decrypt(this.getVin()));
            calibrateData.setCalibrateData(CryptoUtil.getInstance().decrypt(this.getCalibrateData()));
            return calibrateData;
        } else {
            return null;
        }
    }
}
