package com.quariria.dk.activity.vehicles;

/**
 * 定位类型
 */
public enum GisType {
    /**
     * Explicit codes, not ordinal(), give each provider its type value.
     */
    BAIDU(0),
    GAODE(1);

    public int type;

    public int getType() {
        return type;
    }

    GisType(int type) {
        this.type = type;
    }
}
