/*
 * Supplies device and app details to the rest of the SDK: two persistent random identifiers, the
 * app's version code and name, screen size and battery level. The identifier getters use the
 * application Context from AppCache. Each checks its static field first, then the SPHelper store,
 * and only then creates a value with generateUUID, writing it back so later calls and restarts
 * return the same string. The version getters get the package name through a reflective call whose
 * class and method names come from decryptString, then read PackageInfo through reflection,
 * falling back to 0 or an empty string. Reflective failures are unwrapped to their cause and
 * rethrown unchecked by rethrowUnchecked.
 */
package com.quariria.key.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import com.guard.runtime.DecodeState;
import com.guard.runtime.reflect.ReflectionCache;
import com.quariria.key.cache.AppCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.SPHelper;

import java.lang.reflect.Method;
import java.util.UUID;

/**
 * <h1>QuaririaDeviceUtils!</h1>
 * <p>
 * 设备信息工具类
 */

public class QuaririaDeviceUtils {

    /**
     * 通过SP缓存的设备唯一ID
     */
    public static String DEVICE_UUID;
    /**
     * SP缓存键 当 DEVICE_UUID 不存在时会去读取该缓存中的值
     */
    public static final String KEY_LAST_UUID = "";


    /**
     * 通过SP缓存的设备唯一ID
     */
    public static String DEVICE_SERIAL_ID;
    /**
     * SP缓存键 当 DEVICE_SERIAL_ID 不存在时会去读取该缓存中的值
     */
    public static final String KEY_LAST_SERIAL_ID = "";

    /**
     * SP缓存键
     */
    public static final String KEY_LAST_DEVICE_ID = "";
    /**
     * SP缓存文件名称
     */
    public static final String DEVICE_SP_FILE_NAME = "QUARIRIA_TA_SP_FILE";

    /**
     * 获取设备唯一序列码
     */
    public static synchronized String getDeviceId() {
        // Fails fast with IllegalArgumentException when AppCache has no Context yet, even if
        // DEVICE_SERIAL_ID is already set, so callers must run after the context is stored.
        Context context = AppCache.getInstance().getContext();
        if (context == null) {
            throw new IllegalArgumentException("context must be nonnull");
        }
        // Once the field holds a value, later calls skip SPHelper. The method is synchronized on
        // the class, so concurrent first calls generate and store only one ID.
        if (!TextUtils.isEmpty(DEVICE_SERIAL_ID)) {
            return DEVICE_SERIAL_ID;
        }

        DEVICE_SERIAL_ID = getSavedID(context, KEY_LAST_SERIAL_ID);
        if (TextUtils.isEmpty(DEVICE_SERIAL_ID)) {
            // 缓存中没有时 生成随机ID
            DEVICE_SERIAL_ID = generateUUID();
        }
        // Saved on every call that reaches this point, whether the ID was read back from the store
        // or newly generated; this write is what keeps a generated ID stable across process
        // restarts.
        saveID(context, KEY_LAST_SERIAL_ID, DEVICE_SERIAL_ID);
        LogUtils.d("getDeviceId", "DeviceId ======  " + DEVICE_SERIAL_ID);
        return DEVICE_SERIAL_ID;

    }

    /**
     * 获取设备识别码唯一码
     */
    public static synchronized String getGUID() {
        // Same sequence as getDeviceId but backed by DEVICE_UUID and KEY_LAST_UUID; both methods
        // lock the same class monitor, so the two never run at the same time.
        Context context = AppCache.getInstance().getContext();
        if (context == null) {
            throw new IllegalArgumentException("context must be nonnull");
        }
        if (!TextUtils.isEmpty(DEVICE_UUID)) {
            return DEVICE_UUID;
        }

        DEVICE_UUID = getSavedID(context, KEY_LAST_UUID);
        if (TextUtils.isEmpty(DEVICE_UUID)) {
            // 生成机型唯一序列码
            DEVICE_UUID = generateUUID();
        }
        // 获取并存储 设备唯一id
        saveID(context, KEY_LAST_UUID, DEVICE_UUID);
        return DEVICE_UUID;
    }

    /**
     * Public, so other code can overwrite a stored ID, but DEVICE_UUID and DEVICE_SERIAL_ID keep
     * their values until the process ends.
     */
    public static void saveID(Context context, String key, String value) {
        SPHelper.getIns(context).setValue(key, value);
    }

