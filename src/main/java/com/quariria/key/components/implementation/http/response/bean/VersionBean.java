/*
 * Holds one version string for each of seven components, each with a getter and a setter, and no
 * parsing, comparison or defaults.
 */
package com.quariria.key.components.implementation.http.response.bean;

public class VersionBean {

    /**
     * Unset fields stay null, and each getter returns its field as is.
     */
    private String cloudVersion;
    /**
     * The master and slave BLE versions are independent fields, and nothing here keeps them
     * consistent with each other.
     */
    private String masterBleVersion;
    private String slaveBleVersion;
    private String hsmVersion;
    /**
     * These names differ from SaveVersionRequest's fields, for example bleCaliVersion versus
     * bleCaliVer and sdkVersion versus sdkVer, so a mapping by field name would not link the two
     * classes.
     */
    private String bleCaliVersion;
    private String mcuVersion;
    private String sdkVersion;

    public String getCloudVersion() {
        return cloudVersion;
    }

    public void setCloudVersion(String cloudVersion) {
        this.cloudVersion = cloudVersion;
    }

    public String getMasterBleVersion() {
        return masterBleVersion;
    }

    public void setMasterBleVersion(String masterBleVersion) {
        this.masterBleVersion = masterBleVersion;
    }

    public String getSlaveBleVersion() {
        return slaveBleVersion;
    }

    public void setSlaveBleVersion(String slaveBleVersion) {
        this.slaveBleVersion = slaveBleVersion;
    }

    public String getHsmVersion() {
        return hsmVersion;
    }

    public void setHsmVersion(String hsmVersion) {
        this.hsmVersion = hsmVersion;
    }

    public String getBleCaliVersion() {
        return bleCaliVersion;
    }

    public void setBleCaliVersion(String bleCaliVersion) {
        this.bleCaliVersion = bleCaliVersion;
    }

    public String getMcuVersion() {
        return mcuVersion;
    }

    public void setMcuVersion(String mcuVersion) {
        this.mcuVersion = mcuVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
