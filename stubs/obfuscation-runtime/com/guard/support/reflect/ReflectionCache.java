// Stand-in for the string-obfuscation runtime that the key SDK's hidden strings call
// (written from this project's callers). It decodes nothing: loadClass refuses, so a job that
// needs a hidden string stops there with a HiddenStringException.
package com.guard.support.reflect;

import java.util.HashMap;
import java.util.Map;

public final class ReflectionCache {
    public static final Map<Integer, Object> methodCache = new HashMap<>();

    public static Object loadClass(Object... key) {
        throw new HiddenStringException();
    }

    public static Object findClass(Object... key) {
        throw new HiddenStringException();
    }
}
