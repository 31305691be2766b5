/*
 * One ITEM entry of a warning list, collected by WarningNotificationList through an inline element
 * list. Each of the six fields is an optional string, and each getter turns a missing tag into "".
 * An entry with no children therefore reads as all empty strings rather than nulls.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ITEM", strict = false)
public class WarningNotification {
    @Element(name = "SECURITY", required = false)
    private String security;
    @Element(name = "TYPE", required = false)
    private String type;
    @Element(name = "TYPE_NAME", required = false)
    private String typeName;
    @Element(name = "DATA", required = false)
    private String data;
    @Element(name = "DATA_NAME", required = false)
    private String dataName;
    /**
     * The display sequence is a string, so ordering items by comparing it directly is
     * lexicographic. For example, "10" sorts before "9" unless it is parsed to a number first.
     */
    @Element(name = "DISP_SEQ", required = false)
    private String dispSeq;

    public String getSecurity() {
        return security == null ? "" : security;
    }

    public void setSecurity(String security) {
        this.security = security;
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

    public String getDataName() {
        return dataName == null ? "" : dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getDispSeq() {
        return dispSeq == null ? "" : dispSeq;
    }

    public void setDispSeq(String dispSeq) {
        this.dispSeq = dispSeq;
    }


}
