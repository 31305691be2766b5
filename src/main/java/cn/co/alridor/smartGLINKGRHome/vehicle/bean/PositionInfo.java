/*
 * Simple XML model of a PositionInfo element with longitude, latitude and two acquisition
 * timestamps, all held as text. Getters return "" for any missing element, so a caller parsing
 * coordinates must treat an empty string separately from a number.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PositionInfo",strict = false)
public class PositionInfo{

    @Element(name = "Longitude",required = false)
    private String longitude;

    @Element(name = "Latitude",required = false)
    private String latitude;

    @Element(name = "AcquisitionDatetime",required = false)
    private String acquisitionDatetime;

    /**
     * P_AcquisitionDatetime is a separate tag from AcquisitionDatetime and is read on its own. The
     * getter name getpAcquisitionDatetime follows from the field's lower-case p prefix.
     */
    @Element(name = "P_AcquisitionDatetime",required = false)
    private String pAcquisitionDatetime;

    public String getAcquisitionDatetime() {
        return acquisitionDatetime == null ? "" : acquisitionDatetime;
    }

    public void setAcquisitionDatetime(String acquisitionDatetime) {
        this.acquisitionDatetime = acquisitionDatetime;
    }

    public String getLongitude() {
        return longitude == null ? "" : longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude == null ? "" : latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getpAcquisitionDatetime() {
        return pAcquisitionDatetime == null ? "" : pAcquisitionDatetime;
    }

    public void setpAcquisitionDatetime(String pAcquisitionDatetime) {
        this.pAcquisitionDatetime = pAcquisitionDatetime;
    }
}
