/*
 * Request bean for a device state notification. Its toString builds the JSON body by hand and logs
 * it under the "Request" tag every time it is called.
 */
package com.quariria.key.components.implementation.http.request;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.log.LogUtils;

import java.util.List;

/**
 * @description 设备状态通知接口请求
 */
public class DeviceStateNotificationRequest extends BaseRequest {

    // 车端设备Id集合
    private List<String> keyInfoIds;
    // 操作类型
    private String operationType;
    // 车端设备返回来的车辆信息
    private String msg;
    // 结果码
    private int code;

    public List<String> getKeyInfoIds() {
        return keyInfoIds;
    }

    public void setKeyInfoIds(List<String> keyInfoIds) {
        this.keyInfoIds = keyInfoIds;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * keyInfoIds goes through Gson, so it becomes a JSON array, and code is written unquoted. For
     * example, ["a","b"], "X", "m" and 0 give
     * {"keyInfoIds":["a","b"],"operationType":"X","msg":"m","code":0}. A null msg appears as
     * "null" inside quotes.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"keyInfoIds\":")
                .append(new Gson().toJson(keyInfoIds));
        sb.append(",\"operationType\":\"").append(operationType)
                .append("\",\"msg\":\"");
        sb.append(msg).append("\",\"code\":");
        sb.append(code);
        sb.append('}');
        LogUtils.d("Request", sb.toString());
        return sb.toString();
    }
}
