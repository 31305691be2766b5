/*
 * Lists the selectable analytics server address types, each carrying a fixed integer code that
 * getValue returns.
 */
package com.quariria.ares.core;

/**
 * 数据埋点服务地址类型
 *
 */
@Deprecated
public enum AresExServer {
    /**
     * 自定义地址
     */
    CUSTOM_URL(0),
    /**
     * 测试环境
     */
    DEVELOPMENT(1),
    /**
     * 线上环境
     */
    PRODUCTION(2),
    /**
     * 预生产环境
     */
    PRE_PRODUCTION(100);

    private int value;

    AresExServer(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
