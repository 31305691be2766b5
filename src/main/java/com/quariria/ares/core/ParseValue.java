/*
 * Collects event parameters as string pairs in a lazily created ConcurrentHashMap.
 */
package com.quariria.ares.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据埋点统计时传入对象模型
 *
 */
public class ParseValue {
    private Map<String, String> params;

    public ParseValue() {
    }

    public ParseValue put(String key, Object value) {
        if (params == null)
            params = new ConcurrentHashMap<>();
        // A null value becomes the text "null", and a null key is rejected by ConcurrentHashMap
        // with an exception.
        params.put(key, String.valueOf(value));
        return this;
    }

    /**
     * Returns the live map, so AresEx adds configuration params straight into it.
     */
    public Map<String, String> getParams() {
        if (params == null)
            params = new ConcurrentHashMap<>();
        return params;
    }

}
