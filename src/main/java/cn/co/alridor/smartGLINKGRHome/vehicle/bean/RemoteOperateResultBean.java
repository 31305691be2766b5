/*
 * Holds the reply to a remote vehicle operation, bound by Simple XML from an SPML root element.
 * Because strict is false, unknown child tags are skipped. Every element is optional, so a missing
 * tag leaves its field null, and these getters return the raw value, null included.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @class describe
 * 远程控制结果bean
 */
@Root(name = "SPML", strict = false)
public class RemoteOperateResultBean {
    @Element(name = "DATETIME", required = false)
    private String dateTime;
    @Element(name = "RESULT", required = false)
    private Result result;
    @Element(name = "AppRequestNo", required = false)
    private String appRequestNo;
    /**
     * DATATIME and DATETIME are two distinct tags bound to two separate fields, so either can be
     * present without the other.
     */
    @Element(name = "DATATIME", required = false)
    private String dataTime;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public String getAppRequestNo() {
        return appRequestNo;
    }

    public void setAppRequestNo(String appRequestNo) {
        this.appRequestNo = appRequestNo;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

}
