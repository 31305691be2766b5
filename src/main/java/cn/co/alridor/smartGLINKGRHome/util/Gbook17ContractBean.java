/*
 * Holds one set of contract and service values as plain strings. Each value sits behind a getter
 * and setter pair that stores and returns it unchanged. No setter checks, trims or converts its
 * argument, and each setter changes only its own field, so callers decide what every string means.
 * Every field starts as null except DRBTN_DISPLAY, which starts as "-1". Fields are declared at
 * scattered points through the class, some after the accessors that use them, which Java permits.
 */
package cn.co.alridor.smartGLINKGRHome.util;

import java.io.Serializable;

/**
 * Serializable with only String fields, so Java serialization writes an instance whole; a new
 * field whose type is not Serializable would make writing fail once that field holds a value.
 */
public class Gbook17ContractBean implements Serializable{
    private String gUser;//用于判断是不是客户还是销售
    private String firstApplyorRenewal;//是第一次申请还是续期

    /**
     * The ser...UseFlag fields are strings rather than booleans, so callers must compare their
     * text; a flag that was never set reads as null, not as false.
     */
    private String serEfficiencyHistoryUseFlag;
    private String serRemoteAcUseFlag;//是否车辆远程空调有效
    private String serStartChargeUseFlag;
    private String serNextChargingSetUseFlag;
    private String serHcrUseFlag;
    private String serReceiveMsglistUseFlag;
    private String serOpsUseFlag;
    private String serOpenWarninglightUseFlag;
    /**
     * Stored and returned as one string; nothing in the class splits it into parts.
     */
    private String remoteOperationResultHistory;
    private String serRemoteUseFlag;
    private String serSdsUseFlag;
    private String freeChargeDvs;
    /**
     * renewal, renewalUrl, serRenewUrl and gReNewUrl are four separate fields; setting one leaves
     * the others as they were.
     */
    private String renewal;
    private String renewalUrl;


    /**
     * Reads cPayFlgUrl, which is declared a few lines below; Java lets a method use a field
     * declared later in the class.
     */
    public String getcPayFlgUrl() {
        return cPayFlgUrl;
    }

    public void setcPayFlgUrl(String cPayFlgUrl) {
        this.cPayFlgUrl = cPayFlgUrl;
    }

    public String getcApplyFlgUrl() {
        return cApplyFlgUrl;
    }

    public void setcApplyFlgUrl(String cApplyFlgUrl) {
        this.cApplyFlgUrl = cApplyFlgUrl;
    }

    public String getgReNewUrl() {
        return gReNewUrl;
    }

    public void setgReNewUrl(String gReNewUrl) {
        this.gReNewUrl = gReNewUrl;
    }

    /**
     * These three are kept apart from C_PAY_FLG and C_APPLY_FLG: setting C_PAY_FLG does not touch
     * cPayFlgUrl, and the reverse holds too.
     */
    private String cPayFlgUrl;
    private String cApplyFlgUrl;
    private String gReNewUrl;



    /**
     * The value is only stored; the class computes nothing from it and returns null until the
     * setter runs.
     */
    public String getStatusIsChange() {
        return statusIsChange;
    }

    public void setStatusIsChange(String statusIsChange) {
        this.statusIsChange = statusIsChange;
    }

    private String statusIsChange; //转入车辆后转入原车状态是否变化

    /**
     * Accessor names repeat the upper-case field name as written, so this pair is getCAR_HOME_FLG
     * and setCAR_HOME_FLG rather than camel case.
     */
    public String getCAR_HOME_FLG() {
        return CAR_HOME_FLG;
    }

    public void setCAR_HOME_FLG(String CAR_HOME_FLG) {
        this.CAR_HOME_FLG = CAR_HOME_FLG;
    }



    private String CAR_HOME_FLG;

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    /**
     * subCode is separate from CODE further down; each has its own accessor pair.
     */
    private String subCode;
    /**
     * MESSAGE's getter and setter sit much further down, between the SERVICE_FLG and GBOOK_CENTER
     * pairs.
     */
    private String MESSAGE;


