/*
 * Base of the SDK caches: init or reload them from a Context, then persist them with onSave.
 */
package com.quariria.key.cache;

import android.content.Context;

public abstract class CacheBase {
    protected abstract CacheBase reload(Context context);
    public abstract void onSave(Context context);
    public abstract CacheBase init(Context context);
}
