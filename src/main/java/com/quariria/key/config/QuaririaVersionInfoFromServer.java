/*
 * Carries version strings under compact field names, exposed through plain getter and setter pairs
 * and rendered as Gson JSON by toString.
 */
package com.quariria.key.config;

import com.google.gson.Gson;

/**
 * Same twelve version items as QuaririaVersionInfo, in the same order, but under short names. Gson
 * reads and writes these field names, not the getter names.
 */
public class QuaririaVersionInfoFromServer {

    /**
     * These short names are exactly the keys Gson writes in toString, so renaming any field
     * changes the JSON shape. The getters and setters can be renamed without that effect.
     */
    private String cloudVer; //云端版本
    private String commuProVer; //通信协议版本
    private String mcuFirmwareVer; //MCU固件版本
    private String mcuSoftwareVer; //MCU软件版本
    private String bleProStackVer; //BLE协议版本
    private String bleFirmwareVer; //BLE固件版本
    private String bleSoftwareVer; //BLE软件版本
    private String bleCaliVer; //算法版本
    private String bleAerialVer; //天线版本
    private String seVer; //SE固件版本
    private String securityCompVer; //安全组件版本
    private String sdkVer; //sdk版本

    /**
     * Accessors copy nothing and check nothing: a getter returns whatever its setter last stored,
     * or null if the setter was never called.
     */
    public String getCloudVer() {
        return cloudVer;
    }

    public void setCloudVer(String cloudVer) {
        this.cloudVer = cloudVer;
    }

    public String getCommuProVer() {
        return commuProVer;
    }

    public void setCommuProVer(String commuProVer) {
        this.commuProVer = commuProVer;
    }

    public String getMcuFirmwareVer() {
        return mcuFirmwareVer;
    }

    public void setMcuFirmwareVer(String mcuFirmwareVer) {
        this.mcuFirmwareVer = mcuFirmwareVer;
    }

    public String getMcuSoftwareVer() {
        return mcuSoftwareVer;
    }

    public void setMcuSoftwareVer(String mcuSoftwareVer) {
        this.mcuSoftwareVer = mcuSoftwareVer;
    }

    public String getBleProStackVer() {
        return bleProStackVer;
    }

    public void setBleProStackVer(String bleProStackVer) {
        this.bleProStackVer = bleProStackVer;
    }

    public String getBleFirmwareVer() {
        return bleFirmwareVer;
    }

    public void setBleFirmwareVer(String bleFirmwareVer) {
        this.bleFirmwareVer = bleFirmwareVer;
    }

    public String getBleSoftwareVer() {
        return bleSoftwareVer;
    }

    public void setBleSoftwareVer(String bleSoftwareVer) {
        this.bleSoftwareVer = bleSoftwareVer;
    }

    public String getBleCaliVer() {
        return bleCaliVer;
    }

    public void setBleCaliVer(String bleCaliVer) {
        this.bleCaliVer = bleCaliVer;
    }

    public String getBleAerialVer() {
        return bleAerialVer;
    }

    public void setBleAerialVer(String bleAerialVer) {
        this.bleAerialVer = bleAerialVer;
    }

    public String getSeVer() {
        return seVer;
    }

    public void setSeVer(String seVer) {
        this.seVer = seVer;
    }

    public String getSecurityCompVer() {
        return securityCompVer;
    }

    public void setSecurityCompVer(String securityCompVer) {
        this.securityCompVer = securityCompVer;
    }

    public String getSdkVer() {
        return sdkVer;
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    @Override
    public String toString() {
        // Serializes with a new default Gson on each call, and fields still null are omitted.
        // Setting only seVer and sdkVer, for example, yields a two-key object.
        return new Gson().toJson(this);
    }
}
