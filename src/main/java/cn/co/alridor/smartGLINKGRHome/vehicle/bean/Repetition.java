/*
 * A repeat schedule (week, hours and minutes, plus an optional air-conditioning element) bound
 * from a Repetition element, Serializable so it can be passed between components. The string
 * getters turn a missing tag into "", but toString reads the raw fields.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @class describe
 * 重复实体类
 */
@Root(name = "Repetition", strict = false)
public class Repetition implements Serializable {
    @Element(name = "Week", required = false)
    private String week;
    @Element(name = "Hours", required = false)
    private String hours;
    @Element(name = "Minutes", required = false)
    private String minutes;

    public String getWeek() {
        return week == null ? "" : week;
    }

    public void setWeek(String week) {
        this.week = week;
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
     * This field is bound the same way as the ones declared above the accessors; its place in the
     * class does not change how Simple XML maps the tag.
     */
    @Element(name = "AirConditioning", required = false)
    private AirConditioning airConditioning;


    @Override
    public String toString() {
        // Builds JSON-like text from the raw fields, so a missing week prints as "WEEK":"null"
        // rather than "". The airConditioning value is inserted through its own toString without
        // quotes, giving "AIRCONDITIONING":null when it is absent.
        return "{" +
                "\"REPETITION\":{" +
                "\"WEEK\":\"" + week +
                "\", \"HOURS\":\"" + hours +
                "\", \"MINUTES\":\"" + minutes +
                "\", \"AIRCONDITIONING\":" +
                airConditioning +
                '}' +
                '}';
    }
}
