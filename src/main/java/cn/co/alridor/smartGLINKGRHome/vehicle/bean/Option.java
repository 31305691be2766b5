/*
 * Simple XML model of an Option element listing twelve comfort settings, each kept as a string:
 * front and rear defogger, mirror heater, heaters and ventilation for four seats, and steering
 * heater. Getters map an absent element to an empty string, setters store whatever they receive,
 * and toString renders all twelve as a flat JSON-style object. The class is Serializable, so an
 * instance can pass through Java serialization.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict = false the parser skips child elements not listed here instead of failing.
 */
@Root(name = "Option", strict = false)
public class Option implements Serializable {

    /**
     * XML element names are case-sensitive, so each name string must match the incoming tag
     * exactly.
     */
    @Element(name = "FrontDefogger",required = false)
    private String frontDefogger;

    @Element(name = "RearDefogger",required = false)
    private String rearDefogger;

    @Element(name = "MirrorHeater",required = false)
    private String mirrorHeater;

    /**
     * Seat heater and seat ventilation each come as four fields, one per seat: front driver, front
     * passenger, rear driver and rear passenger.
     */
    @Element(name = "FrontDriverSeatHeater",required = false)
    private String frontDriverSeatHeater;

    @Element(name = "FrontPassengerSeatHeater",required = false)
    private String frontPassengerSeatHeater;

    @Element(name = "RearDriverSeatHeater",required = false)
    private String rearDriverSeatHeater;

    @Element(name = "RearPassengerSeatHeater",required = false)
    private String rearPassengerSeatHeater;

    @Element(name = "FrontDriverSeatVentilation",required = false)
    private String frontDriverSeatVentilation;

    @Element(name = "FrontPassengerSeatVentilation",required = false)
    private String frontPassengerSeatVentilation;

    @Element(name = "RearDriverSeatVentilation",required = false)
    private String rearDriverSeatVentilation;

    @Element(name = "RearPassengerSeatVentilation",required = false)
    private String rearPassengerSeatVentilation;

    /**
     * SteeringHeater is the last field and the last key in toString, so a new setting must be
     * added both as an annotated field and to that string.
     */
    @Element(name = "SteeringHeater",required = false)
    private String steeringHeater;

    /**
     * Every getter follows this pattern: null, meaning the element was missing or never set,
     * becomes "". Setters do not apply the reverse mapping, so null can be stored again.
     */
    public String getFrontDefogger() {
        return frontDefogger == null ? "" : frontDefogger;
    }

    public void setFrontDefogger(String frontDefogger) {
        this.frontDefogger = frontDefogger;
    }

    public String getRearDefogger() {
        return rearDefogger == null ? "" : rearDefogger;
    }

    public void setRearDefogger(String rearDefogger) {
        this.rearDefogger = rearDefogger;
    }

    public String getMirrorHeater() {
        return mirrorHeater == null ? "" : mirrorHeater;
    }

    public void setMirrorHeater(String mirrorHeater) {
        this.mirrorHeater = mirrorHeater;
    }

    public String getFrontDriverSeatHeater() {
        return frontDriverSeatHeater == null ? "" : frontDriverSeatHeater;
    }

    public void setFrontDriverSeatHeater(String frontDriverSeatHeater) {
        this.frontDriverSeatHeater = frontDriverSeatHeater;
    }

    public String getFrontPassengerSeatHeater() {
        return frontPassengerSeatHeater == null ? "" : frontPassengerSeatHeater;
    }

    public void setFrontPassengerSeatHeater(String frontPassengerSeatHeater) {
        this.frontPassengerSeatHeater = frontPassengerSeatHeater;
    }

    public String getRearDriverSeatHeater() {
        return rearDriverSeatHeater == null ? "" : rearDriverSeatHeater;
    }

    public void setRearDriverSeatHeater(String rearDriverSeatHeater) {
        this.rearDriverSeatHeater = rearDriverSeatHeater;
    }

    public String getRearPassengerSeatHeater() {
        return rearPassengerSeatHeater == null ? "" : rearPassengerSeatHeater;
    }

    public void setRearPassengerSeatHeater(String rearPassengerSeatHeater) {
        this.rearPassengerSeatHeater = rearPassengerSeatHeater;
    }

    public String getFrontDriverSeatVentilation() {
        return frontDriverSeatVentilation == null ? "" : frontDriverSeatVentilation;
    }

    public void setFrontDriverSeatVentilation(String frontDriverSeatVentilation) {
        this.frontDriverSeatVentilation = frontDriverSeatVentilation;
    }

    public String getFrontPassengerSeatVentilation() {
        return frontPassengerSeatVentilation == null ? "" : frontPassengerSeatVentilation;
    }

    public void setFrontPassengerSeatVentilation(String frontPassengerSeatVentilation) {
        this.frontPassengerSeatVentilation = frontPassengerSeatVentilation;
    }

    public String getRearDriverSeatVentilation() {
        return rearDriverSeatVentilation == null ? "" : rearDriverSeatVentilation;
    }

    public void setRearDriverSeatVentilation(String rearDriverSeatVentilation) {
        this.rearDriverSeatVentilation = rearDriverSeatVentilation;
    }

    public String getRearPassengerSeatVentilation() {
        return rearPassengerSeatVentilation == null ? "" : rearPassengerSeatVentilation;
    }

    public void setRearPassengerSeatVentilation(String rearPassengerSeatVentilation) {
        this.rearPassengerSeatVentilation = rearPassengerSeatVentilation;
    }

    public String getSteeringHeater() {
        return steeringHeater == null ? "" : steeringHeater;
    }

    public void setSteeringHeater(String steeringHeater) {
        this.steeringHeater = steeringHeater;
    }

    /**
     * Reads the fields directly, so an unset field appears as the quoted text "null" rather than
     * the empty string the getters return. Every value is wrapped in quotes, keys are upper-cased
     * with no separators, and values are concatenated as they are. For example, frontDefogger "1"
     * with everything else unset gives {"FRONTDEFOGGER":"1", "REARDEFOGGER":"null", ...}. Unlike
     * OneTime.toString, there is no outer wrapping key.
     */
    public String toString(){
        return "{\"FRONTDEFOGGER\":\"" + frontDefogger + "\", \"REARDEFOGGER\":\"" + rearDefogger + "\", \"MIRRORHEATER\":\"" +
                mirrorHeater + "\", \"FRONTDRIVERSEATHEATER\":\"" + frontDriverSeatHeater + "\", \"FRONTPASSENGERSEATHEATER\":\"" +
                frontPassengerSeatHeater + "\", \"REARDRIVERSEATHEATER\":\"" + rearDriverSeatHeater + "\", \"REARPASSENGERSEATHEATER\":\"" +
                rearPassengerSeatHeater + "\", \"FRONTDRIVERSEATVENTILATION\":\"" + frontDriverSeatVentilation + "\", \"FRONTPASSENGERSEATVENTILATION\":\"" +
                frontPassengerSeatVentilation + "\", \"REARDRIVERSEATVENTILATION\":\"" + rearDriverSeatVentilation + "\", \"REARPASSENGERSEATVENTILATION\":\"" +
                rearPassengerSeatVentilation + "\", \"STEERINGHEATER\":\"" + steeringHeater + "\"}";
    }
}
