/*
 * Plain data holder for a share QR code result: a token, its expiry, and the vehicle's plate, vms,
 * vmi and vin strings, each exposed through a getter and setter pair with no checks or
 * conversions.
 */
package com.quariria.dk.http.response.share;

/**
 * 获取共享二维码
 *
 */

public class QuariRiaQRCodeBean {
    private String token;
    /**
     * Kept as a primitive long, so an absent value reads as 0 rather than null; the unit is not
     * fixed by this class.
     */
    private long expiredDateTime;
    private String plateNo;
    private String vmsNo;
    private String vmiNo;
    private String vinNo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpiredDateTime() {
        return expiredDateTime;
    }

    public void setExpiredDateTime(long expiredDateTime) {
        this.expiredDateTime = expiredDateTime;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getVmsNo() {
        return vmsNo;
    }

    public void setVmsNo(String vmsNo) {
        this.vmsNo = vmsNo;
    }

    public String getVmiNo() {
        return vmiNo;
    }

    public void setVmiNo(String vmiNo) {
        this.vmiNo = vmiNo;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }
}
