/*
 * Request bean for the OTA version notice, with a key id and the vehicle id held in BaseRequest.
 */
package com.quariria.key.components.implementation.http.request;

/**
 * @Description 更新通知 版本接口
 */

public class OtaVersionRequest extends BaseRequest {

    /**
     * vehicleId 车辆id
     * keyInfoId 钥匙id
     */
    private String keyInfoId;

    public String getKeyInfoId() {
        return keyInfoId;
    }

    public void setKeyInfoId(String keyInfoId) {
        this.keyInfoId = keyInfoId;
    }

    /**
     * For example, vehicle id "v" and key id "k" give {"vehicleId":"v","keyInfoId":"k"}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"vehicleId\":\"")
                .append(getVehicleId()).append("\",\"keyInfoId\":\"");
        sb.append(getKeyInfoId())
                .append("\"}");
        return sb.toString();
    }
}
