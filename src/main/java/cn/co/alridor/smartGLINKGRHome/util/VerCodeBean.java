/*
 * Plain mutable holder of the version-check answer. Every field is a String that stays null until
 * its setter is called, and no getter converts, trims or checks what it returns.
 */
package cn.co.alridor.smartGLINKGRHome.util;

/**
 * Latest version answer (E1006) as InsurancePointConnector.receiveVerCode reads it.
 */
public class VerCodeBean {
    private String code;
    /**
     * APP_VER and COM_APP_VER keep version texts as sent. Compare them as numbers segment by
     * segment, as Utility.compareTo does, because plain String order puts "2.10" below "2.9".
     */
    private String APP_VER;
    private String COM_APP_VER;
    /**
     * The five link fields hold addresses as unchecked text, and one the answer lacks is null, not
     * "".
     */
    private String LEXUS_CLUB_URL;
    private String SHOUJI360_URL;
    private String TENCENT_URL;
    private String BAIDU_URL;
    private String MI_URL;
    /**
     * The agreement versions are text as well. Utility.compareTo counts "1.0" and "1" as equal,
     * where equals does not.
     */
    private String privacyAgreementVer;
    private String usageAgreementVer;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAPP_VER() {
        return APP_VER;
    }

    public void setAPP_VER(String APP_VER) {
        this.APP_VER = APP_VER;
    }

    public String getCOM_APP_VER() {
        return COM_APP_VER;
    }

    public void setCOM_APP_VER(String COM_APP_VER) {
        this.COM_APP_VER = COM_APP_VER;
    }

    public String getLEXUS_CLUB_URL() {
        return LEXUS_CLUB_URL;
    }

    public void setLEXUS_CLUB_URL(String LEXUS_CLUB_URL) {
        this.LEXUS_CLUB_URL = LEXUS_CLUB_URL;
    }

    public String getSHOUJI360_URL() {
        return SHOUJI360_URL;
    }

    public void setSHOUJI360_URL(String SHOUJI360_URL) {
        this.SHOUJI360_URL = SHOUJI360_URL;
    }

    public String getTENCENT_URL() {
        return TENCENT_URL;
    }

    public void setTENCENT_URL(String TENCENT_URL) {
        this.TENCENT_URL = TENCENT_URL;
    }

    public String getBAIDU_URL() {
        return BAIDU_URL;
    }

    public void setBAIDU_URL(String BAIDU_URL) {
        this.BAIDU_URL = BAIDU_URL;
    }

    public String getMI_URL() {
        return MI_URL;
    }

    public void setMI_URL(String MI_URL) {
        this.MI_URL = MI_URL;
    }

    public String getPrivacyAgreementVer() {
        return privacyAgreementVer;
    }

    public void setPrivacyAgreementVer(String privacyAgreementVer) {
        this.privacyAgreementVer = privacyAgreementVer;
    }

    public String getUsageAgreementVer() {
        return usageAgreementVer;
    }

    public void setUsageAgreementVer(String usageAgreementVer) {
        this.usageAgreementVer = usageAgreementVer;
    }
}
