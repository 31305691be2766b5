/*
 * Records a vehicle's offline use count, kept as a string, under an object id used as primary key.
 * toEncrypt and toDecrypt return a new copy with the vehicle id and count passed through
 * CryptoUtil and the object id copied unchanged. Both return null when the vehicle id is empty.
 */
package com.quariria.key.components.implementation.db.bean;

import android.text.TextUtils;

import com.quariria.key.components.dependence.database.annotation.PrimaryKey;
import com.quariria.key.helper.CryptoUtil;

public class OfflineUsage {
    @PrimaryKey
    private String objId;
    private String vehicleId;
    private String offlineUseNum;

    public OfflineUsage() {
    }

    public String getObjId() {
        return this.objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getVehicleId() {
        return this.vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getOfflineUseNum() {
        return this.offlineUseNum;
    }

    public void setOfflineUseNum(String offlineUseNum) {
        this.offlineUseNum = offlineUseNum;
    }

    public OfflineUsage toEncrypt() {
        if (TextUtils.isEmpty(this.getVehicleId())) {
            return null;
        } else {
            OfflineUsage usage = new OfflineUsage();
            usage.setVehicleId(CryptoUtil.getInstance().encrypt(this.getVehicleId()));
            // String.valueOf turns a null count into the text "null" before encryption; a count of
            // 3 is encrypted as "3".
            usage.setOfflineUseNum(CryptoUtil.getInstance().encrypt(String.valueOf(this.getOfflineUseNum())));
            usage.setObjId(this.getObjId());
            return usage;
        }
    }

    public OfflineUsage toDecrypt() {
        if (TextUtils.isEmpty(this.getVehicleId())) {
            return null;
        } else {
            OfflineUsage usage = new OfflineUsage();
            usage.setVehicleId(CryptoUtil.getInstance().decrypt(this.getVehicleId()));
            usage.setOfflineUseNum(CryptoUtil.getInstance().decrypt(this.getOfflineUseNum()));
            usage.setObjId(this.getObjId());
            return usage;
        }
    }
}
