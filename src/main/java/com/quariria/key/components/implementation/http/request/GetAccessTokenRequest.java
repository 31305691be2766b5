/*
 * Request bean carrying four strings for the access-token call, filled by the constructor and
 * changeable by setters. toString writes them as a JSON object.
 */
package com.quariria.key.components.implementation.http.request;

/**
 * @Description 请求accesstoken 接口参数
 */

public class GetAccessTokenRequest extends BaseRequest {


    private String dkInfo;
    private String signDf;
    private String etk;
    private String hash;

    /**
     * The arguments come in the same order as the keys toString writes: dkInfo, signDf, etk, hash.
     */
    public GetAccessTokenRequest(String dkInfo, String signDf, String etk, String hash) {
        this.dkInfo = dkInfo;
        this.etk = etk;
        this.signDf = signDf;
        this.hash = hash;
    }

    public void setDkinfo(String dkInfo) {
        this.dkInfo = dkInfo;
    }

    public void setSignDf(String signDf) {
        this.signDf = signDf;
    }

    public String getEtk() {
        return etk;
    }

    public void setEtk(String etk) {
        this.etk = etk;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getDkinfo() {
        return dkInfo;
    }

    public String getSignDf() {
        return signDf;
    }


    /**
     * Every field is written as a quoted string. For example, "d", "s", "e", "h" give
     * {"dkInfo":"d","signDf":"s","etk":"e","hash":"h"}, and a null field becomes the text null
     * inside quotes.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"dkInfo\":\"")
                .append(dkInfo).append("\",\"signDf\":\"");
        sb.append(signDf).append("\",\"etk\":\"");
        sb.append(etk)
                .append("\",\"hash\":\"");
        sb.append(hash).append("\"}");
        return sb.toString();
    }
}
