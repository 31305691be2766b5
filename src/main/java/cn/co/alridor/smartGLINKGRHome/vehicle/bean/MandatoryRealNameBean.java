/*
 * Simple XML model of an SPML response carrying a RESULT block and five status strings for
 * real-name and activation checks. Every element is optional and strict is false, so unknown
 * elements are skipped and absent ones keep the field initializers below.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SPML", strict = false)
public class MandatoryRealNameBean {

    @Element(name = "RESULT", required = false)
    private Result result;

    /**
     * The initial values act as defaults when an element is absent: "0" for the three status
     * flags, an empty activation URL, and "1" for availability.
     */
    @Element(name = "MANDATORYREALNAME", required = false)
    private String mandatoryRealName = "0";

    @Element(name = "REALNAME_STATUS", required = false)
    private String realnameStatus = "0";

    @Element(name = "ACTIVATIONSTATUS", required = false)
    private String activationstatus = "0";

    @Element(name = "ACTIVATION_URL", required = false)
    private String activationUrl = "";

    /**
     * Unlike the other flags this default is "1", so a response without AVAILABILITYSTATUS reads
     * differently from one that sets it to "0".
     */
    @Element(name = "AVAILABILITYSTATUS", required = false)
    private String availabilitystatus = "1";

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public String getMandatoryRealName() {
        return mandatoryRealName;
    }

    public void setMandatoryRealName(String mandatoryRealName) {
        this.mandatoryRealName = mandatoryRealName;
    }

    public String getRealnameStatus() {
        return realnameStatus;
    }

    public void setRealnameStatus(String realnameStatus) {
        this.realnameStatus = realnameStatus;
    }

    public String getActivationstatus() {
        return activationstatus;
    }

    public void setActivationstatus(String activationstatus) {
        this.activationstatus = activationstatus;
    }

    public String getActivationUrl() {
        return activationUrl;
    }

    public void setActivationUrl(String activationUrl) {
        this.activationUrl = activationUrl;
    }

    public String getAvailabilitystatus() {
        return availabilitystatus;
    }

    public void setAvailabilitystatus(String availabilitystatus) {
        this.availabilitystatus = availabilitystatus;
    }
}
