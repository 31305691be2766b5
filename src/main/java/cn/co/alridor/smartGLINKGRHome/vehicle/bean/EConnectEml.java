/*
 * Maps the e-ML block inside ECONNECT: a return code, nested position and vehicle information
 * objects, and two charging timer flags kept as strings.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "e-ML", strict = false)
public class EConnectEml {

    @Element(name = "ReturnCode", required = false)
    private String returnCode;

    @Element(name = "PositionInfo", required = false)
    private PositionInfo positionInfo;

    @Element(name = "VehicleInfo", required = false)
    private VehicleInfo vehicleInfo;

    @Element(name = "ChargingTimerFlag", required = false)
    private String chargingTimerFlag;

    /**
     * Read from the NextChargeTimerFlag element and exposed through getNextChargingTime.
     */
    @Element(name = "NextChargeTimerFlag", required = false)
    private String nextChargingTime;

    /**
     * Only getReturnCode substitutes "" for a missing value; the timer flags and nested objects
     * come back null when their elements are absent.
     */
    public String getChargingTimerFlag() {
        return chargingTimerFlag;
    }

    public void setChargingTimerFlag(String chargingTimerFlag) {
        this.chargingTimerFlag = chargingTimerFlag;
    }

    public String getNextChargingTime() {
        return nextChargingTime;
    }

    public void setNextChargingTime(String nextChargingTime) {
        this.nextChargingTime = nextChargingTime;
    }

    public String getReturnCode() {
        return returnCode == null ? "" : returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public PositionInfo getPositionInfo() {
        return positionInfo;
    }

    public void setPositionInfo(PositionInfo positionInfo) {
        this.positionInfo = positionInfo;
    }

    public VehicleInfo getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(VehicleInfo vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }
}
