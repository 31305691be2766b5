// Stand-in for the proxy switch of the analytics client's native library (libares), written from
// this project's callers (BaseManager). It says whether an app's uploads go through the system's
// HTTP proxy.
package com.quariria.ares.natives;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Proxy {

    private static final Map<String, Boolean> useProxy = new ConcurrentHashMap<>();

    public static void configure(boolean enabled, String appId) {
        useProxy.put(appId, enabled);
    }

    static java.net.Proxy forApp(String appId) {
        return Boolean.TRUE.equals(useProxy.get(appId)) ? null : java.net.Proxy.NO_PROXY;
    }
}
