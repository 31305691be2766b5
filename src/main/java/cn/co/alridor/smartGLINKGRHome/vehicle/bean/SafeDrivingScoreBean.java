/*
 * Safe-driving score reply bound from an SPML root, carrying a binding flag, a message and the
 * shared Result element. Unknown tags are ignored and every element is optional. The string
 * getters return "" for missing tags, while getResult can return null.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SPML", strict = false)
public class SafeDrivingScoreBean {

    @Element(name = "InsuranceFlag", required = false)
    private String insuranceFlag;  //		安全驾驶评分绑定标志
    @Element(name = "RESULT", required = false)
    private Result result;
    @Element(name = "Message", required = false)
    private String message;


    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Returns "" rather than null when InsuranceFlag is absent, so callers can compare it against
     * expected flag values without a null check.
     */
    public String getInsuranceFlag() {
        return insuranceFlag == null ? "" : insuranceFlag;
    }

    public void setInsuranceFlag(String insuranceFlag) {
        this.insuranceFlag = insuranceFlag;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
