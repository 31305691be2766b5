/*
 * Turns a JSON text into an object with Gson. It first strips one leading and one trailing double
 * quote and then every backslash, so JSON that arrived wrapped as an escaped string can be parsed;
 * malformed JSON yields null after the stack trace is printed.
 */
package com.quariria.key.config.tool;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonTool {

    /**
     * 根据记录json,反序列化为实体对象,如果记录json为空字符串，则返回null
     *
     * @param obj   需要反序列的记录json
     * @param clazz 需要转成实体对象的class对象
     * @param <T>   需要转成实体对象的泛型
     * @return T 转成实体对象
     */
    public static <T> T deserialize(String obj, Class<T> clazz) {

        // Only one quote is removed at each end; a null obj throws NullPointerException here
        // rather than returning null.
        if (obj.startsWith("\"")) {
            obj = obj.substring(1);
        }
        if (obj.endsWith("\"")) {
            obj = obj.substring(0, obj.length() - 1);
        }
        // Drops every backslash, turning escaped quotes back into plain ones: "{\"a\":1}" with its
        // outer quotes already removed becomes {"a":1}.
        obj = obj.replace("\\", "");
        try {
            return new Gson().fromJson(obj, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据记录json,反序列化为实体对象,如果记录json为空字符串，则返回null
     *
     * @param obj   需要反序列的记录json
     * @param clazz 需要转成实体对象的class对象
     * @param <T>   需要转成实体对象的泛型
     * @return T 转成实体对象
     */
    public static <T> T deserialize(String obj, Type clazz) {
        if (obj.startsWith("\"")) {
            obj = obj.substring(1);
        }
        if (obj.endsWith("\"")) {
            obj = obj.substring(0, obj.length() - 1);
        }
        obj = obj.replace("\\", "");
        try {
            return new Gson().fromJson(obj, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

}
