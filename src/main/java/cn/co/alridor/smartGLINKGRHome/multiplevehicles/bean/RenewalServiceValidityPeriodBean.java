/*
 * Holds ten text values about a vehicle's renewal service and validity periods, in a plain mutable
 * object with one getter and one setter per field. It has no annotations, constructor or logic.
 * Every field starts null, each setter stores its argument unchanged and each getter returns the
 * stored reference. Any parsing, checking or defaulting is left to the code that fills or reads
 * the object.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean;

public class RenewalServiceValidityPeriodBean {

    /**
     * Kept as a String like every other field here, so a caller comparing it to a number or status
     * must parse or compare the text itself.
     */
    private String code;
    /**
     * basicServices, fullContract and completeService are separate fields, and nothing in this
     * class ties their values together.
     */
    private String basicServices;
    private String fullContract;
    private String contractValidityPeriodMsg;
    private String digitalkeyValidityPeriodMsg;
    private String packageFunctionlistMsg;
    /**
     * The three charge...RecordMsg fields are independent, so setting one never clears or changes
     * the other two.
     */
    private String chargeMiniRenewalRecordMsg;
    private String chargeRecommendRenewalRecordMsg;
    private String chargeFullRenewalRecordMsg;
    /**
     * Declared last although its accessors come first; the order of the accessors has no effect on
     * behaviour.
     */
    private String completeService;

    public String getCompleteService() {
        return completeService;
    }

    public void setCompleteService(String completeService) {
        this.completeService = completeService;
    }

    public String getFullContract() {
        return fullContract;
    }

    public void setFullContract(String fullContract) {
        this.fullContract = fullContract;
    }

    public String getBasicServices() {
        return basicServices;
    }

    public void setBasicServices(String basicServices) {
        this.basicServices = basicServices;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContractValidityPeriodMsg() {
        return contractValidityPeriodMsg;
    }

    public void setContractValidityPeriodMsg(String contractValidityPeriodMsg) {
        this.contractValidityPeriodMsg = contractValidityPeriodMsg;
    }

    public String getDigitalkeyValidityPeriodMsg() {
        return digitalkeyValidityPeriodMsg;
    }

    public void setDigitalkeyValidityPeriodMsg(String digitalkeyValidityPeriodMsg) {
        this.digitalkeyValidityPeriodMsg = digitalkeyValidityPeriodMsg;
    }

    public String getChargeMiniRenewalRecordMsg() {
        return chargeMiniRenewalRecordMsg;
    }

    public void setChargeMiniRenewalRecordMsg(String chargeMiniRenewalRecordMsg) {
        this.chargeMiniRenewalRecordMsg = chargeMiniRenewalRecordMsg;
    }

    public String getChargeRecommendRenewalRecordMsg() {
        return chargeRecommendRenewalRecordMsg;
    }

    public void setChargeRecommendRenewalRecordMsg(String chargeRecommendRenewalRecordMsg) {
        this.chargeRecommendRenewalRecordMsg = chargeRecommendRenewalRecordMsg;
    }

    public String getChargeFullRenewalRecordMsg() {
        return chargeFullRenewalRecordMsg;
    }

    public void setChargeFullRenewalRecordMsg(String chargeFullRenewalRecordMsg) {
        this.chargeFullRenewalRecordMsg = chargeFullRenewalRecordMsg;
    }

    public String getPackageFunctionlistMsg() {
        return packageFunctionlistMsg;
    }

    public void setPackageFunctionlistMsg(String packageFunctionlistMsg) {
        this.packageFunctionlistMsg = packageFunctionlistMsg;
    }
}