    public String getCONTRACT_MSG1() {
        return CONTRACT_MSG1;
    }

    public void setCONTRACT_MSG1(String CONTRACT_MSG1) {
        this.CONTRACT_MSG1 = CONTRACT_MSG1;
    }

    /**
     * CONTRACT_MSG1, CONTRACT_MSG2 and RENEWCONTRACT_MSG each hold one string; nothing joins,
     * orders or checks them against each other.
     */
    private String CONTRACT_MSG1;


    public String getCONTRACT_MSG2() {
        return CONTRACT_MSG2;
    }

    public void setCONTRACT_MSG2(String CONTRACT_MSG2) {
        this.CONTRACT_MSG2 = CONTRACT_MSG2;
    }

    private String CONTRACT_MSG2;

    public String getRENEWCONTRACT_MSG() {
        return RENEWCONTRACT_MSG;
    }

    public void setRENEWCONTRACT_MSG(String RENEWCONTRACT_MSG) {
        this.RENEWCONTRACT_MSG = RENEWCONTRACT_MSG;
    }

    private String RENEWCONTRACT_MSG;

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    private String CODE;
    /**
     * All of these start null. Their accessors below follow this same order, with MESSAGE's pair
     * placed after SERVICE_FLG.
     */
    private String G_APPLY_FLG;
    private String B_APPLY_FLG;
    private String C_APPLY_FLG;
    private String PAYMENT_FLG;
    private String G_SERVICE_FLG;
    private String SERVICE_FLG;
    private String GBOOK_CENTER;
    private String OPERATOR_SERVICE;
    private String CHANGE_PHONE;
    private String MESSAGE_LIST;
    private String G_PROTOCAL;
    private String G_PERIOD;
    private String G_RENEW;
    private String VIEW_CONTRACT;
    private String B_PAY_FLG;
    private String C_PAY_FLG;

    public String getG_APPLY_FLG() {
        return G_APPLY_FLG;
    }

    public void setG_APPLY_FLG(String G_APPLY_FLG) {
        this.G_APPLY_FLG = G_APPLY_FLG;
    }

    public String getB_APPLY_FLG() {
        return B_APPLY_FLG;
    }

    public void setB_APPLY_FLG(String B_APPLY_FLG) {
        this.B_APPLY_FLG = B_APPLY_FLG;
    }

    public String getC_APPLY_FLG() {
        return C_APPLY_FLG;
    }

    public void setC_APPLY_FLG(String C_APPLY_FLG) {
        this.C_APPLY_FLG = C_APPLY_FLG;
    }

    public String getPAYMENT_FLG() {
        return PAYMENT_FLG;
    }

    public void setPAYMENT_FLG(String PAYMENT_FLG) {
        this.PAYMENT_FLG = PAYMENT_FLG;
    }

    public String getG_SERVICE_FLG() {
        return G_SERVICE_FLG;
    }

    public void setG_SERVICE_FLG(String G_SERVICE_FLG) {
        this.G_SERVICE_FLG = G_SERVICE_FLG;
    }

    public String getSERVICE_FLG() {
        return SERVICE_FLG;
    }

