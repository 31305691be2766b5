/*
 * Maps the G_FLG_LIST element, which carries contract and renewal messages, button display flags,
 * service contact strings and an SDS page address. Most values are plain optional strings.
 * G_APPLY_FLG and RENEWAL each hold a URL attribute as well as a text value, so they map to the
 * nested GApplyFlglXml and RenewalXml classes. With strict off, elements this class does not list
 * are ignored.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "G_FLG_LIST", strict = false)
public class GFlgList {

    @Element(name = "CONTRACT_MSG1", required = false)
    private String contractMsg1;

    @Element(name = "CONTRACT_MSG2", required = false)
    private String contractMsg2;

    @Element(name = "RENEWCONTRACT_MSG", required = false)
    private String renewContractMsg;

    @Element(name = "G_RENEW", required = false)
    private String gRenew;

    @Element(name = "CAR_HOME_FLG", required = false)
    private String carHomeFlg;

    @Element(name = "DRBTN_DISPLAY", required = false)
    private String drBtnDisplay;

    /**
     * The same element name also appears directly under SPML in ContractAndEvInfoBean; each field
     * is filled only from the element at its own level of the response.
     */
    @Element(name = "FIRSTAPPLYORRENEWAL", required = false)
    private String firstApplyOrrenewal;

    /**
     * Parsed into a nested object so that both the URL attribute and the element text can be read.
     */
    @Element(name = "G_APPLY_FLG", required = false)
    private GApplyFlglXml gApplyFlglXml;

    @Element(name = "RENEWAL", required = false)
    private RenewalXml renewal;

    @Element(name = "STATUS_IS_CHANGE", required = false)
    private String statusIsChange;

    @Element(name = "MESSAGE", required = false)
    private String message;

    @Element(name = "GBOOK_CENTER", required = false)
    private String gBookCenter;

    @Element(name = "OPERATOR_SERVICE", required = false)
    private String operatorService;

    @Element(name = "CHANGE_PHONE", required = false)
    private String changePhone;

    @Element(name = "MESSAGE_LIST", required = false)
    private String messageList;

    @Element(name = "SDSBTN_FLG", required = false)
    private String sdsBtnFlg;

    @Element(name = "SDSH5_URL", required = false)
    private String sdsH5Url;

    /**
     * The STATUS_IS_CHANGE, RENEWAL, G_APPLY_FLG and FIRSTAPPLYORRENEWAL accessors return null
     * when their element is missing; every other string getter in this class returns "" instead.
     */
    public String getStatusIsChange() {
        return statusIsChange;
    }

    public void setStatusIsChange(String statusIsChange) {
        this.statusIsChange = statusIsChange;
    }

    public RenewalXml getRenewal() {
        return renewal;
    }

    public void setRenewal(RenewalXml renewal) {
        this.renewal = renewal;
    }

    public GApplyFlglXml getgApplyFlglXml() {
        return gApplyFlglXml;
    }

    public void setgApplyFlglXml(GApplyFlglXml gApplyFlglXml) {
        this.gApplyFlglXml = gApplyFlglXml;
    }

    public String getFirstApplyOrrenewal() {
        return firstApplyOrrenewal;
    }

    public void setFirstApplyOrrenewal(String firstApplyOrrenewal) {
        this.firstApplyOrrenewal = firstApplyOrrenewal;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getgBookCenter() {
        return gBookCenter == null ? "" : gBookCenter;
    }

    public void setgBookCenter(String gBookCenter) {
        this.gBookCenter = gBookCenter;
    }

    public String getOperatorService() {
        return operatorService == null ? "" : operatorService;
    }

    public void setOperatorService(String operatorService) {
        this.operatorService = operatorService;
    }

    public String getChangePhone() {
        return changePhone == null ? "" : changePhone;
    }

    public void setChangePhone(String changePhone) {
        this.changePhone = changePhone;
    }

    public String getMessageList() {
        return messageList == null ? "" : messageList;
    }

    public void setMessageList(String messageList) {
        this.messageList = messageList;
    }

    public String getContractMsg1() {
        return contractMsg1 == null ? "" : contractMsg1;
    }

    public void setContractMsg1(String contractMsg1) {
        this.contractMsg1 = contractMsg1;
    }

    public String getContractMsg2() {
        return contractMsg2 == null ? "" : contractMsg2;
    }

    public void setContractMsg2(String contractMsg2) {
        this.contractMsg2 = contractMsg2;
    }

    public String getRenewContractMsg() {
        return renewContractMsg == null ? "" : renewContractMsg;
    }

    public void setRenewContractMsg(String renewContractMsg) {
        this.renewContractMsg = renewContractMsg;
    }

    public String getgRenew() {
        return gRenew == null ? "" : gRenew;
    }

    public void setgRenew(String gRenew) {
        this.gRenew = gRenew;
    }

    public String getCarHomeFlg() {
        return carHomeFlg == null ? "" : carHomeFlg;
    }

    public void setCarHomeFlg(String carHomeFlg) {
        this.carHomeFlg = carHomeFlg;
    }

    public String getDrBtnDisplay() {
        return drBtnDisplay == null ? "" : drBtnDisplay;
    }

    public void setDrBtnDisplay(String drBtnDisplay) {
        this.drBtnDisplay = drBtnDisplay;
    }

    public String getSdsBtnFlg() {
        return sdsBtnFlg == null ? "" : sdsBtnFlg;
    }

    public void setSdsBtnFlg(String sdsBtnFlg) {
        this.sdsBtnFlg = sdsBtnFlg;
    }

    /**
     * Returns "" rather than null when SDSH5_URL is absent, so a caller opening the page should
     * check isEmpty before using the value as an address.
     */
    public String getSdsH5Url() {
        return sdsH5Url == null ? "" : sdsH5Url;
    }

    public void setSdsH5Url(String sdsH5Url) {
        this.sdsH5Url = sdsH5Url;
    }

    @Root(name = "G_APPLY_FLG", strict = false)
    public static class GApplyFlglXml {
        @Attribute(name = "URL", required = false)
        private String url;

        @Text
        private String gApplyFlg;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getgApplyFlg() {
            return gApplyFlg;
        }

        public void setgApplyFlg(String gApplyFlg) {
            this.gApplyFlg = gApplyFlg;
        }
    }

    /**
     * Has the same shape as GApplyFlglXml, but for the RENEWAL element: the optional URL attribute
     * fills url and the text content fills renewal. Neither getter replaces null with "".
     */
    @Root(name = "RENEWAL", strict = false)
    public static class RenewalXml {
        @Attribute(name = "URL", required = false)
        private String url;

        @Text
        private String renewal;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRenewal() {
            return renewal;
        }

        public void setRenewal(String renewal) {
            this.renewal = renewal;
        }
    }
}
