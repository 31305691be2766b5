/*
 * Holds the analytics settings: an enabled flag, a server address type and a custom URL. Instances
 * can only be made through the nested Builder. Its setters chain, and build copies the current
 * fields into a new instance that has no setters.
 */
package com.quariria.ares.core;

/**
 * 数据埋点配置类
 *
 */
public class AresExConfig {
    /**
     * 版本号
     */
    public static String VERSION = "3.5";
    /**
     * 服务地址类型
     */
    private AresExServer server;
    /**
     * 服务地址，用于自定义服务地址
     */
    private String url;
    private boolean enabled;

    private AresExConfig(boolean enabled, AresExServer server, String url) {
        this.enabled = enabled;
        this.server = server;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public AresExServer getServer() {
        return server;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 建造者模式
     */
    public static class Builder {
        /**
         * Unset builder fields keep Java defaults, so build() with no setters gives enabled false
         * with a null server and a null url.
         */
        private AresExServer server;
        private String url;
        private boolean enabled;

        public Builder setServer(AresExServer server) {
            this.server = server;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AresExConfig build() {
            return new AresExConfig(enabled, server, url);
        }
    }
}
