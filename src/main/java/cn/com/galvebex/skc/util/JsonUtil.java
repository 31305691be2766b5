package cn.com.galvebex.skc.util;

import org.json.JSONObject;

public class JsonUtil {

    /**
     * The string under key in the JSON object text, or null when the text is no JSON object or
     * has no such key.
     */
    public static String jsonGetString(String json, String key) {
        try {
            JSONObject object = new JSONObject(json);
            return object.has(key) ? object.getString(key) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
