/*
 * Singleton caching the personal-setting bit string for the current key and vehicle, read from
 * SecureKeyDatabase by vehicle id. initFor reloads only when the key id or vehicle id stored in
 * SPHelper differs from the cached pair. setProfileData changes memory, and onSave writes a record
 * with the cached key and vehicle ids. PersonalSettingFetcher chains initFor, setProfileData and
 * onSave in that order.
 */
package com.quariria.key.cache;

import android.content.Context;

import com.quariria.key.components.implementation.db.SecureKeyDatabase;
import com.quariria.key.components.implementation.db.bean.PersonalProfile;
import com.quariria.key.tools.SPHelper;

/**
 * 用户信息缓存。
 */
public final class PersonalProfileCache extends CacheBase {
    private PersonalProfileCache() {

    }

    /**
     * 获取对象（单例）。
     *
     * @return PersonalProfileCache实例对象
     */
    public static PersonalProfileCache getInstance() {
        return instance;
    }

    private static PersonalProfileCache instance = new PersonalProfileCache();
    /**
     * 上一次请求的钥匙id。
     */
    private String cachedKeyId;

    /**
     * 上一次请求的钥匙所属车id。
     */
    private String cachedVehicleId;

    /**
     * Personal的具体信息。
     */
    private String profileData;


    @Override
    public CacheBase init(Context context) {
        return initFor(context);
    }

    @Override
    protected CacheBase reload(Context context) {
        return loadProfile(context);
    }

    /**
     * 获取DB数据。
     */
    public PersonalProfileCache initFor(Context context) {
        String keyId = SPHelper.getIns(context).getKeyId();
        String vehicleId = SPHelper.getIns(context).getVehicleId();
        // equals is called on the stored values, so null cached ids before the first load always
        // force loadProfile.
        if (keyId.equals(cachedKeyId) && vehicleId.equals(cachedVehicleId)) {
            return this;
        }

        return loadProfile(context);
    }

    private PersonalProfileCache loadProfile(Context context) {
        String keyId = SPHelper.getIns(context).getKeyId();
        String vehicleId = SPHelper.getIns(context).getVehicleId();
        // The cached ids are updated before the database read and stay updated even when no record
        // is found.
        this.cachedKeyId = keyId;
        this.cachedVehicleId = vehicleId;
        PersonalProfile profile =
                SecureKeyDatabase.getInstance().getPersonalProfile(vehicleId);
        // Without a stored record the profile defaults to "11111111".
        profileData = profile != null ? profile.getProfile() : "11111111";
        return this;
    }

    @Override
    public void onSave(Context context) {
        PersonalProfile profile = new PersonalProfile();
        profile.setProfile(profileData);
        // The record is saved under the ids of the last load, not ids read from SPHelper at save
        // time.
        profile.setKeyId(cachedKeyId);
        profile.setVehicleId(cachedVehicleId);
        SecureKeyDatabase.getInstance().savePersonalProfile(profile);
    }

    /**
     * Sets profile data. 用string表征profile位
     *
     * @param profileData the profileData
     */
    public PersonalProfileCache setProfileData(String profileData) {
        this.profileData = profileData;
        return this;
    }
}
