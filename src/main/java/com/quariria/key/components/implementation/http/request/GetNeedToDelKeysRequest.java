/*
 * Request bean with a single key id for the call that deletes surplus keys. toString writes it as
 * {"keyInfoId":"..."} without logging.
 */
package com.quariria.key.components.implementation.http.request;

/**
 * @description 删除多余钥匙请求
 */
public class GetNeedToDelKeysRequest extends BaseRequest {

    // 钥匙id
    private String keyInfoId;

    public String getKeyInfoId() {
        return keyInfoId;
    }

    public void setKeyInfoId(String keyInfoId) {
        this.keyInfoId = keyInfoId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"keyInfoId\":\"")
                .append(keyInfoId).append("\"}");
        return sb.toString();
    }
}
