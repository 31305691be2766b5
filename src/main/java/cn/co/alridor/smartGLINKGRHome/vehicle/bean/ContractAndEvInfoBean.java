/*
 * Maps the SPML response that reports contract state and EV information, filled by the Simple XML
 * library from the element names in the annotations. Every element is optional and, with strict
 * off, unknown elements are skipped, so a sparse response still parses and each absent field stays
 * null. Nested blocks become PhevVehicleInfo, Result, GFlgList and EConnect objects, while the
 * flags and message stay strings.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 功能描述：获取Evinfo信息Bean
 */
@Root(name = "SPML", strict = false)
public class ContractAndEvInfoBean {
    @Element(name = "VEHICLEINFO", required = false)
    private PhevVehicleInfo phevVehicleInfo;

    @Element(name = "RESULT", required = false)
    private Result result;

    @Element(name = "PAYMENT_FLG", required = false)
    private String paymentFlg;

    @Element(name = "G-BOOK_CAR_FLG", required = false)
    private String gBookCarFlg;

    @Element(name = "MESSAGE", required = false)
    private String message;

    @Element(name = "G_FLG_LIST", required = false)
    private GFlgList gFlgList;

    @Element(name = "ECONNECT", required = false)
    private EConnect eConnect;

    @Element(name = "CONTRACT_FLG", required = false)
    private String contractFlg;

    @Element(name = "FIRSTAPPLYORRENEWAL", required = false)
    private String firstApplyorRenewal;

    public PhevVehicleInfo getPhevVehicleInfo() {
        return phevVehicleInfo;
    }

    public void setPhevVehicleInfo(PhevVehicleInfo phevVehicleInfo) {
        this.phevVehicleInfo = phevVehicleInfo;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Returns "" when CONTRACT_FLG was absent, so callers can call equals on the result without a
     * null check; the PAYMENT_FLG, G-BOOK_CAR_FLG and MESSAGE getters follow the same rule.
     */
    public String getContractFlg() {
        return contractFlg == null ? "" : contractFlg;
    }

    public void setContractFlg(String contractFlg) {
        this.contractFlg = contractFlg;
    }

    public String getPaymentFlg() {
        return paymentFlg == null ? "" : paymentFlg;
    }

    public void setPaymentFlg(String paymentFlg) {
        this.paymentFlg = paymentFlg;
    }

    public String getgBookCarFlg() {
        return gBookCarFlg == null ? "" : gBookCarFlg;
    }

    public void setgBookCarFlg(String gBookCarFlg) {
        this.gBookCarFlg = gBookCarFlg;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public GFlgList getgFlgList() {
        return gFlgList;
    }

    public void setGFlgList(GFlgList gFlgList) {
        this.gFlgList = gFlgList;
    }

    /**
     * The nested objects are returned as read and are null when their element is missing, so
     * callers must check before drilling into them.
     */
    public EConnect getEConnect() {
        return eConnect;
    }

    public void setEConnect(EConnect eConnect) {
        this.eConnect = eConnect;
    }

    /**
     * Unlike the other string getters, this one passes null through when FIRSTAPPLYORRENEWAL is
     * missing.
     */
    public String getFirstApplyorRenewal() {
        return firstApplyorRenewal;
    }

    public void setFirstApplyorRenewal(String firstApplyorRenewal) {
        this.firstApplyorRenewal = firstApplyorRenewal;
    }
}
