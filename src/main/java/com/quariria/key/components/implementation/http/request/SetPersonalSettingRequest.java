/*
 * Request pairing a keyInfoId with a personalSetting string; toString turns the pair into a
 * two-key JSON object and writes it to the debug log on each call.
 */
package com.quariria.key.components.implementation.http.request;

import com.quariria.key.components.implementation.log.LogUtils;

public class SetPersonalSettingRequest extends BaseRequest {

    private String keyInfoId;
    private String personalSetting;

    public String getKeyInfoId() {
        return keyInfoId;
    }

    public void setKeyInfoId(String keyInfoId) {
        this.keyInfoId = keyInfoId;
    }

    public String getPersonalSetting() {
        return personalSetting;
    }

    public void setPersonalSetting(String personalSetting) {
        this.personalSetting = personalSetting;
    }

    @Override
    public String toString() {
        // personalSetting is placed inside quotes as a plain string value, so it is sent as text
        // whatever it holds.
        String string = "{\"keyInfoId\":\"" + keyInfoId + "\"," +
                "\"personalSetting\":\"" + personalSetting + "\"}";
        // The tag is the generic "Request" rather than the class name, with a fixed label in front
        // of the JSON.
        LogUtils.d("Request", "个性化设置的参数：" + string);
        return string;
    }
}
