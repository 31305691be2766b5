/*
 * Static switches: enabled starts true and has no setter here, and isDebugMode returns false on
 * every call.
 */
package com.quariria.key.sdk;

/**
 * SDK的启动信息
 *
 */
public final class SdkFlags {

    //SDK 是否可用
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    //永远false
    public static boolean isDebugMode() {
        return false;
    }

}
