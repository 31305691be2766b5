/*
 * Warning notification reply bound from an SPML root. Its optional LIST maps to
 * WarningNotificationList, whose inline ITEM entries become WarningNotification objects. Alongside
 * the list it holds DATETIME and the shared RESULT. Only getDateTime substitutes "", so getList
 * can be null.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @class describe
 * 警告通知类
 */
@Root(name = "SPML", strict = false)
public class WarningNotificationBean {
    @Element(name = "LIST", required = false)
    private WarningNotificationList list;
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

    public WarningNotificationList getList() {
        return list;
    }

    public void setList(WarningNotificationList list) {
        this.list = list;
    }

}
