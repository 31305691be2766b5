/*
 * A plain holder with a private string field and a public getter and setter for each of twelve
 * versions. It checks, parses and derives nothing, and any field never set reads as null.
 */
package cn.com.galvebex.skc.entity;

/**
 * Versions of the server, the vehicle's key module (MCU, BLE, SE) and the phone's SDK and
 * security component, as the wrapper copies them from QuaririaVersionInfo.
 */
public class DSPSDKVersionInfo {
    private String serverVersion;
    private String communicationProtocolVersion;
    /**
     * Firmware and software versions are separate fields, for the MCU and again for BLE, and
     * neither is filled from the other.
     */
    private String mcuFirmwareVersion;
    private String mcuSoftwareVersion;
    private String bleProtocolVersion;
    private String bleFirmwareVersion;
    private String bleSoftwareVersion;
    /**
     * Besides protocol, firmware and software, the BLE part carries two more versions: its
     * location algorithm and its antenna hardware.
     */
    private String bleLocationAlgorithmVersion;
    private String bleAntennaHardwareVersion;
    private String seVersion;
    private String securityComponentVersion;
    private String sdkVersion;

    public String getServerVersion() {
        return serverVersion;
    }

    /**
     * Setters only store the value; nothing else in the object changes, and null is accepted.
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
}
