package com.quariria.key.support.reflect;

import com.guard.runtime.core.ReflectionCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks up the classes whose names the key store keeps hidden, keeping the members it found by id.
 * The names are decoded by the obfuscation runtime, to which loadClass hands on.
 */
public final class KeyReflectionCache {

    public static final Map<Integer, Object> methodCache = new HashMap<>();

    public static Object loadClass(int length, char key, int offset) {
        return ReflectionCache.loadClass(length, key, offset);
    }
}
