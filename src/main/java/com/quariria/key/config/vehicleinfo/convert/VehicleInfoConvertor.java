/*
 * Walks a Regulation over a raw frame to build either a map from item name to field or a list of
 * warning types. It also provides resolveChar, which calls a static method taking three longs that
 * it looks up by reflection. Both walks run only when the frame's bit count equals the meta
 * length; they start at the header length and add each item's length to the offset, placeholders
 * included. Item order must therefore match the frame layout. resolveChar keeps the Method in
 * ReflectionCache after the first call.
 */
package com.quariria.key.config.vehicleinfo.convert;

import android.view.ViewConfiguration;

import com.guard.runtime.reflect.ReflectionCache;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VehicleInfoConvertor {
    private static final byte[] NAME_TABLE = {};
    private static final int NAME_OFFSET;

    static {
        NAME_OFFSET = 242;
    }

    /**
     * A 4-byte frame needs meta length 32; with an 8-bit header and items of 8 and 16 bits, the
     * first item reads at bit 8 and the second at bit 16. An item with length <= 0 ends the walk
     * and returns the fields collected so far, and items sharing a name overwrite earlier ones.
     */
    public static HashMap<String, Object> convert(byte[] source, Regulation rule) {
        HashMap<String, Object> resultMap = new HashMap<>();
        if (source != null && source.length != 0 && rule != null && rule.isValid()
                && source.length * 8 == rule.getMeta().length) {
            int index = rule.getMeta().headerLength;
            for (Regulation.Item item : rule.getItems()) {
                if (!item.isPlaceholder()) {
                    Map<String, Object> temp = item.transform(source, index);
                    if (temp == null) {
                        return resultMap;
                    }
                    resultMap.put(item.name, temp);
                }
                index += item.length;
            }
        }

        return resultMap;
    }

    /**
     * Collects distinct warning types above zero in item order; a non-positive-length item does
     * not end this walk, since getWarnResult returns -1 for it.
     */
    public static ArrayList<Integer> getWarnResult(byte[] source, Regulation rule) {
        ArrayList<Integer> result = new ArrayList<>();
        if (source != null && source.length != 0 && rule != null && rule.isValid()
                && source.length * 8 == rule.getMeta().length) {
            int index = rule.getMeta().headerLength;
            for (Regulation.Item item : rule.getItems()) {
                if (!item.isPlaceholder()) {
                    int type = item.getWarnResult(source, index);
                    if (type > 0 && !result.contains(type)) {
                        result.add(type);
                    }
                }
                index += item.length;
            }
        }

        return result;
    }

    // Resolves the target method reflectively once, caches it, and invokes it.
    public static char resolveChar(long first, long second, long third) {
        try {
            try {
                // Filled in parameter order for Method.invoke.
                Object[] args = new Object[3];
                args[2] = third;
                args[1] = second;
                args[0] = first;
                // Keyed by a fixed integer, so the class load and method lookup run only when
                // nothing is stored yet.
                Object cached = ReflectionCache.methodCache.get(-1610825299);
                if (cached == null) {
                    char keyChar = (char) (59880 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Class targetClass = (Class) ReflectionCache.loadClass(keyChar,
                            (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 25,
                            (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1) + 1046);
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    Object[] nameHolder = new Object[1];
                    // decodeName writes the method name into nameHolder[0].
                    decodeName(zero, zeroCopy, (byte) (zeroCopy - 1), nameHolder);
                    cached = targetClass.getMethod((String) nameHolder[0], long.class, long.class, long.class);
                    ReflectionCache.methodCache.put(-1610825299, cached);
                }
                // Static call, so the receiver is null; the result is unboxed from Character.
                return (Character) ((Method) cached).invoke(null, args);
            } catch (Throwable e) {
                // Method.invoke wraps the target's exception in InvocationTargetException;
                // rethrowing its cause gives callers the original exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows any Throwable, checked ones included, without wrapping or
            // declaring it.
            throw sneakyThrow(thrown);
        }
    }

    // Builds a name from the byte table, each char being a running sum of the table entries.
    private static void decodeName(short seed, int count, short start, Object[] out) {
        byte[] table = NAME_TABLE;
        int last = count * 3;
        int position = start + 4;
        int value = 109 - seed * 2;
        byte[] chars = new byte[last + 1];
        int index;
        if (table == null) {
            index = 0;
            value = position + last;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            chars[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int hibyte) constructor uses 0 as each char's high byte, so
                // every char lies in 0 to 255.
                out[0] = new String(chars, 0);
                return;
            }
            index++;
            value += table[position];
        }
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown unchanged; the RuntimeException
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
