package com.quariria.key.helper.security;

import com.guard.runtime.core.ReflectionCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks up the classes whose names the SDK keeps hidden (the environment checker of
 * InitBusiness), keeping what it found by member id. The names are decoded by the obfuscation
 * runtime, to which resolveClass hands on.
 */
public final class SecurityClassLoader {

    public static final Map<Integer, Object> memberCache = new HashMap<>();

    public static Object resolveClass(int length, char key, int offset) {
        return ReflectionCache.loadClass(length, key, offset);
    }
}
