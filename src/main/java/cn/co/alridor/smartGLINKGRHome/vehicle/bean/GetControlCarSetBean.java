/*
 * Maps the SPML response for car control settings: the RMTCTRLITEM block parsed as
 * ControlCarRmtCtrlItems, a Result object and a CONTROLNO string. Nested objects stay null when
 * their elements are absent, while getControlNo returns "" instead.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SPML", strict = false)
public class GetControlCarSetBean {

    @Element(name = "RMTCTRLITEM", required = false)
    private ControlCarRmtCtrlItems controlCarRmtCtrlItems;

    @Element(name = "RESULT", required = false)
    private Result result;

    @Element(name = "CONTROLNO", required = false)
    private String controlNo;

    public ControlCarRmtCtrlItems getControlCarRmtCtrlItems() {
        return controlCarRmtCtrlItems;
    }

    public void setControlCarRmtCtrlItems(ControlCarRmtCtrlItems controlCarRmtCtrlItems) {
        this.controlCarRmtCtrlItems = controlCarRmtCtrlItems;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getControlNo() {
        return controlNo == null ? "" : controlNo;
    }

    public void setControlNo(String controlNo) {
        this.controlNo = controlNo;
    }
}
