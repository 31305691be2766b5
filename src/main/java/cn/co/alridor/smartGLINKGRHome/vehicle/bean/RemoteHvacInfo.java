/*
 * Simple XML model of a RemoteHvacInfo element carrying thirteen remote climate values: mode,
 * prohibition signal, temperature level and setting, blower and defogger states, seat and steering
 * heater states, a function-info fixed status, and two latest-start times. Every value is kept as
 * a string, and every getter returns "" in place of null, so callers cannot tell a missing element
 * from an empty one. With strict = false, unknown child elements pass without error.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RemoteHvacInfo", strict = false)
public class RemoteHvacInfo {

    @Element(name = "RemoteHvacMode", required = false)
    private String remoteHvacMode;

    @Element(name = "RemoteHvacProhibitionSignal", required = false)
    private String remoteHvacProhibitionSignal;

    /**
     * The tag is Temperaturelevel with a lower-case l; because XML names are case-sensitive, a
     * TemperatureLevel tag would not bind to this field.
     */
    @Element(name = "Temperaturelevel", required = false)
    private String temperaturelevel;

    /**
     * Temperature level and setting temperature are separate tags, and neither is derived from the
     * other here.
     */
    @Element(name = "SettingTemperature", required = false)
    private String settingTemperature;

    @Element(name = "BlowerStatus", required = false)
    private String blowerStatus;

    @Element(name = "FrontDefoggerStatus", required = false)
    private String frontDefoggerStatus;

    @Element(name = "RearDefoggerStatus", required = false)
    private String rearDefoggerStatus;

    /**
     * The front and rear seat heater tags are spelled Serat, as are the field and accessor names.
     * Changing the spelling in the annotation alone would stop the value from binding.
     */
    @Element(name = "FrontSeratHeaterStatus", required = false)
    private String frontSeratHeaterStatus;

    @Element(name = "RearSeratHeaterStatus", required = false)
    private String rearSeratHeaterStatus;

    /**
     * Steering heater status sits beside the defogger and seat heater states but has no front and
     * rear split.
     */
    @Element(name = "SteeringHeaterStatus", required = false)
    private String steeringHeaterStatus;

    @Element(name = "FunctionInfoFixedStatus", required = false)
    private String functionInfoFixedStatus;

    @Element(name = "LatestAcStartTime", required = false)
    private String latestAcStartTime;

    /**
     * R_LatestAcStartTime is a separate tag from LatestAcStartTime; both are read on their own,
     * and nothing here compares them.
     */
    @Element(name = "R_LatestAcStartTime", required = false)
    private String rLatestAcStartTime;

    /**
     * Every getter in this class applies the same null-to-empty mapping, while setters store null
     * as given. So after setting null, reading the value back gives "".
     */
    public String getRemoteHvacMode() {
        return remoteHvacMode == null ? "" : remoteHvacMode;
    }

    public void setRemoteHvacMode(String remoteHvacMode) {
        this.remoteHvacMode = remoteHvacMode;
    }

    public String getRemoteHvacProhibitionSignal() {
        return remoteHvacProhibitionSignal == null ? "" : remoteHvacProhibitionSignal;
    }

    public void setRemoteHvacProhibitionSignal(String remoteHvacProhibitionSignal) {
        this.remoteHvacProhibitionSignal = remoteHvacProhibitionSignal;
    }

    public String getTemperaturelevel() {
        return temperaturelevel == null ? "" : temperaturelevel;
    }

    public void setTemperaturelevel(String temperaturelevel) {
        this.temperaturelevel = temperaturelevel;
    }

    public String getSettingTemperature() {
        return settingTemperature == null ? "" : settingTemperature;
    }

    public void setSettingTemperature(String settingTemperature) {
        this.settingTemperature = settingTemperature;
    }

    public String getBlowerStatus() {
        return blowerStatus == null ? "" : blowerStatus;
    }

    public void setBlowerStatus(String blowerStatus) {
        this.blowerStatus = blowerStatus;
    }

    public String getFrontDefoggerStatus() {
        return frontDefoggerStatus == null ? "" : frontDefoggerStatus;
    }

    public void setFrontDefoggerStatus(String frontDefoggerStatus) {
        this.frontDefoggerStatus = frontDefoggerStatus;
    }

    public String getRearDefoggerStatus() {
        return rearDefoggerStatus == null ? "" : rearDefoggerStatus;
    }

    public void setRearDefoggerStatus(String rearDefoggerStatus) {
        this.rearDefoggerStatus = rearDefoggerStatus;
    }

    public String getFrontSeratHeaterStatus() {
        return frontSeratHeaterStatus == null ? "" : frontSeratHeaterStatus;
    }

    public void setFrontSeratHeaterStatus(String frontSeratHeaterStatus) {
        this.frontSeratHeaterStatus = frontSeratHeaterStatus;
    }

    public String getRearSeratHeaterStatus() {
        return rearSeratHeaterStatus == null ? "" : rearSeratHeaterStatus;
    }

    public void setRearSeratHeaterStatus(String rearSeratHeaterStatus) {
        this.rearSeratHeaterStatus = rearSeratHeaterStatus;
    }

    public String getSteeringHeaterStatus() {
        return steeringHeaterStatus == null ? "" : steeringHeaterStatus;
    }

    public void setSteeringHeaterStatus(String steeringHeaterStatus) {
        this.steeringHeaterStatus = steeringHeaterStatus;
    }

    public String getFunctionInfoFixedStatus() {
        return functionInfoFixedStatus == null ? "" : functionInfoFixedStatus;
    }

    public void setFunctionInfoFixedStatus(String functionInfoFixedStatus) {
        this.functionInfoFixedStatus = functionInfoFixedStatus;
    }

    public String getLatestAcStartTime() {
        return latestAcStartTime == null ? "" : latestAcStartTime;
    }

    public void setLatestAcStartTime(String latestAcStartTime) {
        this.latestAcStartTime = latestAcStartTime;
    }

    /**
     * The getter and setter names keep the field's lower-case r prefix, giving
     * getrLatestAcStartTime rather than getRLatestAcStartTime.
     */
    public String getrLatestAcStartTime() {
        return rLatestAcStartTime == null ? "" : rLatestAcStartTime;
    }

    public void setrLatestAcStartTime(String rLatestAcStartTime) {
        this.rLatestAcStartTime = rLatestAcStartTime;
    }
}
