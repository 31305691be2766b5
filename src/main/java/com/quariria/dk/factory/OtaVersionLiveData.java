/*
 * Holds the latest firmware version info as one process-wide LiveData, created on first use with
 * double-checked locking on the class. An action string is stored beside it for callers to read
 * back.
 */
package com.quariria.dk.factory;

import androidx.lifecycle.MutableLiveData;

import com.quariria.key.components.implementation.http.response.bean.QuaririaOtaVersionInfo;

/**
 * 钥匙模块固件新版本信息，全局单例；action 为升级完成后返回的页面
 */
public class OtaVersionLiveData extends MutableLiveData<QuaririaOtaVersionInfo> {
    /**
     * volatile makes the instance written inside the lock visible to threads that read it in the
     * unlocked first check.
     */
    private static volatile OtaVersionLiveData sInstance;
    /**
     * This is a plain field outside the LiveData value, so setAction notifies no observers.
     */
    private String action;

    public static OtaVersionLiveData getInstance() {
        if (sInstance == null) {
            synchronized (OtaVersionLiveData.class) {
                if (sInstance == null) {
                    sInstance = new OtaVersionLiveData();
                }
            }
        }
        return sInstance;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
