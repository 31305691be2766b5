/*
 * Plain data holder for one digital key entry, made of six string fields with a getter and a
 * setter each and no validation or other logic.
 */
package com.quariria.key.components.implementation.http.response.bean;

public class DigitalKeyBean {
    private String ecuId;
    private String keyInfoId;
    private String dkInfo;
    private String signDf;
    /**
     * hmac and encKey are stored as opaque strings; this class checks neither their format nor
     * their length.
     */
    private String hmac;
    private String encKey;

    public String getEcuId() {
        return ecuId;
    }

    public void setEcuId(String ecuId) {
        this.ecuId = ecuId;
    }

    public String getKeyInfoId() {
        return keyInfoId;
    }

    public void setKeyInfoId(String keyInfoId) {
        this.keyInfoId = keyInfoId;
    }

    public String getDkInfo() {
        return dkInfo;
    }

    public void setDkInfo(String dkInfo) {
        this.dkInfo = dkInfo;
    }

    public String getSignDf() {
        return signDf;
    }

    public void setSignDf(String signDf) {
        this.signDf = signDf;
    }

    public String getHmac() {
        return hmac;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    public String getEncKey() {
        return encKey;
    }

    public void setEncKey(String encKey) {
        this.encKey = encKey;
    }
}
