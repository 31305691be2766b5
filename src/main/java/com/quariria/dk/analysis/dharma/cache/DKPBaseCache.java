package com.quariria.dk.analysis.dharma.cache;

import android.content.Context;

/**
 * Cache contract: init loads the stored values and returns the cache so calls can be chained, and
 * onSave writes the values back.
 */
public abstract class DKPBaseCache {

    /**
     * 加载缓存
     * @param context Context
     */
    protected abstract DKPBaseCache reload(Context context);

    public abstract DKPBaseCache init(Context context);

    /**
     * 保存缓存
     * @param context Context
     */
    public abstract void onSave(Context context);
}
