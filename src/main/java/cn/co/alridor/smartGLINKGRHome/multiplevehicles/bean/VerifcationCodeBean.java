/*
 * Maps an SPML XML reply that holds a RESULT element and a VERIFICATIONCODE value, ignoring
 * unknown content because strict is false.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean;

import cn.co.alridor.smartGLINKGRHome.vehicle.bean.Result;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SPML", strict = false)
public class VerifcationCodeBean {
    @Element(name = "RESULT" , required = false)
    private Result result;
    /**
     * Optional and kept as raw text; left null when the reply has no VERIFICATIONCODE element.
     */
    @Element(name = "VERIFICATIONCODE"  , required = false)
    private String vericationCode;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getVericationCode() {
        return vericationCode;
    }

    public void setVericationCode(String vericationCode) {
        this.vericationCode = vericationCode;
    }
}
