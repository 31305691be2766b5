/*
 * Plain value holder for twelve version strings, each kept in a private field and read or written
 * through its own getter and setter pair. Nothing is computed or checked here, and its string form
 * is the Gson JSON of its fields.
 */
package com.quariria.key.config;

import com.google.gson.Gson;

/**
 * Holds the version strings of the server, MCU, BLE, SE, security component and SDK under
 * descriptive field names. QuaririaVersionInfoFromServer carries the same twelve items in the same
 * order under short names, so the two classes line up field for field.
 */
public class QuaririaVersionInfo {

    /**
     * All fields start as null and stay that way until their setter runs; no format is enforced,
     * so any string, including an empty one, is stored as given.
     */
    private String serverVersion;//服务版本

    /**
     * 通信协议版本
     */
    private String communicationProtocolVersion;
    /**
     * mcu固件版本
     */
    private String mcuFirmwareVersion;
    /**
     * mcu软件版本
     */
    private String mcuSoftwareVersion;
    /**
     * ble协议版本
     */
    private String bleProtocolVersion;
    /**
     * ble固件版本
     */
    private String bleFirmwareVersion;
    /**
     * ble软件版本
     */
    private String bleSoftwareVersion;
    /**
     * 算法版本
     */
    private String bleLocationAlgorithmVersion;
    /**
     * ble天线硬件配置版本
     */
    private String bleAntennaHardwareVersion;

    /**
     * SE固件版本
     */
    private String seVersion;
    /**
     * 安全组件版本
     */
    private String securityComponentVersion;

    /**
     * SDK版本
     */
    private String sdkVersion;

    /**
     * Getters hand back the stored reference directly, so a version that was never set comes back
     * as null.
     */
    public String getServerVersion() {
        return serverVersion;
    }

    /**
     * Setters overwrite without validation; passing null clears the value, which then drops out of
     * the toString output.
     */
    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public String getCommunicationProtocolVersion() {
        return communicationProtocolVersion;
    }

    public void setCommunicationProtocolVersion(String communicationProtocolVersion) {
        this.communicationProtocolVersion = communicationProtocolVersion;
    }

    public String getMcuFirmwareVersion() {
        return mcuFirmwareVersion;
    }

    public void setMcuFirmwareVersion(String mcuFirmwareVersion) {
        this.mcuFirmwareVersion = mcuFirmwareVersion;
    }

    public String getMcuSoftwareVersion() {
        return mcuSoftwareVersion;
    }

    public void setMcuSoftwareVersion(String mcuSoftwareVersion) {
        this.mcuSoftwareVersion = mcuSoftwareVersion;
    }

    public String getBleProtocolVersion() {
        return bleProtocolVersion;
    }

    public void setBleProtocolVersion(String bleProtocolVersion) {
        this.bleProtocolVersion = bleProtocolVersion;
    }

    public String getBleFirmwareVersion() {
        return bleFirmwareVersion;
    }

    public void setBleFirmwareVersion(String bleFirmwareVersion) {
        this.bleFirmwareVersion = bleFirmwareVersion;
    }

    public String getBleSoftwareVersion() {
        return bleSoftwareVersion;
    }

    public void setBleSoftwareVersion(String bleSoftwareVersion) {
        this.bleSoftwareVersion = bleSoftwareVersion;
    }

    public String getBleLocationAlgorithmVersion() {
        return bleLocationAlgorithmVersion;
    }

    public void setBleLocationAlgorithmVersion(String bleLocationAlgorithmVersion) {
        this.bleLocationAlgorithmVersion = bleLocationAlgorithmVersion;
    }

    public String getBleAntennaHardwareVersion() {
        return bleAntennaHardwareVersion;
    }

    public void setBleAntennaHardwareVersion(String bleAntennaHardwareVersion) {
        this.bleAntennaHardwareVersion = bleAntennaHardwareVersion;
    }

    public String getSeVersion() {
        return seVersion;
    }

    public void setSeVersion(String seVersion) {
        this.seVersion = seVersion;
    }

    public String getSecurityComponentVersion() {
        return securityComponentVersion;
    }

    public void setSecurityComponentVersion(String securityComponentVersion) {
        this.securityComponentVersion = securityComponentVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @Override
    public String toString() {
        // A new default Gson is built on every call and serializes the fields by reflection, so
        // the JSON keys are the long field names such as serverVersion, not the getter names, and
        // renaming a field changes the output. Gson leaves out null fields by default, so an
        // object with only sdkVersion set prints as a one-key object.
        return new Gson().toJson(this);
    }
}
