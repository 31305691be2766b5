/*
 * Simple XML model of an Onetime element: a date, an hour and a minute as strings, plus a nested
 * AirConditioning element. It is Serializable, so Java serialization of an instance with a
 * non-null AirConditioning succeeds only if that type is Serializable too.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Onetime", strict = false)
public class OneTime implements Serializable {

    @Element(name = "Date",required = false)
    private String date;

    @Element(name = "Hours",required = false)
    private String hours;

    @Element(name = "Minutes",required = false)
    private String minutes;

    @Element(name = "AirConditioning",required = false)
    private AirConditioning airConditioning;

    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHours() {
        return hours == null ? "" : hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getMinutes() {
        return minutes == null ? "" : minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public AirConditioning getAirConditioning() {
        return airConditioning;
    }

    public void setAirConditioning(AirConditioning airConditioning) {
        this.airConditioning = airConditioning;
    }

    /**
     * Builds a JSON-style string by concatenating the raw fields rather than the getters, so an
     * unset field prints as null. DATE is quoted while HOURS and MINUTES are not, and the nested
     * part comes from AirConditioning.toString. For example, hours "7" and minutes "30" give
     * "HOURS":7, "MINUTES":30.
     */
    public String toString(){
        return  "{\"ONETIME\":{\"DATE\":\"" + date + "\", \"HOURS\":" + hours + ", \"MINUTES\":" +
                minutes + ", \"AIRCONDITIONING\":" + airConditioning + "}}";
    }
}
