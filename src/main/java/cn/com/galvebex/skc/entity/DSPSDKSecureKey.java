/*
 * Mutable holder for one digital key's attributes: ECU id, kpre, style, start, expiry and creation
 * times, extension text, key id and a counter. Each field has a plain getter and setter with no
 * validation.
 */
package cn.com.galvebex.skc.entity;

import com.quariria.key.tools.DKString;

public class DSPSDKSecureKey {
    private String ecuId;
    private long kpre;
    private int style;
    private long startDate;
    private long expirationDate;
    private long createDate;
    private String ext;
    private String keyId;
    private int counter;

    /**
     * kpre is the only field given a default in code: the hex string is parsed in base 16, so a
     * key built without setKpre still carries that value, while every other field starts at 0 or
     * null.
     */
    public DSPSDKSecureKey() {
        //kpre的默认值
        this.kpre = DKString.toLong("FFFFFFFFFFFF", 16);
    }

    public String getEcuId() {
        return ecuId;
    }

    public void setEcuId(String ecuId) {
        this.ecuId = ecuId;
    }

    public long getKpre() {
        return kpre;
    }

    public void setKpre(long kpre) {
        this.kpre = kpre;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }


}
