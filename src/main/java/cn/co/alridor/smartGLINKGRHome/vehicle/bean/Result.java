package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The RESULT element of an SPML answer: its CODE (a code starting with "0" is a success).
 */
@Root(name = "RESULT", strict = false)
public class Result {
    @Element(name = "CODE", required = false)
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