    private static String getSavedID(Context context, String key) {
        return SPHelper.getIns(context).getValue(key);
    }



    /**
     * Key chars for decryptString, set in the static block. A and C are XORed with a 64-bit
     * constant and cut to 16 bits before use, while B and D are passed to the round method as
     * ints.
     */
    private static char decodeKeyA;
    private static char decodeKeyB;
    private static char decodeKeyC;
    private static char decodeKeyD;
    /**
     * Byte table read by decryptByteString; initFields sets it to an empty array.
     */
    private static byte[] encodedBytes;
    private static int seedValue;

    static {
        // initFields runs first so encodedBytes is non-null before any decryptByteString call.
        initFields();
        decodeKeyA = '\u09d8';
        decodeKeyB = '\u8e94';
        decodeKeyC = '\ue1c0';
        decodeKeyD = '\u71a0';
    }


    /**
     * 解密混淆字符串：每两个字符一组做16轮解密，结果截取前 length 个字符
     */
    private static void decryptString(String encoded, int length, Object[] out) {
        // Works on the input two chars at a time, so encoded must be non-null and of even length.
        // Each pair is changed in place over 16 rounds and written to decoded at the same index,
        // then the first length chars become out[0]; any failure is rethrown unchecked.
        try {
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            DecodeState state = new DecodeState();
            char[] decoded = new char[chars.length];
            state.index = 0;
            char[] pair = new char[2];
            while (state.index < chars.length) {
                pair[0] = chars[state.index];
                pair[1] = chars[state.index + 1];
                // sum starts at 58224 and drops by 40503 each round, so a different value is mixed
                // in every round; it goes negative in int arithmetic (58224 - 40503 = 17721, then
                // 17721 - 40503 = -22782).
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = pair[1];
                    char left = pair[0];
                    // Because + binds tighter than ^, this is (left + sum) XOR ((left << 4) + the
                    // low 16 bits of decodeKeyC XOR the constant).
                    int mixedLeft = left + sum ^ (left << 4) + (char) (int) (decodeKeyC ^ 0x9611b9b42eca40a5L);
                    int shiftedLeft = left >>> 5;
                    char keyD = decodeKeyD;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyD;
                        args[2] = shiftedLeft;
                        args[1] = mixedLeft;
                        args[0] = (int) right;
                        // The round method is found once through ReflectionCache.loadClass and
                        // getMethod, then cached under this integer key; both halves of a round
                        // share the slot, so whichever lookup runs first fills it.
                        Object method = ReflectionCache.methods.get(248866047);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (21645
                                    - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                                    (ViewConfiguration.getTouchSlop() >> 8) + 24,
                                    TextUtils.getCapsMode("", 0, 0) + 1750))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            ReflectionCache.methods.put(248866047, method);
                        }
                        // The reflected method returns a Character that replaces the right half;
                        // the left half is then mixed using this new value.
                        pair[1] = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps exceptions from the target in
                        // InvocationTargetException; rethrowing the cause surfaces the original
                        // error, and a throwable without a cause is rethrown as is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    char newLeft = pair[0];
                    char newRight = pair[1];
                    // Same mixing as the first half but keyed with decodeKeyA and decodeKeyB,
                    // applied to the updated right half to produce the new left half.
                    int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (decodeKeyA ^ 0x9611b9b42eca40a5L);
                    int shiftedRight = newRight >>> 5;
                    char keyB = decodeKeyB;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyB;
                        args[2] = shiftedRight;
                        args[1] = mixedRight;
                        args[0] = (int) newLeft;
                        Object method = ReflectionCache.methods.get(248866047);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (TextUtils.lastIndexOf("", '0',
                                    0) + 21646), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 24,
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1750))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            ReflectionCache.methods.put(248866047, method);
                        }
                        pair[0] = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    sum -= 40503;
                }
                decoded[state.index] = pair[0];
                decoded[state.index + 1] = pair[1];
                // 移动到下一组字符
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    // The while loop has no increment of its own; state.index changes only through
                    // this reflected call, which gets the same DecodeState as both arguments. Its
                    // method name comes from decryptByteString, and the method is cached under a
                    // second key.
                    Object method = ReflectionCache.methods.get(-1148835532);
                    if (method == null) {
                        Class holder = (Class) ReflectionCache.loadClass((char) (7315
                                - (ViewConfiguration.getScrollBarSize() >> 8)),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 26,
                                1381 - View.resolveSize(0, 0));
                        byte zero = (byte) 0;
                        byte zeroCopy = zero;
                        Object[] methodName = new Object[1];
                        // With all three arguments zero, decryptByteString builds a name of 1 - 0
                        // * 3 = 1 byte.
                        decryptByteString(zero, zeroCopy, (byte) zeroCopy, methodName);
                        method = holder.getMethod((String) methodName[0], Object.class, Object.class);
                        ReflectionCache.methods.put(-1148835532, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Keeps only the first length chars of the decoded array; a length larger than the
            // input throws here and is rethrown unchecked.
            out[0] = new String(decoded, 0, length);
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Builds 1 - 3 * b2 bytes as a running sum: the first byte is 110 - 2 * b, and each later byte
     * adds the next encodedBytes entry, starting at index 4 * n + 4. When encodedBytes is null,
     * position moves up by one and value grows by the start index. The String constructor with
     * high byte 0 maps each byte to one char from 0 to 255.
     */
    private static void decryptByteString(byte b, byte b2, int n, Object[] array) {
        byte[] decryptBytes = QuaririaDeviceUtils.encodedBytes;
        int length = 1 - b2 * 3;
        int position = n * 4 + 4;
        int value = 110 - b * 2;
        final byte[] array2 = new byte[length];
        int start = position;
        if (decryptBytes == null) {
            position++;
            value += start;
        }
        int i = 0;
        while (true) {
            int next = i + 1;
            array2[i] = (byte) value;
            // Checked before encodedBytes is read, so a one-byte result never touches the table.
            if (next == length) {
                break;
            }
            value += decryptBytes[position];
            position++;
            i = next;
        }
        array[0] = new String(array2, 0);
    }


    /**
     * The cast to T is unchecked and erased, so a checked Throwable leaves methods that do not
     * declare it. The RuntimeException return type lets callers write throw rethrowUnchecked(t),
     * so that branch counts as ending in a throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
        throw (T) t;
    }


    /**
     * Called from the static initializer before the key chars are assigned; sets encodedBytes to
     * an empty array and seedValue to 237.
     */
    static void initFields() {
        QuaririaDeviceUtils.encodedBytes = new byte[0];
        QuaririaDeviceUtils.seedValue = 237;
    }



    /**
     * 机型上的唯一序列码
     * 1、Build信息长度取模后拼接
     * 2、反射读取SERIAL，取不到时使用随机生成的ID
     */
    private static String getSerialID() {
        // Builds "35" followed by 13 digits, each a Build field's length (the entry count for
        // SUPPORTED_ABIS) mod 10; for example, a 12-char BOARD adds the digit 2. Devices whose
        // fields have the same lengths give the same string.
        final String string = new StringBuilder("35").append(Build.BOARD.length() % 10).append(Build.BRAND.length() % 10)
                .append(Build.SUPPORTED_ABIS.length % 10).append(Build.DEVICE.length() % 10)
                .append(Build.DISPLAY.length() % 10).append(Build.HOST.length() % 10).append(Build.ID.length() % 10)
                .append(Build.MANUFACTURER.length() % 10).append(Build.MODEL.length() % 10)
                .append(Build.PRODUCT.length() % 10).append(Build.TAGS.length() % 10).append(Build.TYPE.length() % 10)
                .append(Build.USER.length() % 10).toString();
        String string2;
        try {
            // SERIAL is read reflectively; a null value or any exception falls back to a fresh
            // random ID, and then the result differs on every call.
            Object serial = Build.class.getField("SERIAL").get(null);
            string2 = serial == null ? generateUUID() : serial.toString();
        }
        catch (Exception ex) {
            string2 = generateUUID();
            ex.printStackTrace();
        }
        // The two int hashCodes are widened to long and used as the UUID's high and low halves,
        // giving the 36-char hyphenated form; a negative hash sign-extends, filling the upper 32
        // bits of its half with ones.
        return new UUID(string.hashCode(), string2.hashCode()).toString();
    }

    /**
     * 生成随机ID：随机UUID去掉"-"后取SHA-256，转为小写十六进制
     */
    public static String generateUUID() {
        // Each call yields a new value; it stays stable only when the caller stores it, as
        // getDeviceId and getGUID do.
        String string = UUID.randomUUID().toString();
        string = string.replaceAll("-", "");
        return ByteTools.hexBytes2String(ByteTools.getSHA256(string)).toLowerCase();
    }

    public static String getIMSI() {
        String imsi = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AppCache.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
            imsi = "";
            LogUtils.i(QuaririaDeviceUtils.class, "获取到的IMEI是：" + imsi);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imsi;
    }


    /**
     * 返回当前程序版本号
     *
     * @return int
     */
    public static int getAppVersionCode() {
        // A missing context returns 0 before any reflection is attempted.
        try {
            Context context = AppCache.getInstance().getContext();
            if (context == null) {
                return 0;
            }
            try {
                PackageManager pm = context.getPackageManager();
                Object packageName;
                try {
                    // The lengths passed to decryptString combine platform calls with fixed
                    // offsets; they set how many decoded chars are kept for the class and method
                    // names.
                    int classNameLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 23;
                    Object[] className = new Object[1];
                    decryptString("",
                            classNameLength, className);
                    Class<?> ownerClass = Class.forName((String) className[0]);
                    int methodNameLength = 14 - ExpandableListView.getPackedPositionType(0L);
                    Object[] methodName = new Object[1];
                    decryptString("", methodNameLength, methodName);
                    // The decoded method is looked up with no parameters and invoked on context;
                    // its result is used as the package name for getPackageInfo.
                    packageName = ownerClass.getMethod((String) methodName[0], (Class<?>[]) null).invoke(context, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // 获取包信息
                Object packageInfo;
                try {
                    Object[] args = new Object[2];
                    args[1] = 0;
                    args[0] = packageName;
                    // getPackageInfo is also called reflectively, with flags 0 so no optional
                    // PackageInfo sections are requested; a NameNotFoundException arrives here as
                    // the unwrapped cause and is caught below.
                    packageInfo = Class.forName("android.content.pm.PackageManager")
                            .getMethod("getPackageInfo", String.class, int.class).invoke(pm, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                return Class.forName("android.content.pm.PackageInfo").getField("versionCode").getInt(packageInfo);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * 返回当前程序版本名
     *
     * @return versionName
     */
    public static String getAppVersionName() {
        // Same steps as getAppVersionCode; it differs only in returning "" as the fallback and in
        // reading the versionName field.
        try {
            Context context = AppCache.getInstance().getContext();
            if (context == null) {
                return "";
            }
            try {
                PackageManager pm = context.getPackageManager();
                Object packageName;
                try {
                    int classNameLength = 23 - View.resolveSizeAndState(0, 0, 0);
                    Object[] className = new Object[1];
                    decryptString("",
                            classNameLength, className);
                    Class<?> ownerClass = Class.forName((String) className[0]);
                    int methodNameLength = TextUtils.indexOf("", "", 0, 0) + 14;
                    Object[] methodName = new Object[1];
                    decryptString("", methodNameLength, methodName);
                    packageName = ownerClass.getMethod((String) methodName[0], (Class<?>[]) null).invoke(context, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // 获取包信息
                Object packageInfo;
                try {
                    Object[] args = new Object[2];
                    args[1] = 0;
                    args[0] = packageName;
                    packageInfo = Class.forName("android.content.pm.PackageManager")
                            .getMethod("getPackageInfo", String.class, int.class).invoke(pm, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A PackageInfo without a version name makes this return null rather than "".
                return (String) Class.forName("android.content.pm.PackageInfo").getField("versionName").get(packageInfo);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }


    /**
     * 获取屏幕分辨率数
     */
    public static String getDisplayMetrics() {
        // Result is "width*height" in pixels, e.g. "1080*2340", or an empty string when no context
        // is available.
        String screenString = "";
        Context context = AppCache.getInstance().getContext();
        if (context == null) {
            return "";
        }
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final int width = windowManager.getDefaultDisplay().getWidth();
        final int height = windowManager.getDefaultDisplay().getHeight();
        screenString = (width + "*" + height);
        return screenString;
    }


    public static int getBattery() {
        final Context mContext = AppCache.getInstance().getContext();
        // Passing a null receiver registers nothing and returns the last sticky BATTERY_CHANGED
        // intent, so the current state is read without a listener to unregister.
        final Intent registerReceiver = mContext.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        // Integer percentage: level 57 of scale 100 gives 57, level 3 of scale 4 gives 75; missing
        // extras default to level 0 and scale 100, giving 0.
        return registerReceiver.getIntExtra("level", 0) * 100 / registerReceiver.getIntExtra("scale", 100);
    }



}
