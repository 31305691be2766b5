package com.baidu.navisdk.util.common;

/**
 * The storage folder chosen for navigation data; empty until one is set, and then
 * StorageUtils falls back to the external storage.
 */
public class StoragePathManager {
    private static final StoragePathManager INSTANCE = new StoragePathManager();
    private String storagePath = "";

    public static StoragePathManager getInstance() {
        return INSTANCE;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }
}
