/*
 * Simple XML model for a ChargeInfo element with charging, plug, connector, fuel, battery and
 * distance readings. Every element is optional, and strict=false ignores undeclared ones, so
 * partial replies still deserialize. Each value is kept as a String exactly as received. Each
 * getter maps null to "", so callers always get a non-null string. Setters store whatever they are
 * given, including null, and the getter then reports "".
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name must equal the XML element name exactly, including case, or deserialization fails
 * to match.
 */
@Root(name = "ChargeInfo", strict = false)
public class ChargeInfo {

    /**
     * required=false means an absent PlugStatus element leaves the field null rather than raising
     * an error.
     */
    @Element(name = "PlugStatus", required = false)
    private String plugStatus;
    @Element(name = "PlugInHistory", required = false)
    private String plugInHistory;
    @Element(name = "RemainingChargeTime", required = false)
    private String remainingChargeTime;
    @Element(name = "EvTravelableDistance", required = false)
    private String evTravelableDistance;
    @Element(name = "RemainingChargeTimeDisplayStatus", required = false)
    private String remainingChargeTimeDisplayStatus;
    @Element(name = "EvTravelableDistanceSubtractionRate", required = false)
    private String evTravelableDistanceSubtractionRate;
    @Element(name = "ChargeRemainingAmount", required = false)
    private String chargeRemainingAmount;
    @Element(name = "SettingChangeAcceptanceStatus", required = false)
    private String settingChangeAcceptanceStatus;
    @Element(name = "ChargeType", required = false)
    private String chargeType;
    @Element(name = "ChargeWeek", required = false)
    private String chargeWeek;
    @Element(name = "ChargeStartTime", required = false)
    private String chargeStartTime;
    @Element(name = "ChargeEndTime", required = false)
    private String chargeEndTime;
    @Element(name = "ConnectorStatus", required = false)
    private String connectorStatus;
    @Element(name = "BatteryPowerSupplyPossibleTime", required = false)
    private String batteryPowerSupplyPossibleTime;
    @Element(name = "GasolinePowerSupplyPossibleTime", required = false)
    private String gasolinePowerSupplyPossibleTime;
    @Element(name = "FuelGage", required = false)
    private String fuelGage;
    @Element(name = "FuelGageStatus", required = false)
    private String fuelGageStatus;
    @Element(name = "RemoteHvacProhibitionSignal", required = false)
    private String remoteHvacProhibitionSignal;
    /**
     * Element names switch to underscore style here and must match the XML exactly; a misspelt
     * name leaves the field null, because required=false hides the mismatch.
     */
    @Element(name = "Next_charging_time", required = false)
    private String nextChargingTime;
    @Element(name = "EV_Distance_AC", required = false)
    private String evDistanceAC;
    @Element(name = "Battery_level", required = false)
    private String batteryLevel;
    /**
     * Charge_PlugStatus and Charge_ConnectorStatus are separate elements from PlugStatus and
     * ConnectorStatus, and each has its own field.
     */
    @Element(name = "Charge_PlugStatus", required = false)
    private String chargePlugStatus;
    @Element(name = "Charge_ConnectorStatus", required = false)
    private String chargeConnectorStatus;

    /**
     * Null becomes "", so equals checks such as getPlugStatus().equals(x) cannot throw for a
     * missing element.
     */
    public String getPlugStatus() {
        return plugStatus == null ? "" : plugStatus;
    }

    public void setPlugStatus(String plugStatus) {
        this.plugStatus = plugStatus;
    }

    public String getPlugInHistory() {
        return plugInHistory == null ? "" : plugInHistory;
    }

    public void setPlugInHistory(String plugInHistory) {
        this.plugInHistory = plugInHistory;
    }

    /**
     * Returned as text; a caller parsing it as a number must handle "", since Integer.parseInt("")
     * throws NumberFormatException.
     */
    public String getRemainingChargeTime() {
        return remainingChargeTime == null ? "" : remainingChargeTime;
    }

    public void setRemainingChargeTime(String remainingChargeTime) {
        this.remainingChargeTime = remainingChargeTime;
    }

    /**
     * Same null-to-"" rule; an absent EvTravelableDistance reads as "", not "0".
     */
    public String getEvTravelableDistance() {
        return evTravelableDistance == null ? "" : evTravelableDistance;
    }

    public void setEvTravelableDistance(String evTravelableDistance) {
        this.evTravelableDistance = evTravelableDistance;
    }

    public String getRemainingChargeTimeDisplayStatus() {
        return remainingChargeTimeDisplayStatus == null ? "" : remainingChargeTimeDisplayStatus;
    }

    public void setRemainingChargeTimeDisplayStatus(String remainingChargeTimeDisplayStatus) {
        this.remainingChargeTimeDisplayStatus = remainingChargeTimeDisplayStatus;
    }

