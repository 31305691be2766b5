/*
 * Base type for the HTTP request beans, holding per-request flags and the vehicle id.
 * ResponseCallback reads isNeedEncrypt and getVehicleId to decide whether a response must be
 * signature-checked and decrypted, and for which vehicle.
 */
package com.quariria.key.components.implementation.http.request;

public abstract class BaseRequest {

    /**
     * isNeedEncrypt：是否需要使用etk加密
     * isNeedToken：是否需要添加token
     * retryCount：可重试请求的次数
     * thisVin：该次请求使用的密钥的vin
     */
    private boolean isNeedEncrypt = false;
    private boolean isNeedToken = false;
    private int retryCount = 3;
    private String thisVin;

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean isNeedEncrypt() {
        return isNeedEncrypt;
    }

    public void setNeedEncrypt(boolean needEncrypt) {
        isNeedEncrypt = needEncrypt;
    }

    public boolean isNeedToken() {
        return isNeedToken;
    }

    public void setNeedToken(boolean needToken) {
        isNeedToken = needToken;
    }

    /**
     * ResponseCallback reads the id only through this getter. A subclass override, as in
     * GetCalibrationDataRequest, therefore changes which id is used for verification and
     * decryption.
     */
    public String getVehicleId() {
        return thisVin;
    }

    public void setVehicleId(String vin) {
        this.thisVin = vin;
    }

}
