/*
 * Offers static helpers for AES and RSA encryption and decryption, HMAC and signature checks,
 * random strings, BLE-name and auth-code derivation from a graph code, and parsing of a
 * tag-length-value buffer into a QuaririaSecureKey. Algorithm, class and method names are built at
 * run time by three private string decoders and then looked up reflectively; looked-up Methods are
 * cached in ReflectionCache.methodCache under fixed integer ids. The static initializer must run
 * before anything else, because it sets the decoder keys and table, fills AES_CBC_NOPADDING and
 * registers the BouncyCastle provider. Four static counters are stepped modulo 128 by most methods
 * and are shared by all callers. Some methods branch on the parity of these counters, so a result
 * can depend on earlier calls.
 */
package com.quariria.key.tools;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.support.codec.PairCursor;
import com.support.codec.XorCursor;
import com.support.codec.cache.ReflectionCache;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.components.dependence.ble.util.HexUtils;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.util.Base64Utils;
import com.quariria.key.util.TimeUtil;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class DataConversionCenter {
    public static final String TAG = "";
    //AES算法名称
    public final static String AES_CBC_NOPADDING;
    /**
     * Used only as a named constant; AES_CBC_NOPADDING above is final but has no initializer, so
     * its value comes from the static block through decodePairString.
     */
    public static final String AES_ECB_NOPADDING = "";

    private static final String publicKey = "";
    /**
     * IV read by encryptAES and decryptAES on their non-ECB paths. Both read this one array, so
     * decryptAES can undo encryptAES only while the two see the same sixteen bytes. encryptAESCBC
     * and decryptAESCBC take their IV as a hex argument instead.
     */
    public final static byte[] iv = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    /**
     * Counters stepped as (other + constant) % 128, so for non-negative inputs they stay in
     * 0..127. getBleName, getAuthCodeOta, getRandomHexString, encryptAESCBC and decryptAESCBC read
     * the parity of such a sum to pick a branch. In other methods the update has no visible effect
     * on the result.
     */
    private static int originCharStartIndex = 0;
    private static int focusCharStartIndex = 1;
    private static int twoNextCharGetIndex = 0;
    private static int focusNextCharGetIndex = 1;

    // keys for the string decoders, set by initLongKey() and initCharKeys()
    private static long xorKeyLong;
    /**
     * xorKeyA and xorKeyB feed the second half of each decodePairString round and xorKeyC and
     * xorKeyD the first half. Because they are chars, only their low 16 bits take part after the
     * XOR and char cast there.
     */
    private static char xorKeyA;
    private static char xorKeyB;
    private static char xorKeyC;
    private static char xorKeyD;

    private static int keyOffset;
    /**
     * Step table read by decodeTableString; each byte after the first output byte comes from
     * subtracting the next table entry.
     */
    private static byte[] keyBytes;

    static {
        // Runs first so the table exists before any reflective lookup calls decodeTableString.
        initKeyBytes();

        // Puts the four counters back to their field defaults before decodePairString below reads
        // and changes them.
        originCharStartIndex = 0;
        focusCharStartIndex = 1;
        twoNextCharGetIndex = originCharStartIndex;
        focusNextCharGetIndex = focusCharStartIndex;

        // Both key sets must be in place before decodePairString runs on the next lines, since it
        // XORs with them.
        initLongKey();
        initCharKeys();
        // For any fade duration below 65536 the shift gives 0, so the decoded length is 17
        // characters.
        int modeLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 17;
        Object[] mode = new Object[1];
        decodePairString("", modeLength, mode);
        // Interned so that later identity comparisons or map keys see one shared instance of the
        // transformation name.
        AES_CBC_NOPADDING = ((String) mode[0]).intern();
        //在初始化时把provider添加进去 ,在后面使用就不用添加了
        Security.addProvider(new BouncyCastleProvider());
        // After initialization twoNextCharGetIndex is 0 and focusNextCharGetIndex is 121. For
        // example, a first call to getBleName then computes 121 + 41 = 162, which is even.
        int next = twoNextCharGetIndex + 121;
        focusNextCharGetIndex = next % 128;
        int parity = next % 2;
    }

    /**
     * Decodes a string whose characters are produced by a reflectively resolved helper;
     * the result is stored in result[0].
     */
    private static void decodeLongString(String encoded, int key, Object[] result) {
        try {
            // A null input leaves source null, and the read of source.length below throws a
            // NullPointerException, which the outer catch passes on through rethrow.
            char[] source = encoded != null ? encoded.toCharArray() : null;
            // The cursor carries the key and the current index into the reflective helpers. The
            // helpers read it and move the index forward, so the while loops below rely on them to
            // end.
            XorCursor cursor = new XorCursor();
            cursor.key = key;
            int length = source.length;
            long[] decoded = new long[length];
            cursor.index = 0;
            while (cursor.index < source.length) {
                // The index is saved first because the helper calls in this iteration can move
                // cursor.index before the decoded value is stored.
                int position = cursor.index;
                char current = source[cursor.index];
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = cursor;
                    args[1] = cursor;
                    args[0] = (int) current;
                    // On a cache miss the class is loaded from three computed arguments, the
                    // method name comes from decodeTableString, and the Method is stored under the
                    // same id. Later calls from any decoder skip the lookup.
                    Object method = ReflectionCache.methodCache.get(-527643047);
                    if (method == null) {
                        Class<?> type = (Class<?>) ReflectionCache.loadClass((char) (android.os.Process.getGidForName("") + 1),
                                ExpandableListView.getPackedPositionChild(0L) + 25,
                                1073 - (ViewConfiguration.getLongPressTimeout() >> 16));
                        byte zeroByte = (byte) 0;
                        Object[] name = new Object[1];
                        // With count and offset 0, decodeTableString returns a one-character name
                        // built from the first argument alone, without reading the table.
                        decodeTableString((byte) 11, zeroByte, (byte) zeroByte, name);
                        method = type.getMethod((String) name[0], int.class, Object.class, Object.class);
                        ReflectionCache.methodCache.put(-527643047, method);
                    }
                    // The helper gets the character code plus the cursor twice and returns a long.
                    // That long is then masked with the combined key below.
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps errors thrown by the target in an
                    // InvocationTargetException. Throwing its cause passes the original error on;
                    // a failure with no cause, such as a missing method, is thrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The mask is xorKeyLong XORed with a fixed constant, so changing initLongKey
                // changes every string this method produces.
                decoded[position] = value ^ (xorKeyLong ^ 0xb2473aab6f620227L);
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    // Same id and lookup as the advance step in the second loop, so whichever loop
                    // runs first fills the cache for the other.
                    Object method = ReflectionCache.methodCache.get(113741153);
                    if (method == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        Class<?> type = (Class<?>) ReflectionCache.loadClass((char) (1
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                26 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                1254 - View.getDefaultSize(0, 0));
                        byte zeroByte = (byte) 0;
                        Object[] name = new Object[1];
                        decodeTableString((byte) 7, zeroByte, (byte) zeroByte, name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        ReflectionCache.methodCache.put(113741153, method);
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
            // The second pass only narrows each decoded long to a char; it resets the index and
            // again depends on the helper to step forward.
            char[] output = new char[length];
            cursor.index = 0;
            while (cursor.index < source.length) {
                // The cast keeps the low 16 bits of each long, so higher bits left over from the
                // mask do not reach the output.
                output[cursor.index] = (char) (int) decoded[cursor.index];
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = ReflectionCache.methodCache.get(113741153);
                    if (method == null) {
                        Class<?> type = (Class<?>) ReflectionCache.loadClass((char) TextUtils.getOffsetAfter("", 0),
                                (ViewConfiguration.getTapTimeout() >> 16) + 25,
                                1253 - ExpandableListView.getPackedPositionChild(0L));
                        byte zeroByte = (byte) 0;
                        Object[] name = new Object[1];
                        decodeTableString((byte) 7, zeroByte, (byte) zeroByte, name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        ReflectionCache.methodCache.put(113741153, method);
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
            // Results go back through result[0] instead of a return value; callers pass a
            // one-element array and cast the element.
            result[0] = new String(output);
        } catch (Throwable undeclared) {
            // Wraps every failure, checked or not, in rethrow so the method needs no throws
            // clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * 获取从SHA256array数组中截取的GraplhCode,
     */
    public static String getBleName(String graphCode) {
        // Pipeline: hex graph code to bytes, SHA-256 digest, leading-byte prefix, back to a hex
        // string. The parity of focusNextCharGetIndex + 41 picks the prefix length.
        int zero = 2 % 2;
        int next = focusNextCharGetIndex + 41;
        twoNextCharGetIndex = next % 128;
        // An odd sum asks getStartBytes for 97 bytes and an even one for 6. From the state after
        // initialization the sum is 162, so the 6-byte prefix is taken, giving a 12-character hex
        // name.
        if (next % 2 != 0) {
            return ByteTools.hexBytes2String(ByteTools.getStartBytes(ByteTools.getSHA256Array(ByteTools.hexStringToBytes(graphCode)), 97));
        }
        return ByteTools.hexBytes2String(ByteTools.getStartBytes(ByteTools.getSHA256Array(ByteTools.hexStringToBytes(graphCode)), 6));
    }

    public static byte[] getAuthCode(byte[] challenge, String graphCode) {
        int zero = 2 % 2;
        // With an empty graph code the method returns this default of four zero bytes unchanged.
        byte[] authCode = new byte[4];
        if (com.quariria.key.util.TextUtils.isNotEmpty(graphCode)) {
            int next = twoNextCharGetIndex + 73;
            focusNextCharGetIndex = next % 128;
            int parity = next % 2;
            // The graph code is hashed twice; the resulting hex digest is passed to encryptAES as
            // its hex key, which gives 32 key bytes.
            String sha256GraphCode = ByteTools.getSHA256(ByteTools.getSHA256(graphCode));
            byte[] tlvFFValue = new byte[4];
            // each entry: length byte (covering tag and value), tag byte, value
            int valueLength;
            // Each challenge entry is laid out as a length byte, a tag and a value, where the
            // length covers the tag and the value, so the next entry starts at i + length + 1. For
            // example {0x05, 0xFF, a, b, c, d} gives length 5 and tag 0xFF, copies a..d, and moves
            // i to 6, which ends the loop.
            for (int i = 0; i < challenge.length - 1; i = i + valueLength + 1) {
                valueLength = ByteTools.byteToInt(challenge[i]);
                // The i + 1 read is in range because the loop stops at length - 1. If several
                // entries carry tag 0xFF the last one wins; if none does, tlvFFValue keeps its
                // zero bytes.
                if (ByteTools.byteToInt(challenge[i + 1]) == 255) {
                    // Exactly four bytes are copied whatever the entry length says, so a 0xFF
                    // entry whose value is shorter than four bytes near the end of the array makes
                    // arraycopy throw.
                    System.arraycopy(challenge, i + 2, tlvFFValue, 0, 4);
                }
            }
            Log.e("", "" + ByteTools.hexBytes2String(tlvFFValue));
            // The content handed to encryptAES is the hex SHA-256 of those four bytes, 64 hex
            // characters or 32 bytes, which needs no padding for a 16-byte block.
            String shaTlvFFValue = ByteTools.getSHA256(tlvFFValue);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // For any positive uptime the sign term is 1, so the decoded transformation name has
            // 17 characters, the same length the static initializer uses.
            int modeLength = 18 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
            Object[] mode = new Object[1];
            decodePairString("", modeLength, mode);
            // Only the first four bytes of the ciphertext form the auth code. The transformation
            // decoded just above is used, not the caller-visible constants.
            authCode = ByteTools.getStartBytes(encryptAES(sha256GraphCode, shaTlvFFValue, ((String) mode[0]).intern()), 4);
            LogUtils.d("", "" + "");

            VehicleConnector connector = VehicleConnectManager.getInstance().getConnector(graphCode);
        }
        // The counter step runs on both paths, empty or non-empty graph code, before the code is
        // returned.
        int next = focusNextCharGetIndex + 39;
        twoNextCharGetIndex = next % 128;
        int parity = next % 2;
        return authCode;
    }

    /**
     * Decodes a string two characters at a time over 16 mixing rounds;
     * the result, cut to the given length, is stored in result[0].
     */
    private static void decodePairString(String encoded, int length, Object[] result) {
        try {
            int zero = 2 % 2;
            char[] source;
            // A null input leaves source null, and allocating output below then throws, which is
            // passed on through rethrow.
            if (encoded != null) {
                int next = focusCharStartIndex + 85;
                originCharStartIndex = next % 128;
                int parity = next % 2;
                source = encoded.toCharArray();
            } else {
                source = null;
            }
            PairCursor cursor = new PairCursor();
            // Output is as long as the input, but only the first length characters are returned;
            // length must therefore lie between 0 and the input length.
            char[] output = new char[source.length];
            cursor.index = 0;
            char[] pair = new char[2];
            // Characters are handled two at a time, so the input length must be even: an odd
            // length makes the read of source[index + 1] go past the end.
            while (cursor.index < source.length) {
                pair[0] = source[cursor.index];
                pair[1] = source[cursor.index + 1];
                // The running sum starts at 58224 and drops by 40503 after each of the 16 rounds,
                // ending at 58224 - 16 * 40503 = -589824. Every round therefore uses a different
                // sum.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char second = pair[1];
                    char first = pair[0];
                    // Java binds + tighter than ^, so this is (first + sum) ^ ((first << 4) + K),
                    // where K is the low 16 bits of xorKeyC XORed with the long constant.
                    int mixed = first + sum ^ (first << 4) + (char) (int) (xorKeyC ^ 0x9611b9b42eca40a5L);
                    int shifted = first >>> 5;
                    char key = xorKeyD;
                    char value;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = shifted;
                        args[1] = mixed;
                        // The helper combines the old second character, the mixed term, the
                        // shifted term and xorKeyD into the new second character. The two halves
                        // of a round thus update second from first, then first from the new
                        // second.
                        args[0] = (int) second;
                        Object method = ReflectionCache.methodCache.get(248866047);
                        if (method == null) {
                            char classChar = (char) (21645 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                            float maxVolume = AudioTrack.getMaxVolume();
                            method = ((Class<?>) ReflectionCache.loadClass(classChar,
                                    25 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    TextUtils.getCapsMode("", 0, 0) + 1750))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            ReflectionCache.methodCache.put(248866047, method);
                        }
                        value = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The new second value must be stored before the second half runs, because
                    // that half mixes from it.
                    pair[1] = value;
                    char firstAgain = pair[0];
                    // Mirror of the first half, with xorKeyA in the mixed term and xorKeyB passed
                    // as the key.
                    int mixedValue = value + sum ^ (value << 4) + (char) (int) (xorKeyA ^ 0x9611b9b42eca40a5L);
                    int shiftedValue = value >>> 5;
                    char keyB = xorKeyB;
                    char newFirst;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyB;
                        args[2] = shiftedValue;
                        args[1] = mixedValue;
                        args[0] = (int) firstAgain;
                        // Same Method id as the first half; the two lookup branches differ only in
                        // how they compute the same loader arguments.
                        Object method = ReflectionCache.methodCache.get(248866047);
                        if (method == null) {
                            method = ((Class<?>) ReflectionCache.loadClass((char) (21645
                                            - (ViewConfiguration.getTouchSlop() >> 8)),
                                    ExpandableListView.getPackedPositionChild(0L) + 25,
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1750))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            ReflectionCache.methodCache.put(248866047, method);
                        }
                        newFirst = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    pair[0] = newFirst;
                    // The decrement belongs at the end of the round, after both halves have used
                    // the current sum.
                    sum -= 40503;
                }
                // Both halves of the pair are written at the current index before the helper moves
                // the cursor forward by the pair.
                output[cursor.index] = pair[0];
                output[cursor.index + 1] = pair[1];
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = ReflectionCache.methodCache.get(-1148835532);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class<?> type = (Class<?>) ReflectionCache.loadClass((char) ((scrollFriction > 0.0F ? 1
                                        : scrollFriction == 0.0F ? 0 : -1) + 7314), Color.rgb(0, 0, 0) + 16777242,
                                1381 - View.combineMeasuredStates(0, 0));
                        byte zeroByte = (byte) 0;
                        byte count = zeroByte;
                        Object[] name = new Object[1];
                        // With count 0, decodeTableString yields a one-character name taken from
                        // its first argument, here 0.
                        decodeTableString(zeroByte, count, (byte) count, name);
                        method = type.getMethod((String) name[0], Object.class, Object.class);
                        ReflectionCache.methodCache.put(-1148835532, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Counter step per pair, leaving focusCharStartIndex in 0..127.
                int step = originCharStartIndex + 87;
                focusCharStartIndex = step % 128;
                int stepParity = step % 2;
            }
            // Cutting to length lets the decoded buffer carry trailing filler characters that the
            // caller does not want.
            result[0] = new String(output, 0, length);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns a 4-byte code derived from the graph code and the raw buffer. When the graph code is
     * empty it returns a default array, whose size is chosen by counter parity.
     */
    public static byte[] getAuthCodeOta(byte[] buffer, String graphCode) {
        int zero = 2 % 2;
        int next = twoNextCharGetIndex + 25;
        focusNextCharGetIndex = next % 128;
        byte[] authCode;
        // twoNextCharGetIndex + 25 picks the default size: 61 bytes if even, 16 if odd. Right
        // after initialization it is 0 + 25 = 25, which is odd, giving 16 bytes.
        if (next % 2 == 0) {
            authCode = new byte[61];
            if (!com.quariria.key.util.TextUtils.isNotEmpty(graphCode)) {
                int emptyNext = twoNextCharGetIndex + 119;
                focusNextCharGetIndex = emptyNext % 128;
                int parity = emptyNext % 2;
                return authCode;
            }
        } else {
            authCode = new byte[16];
            if (!com.quariria.key.util.TextUtils.isNotEmpty(graphCode)) {
                int emptyNext = twoNextCharGetIndex + 119;
                focusNextCharGetIndex = emptyNext % 128;
                int parity = emptyNext % 2;
                return authCode;
            }
        }
        String sha256GraphCode = ByteTools.getSHA256(ByteTools.getSHA256(graphCode));
        // Unlike getAuthCode, the whole buffer is used as hex content directly; it is not scanned
        // for a 0xFF entry and not hashed.
        String shaTlvFFValue = HexUtils.bytesToHex(buffer);
        // For a delay below 65536 the shift is 0, so the transformation name again has 17
        // characters.
        int modeLength = 17 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        Object[] mode = new Object[1];
        decodePairString("", modeLength, mode);
        // Only the first four ciphertext bytes are kept, as in getAuthCode.
        authCode = ByteTools.getStartBytes(encryptAES(sha256GraphCode, shaTlvFFValue, ((String) mode[0]).intern()), 4);
        LogUtils.d("", "" + "");

        VehicleConnector connector = VehicleConnectManager.getInstance().getConnector(graphCode);
        int done = twoNextCharGetIndex + 119;
        focusNextCharGetIndex = done % 128;
        int parity = done % 2;
        return authCode;
    }

    public static byte[] encryptAES(String user_key, String content, String encryptType) {
        try {
            int zero = 2 % 2;
            try {
                // The key arrives as a hex string. Its decoded byte count must be a length the key
                // spec and the later init accept; a double SHA-256 hex string from the auth-code
                // methods gives 32 bytes.
                byte[] user_key_byte = ByteTools.hexStringToBytes(user_key);
                // class and method names are decoded at runtime and resolved reflectively
                Object instance;
                try {
                    // The caller's encryptType is handed to a static factory found by decoded
                    // class and method names. The returned instance is used for the init and final
                    // calls that follow.
                    Object[] args = {encryptType};
                    int classKey = 14929 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    Class<?> type = Class.forName((String) className[0]);
                    int methodKey = 40163 - Color.blue(0);
                    Object[] methodName = new Object[1];
                    decodeLongString("", methodKey, methodName);
                    instance = type.getMethod((String) methodName[0], String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                SecretKeySpec aesKey = new SecretKeySpec(user_key_byte, "AES");
                Class<?> byteArrayType = byte[].class;
                byte[] byteContent;
                // The literal substring "ECB" decides the mode path: with it no IV is built,
                // without it the shared iv field is wrapped in a parameter spec.
                if (encryptType.contains("ECB")) {
                    int next = twoNextCharGetIndex + 79;
                    focusNextCharGetIndex = next % 128;
                    int parity = next % 2;
                    try {
                        Object[] args = new Object[2];
                        args[1] = aesKey;
                        // Mode value 1 is the one every encrypt method in this class passes; the
                        // decrypt methods pass 2.
                        args[0] = 1;
                        int classKey = (ViewConfiguration.getWindowTouchSlop() >> 8) + 14929;
                        Object[] className = new Object[1];
                        decodeLongString("", classKey, className);
                        Class<?> type = Class.forName((String) className[0]);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int methodKey = 40628 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                        Object[] methodName = new Object[1];
                        decodeLongString("", methodKey, methodName);
                        type.getMethod((String) methodName[0], int.class, Key.class).invoke(instance, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Only the ECB path pads the content to a multiple of 16 through ByteTools.
                    // The other path passes the content unpadded, so its byte length must already
                    // suit the transformation.
                    byteContent = ByteTools.paddingToMultipleOf16Byte(ByteTools.hexStringToBytes(content));
                } else {
                    byte[] ivBytes = iv;
                    int next = twoNextCharGetIndex + 93;
                    focusNextCharGetIndex = next % 128;
                    int parity = next % 2;
                    Object parameterSpec;
                    try {
                        Object[] args = {ivBytes};
                        int classKey = 11730 - ExpandableListView.getPackedPositionChild(0L);
                        Object[] className = new Object[1];
                        decodeLongString("", classKey, className);
                        // The parameter class is built with its byte-array constructor, so the
                        // decoded class name must name a class that has one.
                        parameterSpec = Class.forName((String) className[0]).getDeclaredConstructor(byteArrayType).newInstance(args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    next = focusNextCharGetIndex + 85;
                    twoNextCharGetIndex = next % 128;
                    parity = next % 2;
                    try {
                        Object[] args = new Object[3];
                        args[2] = parameterSpec;
                        args[1] = aesKey;
                        args[0] = 1;
                        int classKey = 14928 - ExpandableListView.getPackedPositionChild(0L);
                        Object[] className = new Object[1];
                        decodeLongString("", classKey, className);
                        Class<?> type = Class.forName((String) className[0]);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int methodKey = 40628 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        Object[] methodName = new Object[1];
                        decodeLongString("", methodKey, methodName);
                        // The three-argument init overload matches on (int, Key,
                        // AlgorithmParameterSpec); the Object arguments are accepted because
                        // reflection unboxes and checks types at call time.
                        type.getMethod((String) methodName[0], int.class, Key.class, AlgorithmParameterSpec.class)
                                .invoke(instance, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    byteContent = ByteTools.hexStringToBytes(content);
                }
                try {
                    Object[] args = {byteContent};
                    int classKey = TextUtils.getOffsetBefore("", 0) + 14929;
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    Class<?> type = Class.forName((String) className[0]);
                    float length = PointF.length(0.0F, 0.0F);
                    int methodKey = 57173 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                    Object[] methodName = new Object[1];
                    decodeLongString("", methodKey, methodName);
                    // The final call takes the prepared bytes and its result is returned directly
                    // as the ciphertext.
                    return (byte[]) type.getMethod((String) methodName[0], byteArrayType).invoke(instance, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } catch (Exception e) {
                // Any Exception, including an unwrapped cause thrown from the reflective calls, is
                // logged and turned into a null result. Callers such as getAuthCode pass that null
                // straight to getStartBytes.
                LogUtils.d("", "" + e);
                e.printStackTrace();
                return null;
            }
        } catch (Throwable undeclared) {
            // Throwables that are not Exceptions, such as Errors, skip the null return and are
            // passed on through rethrow.
            throw rethrow(undeclared);
        }
    }

    /**
     * Variant of encryptAES whose key, IV and content all arrive as hex strings and whose
     * transformation name comes from decodePairString.
     */
    public static byte[] encryptAESCBC(String user_key, String content, String iv) {
        try {
            Class<?> byteArrayType = byte[].class;
            int zero = 2 % 2;
            int next = twoNextCharGetIndex + 59;
            focusNextCharGetIndex = next % 128;
            int parity = next % 2;
            Object instance;
            SecretKeySpec aesKey;
            Object parameterSpec;
            try {
                byte[] user_key_byte;
                String aesString;
                // The parity of twoNextCharGetIndex + 59 picks which expression gives the decoded
                // name length; both branches decode the key the same way.
                if (parity == 0) {
                    user_key_byte = ByteTools.hexStringToBytes(user_key);
                    int modeLength = 12 - AndroidCharacter.getMirror('$');
                    Object[] mode = new Object[1];
                    decodePairString("", modeLength, mode);
                    aesString = (String) mode[0];
                } else {
                    user_key_byte = ByteTools.hexStringToBytes(user_key);
                    int modeLength = 65 - AndroidCharacter.getMirror('0');
                    Object[] mode = new Object[1];
                    decodePairString("", modeLength, mode);
                    aesString = (String) mode[0];
                }
                String transformation = aesString.intern();
                try {
                    Object[] args = {transformation};
                    int classKey = TextUtils.indexOf("", '0', 0, 0) + 14930;
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    Class<?> type = Class.forName((String) className[0]);
                    int methodKey = 40162 - MotionEvent.axisFromString("");
                    Object[] methodName = new Object[1];
                    decodeLongString("", methodKey, methodName);
                    instance = type.getMethod((String) methodName[0], String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                aesKey = new SecretKeySpec(user_key_byte, "AES");
                // The IV comes from the caller as hex, not from the shared iv field, so encrypting
                // and decrypting sides must agree on it.
                byte[] iv_byte = ByteTools.hexStringToBytes(iv);
                try {
                    Object[] args = {iv_byte};
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int classKey = 11731 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    parameterSpec = Class.forName((String) className[0]).getDeclaredConstructor(byteArrayType).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } catch (Exception e) {
                // Failures while building the instance, key or IV give null, before any init takes
                // place.
                e.printStackTrace();
                return null;
            }
            next = focusNextCharGetIndex + 77;
            twoNextCharGetIndex = next % 128;
            parity = next % 2;
            try {
                try {
                    Object[] args = new Object[3];
                    args[2] = parameterSpec;
                    args[1] = aesKey;
                    // Mode value 1, matching the other encrypt methods.
                    args[0] = 1;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int classKey = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 14928;
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    Class<?> type = Class.forName((String) className[0]);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int methodKey = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 40626;
                    Object[] methodName = new Object[1];
                    decodeLongString("", methodKey, methodName);
                    type.getMethod((String) methodName[0], int.class, Key.class, AlgorithmParameterSpec.class)
                            .invoke(instance, args);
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
            byte[] byteContent;
            try {
                // Content is always padded here through ByteTools, unlike the non-ECB path of
                // encryptAES.
                byteContent = ByteTools.paddingToMultipleOf16Byte(ByteTools.hexStringToBytes(content));
                LogUtils.d("", "" + "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            next = focusNextCharGetIndex + 23;
            twoNextCharGetIndex = next % 128;
            parity = next % 2;
            try {
                try {
                    Object[] args = {byteContent};
                    int classKey = (ViewConfiguration.getFadingEdgeLength() >> 16) + 14929;
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    Class<?> type = Class.forName((String) className[0]);
                    int methodKey = 57173 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    Object[] methodName = new Object[1];
                    decodeLongString("", methodKey, methodName);
                    // Returns the final output as the ciphertext; a failure here also gives null.
                    return (byte[]) type.getMethod((String) methodName[0], byteArrayType).invoke(instance, args);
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
            throw rethrow(undeclared);
        }
    }

    /**
     * 解密函数
     *
     * @param data      待解密的数据
     * @param key       解密密钥
     * @param encryType 解密算法类型
     * @return 解密后的字节流
     */
    public static byte[] decryptAES(byte[] data, byte[] key, String encryType) {
        try {
            int zero = 2 % 2;
            int next = twoNextCharGetIndex + 117;
            focusNextCharGetIndex = next % 128;
            int parity = next % 2;
            // Failures inside this block do not give null: the catch below logs and returns the
            // input array itself.
            try {
                Object instance;
                try {
                    Object[] args = {encryType};
                    int classKey = Color.blue(0) + 14929;
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    Class<?> type = Class.forName((String) className[0]);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int methodKey = 40164 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] methodName = new Object[1];
                    decodeLongString("", methodKey, methodName);
                    instance = type.getMethod((String) methodName[0], String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // 生成密钥
                SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
                Class<?> byteArrayType = byte[].class;
                // The same "ECB" substring test as encryptAES. A non-ECB transformation reads the
                // shared iv field, so only data produced with that IV decrypts correctly.
                if (!encryType.contains("ECB")) {
                    byte[] ivBytes = iv;
                    Object parameterSpec;
                    try {
                        Object[] args = {ivBytes};
                        int classKey = KeyEvent.keyCodeFromString("") + 11731;
                        Object[] className = new Object[1];
                        decodeLongString("", classKey, className);
                        parameterSpec = Class.forName((String) className[0]).getDeclaredConstructor(byteArrayType).newInstance(args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[3];
                        args[2] = parameterSpec;
                        args[1] = secretKeySpec;
                        // Mode value 2 is the one every decrypt method here passes.
                        args[0] = 2;
                        int classKey = 14929 - (KeyEvent.getMaxKeyCode() >> 16);
                        Object[] className = new Object[1];
                        decodeLongString("", classKey, className);
                        Class<?> type = Class.forName((String) className[0]);
                        float maxVolume = AudioTrack.getMaxVolume();
                        int methodKey = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 40626;
                        Object[] methodName = new Object[1];
                        decodeLongString("", methodKey, methodName);
                        type.getMethod((String) methodName[0], int.class, Key.class, AlgorithmParameterSpec.class)
                                .invoke(instance, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } else {
                    next = focusNextCharGetIndex + 73;
                    twoNextCharGetIndex = next % 128;
                    parity = next % 2;
                    try {
                        Object[] args = new Object[2];
                        args[1] = secretKeySpec;
                        args[0] = 2;
                        int classKey = 14928 - TextUtils.indexOf("", '0');
                        Object[] className = new Object[1];
                        decodeLongString("", classKey, className);
                        Class<?> type = Class.forName((String) className[0]);
                        int methodKey = View.resolveSizeAndState(0, 0, 0) + 40627;
                        Object[] methodName = new Object[1];
                        decodeLongString("", methodKey, methodName);
                        type.getMethod((String) methodName[0], int.class, Key.class).invoke(instance, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                next = twoNextCharGetIndex + 89;
                focusNextCharGetIndex = next % 128;
                parity = next % 2;
                byte[] decrypted;
                try {
                    Object[] args = {data};
                    int classKey = 14929 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    Class<?> type = Class.forName((String) className[0]);
                    int methodKey = 57173 - Color.green(0);
                    Object[] methodName = new Object[1];
                    decodeLongString("", methodKey, methodName);
                    decrypted = (byte[]) type.getMethod((String) methodName[0], byteArrayType).invoke(instance, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Padding is stripped through ByteTools after decryption, to undo the padding the
                // encrypt side adds.
                return ByteTools.unPadding(decrypted);
            } catch (Exception e) {
                LogUtils.d("", "" + Arrays.toString(data));
                return data;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * CBC counterpart of decryptAES with a hex IV argument; the transformation name comes from
     * decodePairString.
     */
    public static byte[] decryptAESCBC(byte[] data, byte[] key, String iv) {
        try {
            Class<?> byteArrayType = byte[].class;
            int zero = 2 % 2;
            int next = focusNextCharGetIndex + 33;
            twoNextCharGetIndex = next % 128;
            int parity = next % 2;
            try {
                Object aesString;
                // The parity of focusNextCharGetIndex + 33 picks one of two length expressions for
                // the decoded transformation name.
                if (parity != 0) {
                    int modeLength = ViewConfiguration.getMaximumDrawingCacheSize() + 53;
                    Object[] mode = new Object[1];
                    decodePairString("", modeLength, mode);
                    aesString = mode[0];
                } else {
                    int modeLength = 17 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    Object[] mode = new Object[1];
                    decodePairString("", modeLength, mode);
                    aesString = mode[0];
                }
                String transformation = ((String) aesString).intern();
                Object instance;
                try {
                    Object[] args = {transformation};
                    int classKey = TextUtils.indexOf("", "", 0) + 14929;
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    Class<?> type = Class.forName((String) className[0]);
                    int methodKey = 40163 - TextUtils.indexOf("", "", 0);
                    Object[] methodName = new Object[1];
                    decodeLongString("", methodKey, methodName);
                    instance = type.getMethod((String) methodName[0], String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // 生成密钥
                SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
                // The IV is hex-decoded here; it must equal the IV used for encryption.
                byte[] iv_byte = ByteTools.hexStringToBytes(iv);
                Object parameterSpec;
                try {
                    Object[] args = {iv_byte};
                    int classKey = 11731 - Color.blue(0);
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    parameterSpec = Class.forName((String) className[0]).getDeclaredConstructor(byteArrayType).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                next = focusNextCharGetIndex + 53;
                twoNextCharGetIndex = next % 128;
                parity = next % 2;
                try {
                    Object[] args = new Object[3];
                    args[2] = parameterSpec;
                    args[1] = secretKeySpec;
                    args[0] = 2;
                    int classKey = TextUtils.getTrimmedLength("") + 14929;
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    Class<?> type = Class.forName((String) className[0]);
                    int methodKey = 40626 - ExpandableListView.getPackedPositionChild(0L);
                    Object[] methodName = new Object[1];
                    decodeLongString("", methodKey, methodName);
                    type.getMethod((String) methodName[0], int.class, Key.class, AlgorithmParameterSpec.class)
                            .invoke(instance, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                byte[] decrypted;
                try {
                    Object[] args = {data};
                    int classKey = Gravity.getAbsoluteGravity(0, 0) + 14929;
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    Class<?> type = Class.forName((String) className[0]);
                    int methodKey = ImageFormat.getBitsPerPixel(0) + 57174;
                    Object[] methodName = new Object[1];
                    decodeLongString("", methodKey, methodName);
                    decrypted = (byte[]) type.getMethod((String) methodName[0], byteArrayType).invoke(instance, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The result has padding removed, as in decryptAES.
                return ByteTools.unPadding(decrypted);
            } catch (Exception e) {
                LogUtils.d("", "" + Arrays.toString(data));
                // As in decryptAES, failure returns the input data rather than null.
                return data;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static byte[] decryptKey(byte[] data, byte[] key) {
        try {
            int zero = 2 % 2;
            int next = twoNextCharGetIndex + 61;
            focusNextCharGetIndex = next % 128;
            int parity = next % 2;
            try {
                Object instance;
                try {
                    // The factory receives a fixed literal instead of a caller argument, and no IV
                    // spec is built, so the init below uses the two-argument form.
                    Object[] args = {""};
                    int classKey = 14929 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    Class<?> type = Class.forName((String) className[0]);
                    int methodKey = TextUtils.lastIndexOf("", '0', 0) + 40164;
                    Object[] methodName = new Object[1];
                    decodeLongString("", methodKey, methodName);
                    instance = type.getMethod((String) methodName[0], String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                // 生成密钥
                SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
                try {
                    Object[] args = new Object[2];
                    args[1] = secretKeySpec;
                    // Mode value 2, the decrypt mode used across this class.
                    args[0] = 2;
                    int classKey = 14929 - Gravity.getAbsoluteGravity(0, 0);
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    Class<?> type = Class.forName((String) className[0]);
                    int methodKey = (ViewConfiguration.getScrollBarSize() >> 8) + 40627;
                    Object[] methodName = new Object[1];
                    decodeLongString("", methodKey, methodName);
                    type.getMethod((String) methodName[0], int.class, Key.class).invoke(instance, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                next = focusNextCharGetIndex + 35;
                twoNextCharGetIndex = next % 128;
                parity = next % 2;
                try {
                    Object[] args = {data};
                    int classKey = (ViewConfiguration.getWindowTouchSlop() >> 8) + 14929;
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    Class<?> type = Class.forName((String) className[0]);
                    int methodKey = 57172 - TextUtils.lastIndexOf("", '0');
                    Object[] methodName = new Object[1];
                    decodeLongString("", methodKey, methodName);
                    // Unlike decryptAES and decryptAESCBC, the result is returned without a call
                    // to ByteTools.unPadding.
                    return (byte[]) type.getMethod((String) methodName[0], byte[].class).invoke(instance, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } catch (Exception e) {
                LogUtils.d("", "" + Arrays.toString(data));
                // Failure returns the input array unchanged, the same as the other decrypt
                // methods.
                return data;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * 公钥加密
     *
     * @param data 加密原文
     */
    public static String encryptRSA(String data, String publicKey) {
        try {
            int zero = 2 % 2;
            try {
                RSAPublicKey pubicKey;
                // The public key is Base64 text of an X.509 encoding, decoded through Base64Utils,
                // whereas string2PublicKey uses android.util.Base64.
                byte[] decoded = Base64Utils.decode(publicKey);
                // KeyFactory for "RSA" produces RSA keys, so the cast holds for any key the
                // factory accepts; a malformed key makes generatePublic throw, and the catch turns
                // that into an empty string.
                pubicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
                int next = focusNextCharGetIndex + 25;
                twoNextCharGetIndex = next % 128;
                int parity = next % 2;
                Object instance;
                try {
                    // The factory receives a fixed literal here, not the "RSA" name used for the
                    // key factory.
                    Object[] args = {""};
                    int classKey = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 14929;
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    Class<?> type = Class.forName((String) className[0]);
                    int methodKey = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 40163;
                    Object[] methodName = new Object[1];
                    decodeLongString("", methodKey, methodName);
                    instance = type.getMethod((String) methodName[0], String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // 用公钥加密
                try {
                    Object[] args = new Object[2];
                    args[1] = pubicKey;
                    // Mode value 1 with the public key, matching the other encrypt methods.
                    args[0] = 1;
                    int classKey = 14929 - (android.os.Process.myPid() >> 22);
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    Class<?> type = Class.forName((String) className[0]);
                    int methodKey = (ViewConfiguration.getWindowTouchSlop() >> 8) + 40627;
                    Object[] methodName = new Object[1];
                    decodeLongString("", methodKey, methodName);
                    type.getMethod((String) methodName[0], int.class, Key.class).invoke(instance, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // UTF-8 is given explicitly, so the same text encrypts to the same plaintext bytes
                // on every device; publicEncrypt uses the default charset instead.
                byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
                next = twoNextCharGetIndex + 93;
                focusNextCharGetIndex = next % 128;
                parity = next % 2;
                byte[] output;
                try {
                    Object[] args = {bytes};
                    int classKey = TextUtils.indexOf("", "", 0, 0) + 14929;
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    Class<?> type = Class.forName((String) className[0]);
                    int methodKey = 57172 - TextUtils.indexOf("", '0', 0);
                    Object[] methodName = new Object[1];
                    decodeLongString("", methodKey, methodName);
                    output = (byte[]) type.getMethod((String) methodName[0], byte[].class).invoke(instance, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Ciphertext bytes are returned as Base64 text through Base64Utils.
                String outputStr = Base64Utils.encode(output);
                next = twoNextCharGetIndex + 61;
                focusNextCharGetIndex = next % 128;
                parity = next % 2;
                return outputStr;
            } catch (Exception e) {
                // Any Exception, from key parsing through encryption, gives an empty string, so
                // callers must check for it rather than for null.
                return "";
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * 私钥解密
     *
     * @param data      待解密数据
     * @param prviteKey 私钥
     */
    public static String decrypt(String data, String prviteKey) throws Exception {
        try {
            // Both inputs are Base64 text. The key must be a PKCS#8-encoded RSA private key, or
            // generatePrivate throws and the error reaches the caller.
            byte[] decrypted = Base64Utils.decode(data);
            byte[] keyBytes = Base64Utils.decode(prviteKey);
            RSAPrivateKey privateKey = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            byte[] arr;
            try {
                Object[] args = {"RSA"};
                int classKey = 14929 - TextUtils.getOffsetBefore("", 0);
                Object[] className = new Object[1];
                decodeLongString("", classKey, className);
                Class<?> type = Class.forName((String) className[0]);
                int methodKey = KeyEvent.keyCodeFromString("") + 40163;
                Object[] methodName = new Object[1];
                decodeLongString("", methodKey, methodName);
                Object instance = type.getMethod((String) methodName[0], String.class).invoke(null, args);
                Object[] initArgs = new Object[2];
                initArgs[1] = privateKey;
                // Mode value 2, the decrypt mode; here the factory name is the literal "RSA"
                // instead of the literal used by encryptRSA.
                initArgs[0] = 2;
                int initClassKey = KeyEvent.getDeadChar(0, 0) + 14929;
                Object[] initClassName = new Object[1];
                decodeLongString("", initClassKey, initClassName);
                Class<?> initType = Class.forName((String) initClassName[0]);
                int initMethodKey = 40627 - (KeyEvent.getMaxKeyCode() >> 16);
                Object[] initMethodName = new Object[1];
                decodeLongString("", initMethodKey, initMethodName);
                initType.getMethod((String) initMethodName[0], int.class, Key.class).invoke(instance, initArgs);
                Object[] finalArgs = {decrypted};
                int finalClassKey = 14929 - (android.os.Process.myPid() >> 22);
                Object[] finalClassName = new Object[1];
                decodeLongString("", finalClassKey, finalClassName);
                Class<?> finalType = Class.forName((String) finalClassName[0]);
                int finalMethodKey = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 57173;
                Object[] finalMethodName = new Object[1];
                decodeLongString("", finalMethodKey, finalMethodName);
                arr = (byte[]) finalType.getMethod((String) finalMethodName[0], byte[].class).invoke(instance, finalArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Bytes become text through the platform default charset. encryptRSA encodes with
            // UTF-8, so the round trip matches when the default charset is UTF-8.
            return new String(arr);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static PublicKey string2PublicKey(String pubStr) throws Exception {
        int zero = 2 % 2;
        // android.util.Base64 with DEFAULT flags accepts line breaks in the input; the key must be
        // X.509-encoded RSA or generatePublic throws to the caller.
        byte[] keyBytes = Base64.decode(pubStr, Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        int next = twoNextCharGetIndex + 49;
        focusNextCharGetIndex = next % 128;
        int parity = next % 2;
        return publicKey;
    }

    static PrivateKey string2PrivateKey(String priStr) throws Exception {
        int zero = 2 % 2;
        // Uses Base64Utils rather than android.util.Base64; the key bytes must be PKCS#8-encoded
        // RSA.
        byte[] keyBytes = Base64Utils.decode(priStr);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        int next = focusNextCharGetIndex + 81;
        twoNextCharGetIndex = next % 128;
        int parity = next % 2;
        return privateKey;
    }

    /**
     * Same flow as encryptRSA but with the key parsed by string2PublicKey; it returns Base64
     * ciphertext, or an empty string on any Exception.
     */
    public static String publicEncrypt(String data, String RSAKey) {
        try {
            int zero = 2 % 2;
            try {
                PublicKey pubicKey = string2PublicKey(RSAKey);
                int next = twoNextCharGetIndex + 103;
                focusNextCharGetIndex = next % 128;
                int parity = next % 2;
                Object instance;
                try {
                    Object[] args = {""};
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int classKey = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 14928;
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    Class<?> type = Class.forName((String) className[0]);
                    int methodKey = Color.argb(0, 0, 0, 0) + 40163;
                    Object[] methodName = new Object[1];
                    decodeLongString("", methodKey, methodName);
                    instance = type.getMethod((String) methodName[0], String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                next = focusNextCharGetIndex + 101;
                twoNextCharGetIndex = next % 128;
                parity = next % 2;
                // 用公钥加密
                try {
                    Object[] args = new Object[2];
                    args[1] = pubicKey;
                    args[0] = 1;
                    int classKey = 14929 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    Class<?> type = Class.forName((String) className[0]);
                    int methodKey = 40627 - Color.blue(0);
                    Object[] methodName = new Object[1];
                    decodeLongString("", methodKey, methodName);
                    type.getMethod((String) methodName[0], int.class, Key.class).invoke(instance, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // getBytes without a charset uses the platform default, unlike the explicit UTF-8
                // in encryptRSA.
                byte[] bytes = data.getBytes();
                next = focusNextCharGetIndex + 11;
                twoNextCharGetIndex = next % 128;
                parity = next % 2;
                byte[] output;
                try {
                    Object[] args = {bytes};
                    int classKey = 14929 - (KeyEvent.getMaxKeyCode() >> 16);
                    Object[] className = new Object[1];
                    decodeLongString("", classKey, className);
                    Class<?> type = Class.forName((String) className[0]);
                    int methodKey = 57173 - Gravity.getAbsoluteGravity(0, 0);
                    Object[] methodName = new Object[1];
                    decodeLongString("", methodKey, methodName);
                    output = (byte[]) type.getMethod((String) methodName[0], byte[].class).invoke(instance, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                return Base64Utils.encode(output);
            } catch (Exception e) {
                return "";
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns raw plaintext bytes, not a String. Key parsing or decryption errors reach the caller
     * through rethrow instead of being caught.
     */
    public static byte[] privateDecrypt(String data, String privateKeyStr) throws Exception {
        try {
            int zero = 2 % 2;
            PrivateKey pricateKey = string2PrivateKey(privateKeyStr);
            Object instance;
            try {
                Object[] args = {"RSA"};
                int classKey = 14929 - ExpandableListView.getPackedPositionType(0L);
                Object[] className = new Object[1];
                decodeLongString("", classKey, className);
                Class<?> type = Class.forName((String) className[0]);
                long uptimeMillis = SystemClock.uptimeMillis();
                int methodKey = 40164 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                Object[] methodName = new Object[1];
                decodeLongString("", methodKey, methodName);
                instance = type.getMethod((String) methodName[0], String.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int next = focusNextCharGetIndex + 5;
            twoNextCharGetIndex = next % 128;
            int parity = next % 2;
            try {
                Object[] args = new Object[2];
                args[1] = pricateKey;
                // Mode value 2 with the private key from string2PrivateKey.
                args[0] = 2;
                int classKey = 14977 - AndroidCharacter.getMirror('0');
                Object[] className = new Object[1];
                decodeLongString("", classKey, className);
                Class<?> type = Class.forName((String) className[0]);
                int methodKey = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 40627;
                Object[] methodName = new Object[1];
                decodeLongString("", methodKey, methodName);
                type.getMethod((String) methodName[0], int.class, Key.class).invoke(instance, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The data must be Base64 text; it is decoded only after init has succeeded.
            byte[] cipherText = Base64Utils.decode(data);
            next = twoNextCharGetIndex + 85;
            focusNextCharGetIndex = next % 128;
            parity = next % 2;
            try {
                Object[] args = {cipherText};
                int classKey = 14929 - View.combineMeasuredStates(0, 0);
                Object[] className = new Object[1];
                decodeLongString("", classKey, className);
                Class<?> type = Class.forName((String) className[0]);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int methodKey = 57173 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                Object[] methodName = new Object[1];
                decodeLongString("", methodKey, methodName);
                return (byte[]) type.getMethod((String) methodName[0], byte[].class).invoke(instance, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /*生成随机字符串*/
    public static String getRandomString(int length) { //length表示生成字符串的长度
        int zero = 2 % 2;
        // 36 symbols: lowercase letters and digits, each drawn with equal chance from
        // SecureRandom.
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        int next = twoNextCharGetIndex + 57;
        focusNextCharGetIndex = next % 128;
        int parity = next % 2;
        // Exactly length characters are appended, and a length of zero or less gives an empty
        // string.
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
            next = focusNextCharGetIndex + 7;
            twoNextCharGetIndex = next % 128;
            if (next % 2 != 0) {
                int quotient = 3 / 5;
            }
        }
        return sb.toString();
    }

    /*生成随机字符串*/
    public static String getRandomHexString(int length) { //length表示生成字符串的长度
        int zero = 2 % 2;
        // 16 symbols: uppercase hex letters and digits.
        String base = "ABCDEF0123456789";
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        int next = focusNextCharGetIndex + 59;
        twoNextCharGetIndex = next % 128;
        int parity = next % 2;
        int i = 0;
        // twoNextCharGetIndex does not change inside the loop, so every pass takes the same
        // branch. Its parity follows that of focusNextCharGetIndex at entry: (f + 59) % 128 + 109
        // is even exactly when f is even.
        while (i < length) {
            next = twoNextCharGetIndex + 109;
            focusNextCharGetIndex = next % 128;
            // On the even branch one character is appended and i jumps by 20, so any length from 1
            // to 20 yields a single character. From the state after initialization, f = 121 gives
            // 52 + 109 = 161, which is odd, and the full length is produced.
            if (next % 2 == 0) {
                sb.append(base.charAt(random.nextInt(base.length())));
                i += 20;
                continue;
            }
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
            i++;
        }
        return sb.toString();
    }

    /**
     * 散列函数
     */
    public static byte[] getHmacData(byte[] key, byte[] data) {
        int zero = 2 % 2;
        byte[] enc;
        try {
            // The same literal names both the Mac algorithm and the key spec algorithm. Any
            // failure to get or init the Mac, or to compute it, returns null.
            Mac mac = Mac.getInstance("");
            mac.init(new SecretKeySpec(key, ""));
            enc = mac.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        int next = focusNextCharGetIndex + 49;
        twoNextCharGetIndex = next % 128;
        int parity = next % 2;
        return enc;
    }


    /**
     * Checks sigBytes over message with a public key built from a Base64 literal. The key factory
     * and signature algorithm are also taken from literals.
     */
    public static boolean ECCSHA256_Verify(byte[] message, byte[] sigBytes) {
        int zero = 2 % 2;
        boolean status;
        try {
            KeyFactory kf = KeyFactory.getInstance("");
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(Base64Utils.decode(""));
            PublicKey generatePublic = kf.generatePublic(x509EncodedKeySpec);

            Signature sig = Signature.getInstance("");
            sig.initVerify(generatePublic);
            sig.update(message);
            status = sig.verify(sigBytes);
        } catch (Exception e) {
            e.printStackTrace();
            // Any Exception, whether a bad key, an unknown algorithm or malformed signature bytes,
            // gives false rather than an error.
            return false;
        }
        int next = twoNextCharGetIndex + 79;
        focusNextCharGetIndex = next % 128;
        if (next % 2 == 0) {
            int quotient = 5 / 0;
        }
        return status;
    }


    /**
     * Reads a buffer of entries laid out as tag, length and value. This is a different order from
     * the challenge in getAuthCode, where the length byte comes first and covers the tag.
     */
    public static QuaririaSecureKey parseDataToQuaririaSecureKey(byte[] buffer) {
        int zero = 2 % 2;
        QuaririaSecureKey quaririaSecureKey = new QuaririaSecureKey();
        // The loop runs while a tag and a length byte can both be read. A value that runs past the
        // end of the buffer makes arraycopy throw, and the error reaches the caller.
        for (int i = 0; i < buffer.length - 1; ) {
            byte tag = buffer[i];
            i++;
            // The length is read through ByteTools.byteToInt, so a length byte above 127 gives a
            // longer value rather than a negative array size.
            int valueLength = ByteTools.byteToInt(buffer[i]);
            byte[] tlvValue = new byte[valueLength];
            i++;
            System.arraycopy(buffer, i, tlvValue, 0, valueLength);
            int next;
            switch (tag) {
                case (byte) 0x01:
                    // Tag 0x01: the value bytes are written as hex and parsed as a base-16 long
                    // through DKString.
                    quaririaSecureKey.setKpre(DKString.toLong(ByteTools.hexBytes2String(tlvValue), 16));
                    break;
                case (byte) 0x02:
                    String kid = ByteTools.hexBytes2String(tlvValue);
                    next = twoNextCharGetIndex + 49;
                    focusNextCharGetIndex = next % 128;
                    int kidParity = next % 2;
                    break;
                case (byte) 0x03:
                    // Tags 0x03 to 0x05 carry ASCII UTC time strings, which are turned into a
                    // timestamp and then into local time.
                    long localTimeA = TimeUtil.getLocalTime(TimeUtil.utcStr2timestamp(ByteTools.byteToASCIIString(tlvValue)));
                    quaririaSecureKey.setCreateDate(localTimeA);
                    break;
                case (byte) 0x04:
                    long localTimeB = TimeUtil.getLocalTime(TimeUtil.utcStr2timestamp(ByteTools.byteToASCIIString(tlvValue)));
                    quaririaSecureKey.setStartDate(localTimeB);
                    break;
                case (byte) 0x05:
                    long localTimeC = TimeUtil.getLocalTime(TimeUtil.utcStr2timestamp(ByteTools.byteToASCIIString(tlvValue)));
                    quaririaSecureKey.setExpirationDate(localTimeC);
                    break;
                case (byte) 0x06:
                    // Tag 0x06: the value is stored as ASCII text without conversion.
                    quaririaSecureKey.setEcuId(ByteTools.byteToASCIIString(tlvValue));
                    break;
                case (byte) 0x07:
                    ByteTools.byteToASCIIString(tlvValue);
                    break;
                case (byte) 0x08:
                    // Tag 0x08: an ASCII integer of 0 maps to style 1 and any other integer to
                    // style 2; text that is not a number throws NumberFormatException to the
                    // caller.
                    String accessCategory = Integer.parseInt(ByteTools.byteToASCIIString(tlvValue)) == 0 ? "1" : "2";
                    quaririaSecureKey.setStyle(Integer.parseInt(accessCategory));
                    break;
                case (byte) 0x09:
                    String keyId = ByteTools.hexBytes2String(tlvValue);
                    // Tag 0x09: the key id is stored as lowercase hex so that lookups do not
                    // depend on case.
                    quaririaSecureKey.setKeyId(keyId.toLowerCase());
                    next = twoNextCharGetIndex + 7;
                    focusNextCharGetIndex = next % 128;
                    int keyIdParity = next % 2;
                    break;
                case (byte) 0x0A:
                    // Tag 0x0A: an ASCII decimal counter. For example {0x0A, 0x02, '1', '2'} sets
                    // the counter to 12 and moves i to 4, which ends the loop.
                    int counter = Integer.parseInt(ByteTools.byteToASCIIString(tlvValue));
                    quaririaSecureKey.setCounter(counter);
                    next = focusNextCharGetIndex + 113;
                    twoNextCharGetIndex = next % 128;
                    int counterParity = next % 2;
                    break;
                // Unknown tags are skipped using their length, so later entries are still parsed.
                default:
                    break;
            }
            // Moves past the value. Together with the two increments above, each entry advances i
            // by 2 + length.
            i += valueLength;
        }
        return quaririaSecureKey;
    }

    static void initLongKey() {
        // Mask source for decodeLongString; the value that takes part is this key XORed with the
        // constant there.
        xorKeyLong = 8213155106320163681L;
    }

    static void initCharKeys() {
        // Only the low 16 bits of each char take part in decodePairString once it XORs them with
        // its long constant and casts back to char.
        xorKeyA = 0xBAC0;
        xorKeyB = 0x56E3;
        xorKeyC = 0x5D67;
        xorKeyD = 0xC5F8;
    }

    /**
     * Builds a string from the byte table; the result is stored in result[0].
     */
    private static void decodeTableString(int start, byte count, short offset, Object[] result) {
        // The table is read from index 4 - 3 * offset onward, so an offset of 0 starts at entry 4.
        int index = 4 - offset * 3;
        // The first output byte is start + 110. Every later byte is the previous one minus the
        // next table entry.
        int value = start + 110;
        byte[] table = keyBytes;
        // Output size is count * 4 + 1. A count of 0 gives a single byte, and the table is then
        // never read.
        int size = count * 4 + 1;
        byte[] out = new byte[size];
        decode:
        {
            int step;
            int written;
            // When there is no table, the first output byte comes from size and the start index
            // instead of from start.
            if (table == null) {
                value = size;
                step = index;
                written = 0;
            } else {
                int position = 0;
                written = position + 1;
                out[position] = (byte) value;
                // Stops as soon as size bytes are written. The table must hold at least count * 4
                // entries from the start index, or table[index] throws.
                if (written == size) {
                    break decode;
                }
                step = table[index];
            }
            while (true) {
                index++;
                // For example, a first byte of 110 followed by steps 1 and 2 gives 109 and then
                // 107.
                value += -step;
                int position = written;
                written = position + 1;
                out[position] = (byte) value;
                if (written == size) {
                    break;
                }
                step = table[index];
            }
        }
        // This String constructor takes each byte as an unsigned value with high byte 0, so byte
        // values 0 to 255 become chars 0 to 255.
        result[0] = new String(out, 0);
    }

    /**
     * Sets the table read by decodeTableString and a companion offset. The static initializer
     * calls it before any string is decoded.
     */
    static void initKeyBytes() {
        keyBytes = new byte[]{};
        keyOffset = 218;
    }

    /**
     * The unchecked cast to the erased T lets a checked Throwable leave methods that declare no
     * throws clause. The RuntimeException return type lets callers write throw rethrow(e), so the
     * compiler treats that line as ending the path.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