    public void setSERVICE_FLG(String SERVICE_FLG) {
        this.SERVICE_FLG = SERVICE_FLG;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public String getGBOOK_CENTER() {
        return GBOOK_CENTER;
    }

    public void setGBOOK_CENTER(String GBOOK_CENTER) {
        this.GBOOK_CENTER = GBOOK_CENTER;
    }

    public String getOPERATOR_SERVICE() {
        return OPERATOR_SERVICE;
    }

    public void setOPERATOR_SERVICE(String OPERATOR_SERVICE) {
        this.OPERATOR_SERVICE = OPERATOR_SERVICE;
    }

    public String getCHANGE_PHONE() {
        return CHANGE_PHONE;
    }

    public void setCHANGE_PHONE(String CHANGE_PHONE) {
        this.CHANGE_PHONE = CHANGE_PHONE;
    }

    public String getMESSAGE_LIST() {
        return MESSAGE_LIST;
    }

    public void setMESSAGE_LIST(String MESSAGE_LIST) {
        this.MESSAGE_LIST = MESSAGE_LIST;
    }

    public String getG_PROTOCAL() {
        return G_PROTOCAL;
    }

    public void setG_PROTOCAL(String G_PROTOCAL) {
        this.G_PROTOCAL = G_PROTOCAL;
    }

    public String getG_PERIOD() {
        return G_PERIOD;
    }

    public void setG_PERIOD(String G_PERIOD) {
        this.G_PERIOD = G_PERIOD;
    }

    public String getG_RENEW() {
        return G_RENEW;
    }

    public void setG_RENEW(String G_RENEW) {
        this.G_RENEW = G_RENEW;
    }

    public String getVIEW_CONTRACT() {
        return VIEW_CONTRACT;
    }

    public void setVIEW_CONTRACT(String VIEW_CONTRACT) {
        this.VIEW_CONTRACT = VIEW_CONTRACT;
    }

    public String getB_PAY_FLG() {
        return B_PAY_FLG;
    }

    public void setB_PAY_FLG(String B_PAY_FLG) {
        this.B_PAY_FLG = B_PAY_FLG;
    }

    public String getC_PAY_FLG() {
        return C_PAY_FLG;
    }

    public void setC_PAY_FLG(String C_PAY_FLG) {
        this.C_PAY_FLG = C_PAY_FLG;
    }


    //0为按钮不能点击，-1是可以点击的
    private String DRBTN_DISPLAY = "-1";

    /**
     * Returns "-1" until setDRBTN_DISPLAY runs, while every other getter in the class returns null
     * before its setter; passing null to the setter replaces the default.
     */
    public String getDRBTN_DISPLAY() {
        return DRBTN_DISPLAY;
    }

    public void setDRBTN_DISPLAY(String DRBTN_DISPLAY) {
        this.DRBTN_DISPLAY = DRBTN_DISPLAY;
    }


    /**
     * SDSBTN_FLG and SDSH5_URL are stored side by side but independently; the class does not
     * require one when the other is set.
     */
    private String SDSBTN_FLG;
    private String SDSH5_URL;

    public String getSDSBTN_FLG() {
        return SDSBTN_FLG;
    }

    public void setSDSBTN_FLG(String SDSBTN_FLG) {
        this.SDSBTN_FLG = SDSBTN_FLG;
    }

    public String getSDSH5_URL() {
        return SDSH5_URL;
    }

    public void setSDSH5_URL(String SDSH5_URL) {
        this.SDSH5_URL = SDSH5_URL;
    }

    /**
     * From here the accessors run in reverse of the field list near the top of the class, from
     * freeChargeDvs back to serEfficiencyHistoryUseFlag.
     */
    public String getFreeChargeDvs() {
        return freeChargeDvs;
    }

    public void setFreeChargeDvs(String freeChargeDvs) {
        this.freeChargeDvs = freeChargeDvs;
    }

    public String getSerSdsUseFlag() {
        return serSdsUseFlag;
    }

    public void setSerSdsUseFlag(String serSdsUseFlag) {
        this.serSdsUseFlag = serSdsUseFlag;
    }

    public String getSerRemoteUseFlag() {
        return serRemoteUseFlag;
    }

    public void setSerRemoteUseFlag(String serRemoteUseFlag) {
        this.serRemoteUseFlag = serRemoteUseFlag;
    }

    public String getRemoteOperationResultHistory() {
        return remoteOperationResultHistory;
    }

    public void setRemoteOperationResultHistory(String remoteOperationResultHistory) {
        this.remoteOperationResultHistory = remoteOperationResultHistory;
    }

    public String getSerOpenWarninglightUseFlag() {
        return serOpenWarninglightUseFlag;
    }

    public void setSerOpenWarninglightUseFlag(String serOpenWarninglightUseFlag) {
        this.serOpenWarninglightUseFlag = serOpenWarninglightUseFlag;
    }

    public String getSerOpsUseFlag() {
        return serOpsUseFlag;
    }

    public void setSerOpsUseFlag(String serOpsUseFlag) {
        this.serOpsUseFlag = serOpsUseFlag;
    }

    public String getSerReceiveMsglistUseFlag() {
        return serReceiveMsglistUseFlag;
    }

    public void setSerReceiveMsglistUseFlag(String serReceiveMsglistUseFlag) {
        this.serReceiveMsglistUseFlag = serReceiveMsglistUseFlag;
    }

    public String getSerHcrUseFlag() {
        return serHcrUseFlag;
    }

    public void setSerHcrUseFlag(String serHcrUseFlag) {
        this.serHcrUseFlag = serHcrUseFlag;
    }

    public String getSerNextChargingSetUseFlag() {
        return serNextChargingSetUseFlag;
    }

    public void setSerNextChargingSetUseFlag(String serNextChargingSetUseFlag) {
        this.serNextChargingSetUseFlag = serNextChargingSetUseFlag;
    }

    public String getSerStartChargeUseFlag() {
        return serStartChargeUseFlag;
    }

    public void setSerStartChargeUseFlag(String serStartChargeUseFlag) {
        this.serStartChargeUseFlag = serStartChargeUseFlag;
    }

    public String getSerRemoteAcUseFlag() {
        return serRemoteAcUseFlag;
    }

    public void setSerRemoteAcUseFlag(String serRemoteAcUseFlag) {
        this.serRemoteAcUseFlag = serRemoteAcUseFlag;
    }

    public String getSerEfficiencyHistoryUseFlag() {
        return serEfficiencyHistoryUseFlag;
    }

    public void setSerEfficiencyHistoryUseFlag(String serEfficiencyHistoryUseFlag) {
        this.serEfficiencyHistoryUseFlag = serEfficiencyHistoryUseFlag;
    }

    public String getSerRenewUrl() {
        return serRenewUrl;
    }

    public void setSerRenewUrl(String serRenewUrl) {
        this.serRenewUrl = serRenewUrl;
    }

    /**
     * firstApplyorRenewal and renewal are distinct fields; each setter changes only its own value.
     */
    public String getFirstApplyorRenewal() {
        return firstApplyorRenewal;
    }

    public void setFirstApplyorRenewal(String firstApplyorRenewal) {
        this.firstApplyorRenewal = firstApplyorRenewal;
    }

    public String getRenewal() {
        return renewal;
    }

    public void setRenewal(String renewal) {
        this.renewal = renewal;
    }

    public String getRenewalUrl() {
        return renewalUrl;
    }

    public void setRenewalUrl(String renewalUrl) {
        this.renewalUrl = renewalUrl;
    }

    private String serRenewUrl;

    /**
     * gApplyFlgUrl is public, so code can read or write it directly as well as through this pair;
     * both routes see the same value.
     */
    public String getgApplyFlgUrl() {
        return gApplyFlgUrl;
    }

    public void setgApplyFlgUrl(String gApplyFlgUrl) {
        this.gApplyFlgUrl = gApplyFlgUrl;
    }

    public String gApplyFlgUrl;

    public String getPaymentFlgUrl() {
        return paymentFlgUrl;
    }

    public void setPaymentFlgUrl(String paymentFlgUrl) {
        this.paymentFlgUrl = paymentFlgUrl;
    }

    /**
     * paymentFlgUrl and PAYMENT_FLG are separate fields with separate accessors.
     */
    private String paymentFlgUrl;

    /**
     * Returns the field declared first in the class; null until setgUser is called.
     */
    public String getgUser() {
        return gUser;
    }

    public void setgUser(String gUser) {
        this.gUser = gUser;
    }
}
