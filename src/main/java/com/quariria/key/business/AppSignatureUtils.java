package com.quariria.key.business;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.shield.runtime.CipherState;
import com.shield.runtime.reflect.ReflectionCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Locale;

public final class AppSignatureUtils {
    static {
        initEncoded();
        xorKeyLong = -1772286302616452628L;
        xorKeyInt = 1816232428;
        xorKeyChar = 4916;
    }
    private static long xorKeyLong;
    private static int xorKeyInt;
    private static char xorKeyChar;
    
    public static String getAppSignatureHash(Context context) {
        try {
            try {
                PackageManager packageManager = context.getPackageManager();
                Object packageName;
                Object packageInfo;
                Object signature;
                byte[] bytes;
                
                try {
                    Object[] args = new Object[1];
                    decryptString(
                            (char) View.MeasureSpec.getSize(0),
                            "",
                            -1157873664 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                            "",
                            "\u0000\u0000\u0000\u0000",
                            args);
                    Class<?> clazz   = Class.forName((String) args[0]);
                    Object[] args2 = new Object[1];
                    decryptString(
                            (char) (ExpandableListView.getPackedPositionChild(0L) + 29085),
                            "",
                            ExpandableListView.getPackedPositionType(0L),
                            "",
                            "\u0000\u0000\u0000\u0000",
                            args2);
                    packageName = clazz.getMethod((String) args2[0], (Class<?>[]) null)
                            .invoke(context, (Object[]) null);
                    
                } catch (Throwable throwable) {
                    if (throwable.getCause() == null)
                        throw throwable;
                    throw throwable.getCause();
                }
                try {
                    Object[] args = new Object[2];
                    args[1] = PackageManager.GET_SIGNATURES;
                    args[0] = packageName;
                    packageInfo = Class.forName("android.content.pm.PackageManager")
                            .getMethod("getPackageInfo", String.class, int.class)
                            .invoke(packageManager, args);
                    
                } catch (Throwable throwable) {
                    if (throwable.getCause() == null)
                        throw throwable;
                    throw throwable.getCause();
                }
                Object obj = Class.forName("android.content.pm.PackageInfo").getField("signatures").get(packageInfo);
                signature = ((Object[]) obj)[0];
                try {
                    bytes = (byte[]) Class.forName("android.content.pm.Signature")
                            .getMethod("toByteArray", (Class<?>[]) null)
                            .invoke(signature, (Object[]) null);
                    
                } catch (Throwable throwable) {
                    if (throwable.getCause() == null)
                        throw throwable;
                    throw throwable.getCause();
                }
                byte[] signatureSHAData = MessageDigest.getInstance("SHA1").digest(bytes);
                StringBuilder builder = new StringBuilder();
                String hex;
                for (byte b : signatureSHAData) {
                    hex = Integer.toHexString(b & 0xFF).toUpperCase(Locale.US);
                    if (hex.length() == 1)
                        builder.append("0");
                    builder.append(hex);
                    builder.append(":");
                }
                
                String signatureSHA = builder.toString().substring(
                        0,
                        builder.toString().length() - 1
                ).replace(":", "");
                
                String contextValue;
                try {
                    Object[] args = new Object[1];
                    decryptString(
                            (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                            "",
                            -1157873664 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            "",
                            "\u0000\u0000\u0000\u0000",
                            args);
                    Class<?> clazz   = Class.forName((String) args[0]);
                    Object[] args2 = new Object[1];
                    decryptString(
                            (char) (29084 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                            "",
                            ViewConfiguration.getScrollDefaultDelay() >> 16,
                            "",
                            "\u0000\u0000\u0000\u0000",
                            args2);
                    contextValue = (String) clazz.getMethod((String) args2[0], (Class<?>[]) null)
                            .invoke(context, (Object[]) null);
                    
                } catch (Throwable throwable) {
                    if (throwable.getCause() == null)
                        throw throwable;
                    throw throwable.getCause();
                }
                String contextValueHex = ByteTools.hexBytes2String(contextValue.getBytes());
                // Insert the hex value into the middle of the signature digest
                String combined = signatureSHA.substring(0, (signatureSHA.length() / 2))
                        .concat(contextValueHex)
                        .concat(signatureSHA.substring((signatureSHA.length() / 2)));
                
                MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                messageDigest.update(combined.getBytes(), 0, combined.getBytes().length);
                byte[] hashBytes = messageDigest.digest();
                
                return ByteTools.hexBytes2String(hashBytes);
            } catch (Exception e) {
                LogUtils.d("SystemUtil", "get info occurred an exception:" + e.toString());
            }
            
            return "";
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    
    private static void decryptString(char keySeed, String input, int stateSeed, String keyText, String stateText, Object[] result) {
        try {
            char[] stateChars = stateText != null ? stateText.toCharArray() : null;
            char[] keyChars = keyText != null ? keyText.toCharArray() : null;
            char[] inputChars = input != null ? input.toCharArray() : null;
            CipherState cipherState = new CipherState();
            char[] keyBuffer = new char[keyChars.length];
            char[] stateBuffer = new char[stateChars.length];
            System.arraycopy(keyChars, 0, keyBuffer, 0, keyChars.length);
            System.arraycopy(stateChars, 0, stateBuffer, 0, stateChars.length);
            keyBuffer[0] = (char) (keyBuffer[0] ^ keySeed);
            stateBuffer[2] = (char) (stateBuffer[2] + stateSeed);
            char[] output = new char[inputChars.length];
            cipherState.index = 0;
            while (cipherState.index < inputChars.length) {
                int firstIndex;
                int secondIndex;
                try {
                    Object[] args = new Object[]{cipherState};
                    Object method = ReflectionCache.methodCache.get(-715461411);
                    if (method == null) {
                        Class<?> clazz = (Class<?>) ReflectionCache.loadClass(
                                (char) (19602 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                                39 - android.os.Process.getGidForName(""),
                                528 - TextUtils.getOffsetAfter("", 0));
                        byte nameSeed = encodedData[3];
                        Object[] name = new Object[1];
                        buildDecodedString((byte) 0, nameSeed, (byte) -1, name);
                        method = clazz.getMethod((String) name[0], Object.class);
                        ReflectionCache.methodCache.put(-715461411, method);
                    }
                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                    Object[] args2 = new Object[]{cipherState};
                    Object method2 = ReflectionCache.methodCache.get(-1052075355);
                    if (method2 == null) {
                        Class<?> clazz = (Class<?>) ReflectionCache.loadClass(
                                (char) TextUtils.indexOf("", "", 0, 0),
                                (ViewConfiguration.getTouchSlop() >> 8) + 26,
                                TextUtils.indexOf("", "", 0) + 899);
                        Object[] name = new Object[1];
                        buildDecodedString((byte) 0, (byte) 9, (byte) -1, name);
                        method2 = clazz.getMethod((String) name[0], Object.class);
                        ReflectionCache.methodCache.put(-1052075355, method2);
                    }
                    secondIndex = (Integer) ((Method) method2).invoke(null, args2);
                } catch (Throwable throwable) {
                    if (throwable.getCause() == null)
                        throw throwable;
                    throw throwable.getCause();
                }
                int mixed = keyBuffer[cipherState.index % 4] * 32718;
                char stateChar = stateBuffer[firstIndex];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) stateChar;
                    args[1] = mixed;
                    args[0] = cipherState;
                    Object method = ReflectionCache.methodCache.get(-914960491);
                    if (method == null) {
                        Class<?> clazz = (Class<?>) ReflectionCache.loadClass(
                                (char) KeyEvent.getDeadChar(0, 0),
                                32 - ImageFormat.getBitsPerPixel(0),
                                Color.alpha(0) + 358);
                        Object[] name = new Object[1];
                        buildDecodedString((byte) 0, (byte) 0, (byte) -1, name);
                        method = clazz.getMethod((String) name[0], Object.class, int.class, int.class);
                        ReflectionCache.methodCache.put(-914960491, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable throwable) {
                    if (throwable.getCause() == null)
                        throw throwable;
                    throw throwable.getCause();
                }
                int mixedKey = keyBuffer[secondIndex] * 32718;
                char stateValue = stateBuffer[firstIndex];
                char nextState;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) stateValue;
                    args[0] = mixedKey;
                    Object method = ReflectionCache.methodCache.get(921817233);
                    if (method == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        Class<?> clazz = (Class<?>) ReflectionCache.loadClass(
                                (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                25 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                1503 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                        Object[] name = new Object[1];
                        buildDecodedString((byte) 0, (byte) 2, (byte) -1, name);
                        method = clazz.getMethod((String) name[0], int.class, int.class);
                        ReflectionCache.methodCache.put(921817233, method);
                    }
                    nextState = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable throwable) {
                    if (throwable.getCause() == null)
                        throw throwable;
                    throw throwable.getCause();
                }
                stateBuffer[secondIndex] = nextState;
                keyBuffer[secondIndex] = (char) cipherState.key;
                output[cipherState.index] = (char) (int) (inputChars[cipherState.index] ^ keyBuffer[secondIndex]
                        ^ (xorKeyLong ^ 0xe76792ff6c4181ecL) ^ (int) (xorKeyInt ^ 0xe76792ff6c4181ecL)
                        ^ (char) (int) (xorKeyChar ^ 0xe76792ff6c4181ecL));
                cipherState.index++;
            }
            result[0] = new String(output);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    
    // Builds a string from the encoded byte table
    private static void buildDecodedString(int index, int paddingSize, short charOffset, Object[] result) {
        int charId = 106 - paddingSize;
        byte[] byteRun = encodedData;
        int stringLen = 1 - (index * 2);
        int byteOffset = charOffset + 4;
        byte[] encodedPart = new byte[stringLen];
        int charPos;

        if (byteRun == null) {
            charId += byteOffset;
            charPos = 0;

        } else {
            charPos = 0;

        }
        while (true) {
            int byteId = byteOffset + 1;
            encodedPart[charPos] = (byte) charId;
            int decodedPos = charPos + 1;
            if (decodedPos == stringLen) {
                result[0] = new String(encodedPart, 0);
                return;
            }
            charId += byteRun[byteId];
            byteOffset = byteId;
            charPos = decodedPos;
        }
    }
    
    static void initEncoded() {
        encodedData = new byte[] {};
        encodedSeed = 90;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    private static byte[] encodedData;
    private static int encodedSeed;
}
