/*
 * Wraps Android SharedPreferences so callers can read and write strings, numbers, booleans and
 * Gson-serialised objects by file name and key. Every method opens the named preferences file
 * through the static context set by the most recent constructor call. Writes use commit, so each
 * one is saved before the method returns, and reads return a fixed default (empty string, 0 or
 * false) when the key is missing.
 */
package jp.co.melneren.skcsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 带json功能的SharedPreferences工具类
 */
public class SharedPreUtil {
    /**
     * Shared by all instances, and each new instance replaces it, so the last context passed in is
     * the one every instance uses.
     */
    private static Context context;
    private static Gson gson = new Gson();
    private String spName;

    public SharedPreUtil(String spName, Context context) {
        SharedPreUtil.context = context;
        this.spName = spName;
    }

    private static SharedPreferences getSharedPreferences(String spName) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(String spName) {
        return getSharedPreferences(spName).edit();
    }

    /**
     * A missing key returns an empty string, never null.
     */
    public String getString(String spName, String key) {
        return getSharedPreferences(spName).getString(key, "");
    }

    public void clear(String spName) {
        // commit writes synchronously, so the file is empty on disk when this returns.
        getEditor(spName).clear().commit();
    }

    /**
     * A missing key and a stored 0 both read as 0.
     */
    public int getInt(String spName, String key) {
        return getSharedPreferences(spName).getInt(key, 0);
    }

    public double getDouble(String spName, String key) {
        // The value is stored as its long bits, so a double round-trips exactly. A value stored
        // earlier as a float still reads, at float precision.
        SharedPreferences sp = getSharedPreferences(spName);
        // A missing key gives longBitsToDouble(0), which is 0.0. A key written with the long
        // overload is reinterpreted as bits, so a stored 1L reads back as 4.9E-324.
        return sp.getAll().get(key) instanceof Float ? sp.getFloat(key, 0) : Double.longBitsToDouble(sp.getLong(key, 0));
    }

    public boolean getBoolean(String spName, String key) {
        return getSharedPreferences(spName).getBoolean(key, false);
    }

    public long getLong(String spName, String key) {
        return getSharedPreferences(spName).getLong(key, 0);
    }

    public void putValue(String spName, String key, String value) {
        getEditor(spName).putString(key, value).commit();
    }

    public void putValue(String spName, String key, int value) {
        getEditor(spName).putInt(key, value).commit();
    }

    public void putValue(String spName, String key, double value) {
        // Raw bits keep the exact value: 1.5 is stored as 4609434218613702656.
        getEditor(spName).putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    public void putValue(String spName, String key, boolean value) {
        getEditor(spName).putBoolean(key, value).commit();
    }

    public void putValue(String spName, String key, long value) {
        getEditor(spName).putLong(key, value).commit();
    }

    /**
     * 保存序列化对象到sp中
     *
     * @param spName
     * @param key
     * @param object
     * @return
     */
    public boolean putObject(String spName, String key, Object object) {
        try {
            // Returns commit's own success flag; if Gson throws while serialising, false is
            // returned and nothing is written.
            return getEditor(spName).putString(key, gson.toJson(object).toString()).commit();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取保存在sp里的序列化对象
     *
     * @param key
     * @param mclass 对象即类名
     * @param <T>    T
     * @return 反序列化对象
     */
    public <T> T getObject(String spName, String key, Class<T> mclass) {
        // A missing key reads as an empty string, for which Gson returns null; malformed JSON is
        // caught and also gives null, so null does not say which case occurred.
        String reString = getString(spName, key);
        try {
            return gson.fromJson(reString, mclass);
        } catch (Exception e) {
            return null;
        }
    }

}
