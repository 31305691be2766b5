/*
 * Request bean for downloading a digital key. The token is fixed by the constructor, and etk,
 * deviceId, ecuId and random are set afterwards.
 */
package com.quariria.key.components.implementation.http.request;

/**
 * @Description 请求下载数字钥匙接口
 */

public class KeyDownloadRequest extends BaseRequest {

    private String token;
    private String deviceId;
    private String etk;
    private String ecuId;
    // 随机数
    private String random;

    public KeyDownloadRequest(String token) {
        this.token = token;

    }

    public String getToken() {
        return token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEtk(String etk) {
        this.etk = etk;
    }

    public String getEcuId() {
        return ecuId;
    }

    public void setEcuId(String ecuId) {
        this.ecuId = ecuId;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getEtk() {
        return etk;
    }


    /**
     * Only token and etk are written. deviceId, ecuId and random are left out of this text. For
     * example, "t" with etk "e" gives {"token":"t","etk":"e"}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"token\":\"")
                .append(token).append("\",\"etk\":\"");
        sb.append(getEtk()).append("\"}");
        return sb.toString();
    }
}
