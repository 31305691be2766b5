/*
 * Keeps one JsonConfigResponse for the whole process in an eagerly built single instance;
 * getJsonConfig returns null until setJsonConfig runs, and each later set replaces the earlier
 * one.
 */
package com.quariria.key.config;

import com.quariria.key.config.vehiclecommand.bean.JsonConfigResponse;

/**
 * Holds the SDK configuration last loaded from JSON (sdkConfig.json).
 */
final class ConfigJsonCache {

    private static final ConfigJsonCache instance = new ConfigJsonCache();

    private JsonConfigResponse jsonConfig;

    static ConfigJsonCache get() {
        return instance;
    }

    JsonConfigResponse getJsonConfig() {
        return jsonConfig;
    }

    void setJsonConfig(JsonConfigResponse jsonConfig) {
        this.jsonConfig = jsonConfig;
    }
}
