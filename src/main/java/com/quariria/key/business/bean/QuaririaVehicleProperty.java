/*
 * Describes one vehicle that a phone connects to: its id, target BLE name, connection settings,
 * model and key options. Setters return the object so calls chain. isValid and getDescription read
 * only the stored fields.
 */
package com.quariria.key.business.bean;

import com.quariria.key.config.VehicleConnectConfig;
import com.quariria.key.tools.DKString;
import com.quariria.key.util.TextUtils;

public class QuaririaVehicleProperty {
  private VehicleConnectConfig connectConfig;
  private String               vehicleId;
  private String               bleName;
  private String               ven;
  private String               vehicleModel;
  /**
   * Peripheral type and secure key policy both start at 1 until their setters run.
   */
  private int                  peripheralType          = 1;
  private int                  igOffUseCounter         = 12;
  private int                  vehicleSecureKeyPolicy  = 1;

  public VehicleConnectConfig getConnectConfig() {
    return connectConfig;
  }

  public QuaririaVehicleProperty setConnectConfig(VehicleConnectConfig connectConfig) {
    this.connectConfig = connectConfig;
    return this;
  }

  public String getBleName() {
    return bleName;
  }

  public String getVehicleId() {
    return vehicleId;
  }

  public QuaririaVehicleProperty setVehicleId(String vehicleId) {
    this.vehicleId = vehicleId;
    return this;
  }

  /**
   * The name set here is the one that getBleName returns.
   */
  public QuaririaVehicleProperty setDestBleName(String destBleName) {
    bleName = destBleName;
    return this;
  }

  public String getVen() {
    return ven;
  }

  public QuaririaVehicleProperty setVen(String ven) {
    this.ven = ven;
    return this;
  }

  public String getVehicleModel() {
    return vehicleModel;
  }

  public QuaririaVehicleProperty setVehicleModel(String Model) {
    vehicleModel = Model;
    return this;
  }

  public int getPeripheralType() {
    return peripheralType;
  }

  public QuaririaVehicleProperty setPeripheralType(int peripheralType) {
    this.peripheralType = peripheralType;
    return this;
  }

  public QuaririaVehicleProperty setVehicleSecureKeyPolicy(int policy) {
    this.vehicleSecureKeyPolicy = policy;
    return this;
  }

  public int getVehicleSecureKeyPolicy(){
    return vehicleSecureKeyPolicy;
  }

  /**
   * Only vehicleId decides validity. A property with no BLE name, model or connection config still
   * passes as long as TextUtils.isNotEmpty accepts vehicleId.
   */
  public boolean isValid() {
    if (TextUtils.isNotEmpty(getVehicleId())) {
      return true;
    }
    return false;
  }

  /**
   * vehicleId and ven go through DKString.captchaString before they are appended, while the model
   * is appended unchanged.
   */
  public String getDescription() {
    StringBuilder localSb = new StringBuilder();
    localSb.append("vehicleId = ").append(DKString.captchaString(getVehicleId()));
    localSb.append(", Ven = ").append(DKString.captchaString(getVen()));
    localSb.append(", Model = ").append(getVehicleModel());
    return localSb.toString();
  }
}
