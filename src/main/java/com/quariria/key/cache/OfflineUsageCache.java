/*
 * Tracks how many offline uses remain for one vehicle, stored through SecureKeyDatabase by vehicle
 * id. forVehicle builds a new instance per call, and its constructor loads the stored count.
 * decrement lowers the count by one, not below zero, and saves; reset takes the counter of the
 * locally stored key, or a configured default when there is no key or its counter is not positive,
 * and saves. Instances share no memory, only what they write to the database.
 */
package com.quariria.key.cache;

import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.components.implementation.db.SecureKeyDatabase;
import com.quariria.key.components.implementation.db.bean.OfflineUsage;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.tools.DKString;
import com.quariria.key.tools.DataConversionCenter;

/**
 * The type Offline usage cache.
 */
public final class OfflineUsageCache {

    private String keyId;
    private String vehicleId;
    private int offlineUseNum;

    private OfflineUsageCache(String vehicleId) {
        this.vehicleId = vehicleId;
        // The key id is captured from AccountCache when the instance is made; save writes only the
        // count and vehicle id.
        this.keyId = AccountCache.getInstance().getKeyId();
        //读取离线连接数
        getOfflineUseNum();
    }

    /**
     * Create offline usage cache.
     *
     * @param vehicleId the vehicle id
     * @return the offline usage cache
     */
    public static OfflineUsageCache forVehicle(String vehicleId) {
        return new OfflineUsageCache(vehicleId);
    }

    /**
     * Save.
     */
    public void save() {
        OfflineUsage info = new OfflineUsage();
        info.setOfflineUseNum(String.valueOf(offlineUseNum));
        info.setVehicleId(vehicleId);
        SecureKeyDatabase.getInstance().saveOfflineUsage(info);
    }

    /**
     * Gets offline use num.
     *
     * @return the offline use num
     */
    public int getOfflineUseNum() {
        // Zero doubles as "not loaded", so a count of 0 triggers a database read on every call; a
        // missing record gives 0, and so does a stored value that DKString.toInt turns into 0.
        if (offlineUseNum == 0) {
            OfflineUsage info = SecureKeyDatabase.getInstance().getOfflineUsage(vehicleId);
            offlineUseNum = info == null ? 0 : DKString.toInt(info.getOfflineUseNum());
        }
        return offlineUseNum;
    }

    /**
     * 离线连接次数设置
     */
    public void decrement() {
        // The count stops at zero: 1 becomes 0, and 0 stays 0, yet it is saved in both cases.
        if (offlineUseNum > 0) {
            offlineUseNum = offlineUseNum - 1;
        }
        save();
    }

    /**
     * Reset.
     */
    public void reset() {
        // 读取本地钥匙数据并解析
        DigitalKeyHelper.getInstance();
        int cnt = 0;
        QuaririaSecureKey key = null;
        // The key is read the same way as in PersonalSettingFetcher, and only when the key
        // manager's initialization status is 0.
        if (QuaririaSecureKeyManager.getInstance().getInitializationStatus() == 0) {
            byte[] keyData = DigitalKeyHelper.readKeyBytes(vehicleId);
            if (keyData != null) {
                key = DataConversionCenter.parseDataToQuaririaSecureKey(keyData);
            }
        }
        if (key != null) {
            cnt = key.getCounter();
        }
        LogUtils.i(this, "reset offline connect count:" + String.valueOf(cnt));
        // For example a key counter of 5 gives 5, while a counter of 0 or no key gives
        // SDKConfigManager.getOfflineUsageTime().
        offlineUseNum = cnt > 0 ? cnt : SDKConfigManager.getOfflineUsageTime();
        save();
    }

    /**
     * Sets offline use num.
     *
     * @param offlineUseNum the offline use num
     * @return the offline use num
     */
    public OfflineUsageCache setOfflineUseNum(int offlineUseNum) {
        // Changes memory only; the value is stored when save is called.
        this.offlineUseNum = offlineUseNum;
        return this;
    }
}
