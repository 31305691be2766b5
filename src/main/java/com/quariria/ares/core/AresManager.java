package com.quariria.ares.core;

import com.quariria.ares.encrypt.EncryptCallBack;

public interface AresManager {
    void reloadRemoteConfig();
    void setAnalyticsExt(String ext);
    void setAnalyticsLat(String lat);
    void setAnalyticsLng(String lng);
    void setAnalyticsVckVersion(String vckVersion);
    void setEncryptCallBack(EncryptCallBack encryptCallBack);
}
