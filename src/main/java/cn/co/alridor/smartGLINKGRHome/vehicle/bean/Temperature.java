/*
 * Climate setting element (setting type, unit and target temperature) bound from a Temperature tag
 * and Serializable. All three values stay strings exactly as received, and their getters turn an
 * absent tag into "". toString renders the raw fields in a JSON-like shape instead.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @class describe
 * 车内季节类型，包括制冷，制热，除霜
 */
@Root(name = "Temperature", strict = false)
public class Temperature implements Serializable {

    @Element(name = "SettingType", required = false)
    private String settingType;
    @Element(name = "TemperatureUnit", required = false)
    private String temperatureUnit;
    @Element(name = "SettingTemperature", required = false)
    private String settingTemperature;

    public String getSettingType() {
        return settingType == null ? "" : settingType;
    }

    public void setSettingType(String settingType) {
        this.settingType = settingType;
    }

    public String getTemperatureUnit() {
        return temperatureUnit == null ? "" : temperatureUnit;
    }

    public void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public String getSettingTemperature() {
        return settingTemperature == null ? "" : settingTemperature;
    }

    public void setSettingTemperature(String settingTemperature) {
        this.settingTemperature = settingTemperature;
    }

    /**
     * Uses the fields directly rather than the getters, so an absent unit yields
     * "TEMPERATUREUNIT":"null", not "". Values are not escaped, so a quote inside a value breaks
     * the JSON-like shape.
     */
    @Override
    public String toString() {
        return "{" +
                "\"SETTINGTYPE\":\"" + settingType + '\"' +
                ", \"TEMPERATUREUNIT\":\"" + temperatureUnit + '\"' +
                ", \"SETTINGTEMPERATURE\":\"" + settingTemperature + '\"' +
                '}';
    }
}
