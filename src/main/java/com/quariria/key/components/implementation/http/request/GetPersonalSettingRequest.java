/*
 * Request bean with a single key id for fetching the vehicle's personal settings.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.components.implementation.log.LogUtils;

/**
 * 获取车辆配置参数
 *
 */

public class GetPersonalSettingRequest extends BaseRequest {
    // 钥匙id
    private String keyInfoId;

    public String getKeyInfoId() {
        return keyInfoId;
    }

    public void setKeyInfoId(String keyInfoId) {
        this.keyInfoId = keyInfoId;
    }

    /**
     * Every call logs the body under "Request" with the "get profile param：" prefix, as well as
     * returning it.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"keyInfoId\":\"")
                .append(keyInfoId).append("\"}");
        LogUtils.d("Request","get profile param："+sb.toString());
        return sb.toString();
    }
}
