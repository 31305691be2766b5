/*
 * Holds a per-vehicle profile with the vehicle id and key id it belongs to, keyed by an object id.
 * toEncrypt and toDecrypt each return a new copy in which only the vehicle id and key id pass
 * through CryptoUtil. The profile text and object id are copied as they are. Both return null
 * unless the vehicle id and key id are non-empty.
 */
package com.quariria.key.components.implementation.db.bean;

import android.text.TextUtils;

import com.quariria.key.components.dependence.database.annotation.PrimaryKey;
import com.quariria.key.helper.CryptoUtil;

public class PersonalProfile {
    @PrimaryKey
    private String objId;
    private String vehicleId;
    private String keyId;
    private String profile;

    public PersonalProfile() {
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

    public String getKeyId() {
        return this.keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getProfile() {
        return this.profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public PersonalProfile toEncrypt() {
        if (!TextUtils.isEmpty(this.getVehicleId()) && !TextUtils.isEmpty(this.getKeyId())) {
            PersonalProfile psnProfile = new PersonalProfile();
            psnProfile.setVehicleId(CryptoUtil.getInstance().encrypt(this.getVehicleId()));
            psnProfile.setKeyId(CryptoUtil.getInstance().encrypt(this.getKeyId()));
            psnProfile.setProfile(this.getProfile());
            psnProfile.setObjId(this.getObjId());
            return psnProfile;
        } else {
            return null;
        }
    }

    public PersonalProfile toDecrypt() {
        // Checks the stored encrypted ids; an empty one gives null instead of a copy.
        if (!TextUtils.isEmpty(this.getVehicleId()) && !TextUtils.isEmpty(this.getKeyId())) {
            PersonalProfile psnProfile = new PersonalProfile();
            psnProfile.setVehicleId(CryptoUtil.getInstance().decrypt(this.getVehicleId()));
            psnProfile.setKeyId(CryptoUtil.getInstance().decrypt(this.getKeyId()));
            psnProfile.setProfile(this.getProfile());
            psnProfile.setObjId(this.getObjId());
            return psnProfile;
        } else {
            return null;
        }
    }
}
