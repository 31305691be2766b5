/*
 * Lazily creates and keeps one instance per string key in a thread-safe map, with subclasses
 * supplying create.
 */
package com.quariria.key.lazy;

import java.util.concurrent.ConcurrentHashMap;

public abstract class KeyedInstanceCache<T> {

    private ConcurrentHashMap<String, T> cache = new ConcurrentHashMap<>();

    public final T getOrCreate(String key) {
        if (null == key) {
            // Null is mapped to the empty-string key, so null and "" share one instance.
            key = "";
        }

        T v = cache.get(key);
        if (null == v) {
            v = create();
            // Two threads may both call create; putIfAbsent keeps the first stored value and the
            // other object is dropped.
            T existing = cache.putIfAbsent(key, v);
            if (null != existing) {
                v = existing;
            }
        }
        return v;
    }
    protected abstract T create();
    protected final ConcurrentHashMap<String, T> getCache(){
        return cache;
    }
}
