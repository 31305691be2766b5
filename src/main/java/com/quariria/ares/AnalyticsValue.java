/*
 * Holds string event parameters in a lazily created concurrent map and copies them into a
 * ParseValue for the event pipeline.
 */
package com.quariria.ares;

import android.text.TextUtils;

import com.quariria.ares.core.ParseValue;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsValue {
    private Map<String, String> map;

    public Map<String, String> getAll() {
        if (map == null) {
            map = new ConcurrentHashMap<>();
        }
        return map;
    }

    /**
     * Returns null, not an empty ParseValue, when neither put nor getAll has created the map.
     */
    public ParseValue parse() {
        if (map == null) {
            return null;
        }
        ParseValue s = new ParseValue();
        Iterator<Entry<String, String>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Entry<String, String> entry = iter.next();
            s.put(entry.getKey(), entry.getValue());
        }
        return s;
    }

    public AnalyticsValue put(String key, Object value) {
        if (!TextUtils.isEmpty(key)) {
            if (map == null) {
                map = new ConcurrentHashMap<>();
            }
            // The key loses non-breaking spaces and is then trimmed, and the value is stringified.
            // A key " a" with a trailing non-breaking space is stored as "a", and a null value
            // becomes the text "null".
            map.put(key.replace("\u00A0","").trim(), "" + value);
        }
        return this;
    }
}
