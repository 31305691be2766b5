/*
 * Static helpers over one private SharedPreferences file that store a per-VIN first-time flag, an
 * access token and a "no tips" flag. Every setter writes with commit, which blocks until the file
 * is saved, and every getter returns a fixed default when the key is absent.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class VehicleSpHelp {
    public static String spName = "21mm";
    public static final String controlIsFirst = "controlIsFirst";
    public static final String homeIsFirst = "homeIsFirst";
    private static final String access_token = "access_token";
    private static final String noTips = "noTips";
    /**
     * The VIN itself is the key, so it shares the file's key space with the fixed keys above.
     */
    public static void setVehicleSp(Context context, String vin) {
        SharedPreferences.Editor edit = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        edit.putBoolean(vin, false);
        edit.commit();
    }
    /**
     * Returns true until setVehicleSp has stored false for that VIN; nothing here sets it back to
     * true.
     */
    public static boolean getVehicleSp(Context context, String vin) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(vin, true);
    }

    public static void setAccessToken(Context context, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        edit.putString(access_token, value);
        edit.commit();
    }

    /**
     * Returns an empty string when no token has been stored.
     */
    public static String getAccessToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(access_token, "");
    }

    /**
     * A one-way flag: nothing here clears it, and getNoTips returns false until it is set.
     */
    public static void setNoTips(Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        edit.putBoolean(noTips, true);
        edit.commit();
    }

    public static boolean getNoTips(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(noTips, false);
    }
}
