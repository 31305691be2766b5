/*
 * Builds a text report of device, account, app and SDK details, and resolves the host app's
 * version. The version path runs getFullAppVersion, getVersionName, getPackageInfo and
 * getPackageName. getPackageName calls a no-argument method on the Context, whose class and method
 * names are rebuilt by decodeString. decodeString in turn calls helpers found by reflection,
 * cached in ReflectionCache and named through decodeName and decodeTable. Throwables from the
 * reflective paths are rethrown unchecked through sneakyThrow.
 */
package com.quariria.key.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.decoder.DecoderState;
import com.guard.decoder.reflect.ReflectionCache;
import com.quariria.key.cache.AppCache;
import com.quariria.key.cache.AccountCache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SDKInfo {
    /**
     * Filled by initDecodeTable in the static block before any decodeName call can read it.
     */
    private static byte[] decodeTable;
    private static int decodeSeed;
    /**
     * Passed as the second int argument to the per-character helper in decodeString.
     */
    private static int charKey;

    static {
        initDecodeTable();
        charKey = -750639810;
    }

    /**
     * 获取SDK相关的版本信息
     *
     * @return
     */
    public static QuaririaSDKVersion getSDKVersion() {
        // Returns a new object on each call, with a fixed version and empty commit ID and release
        // date.
        QuaririaSDKVersion sdkVersion = new QuaririaSDKVersion();
        sdkVersion.setVersion("3.0.6");
        sdkVersion.setCommitId("");
        sdkVersion.setReleaseDate("");
        return sdkVersion;
    }

    public static String getDetail(Context context)
            throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {

        StringBuilder builder = new StringBuilder();
        builder.append("基本信息：");
        builder.append("\n");

        // The trailing append("") calls here and below add nothing to the text.
        builder.append("手机型号 = ").append(getPhoneModel()).append("");

        // The figure is in kilobytes, as computed in getAllowMemorySize.
        builder.append("\n应用可用内存 = ").append(getAllowMemorySize()).append("");

        // The context parameter is not used. Screen size and app version come from the context
        // held by AppCache, so if that context is not an Activity the screen size is empty.
        Context appContext = AppCache.getInstance().getContext();
        builder.append(getDisplayMetrics(appContext)).append("");

        // The OS release, app ID, SDK version and release date are appended with no label or
        // newline, so each runs into the text before it. The screen size before them does the
        // same, and the app version carries only its own Version: prefix.
        builder.append(getSystemVersion()).append("");

        builder.append("\nkeyId = ").append(AccountCache.getInstance().getKeyId()).append("");
        builder.append(AccountCache.getInstance().getAppId()).append("");

        builder.append(getFullAppVersion(appContext)).append("");

        builder.append(getSDKVersion().getVersion()).append("");
        builder.append(getSDKVersion().getReleaseDate()).append("");
        builder.append("\nSDK构建commitID = ").append(getSDKVersion().getCommitId()).append("");

        builder.append("\n");
        return builder.toString();
    }

    private static String getPackageName(Context context) {
        try {
            // A null context returns a fixed package name without any reflection.
            if (context == null) {
                return "com.quariria";
            }
            try {
                // The class and method name lengths, rotations and bases are arithmetic on Android
                // framework calls, passed to decodeString along with an empty encoded string.
                int classNameLength = 22 - MotionEvent.axisFromString("");
                int classNameRotation = 19 - android.os.Process.getGidForName("");
                int classNameBase = (ViewConfiguration.getScrollBarSize() >> 8) + 256;
                Object[] className = new Object[1];
                decodeString(classNameLength, "",
                        classNameRotation, classNameBase, true, className);
                Class<?> targetClass = Class.forName((String) className[0]);
                int methodNameLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 14;
                int methodNameRotation = 11 - android.os.Process.getGidForName("");
                int methodNameBase = 254 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                Object[] methodName = new Object[1];
                decodeString(methodNameLength, "", methodNameRotation, methodNameBase, false, methodName);
                // A null parameter-types array and a null argument array are both treated by
                // reflection as empty, so this calls the no-argument method on the context.
                return (String) targetClass.getMethod((String) methodName[0], null).invoke(context, null);
            } catch (Throwable e) {
                // Throws the wrapped cause in preference to the wrapper, so callers see the target
                // method's own exception.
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

    private static String getVersionName(Context context)
            throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        // getPackageInfo runs twice: once for this check and once for the value. A null context or
        // a failed lookup gives "1.0.0".
        if (context == null || getPackageInfo(context) == null) {
            return "1.0.0";
        }
        PackageInfo packageInfo = getPackageInfo(context);
        // versionName is read reflectively. Its IllegalAccessException and NoSuchFieldException
        // are why getVersionName, getFullAppVersion and getDetail declare them.
        Class<?> packageInfoClass = Class.forName("android.content.pm.PackageInfo");
        Field field = packageInfoClass.getField("versionName");
        return (String) field.get(packageInfo);
    }

    // 还原混淆后的字符串
    private static void decodeString(int length, String encoded, int rotation, int base, boolean reverse,
                                     Object[] out) {
        // For each character, adds base to the encoded char and replaces the sum with what the
        // reflected (int, int) helper returns for it and charKey. It then passes the shared
        // DecoderState to a second reflected helper. Nothing else here changes state.index, so the
        // loop relies on that helper to move it forward.
        try {
            // A null encoded string stays null, so reading the first character fails unless length
            // is 0.
            char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            DecoderState state = new DecoderState();
            char[] decoded = new char[length];
            state.index = 0;
            Throwable error;
            decode:
            while (true) {
                if (state.index >= length) {
                    // A positive rotation moves the first rotation characters to the end. For
                    // example, with length 5 and rotation 2, ABCDE becomes CDEAB.
                    if (rotation > 0) {
                        state.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
                        System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
                    }
                    // Reversal writes the characters back to front into a new array. Its index
                    // again advances only through the state helper, which shares cache key
                    // 1722262331 with the per-character step, so whichever runs first fills the
                    // cache.
                    if (reverse) {
                        char[] reversed = new char[length];
                        state.index = 0;
                        while (state.index < length) {
                            reversed[state.index] = decoded[length - state.index - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.cache.get(1722262331);
                                if (method == null) {
                                    Class<?> owner = (Class<?>) ReflectionCache.loadClass(
                                            (char) (3505 - View.combineMeasuredStates(0, 0)),
                                            25 - Color.blue(0), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 997);
                                    byte zero = (byte) 0;
                                    byte zeroCopy = (byte) zero;
                                    Object[] name = new Object[1];
                                    decodeName(zero, zeroCopy, (byte) (zeroCopy - 1), name);
                                    method = owner.getMethod((String) name[0], Object.class, Object.class);
                                    ReflectionCache.cache.put(1722262331, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                // A failure here leaves the labelled outer loop with the error,
                                // the same exit the per-character steps use.
                                error = e;
                                break decode;
                            }
                        }
                        decoded = reversed;
                    }
                    out[0] = new String(decoded);
                    return;
                }
                state.current = source[state.index];
                decoded[state.index] = (char) (base + state.current);
                int position = state.index;
                char encodedChar = decoded[position];
                int key = charKey;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) encodedChar;
                    Object method = ReflectionCache.cache.get(1549022815);
                    if (method == null) {
                        // Runs only on a cache miss. The owner class comes from
                        // ReflectionCache.loadClass with arguments computed from framework calls,
                        // and its method name from decodeName with base 1, length 0 and offset -1.
                        char classKey = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 45512);
                        int classLength = 36 - TextUtils.getOffsetBefore("", 0);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class<?> owner = (Class<?>) ReflectionCache.loadClass(classKey, classLength,
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1193);
                        byte one = (byte) 1;
                        byte zero = (byte) (one - 1);
                        Object[] name = new Object[1];
                        decodeName(one, zero, (byte) (zero - 1), name);
                        method = owner.getMethod((String) name[0], int.class, int.class);
                        ReflectionCache.cache.put(1549022815, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break;
                }
                decoded[position] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectionCache.cache.get(1722262331);
                    if (method == null) {
                        Class<?> owner = (Class<?>) ReflectionCache.loadClass(
                                (char) (3504 - TextUtils.lastIndexOf("", '0', 0)),
                                25 - (KeyEvent.getMaxKeyCode() >> 16),
                                ExpandableListView.getPackedPositionChild(0L) + 998);
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        Object[] name = new Object[1];
                        decodeName(zero, zeroCopy, (byte) (zeroCopy - 1), name);
                        method = owner.getMethod((String) name[0], Object.class, Object.class);
                        ReflectionCache.cache.put(1722262331, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e) {
                    error = e;
                }
                break;
            }
            // Each exit reaching this point has set error. Its cause is thrown when present, so
            // the underlying exception reaches the caller rather than the reflection wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }


    /**
     * 系统版本
     *
     * @return
     */
    private static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;

    }

    /**
     * 手机型号
     */
    public static String getPhoneModel() {

        return android.os.Build.MODEL;
    }

    /**
     * 手机品牌
     */
    public static String getPhoneBrand() {
        return android.os.Build.BRAND;
    }


    /**
     * 获取PackageInfo对象
     *
     * @return
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            try {
                // Any Exception, including a null context or a failed lookup, is printed and
                // turned into null, which getVersionName treats as the "1.0.0" case. Only
                // non-Exception throwables such as Errors reach sneakyThrow.
                PackageManager pm = context.getPackageManager();
                String packageName = getPackageName(context);
                try {
                    Class<?> packageManager = Class.forName("android.content.pm.PackageManager");
                    Method method = packageManager.getMethod("getPackageInfo", String.class, int.class);
                    // 通过pm得到PackageInfo对象
                    return (PackageInfo) method.invoke(pm, packageName, 0);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    //应用可用内存
    private static String getAllowMemorySize() {
        // maxMemory is in bytes, so dividing by 1024 gives kilobytes: 268435456 bytes becomes
        // 262144.
        long memory = Runtime.getRuntime().maxMemory() / 1024;
        return "" + (int) memory;

    }


    //获取分辨率
    public static String getDisplayMetrics(Context context) {
        String msg = "";
        // Null and any non-Activity context, an application context included, give an empty
        // string, because the window manager is read only from an Activity.
        if (!(context instanceof Activity)) {
            return msg;
        }

        android.util.DisplayMetrics dm = new android.util.DisplayMetrics();//初始化DisplayMetrics
        Activity mainActivity = (Activity) context;
        // getRealMetrics reports the full display size without subtracting system bars, so a 1080
        // by 2400 screen yields "1080*2400".
        mainActivity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);//设置屏幕参数到dm

        int width = dm.widthPixels;//获得屏幕的宽像素
        int height = dm.heightPixels;//获得屏幕的高像素

        StringBuilder builder = new StringBuilder();
        builder.append(width).append("*").append(height);
        msg = builder.toString();

        return msg;

    }


    private static String getFullAppVersion(Context context)
            throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {

        // A version name of 2.1 gives "Version:2.1_Patch:***". The patch part is fixed text.
        return new StringBuilder("Version:").append(getVersionName(context)).append("_Patch:***")
                .toString();
    }

    // 由字节表还原方法名
    private static void decodeName(short base, byte length, short offset, Object[] out) {
        // Fills 1 - length*3 bytes. The first byte is base*3+108, and each next byte is the
        // previous one minus decodeTable entries read from offset+5 onward. With length 0 only the
        // first byte is written and the table is never read.
        int value = base * 3 + 108;
        int position = offset + 4;
        byte[] table = decodeTable;
        int scaled = length * 3;
        byte[] result = new byte[1 - scaled];
        int last = 0 - scaled;
        int index;
        if (table == null) {
            index = 0;
            value += -last;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            position++;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            index++;
            value += -table[position];
        }
    }

    static void initDecodeTable() {
        // Called from the static block before charKey is assigned, so decodeTable is set before
        // any decoding can run.
        decodeTable = new byte[]{};
        decodeSeed = 44;
    }

    /**
     * The unchecked cast lets checked throwables leave methods that do not declare them. It never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
