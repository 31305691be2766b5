/*
 * Stores string values in the private "VCK_SDK_SP" SharedPreferences, encrypted through CryptoUtil
 * on write and decrypted on read. Named accessors cover the vehicle id and the key id.
 */
package com.quariria.key.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quariria.key.helper.CryptoUtil;

/**
 * 类描述：for save data to SharedPreferences
 */
public class SPHelper {

    private SharedPreferences sp;

    private static final String KEY_VEHICLE_ID = "vehicleId";
    /**
     * The key-id accessors below use the "user_id" preference key.
     */
    private static final String KEY_ID = "user_id";

    /**
     * Returns a new wrapper on each call, and every instance opens the same preferences file.
     */
    public static SPHelper getIns(Context cxt) {
        return new SPHelper(cxt);
    }

    public SPHelper(Context cxt) {
        sp = cxt.getSharedPreferences("VCK_SDK_SP", Context.MODE_PRIVATE);
    }

    public void setValue(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Null or empty values are stored as an unencrypted empty string, which the getters treat
        // as absent.
        if (value == null || TextUtils.isEmpty(value.toString())) {
            sp.edit().putString(key, "").apply();
            return;
        }
        String finalValue = CryptoUtil.getInstance().encrypt(value.toString());
        sp.edit().putString(key, finalValue).apply();
    }

    public String getValue(String key) {
        String value = sp.getString(key, "");
        // When StringUtils.isEmpty reports the stored string as empty, "" is returned without
        // decryption. The two-argument form returns defaultValue instead.
        if (StringUtils.isEmpty(value)){
            return "";
        } else {
            return CryptoUtil.getInstance().decrypt(value);
        }
    }
    public String getValue(String key,String defaultValue) {
        String value = sp.getString(key, "");
        if (StringUtils.isEmpty(value)){
            return defaultValue;
        } else {
            return CryptoUtil.getInstance().decrypt(value);
        }
    }

    public void setVehicleId(String vehicleId) {
        setValue(KEY_VEHICLE_ID, vehicleId);
    }

    public String getVehicleId() {
        return getValue(KEY_VEHICLE_ID);
    }

    public void setKeyId(String keyId){
        setValue(KEY_ID,keyId);
    }

    public String getKeyId(){
        return getValue(KEY_ID);
    }


}
