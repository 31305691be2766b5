/*
 * Checks whether a string is valid JSON of a given shape, either an array or an object, by letting
 * Gson parse it and reporting whether parsing succeeded.
 */
package jp.co.melneren.skcsdk.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

/**
 * json工具类
 */
public class JsonUtil {
    /**
     * Null or empty input is rejected before Gson is called. Only JsonSyntaxException counts as
     * failure; any other exception from Gson passes to the caller.
     */
    private static boolean isGoodGson(String json, Class mclass) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            new Gson().fromJson(json, mclass);
            return true;
        } catch (JsonSyntaxException e) {
            return false;
        }
    }

    /**
     * 判断字符串是不是json数组
     *
     * @param json
     * @return
     */
    public static boolean isJsonArray(String json) {
        return isGoodGson(json, JsonArray.class);
    }

    /**
     * 判断字符串是不是json对象
     *
     * @param json
     * @return
     */
    public static boolean isJsonObject(String json) {
        return isGoodGson(json, JsonObject.class);
    }
}
