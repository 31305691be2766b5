/*
 * Maps one ITEM entry of the driving-monitor list: a typed data value with its unit, display name,
 * display order and a SECURITY value, all read as optional strings. DrivingMonitorInfoList
 * collects these items.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ITEM", strict = false)
public class DrivingMonitorInfoItem {

    @Element(name = "TYPE", required = false)
    private String type;

    @Element(name = "TYPE_NAME", required = false)
    private String typeName;

    @Element(name = "DATA", required = false)
    private String data;

    @Element(name = "UNIT", required = false)
    private String unit;

    @Element(name = "DISP_SEQ", required = false)
    private String dispSeq;

    @Element(name = "DATA_NAME", required = false)
    private String dataName;

    @Element(name = "SECURITY", required = false)
    private String security;

    /**
     * SECURITY and DATA_NAME are returned as read and may be null; the other getters below return
     * "" for a missing element.
     */
    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName == null ? "" : typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getData() {
        return data == null ? "" : data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getUnit() {
        return unit == null ? "" : unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * DISP_SEQ stays a string, so sorting it as text puts "10" before "2". A missing value comes
     * back as "", which Integer.parseInt rejects, so callers that parse it must handle that case.
     */
    public String getDispSeq() {
        return dispSeq == null ? "" : dispSeq;
    }

    public void setDispSeq(String dispSeq) {
        this.dispSeq = dispSeq;
    }
}
