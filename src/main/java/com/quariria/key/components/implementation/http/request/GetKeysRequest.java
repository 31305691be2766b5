/*
 * Carries the device id for the key-list request, and toString writes it as the JSON body by plain
 * string concatenation.
 */
package com.quariria.key.components.implementation.http.request;

/**
 * @Description 请求钥匙列表接口参数
 */
public class GetKeysRequest extends BaseRequest {

    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        // If setDeviceId was never called, this yields {"deviceId":"null"}.
        return "{\"deviceId\":\"" + deviceId + "\"}";
    }
}
