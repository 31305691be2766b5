/*
 * Holds version details for a vehicle: ECU id, location algorithm, Bluetooth hardware and
 * software, MCU hardware and software, and secure chip. The public nested Builder collects the
 * values, the private constructor copies them, and there is a getter for each of the seven fields
 * plus a Gson-based JSON toString. Two builder setters return void instead of the builder, so they
 * cannot sit inside a setter chain.
 */
package com.quariria.key.config;

import com.google.gson.Gson;

public class QuaririaVehicleFeatureVersion {

  // 车机的ECUID
  private String ecuId;

  public String getBleHardwareVersion() {
    return bleHardwareVersion;
  }

  // 定位算法
  private String locationAlgorithmVersion;
  // 蓝牙软件版本
  private String bleSoftwareVersion;
// 车机的硬件版本
  private String MCUHardwareVersion;
  // 安全元件(安全芯片)版本
  private String secureChipVersion;

  // 车机软件版本
  private String MCUSoftwareVersion;

  // 蓝牙的硬件版本
  private String bleHardwareVersion;

  public String getEcuId() {
    return ecuId;
  }

  public String getLocationAlgorithmVersion() {
    return locationAlgorithmVersion;
  }

  public String getBleSoftwareVersion() {
    return bleSoftwareVersion;
  }

  public String getMCUHardwareVersion() {
    return MCUHardwareVersion;
  }

  public String getSecureChipVersion() {
    return secureChipVersion;
  }

  public String getMCUSoftwareVersion() {
    return MCUSoftwareVersion;
  }

  /**
   * Public, unlike the protected builder of QuaririaSdkVersion, so code outside this package can
   * create instances.
   */
  public static class Builder {

    private String ecuId;

    private String locationAlgorithmVersion;

    private String bleSoftwareVersion;

    private String MCUHardwareVersion;

    private String secureChipVersion;

    private String MCUSoftwareVersion;

    private String bleHardwareVersion;

    /**
     * Returns void, so call it on a builder variable rather than inside a chain, before build.
     */
    public void setBleHardwareVersion(String bleHardwareVersion) {
      this.bleHardwareVersion = bleHardwareVersion;
    }

    /**
     * Each call makes a new object from the builder's current values, so one builder can produce
     * several versions.
     */
    public QuaririaVehicleFeatureVersion build() {
      return new QuaririaVehicleFeatureVersion(this);
    }

    public Builder setEcuId(String ecuId) {
      this.ecuId = ecuId;
      return this;
    }

    /**
     * Also returns void, unlike the other named setters.
     */
    public void setMCUSoftwareVersion(String MCUSoftwareVersion) {
      this.MCUSoftwareVersion = MCUSoftwareVersion;
    }

    public Builder setLocationAlgorithmVersion(String locationAlgorithmVersion) {
      this.locationAlgorithmVersion = locationAlgorithmVersion;
      return this;
    }

    public Builder setBleSoftwareVersion(String bleSoftwareVersion) {
      this.bleSoftwareVersion = bleSoftwareVersion;
      return this;
    }

    public Builder setMCUHardwareVersion(String MCUHardwareVersion) {
      this.MCUHardwareVersion = MCUHardwareVersion;
      return this;
    }

    public Builder setSecureChipVersion(String secureChipVersion) {
      this.secureChipVersion = secureChipVersion;
      return this;
    }

  }

  /**
   * Copies all seven fields; any the builder never set stay null.
   */
  private QuaririaVehicleFeatureVersion(Builder builder) {
    this.ecuId = builder.ecuId;
    this.locationAlgorithmVersion = builder.locationAlgorithmVersion;
    this.bleSoftwareVersion = builder.bleSoftwareVersion;
    this.MCUHardwareVersion = builder.MCUHardwareVersion;
    this.MCUSoftwareVersion = builder.MCUSoftwareVersion;
    this.secureChipVersion = builder.secureChipVersion;
    this.bleHardwareVersion = builder.bleHardwareVersion;
  }

  @Override
  public String toString() {
    // Keys use the Java field names, such as MCUHardwareVersion, and null fields are left out.
    return new Gson().toJson(this);
  }

}
