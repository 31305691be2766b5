/*
 * Base listener for vehicle status results whose onSuccess and onFailure hooks do nothing by
 * default. It also holds static helpers: lookupChar calls a static (int, int) method resolved by
 * reflection and kept in ReflectionCache, and decodeName builds that method's name from
 * NAME_TABLE.
 */
package com.quariria.key.listener;

import android.graphics.Color;
import android.view.KeyEvent;

import com.guard.decoder.reflect.ReflectionCache;
import com.quariria.key.exception.QuaririaException;

import java.lang.reflect.Method;
import java.util.Map;

public class VehicleStatusDataListener {
    private static final byte[] NAME_TABLE = {};
    private static final int NAME_SEED;

    static {
        NAME_SEED = 103;
    }

    // 由字节表还原方法名
    private static void decodeName(short offset, int length, byte base, Object[] out) {
        byte[] table = NAME_TABLE;
        // Fills length*2+1 bytes. The first byte is base*2+67, and each next byte is the previous
        // one minus the next NAME_TABLE entry, starting at index 4 - offset*3. String(byte[], int)
        // then turns each byte into a char with a zero high byte.
        int position = 3 - offset * 3;
        int value = base * 2 + 67;
        int last = length * 2;
        byte[] result = new byte[last + 1];
        int index;
        if (table == null) {
            value = -position + value;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            result[index] = (byte) value;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            index++;
            value = -table[position] + value;
        }
    }

    // 通过反射调用缓存的方法换算字符
    public static char lookupChar(int first, int second) {
        try {
            try {
                Object[] args = new Object[2];
                args[1] = second;
                args[0] = first;
                // The method is resolved only on a cache miss and then stored under this fixed
                // key, so later calls skip loading the class and building the name.
                Object method = ReflectionCache.cache.get(442944612);
                if (method == null) {
                    Class<?> owner = (Class<?>) ReflectionCache.loadClass((char) KeyEvent.keyCodeFromString(""),
                            Color.rgb(0, 0, 0) + 16777242, Color.red(0) + 694);
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    Object[] name = new Object[1];
                    decodeName(zero, zeroCopy, (byte) zeroCopy, name);
                    method = owner.getMethod((String) name[0], int.class, int.class);
                    ReflectionCache.cache.put(442944612, method);
                }
                return (Character) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                // Rethrows the wrapped cause, such as the target's own exception inside an
                // InvocationTargetException, in preference to the reflection wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * 获取车辆状态数据成功
     *
     * @param data
     */
    public void onSuccess(Map<String, Map<String, Object>> data) {
        //default do nothing
    }

    /**
     * 获取车辆状态数据失败
     *
     * @param exception
     */
    public void onFailure(QuaririaException exception) {
        //default do nothing
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that has no throws clause.
     * It never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
