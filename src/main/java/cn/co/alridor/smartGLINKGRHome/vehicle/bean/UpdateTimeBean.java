/*
 * Reply carrying an update time, bound from an SPML root with an optional LIST
 * (DrivingMonitorInfoList), DATETIME and the shared RESULT. Missing tags leave fields null. Only
 * getDateTime substitutes "", so getList and getResult can return null.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @class describe
 * 车辆更新时间类
 */
@Root(name = "SPML", strict = false)
public class UpdateTimeBean {
    @Element(name = "LIST", required = false)
    private DrivingMonitorInfoList list;
    @Element(name = "DATETIME", required = false)
    private String dateTime;
    @Element(name = "RESULT", required = false)
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getDateTime() {
        return dateTime == null ? "" : dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public DrivingMonitorInfoList getList() {
        return list;
    }

    public void setList(DrivingMonitorInfoList list) {
        this.list = list;
    }
}