    public String getEvTravelableDistanceSubtractionRate() {
        return evTravelableDistanceSubtractionRate == null ? "" : evTravelableDistanceSubtractionRate;
    }

    public void setEvTravelableDistanceSubtractionRate(String evTravelableDistanceSubtractionRate) {
        this.evTravelableDistanceSubtractionRate = evTravelableDistanceSubtractionRate;
    }

    public String getChargeRemainingAmount() {
        return chargeRemainingAmount == null ? "" : chargeRemainingAmount;
    }

    public void setChargeRemainingAmount(String chargeRemainingAmount) {
        this.chargeRemainingAmount = chargeRemainingAmount;
    }

    public String getSettingChangeAcceptanceStatus() {
        return settingChangeAcceptanceStatus == null ? "" : settingChangeAcceptanceStatus;
    }

    public void setSettingChangeAcceptanceStatus(String settingChangeAcceptanceStatus) {
        this.settingChangeAcceptanceStatus = settingChangeAcceptanceStatus;
    }

    public String getChargeType() {
        return chargeType == null ? "" : chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    /**
     * ChargeWeek is passed through unparsed; any encoding of days is left to the caller.
     */
    public String getChargeWeek() {
        return chargeWeek == null ? "" : chargeWeek;
    }

    public void setChargeWeek(String chargeWeek) {
        this.chargeWeek = chargeWeek;
    }

    /**
     * Start and end times come back as received text, with no time parsing or validation in this
     * class.
     */
    public String getChargeStartTime() {
        return chargeStartTime == null ? "" : chargeStartTime;
    }

    public void setChargeStartTime(String chargeStartTime) {
        this.chargeStartTime = chargeStartTime;
    }

    public String getChargeEndTime() {
        return chargeEndTime == null ? "" : chargeEndTime;
    }

    public void setChargeEndTime(String chargeEndTime) {
        this.chargeEndTime = chargeEndTime;
    }

    public String getConnectorStatus() {
        return connectorStatus == null ? "" : connectorStatus;
    }

    public void setConnectorStatus(String connectorStatus) {
        this.connectorStatus = connectorStatus;
    }

    public String getBatteryPowerSupplyPossibleTime() {
        return batteryPowerSupplyPossibleTime == null ? "" : batteryPowerSupplyPossibleTime;
    }

    public void setBatteryPowerSupplyPossibleTime(String batteryPowerSupplyPossibleTime) {
        this.batteryPowerSupplyPossibleTime = batteryPowerSupplyPossibleTime;
    }

    public String getGasolinePowerSupplyPossibleTime() {
        return gasolinePowerSupplyPossibleTime == null ? "" : gasolinePowerSupplyPossibleTime;
    }

    public void setGasolinePowerSupplyPossibleTime(String gasolinePowerSupplyPossibleTime) {
        this.gasolinePowerSupplyPossibleTime = gasolinePowerSupplyPossibleTime;
    }

    /**
     * FuelGage and FuelGageStatus are independent elements; either may be "" while the other has a
     * value.
     */
    public String getFuelGage() {
        return fuelGage == null ? "" : fuelGage;
    }

    public void setFuelGage(String fuelGage) {
        this.fuelGage = fuelGage;
    }

    public String getFuelGageStatus() {
        return fuelGageStatus == null ? "" : fuelGageStatus;
    }

    public void setFuelGageStatus(String fuelGageStatus) {
        this.fuelGageStatus = fuelGageStatus;
    }

    public String getRemoteHvacProhibitionSignal() {
        return remoteHvacProhibitionSignal == null ? "" : remoteHvacProhibitionSignal;
    }

    public void setRemoteHvacProhibitionSignal(String remoteHvacProhibitionSignal) {
        this.remoteHvacProhibitionSignal = remoteHvacProhibitionSignal;
    }

    public String getNextChargingTime() {
        return nextChargingTime == null ? "" : nextChargingTime;
    }

    public void setNextChargingTime(String nextChargingTime) {
        this.nextChargingTime = nextChargingTime;
    }

    public String getEvDistanceAC() {
        return evDistanceAC == null ? "" : evDistanceAC;
    }

    public void setEvDistanceAC(String evDistanceAC) {
        this.evDistanceAC = evDistanceAC;
    }

    public String getBatteryLevel() {
        return batteryLevel == null ? "" : batteryLevel;
    }

    /**
     * Passing null here is allowed; getBatteryLevel then returns "".
     */
    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public String getChargePlugStatus() {
        return chargePlugStatus == null ? "" : chargePlugStatus;
    }

    public void setChargePlugStatus(String chargePlugStatus) {
        this.chargePlugStatus = chargePlugStatus;
    }

    public String getChargeConnectorStatus() {
        return chargeConnectorStatus == null ? "" : chargeConnectorStatus;
    }

    public void setChargeConnectorStatus(String chargeConnectorStatus) {
        this.chargeConnectorStatus = chargeConnectorStatus;
    }
}
