/*
 * Request that gathers the version strings reported for one key record, filled field by field
 * through setters, and renders them through toString as a flat JSON object. Only the fields
 * declared here are written; nothing inherited from BaseRequest, such as a vehicle id, appears in
 * that output. Each call to toString also writes the same string to the debug log, so every place
 * that prints or serializes the request through toString leaves a log entry.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.components.implementation.log.LogUtils;

public class SaveVersionRequest extends BaseRequest {

    /**
     * Identifies the key record that the versions belong to; it is written first in the JSON
     * output.
     */
    private String keyInfoId;
    private String commuProVer;//通用协议
    private String mcuFirmwareVer;
    private String mcuSoftwareVer;
    private String bleProStackVer;
    private String bleFirmwareVer;
    private String bleSoftwareVer;

    public String getKeyInfoId() {
        return keyInfoId;
    }

    public void setKeyInfoId(String keyInfoId) {
        this.keyInfoId = keyInfoId;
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

    /**
     * These five fields sit after the accessors but are ordinary members like the ones above;
     * toString writes them after bleSoftwareVer, in the order declared here.
     */
    private String bleCaliVer;
    private String bleAerialVer;
    private String seVer;
    private String securityCompVer;
    private String sdkVer;


    @Override
    public String toString() {
        // Keys follow the order of this concatenation, and every value, unset ones included, is
        // quoted, so a missing version reaches the receiver as the text null inside quotes.
        String string = "{\"keyInfoId\":\"" + keyInfoId + "\"," +
                "\"commuProVer\":\"" + commuProVer + "\"," +
                "\"mcuFirmwareVer\":\"" + mcuFirmwareVer + "\"," +
                "\"mcuSoftwareVer\":\"" + mcuSoftwareVer + "\"," +
                "\"bleProStackVer\":\"" + bleProStackVer + "\"," +
                "\"bleFirmwareVer\":\"" + bleFirmwareVer + "\"," +
                "\"bleSoftwareVer\":\"" + bleSoftwareVer + "\"," +
                "\"bleCaliVer\":\"" + bleCaliVer + "\"," +
                "\"bleAerialVer\":\"" + bleAerialVer + "\"," +
                "\"seVer\":\"" + seVer + "\"," +
                "\"securityCompVer\":\"" + securityCompVer + "\"," +
                "\"sdkVer\":\"" + sdkVer + "\"}";
        // The tag is the class's simple name, and the log line is written before the string is
        // returned on each call.
        LogUtils.d(SaveVersionRequest.class.getSimpleName(), string);
        return string;
    }
}
