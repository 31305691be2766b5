/*
 * Request bean with the key id whose vehicle-side version is asked for.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.components.implementation.log.LogUtils;

/**
 * 获取车端数字钥匙版本号
 *
 */

public class GetVersionRequest extends BaseRequest {
    // 询问版本号的钥匙Id
    private String keyInfoId;

    public String getKeyInfoId() {
        return keyInfoId;
    }

    public void setKeyInfoId(String keyInfoId) {
        this.keyInfoId = keyInfoId;
    }


    /**
     * The body is logged under the "GetServerVersionRequest" tag every time toString runs.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"keyInfoId\":\"")
                .append(keyInfoId).append("\"}");
        LogUtils.d("GetServerVersionRequest", sb.toString());
        return sb.toString();
    }
}
