/*
 * Simple XML model for an SPML document carrying a RESULT element and three flag strings.
 * strict=false ignores elements not declared here, and required=false lets any element be absent.
 * The string getters turn null into "", so callers can compare flags without null checks.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict=false lets the reply carry extra elements without failing deserialization.
 */
@Root(name = "SPML", strict = false)
public class AgreementVersionBean {
    @Element(name = "RESULT", required = false)
    private Result result;
    @Element(name = "VERSION_NEW_FLG", required = false)
    private String versionNewFlg;
    @Element(name = "SKBSERVICE_BTN_FLAG", required = false)
    private String skbServiceBtnFlag;
    @Element(name = "APPRSERVICE_BTN_FLAG", required = false)
    private String appRServiceBtnFlag;

    /**
     * Unlike the string getters, this returns null when RESULT is absent.
     */
    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * For a missing VERSION_NEW_FLG element, this yields "" rather than null.
     */
    public String getVersionNewFlg() {
        return versionNewFlg == null ? "" : versionNewFlg;
    }

    public void setVersionNewFlg(String versionNewFlg) {
        this.versionNewFlg = versionNewFlg;
    }

    public String getSkbServiceBtnFlag() {
        return skbServiceBtnFlag == null ? "" : skbServiceBtnFlag;
    }

    public void setSkbServiceBtnFlag(String skbServiceBtnFlag) {
        this.skbServiceBtnFlag = skbServiceBtnFlag;
    }

    public String getAppRServiceBtnFlag() {
        return appRServiceBtnFlag == null ? "" : appRServiceBtnFlag;
    }

    public void setAppRServiceBtnFlag(String appRServiceBtnFlag) {
        this.appRServiceBtnFlag = appRServiceBtnFlag;
    }
}
