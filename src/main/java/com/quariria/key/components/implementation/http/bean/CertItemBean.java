/*
 * Pairs certificate content with an integer certificate type. initCache returns a new bean with
 * only the type set, leaving the content null until setCertContent is called.
 */
package com.quariria.key.components.implementation.http.bean;

public class CertItemBean {
    private String certContent;
    private int certType;

    public CertItemBean() {
    }

    public String getCertContent() {
        return this.certContent;
    }

    public void setCertContent(String certContent) {
        this.certContent = certContent;
    }

    public int getCertType() {
        return this.certType;
    }

    public void setCertType(int certType) {
        this.certType = certType;
    }

    public static CertItemBean initCache(int certType) {
        CertItemBean bean = new CertItemBean();
        bean.setCertType(certType);
        return bean;
    }
}
