// Stand-in for EasyHttp (com.hjq.http), written from this project's callers in com.vellavio.grsdk.
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/** The shared client, server, reply handler and headers that every request uses. */
public final class EasyConfig {
    private static volatile EasyConfig sConfig;

    private final OkHttpClient client;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private IRequestServer server;
    private IRequestHandler handler;
    private boolean logEnabled;
    private int retryCount;

    private EasyConfig(OkHttpClient client) { this.client = client; }

    public static EasyConfig with(OkHttpClient client) { return new EasyConfig(client); }

    public static EasyConfig getInstance() {
        if (sConfig == null) {
            throw new IllegalStateException("EasyConfig.with(client)...into() has not been called");
        }
        return sConfig;
    }

    public EasyConfig setServer(IRequestServer server) { this.server = server; return this; }

    public EasyConfig setHandler(IRequestHandler handler) { this.handler = handler; return this; }

    public EasyConfig setLogEnabled(boolean enabled) { this.logEnabled = enabled; return this; }

    public EasyConfig setRetryCount(int count) { this.retryCount = count; return this; }

    /** Makes this the configuration of all later requests. */
    public void into() { sConfig = this; }

    /** A null value leaves the header out of the requests. */
    public synchronized EasyConfig addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public synchronized EasyConfig removeHeader(String key) {
        headers.remove(key);
        return this;
    }

    public synchronized Map<String, String> getHeaders() { return new LinkedHashMap<>(headers); }

    public OkHttpClient getClient() { return client; }

    public IRequestServer getServer() { return server; }

    public IRequestHandler getHandler() { return handler; }

    public boolean isLogEnabled() { return logEnabled; }

    public int getRetryCount() { return retryCount; }
}
