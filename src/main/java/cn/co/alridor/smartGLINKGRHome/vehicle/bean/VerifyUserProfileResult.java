/*
 * PIN verification reply bound from an SPML root: a VERIFY_RESULT string plus the shared RESULT.
 * getVerifyResult returns "" when the tag is missing, and getResult can return null.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @class describe
 * 查询用户PIN码返回的bean
 */
@Root(name = "SPML", strict = false)
public class VerifyUserProfileResult {
    @Element(name = "VERIFY_RESULT", required = false)
    private String verifyResult;
    @Element(name = "RESULT", required = false)
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getVerifyResult() {
        return verifyResult == null ? "" : verifyResult;
    }

    public void setVerifyResult(String verifyResult) {
        this.verifyResult = verifyResult;
    }
}
