/*
 * Request bean for fetching calibration data. It keeps its own vehicle id in place of the one in
 * BaseRequest, and toString writes its four fields as a JSON object.
 */
package com.quariria.key.components.implementation.http.request;

/**
 * @Description 描述 获取校准数据请求
 */
public class GetCalibrationDataRequest extends BaseRequest {

    // 车辆id
    private String vehicleId;
    // brand 品牌
    private String brand;
    // ble设备 sdk 版本
    private String bleSdkVersion;

    private String model;


    /**
     * This override reads the subclass field, so BaseRequest's own id stays unset.
     * ResponseCallback still sees this value because it calls the getter.
     */
    @Override
    public String getVehicleId() {
        return vehicleId;
    }

    @Override
    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBleSdkVersion() {
        return bleSdkVersion;
    }

    public void setBleSdkVersion(String bleSdkVersion) {
        this.bleSdkVersion = bleSdkVersion;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Outputs the keys vehicleId, brand, bleSdkVersion and model as quoted strings. For example,
     * {"vehicleId":"v","brand":"b","bleSdkVersion":"1","model":"m"}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"vehicleId\":\"")
                .append(vehicleId).append("\",\"brand\":\"");
        sb.append(brand).append("\",\"bleSdkVersion\":\"");
        sb.append(bleSdkVersion)
                .append("\",\"model\":\"");
        sb.append(model).append("\"}");
        return sb.toString();
    }
}
