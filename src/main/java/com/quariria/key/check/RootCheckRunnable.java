/*
 * Runs the root detection on a worker thread by calling a static detector method through
 * reflection, passing the context and a RootCheckCallback bound to this runnable. The Method is
 * looked up in ReflectionCache under a fixed key. On a miss it is resolved by loading a class and
 * decoding a method name, then stored for later runs. The runnable only starts the call: the
 * callback writes the shared result array and wakes the task. Any failure is rethrown unchecked,
 * with a wrapped cause preferred over its wrapper.
 */
package com.quariria.key.check;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.guard.runtime.core.ReflectionCache;
import com.guard.runtime.core.detect.EnvironmentDetector;

import java.lang.reflect.Method;

final class RootCheckRunnable implements Runnable {
    // Encoded bytes of the reflected method name
    private static final byte[] ENCODED_NAME = {};
    private static final int ENCODED_KEY;
    final RootCheckTask task;
    private Context context;
    /**
     * Single-element array shared with RootCheckTask.checkRoot; the callback writes element 0 and
     * the task reads it after waking.
     */
    final boolean[] result;

    static {
        ENCODED_KEY = 134;
    }

    RootCheckRunnable(RootCheckTask task, Context context, boolean[] result) {
        this.task = task;
        this.context = context;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            Context context = this.context;
            RootCheckCallback callback = new RootCheckCallback(this);
            try {
                // The order must match the resolved method's parameters: Context first, then the
                // callback.
                Object[] args = new Object[2];
                args[1] = callback;
                args[0] = context;
                // The check method is resolved by reflection once and then cached
                Object method = ReflectionCache.methodCache.get(-575044678);
                if (method == null) {
                    // MeasureSpec.getMode(0) and makeMeasureSpec(0, 0) both evaluate to zero, so
                    // the class key is 0 and the length 25.
                    char classKey = (char) View.MeasureSpec.getMode(0);
                    int classLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 25;
                    // Uptime is positive while the device runs, so the third argument normally
                    // works out to 334 - 1 = 333.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class<?> detectorClass = (Class<?>) ReflectionCache.loadClass(classKey, classLength,
                            334 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                    byte first = 0;
                    byte second = (byte) (first - 1);
                    Object[] decoded = new Object[1];
                    // With seeds 0, -1 and 0, decodeString produces a seven-byte name and starts
                    // reading ENCODED_NAME after offset 3.
                    decodeString(first, second, (byte) (second + 1), decoded);
                    method = detectorClass.getMethod((String) decoded[0], Context.class,
                            EnvironmentDetector.ResultCallback.class);
                    ReflectionCache.methodCache.put(-575044678, method);
                }
                ((Method) method).invoke(null, args);
                return;
            } catch (Throwable e) {
                // Method.invoke wraps exceptions from the target in InvocationTargetException, so
                // the cause is thrown when present to surface the detector's own error.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // rethrow lets checked throwables escape run(), which cannot declare them.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a string byte by byte, where lengthSeed*2+7 gives the byte count and valueSeed*2+79
     * the first byte. Each later byte adds the next source byte plus 16 to the previous value,
     * reading source from index offsetSeed+5 onward. The result goes out through out[0] because
     * the method returns nothing.
     */
    private static void decodeString(byte lengthSeed, short offsetSeed, byte valueSeed, Object[] out) {
        int value = valueSeed * 2 + 79;
        int length = lengthSeed * 2 + 7;
        int offset = offsetSeed + 4;
        byte[] source = ENCODED_NAME;
        byte[] decoded = new byte[length];
        int index;
        if (source == null) {
            value = value + length + 16;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            decoded[index] = (byte) value;
            if (next == length) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to a char
                // whose upper eight bits are zero.
                out[0] = new String(decoded, 0);
                return;
            }
            offset++;
            value = value + source[offset] + 16;
            index = next;
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
