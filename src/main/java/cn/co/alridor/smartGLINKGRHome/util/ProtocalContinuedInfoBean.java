/*
 * Holds one server reply about renewal prompts as plain String fields, each with a matching getter
 * and setter. The fields are a status code, a renewal page address, the server time, and, for two
 * packages and two timers, a group of show flag, prompt type, remaining days and message text.
 * Nothing is parsed or checked; each field stays null until its setter runs, and flags and day
 * counts stay text, so any use needs a conversion first.
 */
package cn.co.alridor.smartGLINKGRHome.util;

public class ProtocalContinuedInfoBean {


    /**
     'code': 返回的状态码
     'reNewUrl': 续费页面Url
     'serviceTime': 服务器时间
     'continuedShowBasic':基础包是否弹框
     'continuedMsgBasic': 基础包弹框时展示的文案
     'continuedShowMore': 高级包是否弹框
     'continuedMsgMore': 高级包弹框时展示的文案
     'chargePopUp':充电定时器是否弹框
     'noticeChargeType':充电计时器类型
     'noticeChargeDays':充电计时器类剩余天数
     'noticeChargeMsg':充电计时器弹窗需要的文案
     'dkPopUp':启动定时器部分    是否弹框
     'noticeDkType':启动定时器类型
     'noticeDkDays':启动定时器: 剩余天数
     'noticeDkMsg':启动定时器  弹窗需要的文案
     'noticeTypeBasic':基础包弹窗类型
     "noticeTypeMore":高级包弹窗类型
     "surplusDaysBasic":基础包剩余天数
     "surplusDaysMore":高级包剩余天数
     */
    private String code;
    /**
     * Kept as raw text and not checked as a URL.
     */
    private String reNewUrl;
    /**
     * Held as text with no time format enforced.
     */
    private String serviceTime;//服务器时间
    /**
     * A flag stored as a String, so testing it means comparing text, not reading a boolean.
     */
    private String continuedShowBasic;//基础包是否弹框
    private String continuedMsgBasic;//基础包弹框文字提示
    private String continuedShowMore;
    private String continuedMsgMore;//高级包弹框文字提示
    private String chargePopUp;
    private String noticeChargeType;
    /**
     * The day count is a String; Integer.parseInt on it throws for null or non-numeric text.
     */
    private String noticeChargeDays;
    private String noticeChargeMsg;
    private String dkPopUp;
    private String noticeDkType;
    /**
     * Same String form as noticeChargeDays, with the same parsing caveat.
     */
    private String noticeDkDays;
    private String noticeDkMsg;
    private String noticeTypeBasic;//基础包弹窗类型
    private String noticeTypeMore;
    /**
     * Remaining days for each package are also text and need parsing before any arithmetic.
     */
    private String surplusDaysBasic;
    private String surplusDaysMore;


    /**
     * Accessors store and return values unchanged; they are listed in a different order from the
     * fields, but each of the 19 fields has exactly one getter and one setter.
     */
    public String getReNewUrl() {
        return reNewUrl;
    }

    public void setReNewUrl(String reNewUrl) {
        this.reNewUrl = reNewUrl;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getNoticeTypeBasic() {
        return noticeTypeBasic;
    }

    public void setNoticeTypeBasic(String noticeTypeBasic) {
        this.noticeTypeBasic = noticeTypeBasic;
    }

    public String getNoticeTypeMore() {
        return noticeTypeMore;
    }

    public void setNoticeTypeMore(String noticeTypeMore) {
        this.noticeTypeMore = noticeTypeMore;
    }

    public String getSurplusDaysBasic() {
        return surplusDaysBasic;
    }

    public void setSurplusDaysBasic(String surplusDaysBasic) {
        this.surplusDaysBasic = surplusDaysBasic;
    }

    public String getSurplusDaysMore() {
        return surplusDaysMore;
    }

    public void setSurplusDaysMore(String surplusDaysMore) {
        this.surplusDaysMore = surplusDaysMore;
    }

    /**
     * The status code is text as well, so it must be compared with equals rather than ==.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContinuedShowBasic() {
        return continuedShowBasic;
    }

    public void setContinuedShowBasic(String continuedShowBasic) {
        this.continuedShowBasic = continuedShowBasic;
    }

    public String getContinuedMsgBasic() {
        return continuedMsgBasic;
    }

    public void setContinuedMsgBasic(String continuedMsgBasic) {
        this.continuedMsgBasic = continuedMsgBasic;
    }

    public String getContinuedShowMore() {
        return continuedShowMore;
    }

    public void setContinuedShowMore(String continuedShowMore) {
        this.continuedShowMore = continuedShowMore;
    }

    public String getContinuedMsgMore() {
        return continuedMsgMore;
    }

    public void setContinuedMsgMore(String continuedMsgMore) {
        this.continuedMsgMore = continuedMsgMore;
    }

    public String getNoticeChargeType() {
        return noticeChargeType;
    }

    public void setNoticeChargeType(String noticeChargeType) {
        this.noticeChargeType = noticeChargeType;
    }

    public String getChargePopUp() {
        return chargePopUp;
    }

    public void setChargePopUp(String chargePopUp) {
        this.chargePopUp = chargePopUp;
    }

    public String getNoticeChargeDays() {
        return noticeChargeDays;
    }

    public void setNoticeChargeDays(String noticeChargeDays) {
        this.noticeChargeDays = noticeChargeDays;
    }

    public String getNoticeChargeMsg() {
        return noticeChargeMsg;
    }

    public void setNoticeChargeMsg(String noticeChargeMsg) {
        this.noticeChargeMsg = noticeChargeMsg;
    }

    public String getNoticeDkType() {
        return noticeDkType;
    }

    public void setNoticeDkType(String noticeDkType) {
        this.noticeDkType = noticeDkType;
    }

    public String getDkPopUp() {
        return dkPopUp;
    }

    public void setDkPopUp(String dkPopUp) {
        this.dkPopUp = dkPopUp;
    }

    public String getNoticeDkDays() {
        return noticeDkDays;
    }

    public void setNoticeDkDays(String noticeDkDays) {
        this.noticeDkDays = noticeDkDays;
    }

    public String getNoticeDkMsg() {
        return noticeDkMsg;
    }

    public void setNoticeDkMsg(String noticeDkMsg) {
        this.noticeDkMsg = noticeDkMsg;
    }
}
