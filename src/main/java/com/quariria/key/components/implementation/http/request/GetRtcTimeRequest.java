/*
 * Request bean pairing a random string with data returned by the vehicle, for the RTC time call.
 */
package com.quariria.key.components.implementation.http.request;

/**
 * @Description 描述 请求RTC 参数
 */
public class GetRtcTimeRequest extends BaseRequest {
    // 随机字符串
    private String randomStr;
    // 车端返回数据
    private String vehicleData;

    /**
     * Both values are set at construction. Setters allow them to be replaced later.
     */
    public GetRtcTimeRequest(String randomStr, String vehicleData) {
        this.randomStr = randomStr;
        this.vehicleData = vehicleData;
    }

    public String getRandomStr() {
        return randomStr;
    }

    public String getVehicleData() {
        return vehicleData;
    }

    public void setRandomStr(String randomStr) {
        this.randomStr = randomStr;
    }

    public void setVehicleData(String vehicleData) {
        this.vehicleData = vehicleData;
    }


    /**
     * For example, "r1" and "vd" give {"randomStr":"r1","vehicleData":"vd"}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"randomStr\":\"")
                .append(randomStr).append("\",\"vehicleData\":\"");
        sb.append(vehicleData).append("\"}");
        return sb.toString();
    }
}
