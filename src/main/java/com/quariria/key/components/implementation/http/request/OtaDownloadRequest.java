/*
 * Request bean for the OTA download call, with a key id and an ECU id signature. The vehicle id is
 * kept in BaseRequest.
 */
package com.quariria.key.components.implementation.http.request;

/**
 * ota下载请求
 */

public class OtaDownloadRequest extends BaseRequest {

    private String keyInfoId;

    private String ecuIdSignValue;


    public String getKeyInfoId() {
        return keyInfoId;
    }

    public void setKeyInfoId(String keyInfoId) {
        this.keyInfoId = keyInfoId;
    }

    public String getEcuIdSignValue() {
        return ecuIdSignValue;
    }

    public void setEcuIdSignValue(String ecuIdSignValue) {
        this.ecuIdSignValue = ecuIdSignValue;
    }


    /**
     * The vehicle id comes from BaseRequest's getter, so it is whatever setVehicleId stored there.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"vehicleId\":\"")
                .append(getVehicleId()).append("\",\"keyInfoId\":\"");
        sb.append(keyInfoId).append("\",\"ecuIdSignValue\":\"");
        sb.append(ecuIdSignValue).append("\"}");
        return sb.toString();
    }
}
