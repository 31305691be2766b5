/*
 * Broadcasts keep-alive service events for a vehicle connection (start connect, success, failure,
 * automatic and manual disconnect) and a heartbeat. Each event is an Intent with a fixed action,
 * and every event except the heartbeat carries the VIN as an extra. Every sender resolves its
 * target package the same way: it decodes a class name and a method name with decryptString, looks
 * the method up by reflection, invokes it on the Context with no arguments and passes the String
 * result to setPackage. decryptString reads static tables filled by the static initializer, caches
 * reflected helpers in ReflectionCache.methodCache and gets helper method names from decodeString,
 * and any failure surfaces unchecked through rethrowUnchecked.
 */
package com.quariria.key.business;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.support.CharCursor;
import com.guard.support.reflect.ReflectionCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.BleTool;

import java.lang.reflect.Method;

public class KeepAliveNotifier {

    /**
     * Package-private sender for the start-connect action. A null context is logged and ignored,
     * but vin is not checked and goes into the extra as given.
     */
    static void sendStartConnect(Context context, String vin) {
        try {
            if (context == null) {
                LogUtils.d(KeepAliveNotifier.class, "");
                return;
            }
            Intent connectIntent = new Intent("com.quariria.vck.alive.service.ACTION_START_CONNECT");
            String pkName;
            try {
                // The offset is a fixed base adjusted by a platform call result; in the byte
                // branch decryptString adds it to every table index, so the decoded class name
                // depends on it exactly.
                int classNameOffset = 127 - (KeyEvent.getMaxKeyCode() >> 16);
                Object[] className = new Object[1];
                decryptString(null, null, classNameOffset,
                        "",
                        className);
                // Class.forName throws if the decoded name does not resolve, and that failure
                // lands in the catch below.
                Class<?> ownerClass = Class.forName((String) className[0]);
                int methodNameOffset = TextUtils.getTrimmedLength("") + 127;
                Object[] methodName = new Object[1];
                decryptString(null, null, methodNameOffset,
                        "", methodName);
                // The method is looked up with no parameter types and invoked on context with no
                // arguments. The result is cast to String, so a non-String result throws
                // ClassCastException.
                pkName = (String) ownerClass.getMethod((String) methodName[0], null).invoke(context, null);
            } catch (Throwable e) {
                // Reflection wraps errors thrown inside the invoked method in an
                // InvocationTargetException, so the cause is rethrown when present to surface the
                // real error; otherwise the throwable itself goes up.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // setPackage limits delivery of the broadcast to the resolved package alone.
            connectIntent.setPackage(pkName);
            connectIntent.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", vin);
            context.sendBroadcast(connectIntent);
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns; the throw keyword only tells the compiler that the
            // method ends here.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Reports a successful connection. It keeps the same null-context guard as sendStartConnect
     * and also leaves vin unchecked.
     */
    public static void notifyConnectSuccess(Context context, String vin) {
        try {
            LogUtils.d(KeepAliveNotifier.class, "vehicle connect success sync to keep alive");
            if (context == null) {
                LogUtils.d(KeepAliveNotifier.class, "data exception，Context is null");
                return;
            }
            Intent connectIntent = new Intent("com.quariria.vck.alive.service.ACTION_CONNECT_SUCCESS");
            String pkName;
            try {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                // The sign of the packed position is folded to -1, 0 or 1 before being subtracted
                // from 126, so the offset stays within one of that base.
                int classNameOffset = 126 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                Object[] className = new Object[1];
                decryptString(null, null, classNameOffset,
                        "",
                        className);
                Class<?> ownerClass = Class.forName((String) className[0]);
                int methodNameOffset = 127 - KeyEvent.normalizeMetaState(0);
                Object[] methodName = new Object[1];
                decryptString(null, null, methodNameOffset,
                        "", methodName);
                pkName = (String) ownerClass.getMethod((String) methodName[0], null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            connectIntent.setPackage(pkName);
            connectIntent.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", vin);
            context.sendBroadcast(connectIntent);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Reports an automatic disconnect, and it is one of only two senders that reject an empty vin.
     */
    public static void notifyAutoDisconnect(Context context, String vin) {
        try {
            LogUtils.d(KeepAliveNotifier.class, "auto disconnect , start keep alive");
            // A null context or an empty vin skips the block and falls through to the
            // data-exception log line.
            if (context != null && !TextUtils.isEmpty(vin)) {
                Intent connectIntent = new Intent("com.quariria.vck.alive.service.ACTION_DISCONNECT_AUTO");
                // The extra is attached before the package is resolved, so a failure in resolution
                // discards the prepared intent.
                connectIntent.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", vin);
                String pkName;
                try {
                    int classNameOffset = 126 - android.os.Process.getGidForName("");
                    Object[] className = new Object[1];
                    decryptString(null, null, classNameOffset,
                            "",
                            className);
                    Class<?> ownerClass = Class.forName((String) className[0]);
                    int methodNameOffset = KeyEvent.getDeadChar(0, 0) + 127;
                    Object[] methodName = new Object[1];
                    decryptString(null, null, methodNameOffset,
                            "", methodName);
                    pkName = (String) ownerClass.getMethod((String) methodName[0], null).invoke(context, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                connectIntent.setPackage(pkName);
                context.sendBroadcast(connectIntent);
                // Returning here skips the data-exception log, which is reached only when the
                // guard fails.
                return;
            }
            LogUtils.d(KeepAliveNotifier.class, "data exception , can't keep alive");
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Reports a manual disconnect. Unlike the other senders, it also requires Bluetooth to be
     * enabled.
     */
    public static void notifyManualDisconnect(Context context, String vin) {
        try {
            LogUtils.d(KeepAliveNotifier.class, "手动断开车辆连接，通知保活服务移除监听列表...");
            if (context == null || TextUtils.isEmpty(vin)) {
                LogUtils.d(KeepAliveNotifier.class, "");
            } else if (!BleTool.isBleEnable()) {
                LogUtils.d(KeepAliveNotifier.class, "因为蓝牙开关未开启，不处理保活。。。。");
            } else {
                Intent connectIntent = new Intent("com.quariria.vck.alive.service.ACTION_DISCONNECT_MANUAL");
                connectIntent.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", vin);
                String pkName;
                try {
                    int classNameOffset = 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    Object[] className = new Object[1];
                    decryptString(null, null, classNameOffset,
                            "",
                            className);
                    Class<?> ownerClass = Class.forName((String) className[0]);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    // A float sign is folded to 1, 0 or -1 here, using the same pattern as the
                    // long comparisons in the other senders.
                    int methodNameOffset = 127 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    Object[] methodName = new Object[1];
                    decryptString(null, null, methodNameOffset,
                            "", methodName);
                    pkName = (String) ownerClass.getMethod((String) methodName[0], null).invoke(context, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                connectIntent.setPackage(pkName);
                context.sendBroadcast(connectIntent);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Reports a failed connection attempt; only a null context stops the broadcast.
     */
    public static void notifyConnectFailed(Context context, String vin) {
        try {
            LogUtils.d(KeepAliveNotifier.class, "连接未成功，更新到保活服务...");
            if (context == null) {
                LogUtils.d(KeepAliveNotifier.class, "");
                return;
            }
            Intent connectIntent = new Intent("com.quariria.vck.alive.service.ACTION_CONNECT_FAILED");
            connectIntent.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", vin);
            String pkName;
            try {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // The sign of the timeout folds to -1, 0 or 1 and is subtracted from 128, so the
                // offset stays within one of that base.
                int classNameOffset = 128 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                Object[] className = new Object[1];
                decryptString(null, null, classNameOffset,
                        "",
                        className);
                Class<?> ownerClass = Class.forName((String) className[0]);
                int methodNameOffset = 127 - Drawable.resolveOpacity(0, 0);
                Object[] methodName = new Object[1];
                decryptString(null, null, methodNameOffset,
                        "", methodName);
                pkName = (String) ownerClass.getMethod((String) methodName[0], null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            connectIntent.setPackage(pkName);
            context.sendBroadcast(connectIntent);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Sends the heartbeat action with no extras. A null context is logged at error level here,
     * where the other senders use debug.
     */
    public static void sendHeartbeat(Context context) {
        try {
            if (context == null) {
                LogUtils.e(KeepAliveNotifier.class, "");
                return;
            }
            Intent heartbeatIntent = new Intent("com.quariria.vck.alive.service.ACTION_SDK_HEARTBEAT");
            String pkName;
            try {
                int classNameOffset = 126 - TextUtils.lastIndexOf("", '0', 0);
                Object[] className = new Object[1];
                decryptString(null, null, classNameOffset,
                        "",
                        className);
                Class<?> ownerClass = Class.forName((String) className[0]);
                int methodNameOffset = TextUtils.lastIndexOf("", '0') + 128;
                Object[] methodName = new Object[1];
                decryptString(null, null, methodNameOffset,
                        "", methodName);
                pkName = (String) ownerClass.getMethod((String) methodName[0], null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            heartbeatIntent.setPackage(pkName);
            context.sendBroadcast(heartbeatIntent);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Source chars for decoding. On every call decryptString maps each entry through a reflected
     * helper into a fresh copy and indexes that copy, leaving this array unchanged.
     */
    private static char[] charTable;
    /**
     * Byte deltas read by decodeString; only init assigns them.
     */
    private static byte[] encodedBytes;
    /**
     * Input to the reflected key helper, whose int result is subtracted from every decoded char.
     */
    private static int keyIndex;
    /**
     * Only its low three bits are used, as the start value for decoding the name of the
     * table-mapping helper.
     */
    private static int seed;
    /**
     * Selects the byte input branch in decryptString. The static initializer sets it true and no
     * shown code changes it.
     */
    private static boolean useByteKey;
    /**
     * Would select the char-array branch when useByteKey is false; otherwise the int-array branch
     * runs.
     */
    private static boolean useStringKey;

    static {
        // init runs first, so encodedBytes and seed are set before the remaining static fields;
        // decodeString depends on both.
        init();
        charTable = new char[]{};
        keyIndex = 505732744;
        useStringKey = true;
        useByteKey = true;
    }

    // Decodes an obfuscated string and stores it in result[0].
    private static void decryptString(int[] cipherKey, String cipherText, int cipherOffset, String charTableAndKeyIndex, Object[] result) {
        try {
            // ISO-8859-1 maps each char to one byte. Java bytes are signed, so a char of 200
            // becomes byte -56 and the table index becomes cipherOffset minus 56.
            byte[] data = (byte[]) (charTableAndKeyIndex != null ? charTableAndKeyIndex.getBytes("ISO-8859-1") : charTableAndKeyIndex);

            char[] cipherChars = (char[]) (cipherText != null ? cipherText.toCharArray() : cipherText);
            // The cursor holds the length and index shared by the loop and the reflected advance
            // helper, which receives it as both of its arguments.
            CharCursor charCursor = new CharCursor();
            char[] table = charTable;
            Throwable failure;
            // A failure in any helper lookup or call breaks out of this block with failure set, so
            // the code after the block runs only on error.
            decode:
            {
                if (table != null) {
                    int length = table.length;
                    char[] charTableCopy = new char[length];
                    // Each char goes through the reflected helper on its own. A copy is built so
                    // charTable is never rewritten.
                    for (int i = 0; i < length; i++) {
                        char c = table[i];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            // The method is cached under a fixed int key, so the class load and
                            // the name decoding happen only on the first call that misses the
                            // cache.
                            Object method = ReflectionCache.methodCache.get(-610712860);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass((char) (ExpandableListView.getPackedPositionGroup(0L)
                                        + 27679), 22 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                        TextUtils.lastIndexOf("", '0', 0, 0) + 1098);
                                // seed & 7 keeps the low three bits; with the 129 set by init,
                                // first is 1 and second is 0.
                                byte first = (byte) (seed & 7);
                                byte second = (byte) (first - 1);
                                Object[] methodName = new Object[1];
                                decodeString(first, second, (byte) second, methodName);
                                method = owner.getMethod((String) methodName[0], int.class);
                                ReflectionCache.methodCache.put(-610712860, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                        charTableCopy[i] = charValue;
                    }
                    table = charTableCopy;
                }
                // The key comes from a reflected int-to-Integer helper applied to keyIndex, and it
                // is subtracted from every output char.
                int keySeed = keyIndex;
                int keyValue;
                try {
                    Object[] args = {keySeed};
                    Object method = ReflectionCache.methodCache.get(1468932008);
                    if (method == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class owner = (Class) ReflectionCache.loadClass((char) ((globalActionKeyTimeout < 0L ? -1
                                : globalActionKeyTimeout == 0L ? 0 : 1) + 3457), View.getDefaultSize(0, 0) + 25,
                                1022 - TextUtils.getTrimmedLength(""));
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        Object[] methodName = new Object[1];
                        decodeString(first, second, (byte) second, methodName);
                        method = owner.getMethod((String) methodName[0], int.class);
                        ReflectionCache.methodCache.put(1468932008, method);
                    }
                    keyValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decode;
                }

                // With the flags as the static initializer sets them, only this branch runs. The
                // second branch reads cipherText and the third reads cipherKey.
                if (useByteKey) {
                    charCursor.length = data.length;
                    char[] chars = new char[charCursor.length];
                    charCursor.index = 0;
                    while (charCursor.index < charCursor.length) {
                        // Input is read back to front: with a length of 3, output index 0 takes
                        // data[2] and index 2 takes data[0]. The byte plus cipherOffset picks the
                        // table entry, and keyValue is subtracted from that entry.
                        chars[charCursor.index] = (char) (table[data[(charCursor.length - 1) - charCursor.index] + cipherOffset] - keyValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = charCursor;
                            args[0] = charCursor;
                            Object method = ReflectionCache.methodCache.get(-2088193127);
                            if (method == null) {
                                Class owner = (Class) ReflectionCache.loadClass((char) (45511
                                        - android.os.Process.getGidForName("")),
                                        36 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                        1192 - TextUtils.getTrimmedLength(""));
                                byte first = (byte) 3;
                                byte second = (byte) (first - 3);
                                Object[] methodName = new Object[1];
                                decodeString(first, second, (byte) second, methodName);
                                method = owner.getMethod((String) methodName[0], Object.class, Object.class);
                                ReflectionCache.methodCache.put(-2088193127, method);
                            }
                            // advances the cursor
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decode;
                        }
                    }
                    result[0] = new String(chars);
                    return;
                } else {
                    if (useStringKey) {
                        charCursor.length = cipherChars.length;
                        char[] chars = new char[charCursor.length];
                        charCursor.index = 0;
                        while (charCursor.index < charCursor.length) {
                            // Here the offset is subtracted rather than added, so the same input
                            // value picks a different table index than in the byte branch.
                            chars[charCursor.index] = (char) (table[cipherChars[(charCursor.length - 1) - charCursor.index] - cipherOffset] - keyValue);
                            try {
                                Object[] args = new Object[2];
                                args[1] = charCursor;
                                args[0] = charCursor;
                                Object method = ReflectionCache.methodCache.get(-2088193127);
                                if (method == null) {
                                    Class owner = (Class) ReflectionCache.loadClass((char) ((ViewConfiguration.getWindowTouchSlop()
                                            >> 8) + 45512), ExpandableListView.getPackedPositionChild(0L) + 37,
                                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 1192);
                                    byte first = (byte) 3;
                                    byte second = (byte) (first - 3);
                                    Object[] methodName = new Object[1];
                                    decodeString(first, second, (byte) second, methodName);
                                    method = owner.getMethod((String) methodName[0], Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-2088193127, method);
                                }
                                // advances the cursor
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                        }
                        result[0] = new String(chars);
                        return;
                    } else {
                        // This branch advances the cursor directly instead of through the
                        // reflected helper, so it needs no lookup and cannot fail into the label.
                        charCursor.length = cipherKey.length;
                        char[] chars = new char[charCursor.length];
                        charCursor.index = 0;
                        while (charCursor.index < charCursor.length) {
                            chars[charCursor.index] = (char) (table[cipherKey[(charCursor.length - 1) - charCursor.index] - cipherOffset] - keyValue);
                            charCursor.index++;
                        }
                        result[0] = new String(chars);
                        return;
                    }
                }
            }
            // Reached only after a break. Reflection wraps helper exceptions, so the cause is
            // rethrown when it exists.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Builds a string of count*3+1 bytes. The first byte is start plus 102, and each later byte
     * adds the next entry of encodedBytes, starting at index 4 - step*4 because position is
     * incremented before each read. With a count of 0, the loop stores one byte and returns before
     * reading the table.
     */
    private static void decodeString(byte start, int count, int step, Object[] result) {
        int current = start + 102;
        int last = count * 3;
        byte[] table = encodedBytes;
        int position = 3 - step * 4;
        // Holds last + 1 bytes because index runs from 0 up to and including last.
        byte[] decoded = new byte[last + 1];
        int index = -1;
        // When encodedBytes is null, the start value is replaced by last plus the initial
        // position.
        if (table == null) {
            current = last + position;
            index = -1;
        }
        while (true) {
            index++;
            decoded[index] = (byte) current;
            position++;
            if (index == last) {
                // This constructor uses 0 as the high byte, so each byte b becomes the char b &
                // 0xff.
                result[0] = new String(decoded, 0);
                return;
            }
            current += table[position];
        }
    }

    /**
     * Called from the static initializer before the other fields are assigned. It is
     * package-visible, and a further call only reassigns the same values.
     */
    static void init() {
        encodedBytes = new byte[]{};
        seed = 129;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so checked throwables pass through without a throws
        // clause. The RuntimeException return type exists only so callers can write throw and the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
