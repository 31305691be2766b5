/*
 * Wraps one private SharedPreferences file as a process-wide singleton, with string and boolean
 * reads that take defaults, background writes, and a fixed slot for the user id. getIns builds the
 * instance on its first call and returns that same one afterwards, so all callers share one
 * preferences file.
 */
package com.quariria.dk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 数字钥匙的 SharedPreferences 存取
 */
public class QuaririaPluginSPUtils {
    private static final String SP_NAME = "quariria_elc_dk";
    private static final String KEY_USER_ID = "quariria_elc_dk_user_id";
    private static QuaririaPluginSPUtils sInstance;
    private final SharedPreferences sp;

    private QuaririaPluginSPUtils(Context context) {
        // The application context keeps the singleton from holding on to an Activity passed in by
        // the first caller.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads calling at once cannot each build an instance.
     */
    public static synchronized QuaririaPluginSPUtils getIns(Context context) {
        if (sInstance == null) {
            sInstance = new QuaririaPluginSPUtils(context);
        }
        return sInstance;
    }

    public String getValue(String key) {
        // A missing key reads as an empty string, not null.
        return sp.getString(key, "");
    }

    public String getValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setValue(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean isTrue(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean isTrue(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public String getUserId() {
        return sp.getString(KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        sp.edit().putString(KEY_USER_ID, userId).apply();
    }
}
