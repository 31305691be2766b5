/*
 * Provides helpers for an OTA flow over UDS. It picks an OtaBody by type, sums segment sizes other
 * than MCUB, formats bytes as hex, builds fixed-layout request frames and derives a 16-byte auth
 * code from a device challenge. buildUdsRequest hands type 5 to buildMemoryRequest, and
 * findOtaBody forwards to searchOtaBody. computeAuthCode gets its cipher argument from
 * decryptString, which finds helper methods by reflection under names built by decodeString.
 * Several methods advance shared static counters on each call, and the result of intToByte depends
 * on them.
 */
package com.quariria.ota.business.util;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.guard.runtime.CipherState;
import com.guard.runtime.loader.ReflectionCache;
import com.quariria.key.components.dependence.base.data.hex.HexConverter;
import com.quariria.key.components.dependence.ble.util.HexUtils;
import com.quariria.key.components.implementation.http.response.bean.OtaBody;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DataConversionCenter;
import com.quariria.ota.business.keepalive.OtaSegment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

public final class OtaUtils {

    /**
     * This is the delta table that decodeString reads; initStringBytes sets it once, from the
     * static block.
     */
    private static byte[] stringBytes;
    private static int stringOffset;

    /**
     * These are shared counters. A method adds a constant to one counter and stores the sum modulo
     * 128 in the other, so both stay in the range 0 to 127.
     */
    private static int cipherGuard;
    private static int cipherGuardNext;
    private static int flowGuard;
    private static int flowGuardNext;

    /**
     * In decryptString each of these fields is XORed with the same 64-bit mask while each output
     * character is formed.
     */
    private static long xorKeyLong;
    private static int xorKeyInt;
    private static char xorKeyChar;

    static {
        // This runs before the counters are set, so stringBytes is in place before any
        // decodeString call.
        initStringBytes();
        cipherGuard = 0;
        cipherGuardNext = 1;
        flowGuard = 0;
        flowGuardNext = 1;
        xorKeyLong = 5093673583244330893L;
        xorKeyInt = 1816232428;
        xorKeyChar = '\u81ec';
    }

    // Returns the body whose type matches, otherwise the first body of the list.
    public static Object searchOtaBody(Object[] args, int seed, int seedComplement, int timestamp) {
        // args[0] must be the ArrayList of OtaBody and args[1] the type string; the seed,
        // seedComplement and timestamp parameters are not read.
        ArrayList<OtaBody> bodies = (ArrayList<OtaBody>) args[0];
        String type = (String) args[1];
        int zero = 2 % 2;
        int guard = flowGuardNext + 89;
        flowGuard = guard % 128;
        int parity = guard % 2;
        // A null or empty list returns null without any comparison. For example, with bodies of
        // types A and B, type B returns the second body and type C falls back to the first.
        if (bodies != null && bodies.size() != 0) {
            for (OtaBody body : bodies) {
                if (body.type.equals(type)) {
                    int matchGuard = flowGuardNext + 39;
                    flowGuard = matchGuard % 128;
                    int matchParity = matchGuard % 2;
                    return body;
                }
                int skipGuard = flowGuardNext + 85;
                flowGuard = skipGuard % 128;
                int skipParity = skipGuard % 2;
            }
            return (OtaBody) bodies.get(0);
        }
        return null;
    }

    static void initStringBytes() {
        stringBytes = new byte[]{};
        stringOffset = 206;
    }

    /**
     * Derives a 16-byte auth code from a device challenge. Bytes 2 to 17 of response are taken as
     * the random value, and a key is built from keyHex by hashing twice. The random value's hex
     * form is then encrypted with that key and a string from decryptString, and the first 16 bytes
     * are kept. response must be at least 18 bytes long, or the arraycopy throws.
     */
    public static byte[] computeAuthCode(byte[] response, String keyHex) {
        int zero = 2 % 2;
        byte[] random = new byte[16];
        System.arraycopy(response, 2, random, 0, random.length);
        // The hex bytes are run through SHA-256 twice, and substring(0, 32) keeps the first 32
        // characters of the hex form of that digest.
        String authKey = ByteTools.hexBytes2String(ByteTools.getSHA256Array(ByteTools.getSHA256Array(ByteTools.hexStringToBytes(keyHex)))).substring(0, 32);
        String randomHex = ByteTools.hexBytes2String(random);
        Object[] decrypted = new Object[1];
        // Color.blue(0) and Gravity.getAbsoluteGravity(0, 0) both evaluate to 0, so the seeds are
        // just the literal numbers; the result comes back through decrypted[0].
        decryptString(482227420 + Color.blue(0), (char) (53464 - Gravity.getAbsoluteGravity(0, 0)), "", "", "", decrypted);
        // Only the first 16 bytes of the encryption output become the auth code, which is also
        // logged with the random value.
        byte[] startBytes = ByteTools.getStartBytes(DataConversionCenter.encryptAES(authKey, randomHex, ((String) decrypted[0]).intern()), 16);
        StringBuilder stringBuilder = new StringBuilder("random");
        stringBuilder.append(HexConverter.bytesToHex(random));
        stringBuilder.append("   authcode:");
        stringBuilder.append(HexConverter.bytesToHex(startBytes));
        Log.i("OtaUtils", stringBuilder.toString());
        int guard = flowGuardNext + 75;
        flowGuard = guard % 128;
        int parity = guard % 2;
        return startBytes;
    }

    /**
     * Formats a byte as two lower-case hex digits with no prefix. The mask b & 255 maps negative
     * bytes into 0..255, and a single digit gets a leading zero. For example, (byte) -6 becomes
     * 250 and then "fa", while 5 becomes "05".
     */
    public static String byteToHex(byte b) {
        int zero = 2 % 2;
        int guard = flowGuardNext + 113;
        flowGuard = guard % 128;
        int parity = guard % 2;
        String toHexString = Integer.toHexString(b & 255);
        String result = "".concat(String.valueOf(toHexString.length() < 2 ? "0".concat(String.valueOf(toHexString)) : toHexString));
        int nextGuard = flowGuard + 109;
        flowGuardNext = nextGuard % 128;
        if (nextGuard % 2 == 0) {
            int trap = 3 / 0;
        }
        return result;
    }

    /**
     * Adds getSize of every segment whose update mode is not exactly "MCUB". For example, sizes
     * 100, 50 (MCUB) and 30 total 130, and an empty list gives 0. equals is called on the mode, so
     * a segment with a null mode throws.
     */
    public static int sumSizesExcludingMcub(ArrayList<OtaSegment> segments) {
        int zero = 2 % 2;
        Iterator<OtaSegment> it = segments.iterator();
        int total = 0;
        while (it.hasNext()) {
            int guard = flowGuardNext + 9;
            flowGuard = guard % 128;
            int parity = guard % 2;
            OtaSegment otaSegment = it.next();
            if (!otaSegment.getUpdateMode().equals("MCUB")) {
                total += otaSegment.getSize();
            }
        }
        int guard = flowGuard + 25;
        flowGuardNext = guard % 128;
        int parity = guard % 2;
        return total;
    }

    // Builds the UDS request frame for the given step type.
    public static byte[] buildUdsRequest(OtaSegment otaData, int type, int length) {
        int zero = 2 % 2;
        // The frame is zero-filled up to length, so each case sets only its leading bytes and the
        // rest stay 0. length must cover the highest index a case writes, for example 3 for type 1
        // and 4 for type 8.
        byte[] request = new byte[length];
        StringBuilder stringBuilder = new StringBuilder("setUdsReqData, type:");
        stringBuilder.append(type);
        stringBuilder.append("  updateMode: ");
        stringBuilder.append(otaData.getUpdateMode());
        Log.i("OtaUtils", stringBuilder.toString());
        // The cases map to UDS services: type 1 is session control (0x10), 2 is security access
        // (0x27), 5 is request download, 7 is request transfer exit (0x37) and 8 is routine
        // control (0x31). Any other type returns the all-zero frame.
        switch (type) {
            case 1:
                request[0] = (byte) 16;
                request[1] = (byte) 2;
                String updateMode = otaData.getUpdateMode();
                int modeIndex;
                // Dispatches on the hash first and then confirms with equals, so a different
                // string that shares a hash still gets -1.
                switch (updateMode.hashCode()) {
                    case 65851:
                        if (updateMode.equals("")) {
                            int guard = flowGuardNext + 39;
                            flowGuard = guard % 128;
                            int parity = guard % 2;
                            modeIndex = 2;
                            break;
                        }
                        modeIndex = -1;
                        break;
                    case 71842:
                        if (updateMode.equals("")) {
                            modeIndex = 3;
                            break;
                        }
                        modeIndex = -1;
                        break;
                    case 2360994:
                        if (updateMode.equals("")) {
                            int guard = flowGuardNext + 77;
                            flowGuard = guard % 128;
                            if (guard % 2 != 0) {
                                modeIndex = 0;
                                break;
                            }
                            modeIndex = 1;
                            break;
                        }
                        modeIndex = -1;
                        break;
                    case 2360995:
                        // For example, "MCUB" hashes to 2360995, matches here and gets index 0, so
                        // byte 2 of the frame becomes 0x00.
                        if (updateMode.equals("MCUB")) {
                            modeIndex = 0;
                            break;
                        }
                        modeIndex = -1;
                        break;
                    default:
                        modeIndex = -1;
                        break;
                }
                // Index 0 or 1 falls through to set byte 2 to 0, index 2 writes 1 and index 3
                // writes 3. Index -1 returns early and leaves byte 2 at its zero fill.
                if (modeIndex != 0) {
                    if (modeIndex != 1) {
                        if (modeIndex != 2) {
                            if (modeIndex != 3) {
                                return request;
                            }
                            request[2] = (byte) 3;
                            return request;
                        }
                        request[2] = (byte) 1;
                        return request;
                    }
                }
                request[2] = (byte) 0;
                return request;
            case 2:
                // This is security access with sub-function 1, and the frame has no further data.
                request[0] = (byte) 39;
                request[1] = (byte) 1;
                return request;
            case 5:
                // This may return null when the segment's start address cannot be converted.
                return buildMemoryRequest(otaData, length);
            case 7:
                request[0] = (byte) 55;
                int exitGuard = flowGuardNext + 101;
                flowGuard = exitGuard % 128;
                int exitParity = exitGuard % 2;
                return request;
            case 8:
                // Sub-function 1 starts the routine, and the next two bytes, 2 and 2, form the
                // routine identifier.
                request[0] = (byte) 49;
                request[1] = (byte) 1;
                request[2] = (byte) 2;
                request[3] = (byte) 2;
                return request;
            default:
                return request;
        }
    }

    // Decodes an obfuscated string constant and stores it in out[0].
    private static void decryptString(int tableShift, char keyMask, String table, String data, String key, Object[] out) {
        try {
            int zero = 2 % 2;
            int guard = cipherGuard + 123;
            cipherGuardNext = guard % 128;
            if (guard % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            char[] keyChars = key != null ? key.toCharArray() : null;
            char[] dataChars;
            if (data != null) {
                int dataGuard = cipherGuardNext + 37;
                cipherGuard = dataGuard % 128;
                if (dataGuard % 2 != 0) {
                    data.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                dataChars = data.toCharArray();
            } else {
                dataChars = null;
            }
            char[] tableChars = table != null ? table.toCharArray() : null;
            // CipherState carries the running index and currentChar between the reflected helpers,
            // and state.index is also the output position.
            CipherState state = new CipherState();
            int keyLength = keyChars.length;
            // The seeds and the updates inside the loop are applied to these copies. Because of
            // the seeds, key must have at least one char and table at least three.
            char[] keyCopy = new char[keyLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            keyCopy[0] ^= keyMask;
            tableCopy[2] += (char) tableShift;
            int dataLength = dataChars.length;
            char[] result = new char[dataLength];
            state.index = 0;
            // Each pass writes one output char at state.index and advances the index, so the
            // result is as long as data.
            while (state.index < dataLength) {
                int loopGuard = cipherGuard + 119;
                cipherGuardNext = loopGuard % 128;
                int loopParity = loopGuard % 2;
                try {
                    Object[] firstArgs = {state};
                    // Each helper Method is looked up once, stored in ReflectionCache.methodCache
                    // under a fixed int key and reused on later passes.
                    Object firstMethod = ReflectionCache.methodCache.get(-715461411);
                    if (firstMethod == null) {
                        // The class arguments mix Android calls on zero or constant inputs with
                        // literal offsets. They go to ReflectionCache.loadClass, and the method
                        // name comes from decodeString.
                        char classKey = (char) (View.getDefaultSize(0, 0) + 19602);
                        int classLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 40;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class cls = (Class) ReflectionCache.loadClass(classKey, classLength,
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 528);
                        byte base = (byte) 0;
                        byte nameOffset = (byte) (base + 3);
                        Object[] name = new Object[1];
                        decodeString(base, nameOffset, (byte) (nameOffset - 3), name);
                        firstMethod = cls.getMethod((String) name[0], Object.class);
                        ReflectionCache.methodCache.put(-715461411, firstMethod);
                    }
                    // The two helper results are used as indexes: firstIndex into the table copy
                    // only, and secondIndex into both the table copy and the key copy.
                    int firstIndex = (Integer) ((Method) firstMethod).invoke(null, firstArgs);

                    Object[] secondArgs = {state};
                    Object secondMethod = ReflectionCache.methodCache.get(-1052075355);
                    if (secondMethod == null) {
                        char classKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                        float minVolume = AudioTrack.getMinVolume();
                        Class cls = (Class) ReflectionCache.loadClass(classKey,
                                26 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                899 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        byte base = (byte) 0;
                        byte nameOffset = (byte) base;
                        Object[] name = new Object[1];
                        decodeString(base, nameOffset, (byte) nameOffset, name);
                        secondMethod = cls.getMethod((String) name[0], Object.class);
                        ReflectionCache.methodCache.put(-1052075355, secondMethod);
                    }
                    int secondIndex = (Integer) ((Method) secondMethod).invoke(null, secondArgs);

                    int mixed = keyCopy[state.index % 4] * 32718;
                    char tableChar = tableCopy[firstIndex];
                    Object[] mixArgs = new Object[3];
                    mixArgs[2] = (int) tableChar;
                    mixArgs[1] = mixed;
                    mixArgs[0] = state;
                    Object mixMethod = ReflectionCache.methodCache.get(-914960491);
                    if (mixMethod == null) {
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class cls = (Class) ReflectionCache.loadClass((char) ((threadTime < -1L ? -1
                                : threadTime == -1L ? 0 : 1) - 1),
                                (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 32,
                                TextUtils.lastIndexOf("", '0', 0, 0) + 359);
                        byte base = (byte) 0;
                        Object[] name = new Object[1];
                        decodeString(base, (byte) (base | 9), base, name);
                        mixMethod = cls.getMethod((String) name[0], Object.class, int.class, int.class);
                        ReflectionCache.methodCache.put(-914960491, mixMethod);
                    }
                    ((Method) mixMethod).invoke(null, mixArgs);

                    int shifted = keyCopy[secondIndex] * 32718;
                    char sourceChar = tableCopy[firstIndex];
                    Object[] charArgs = new Object[2];
                    charArgs[1] = (int) sourceChar;
                    charArgs[0] = shifted;
                    Object charMethod = ReflectionCache.methodCache.get(921817233);
                    if (charMethod == null) {
                        long elapsed = SystemClock.elapsedRealtime();
                        char classKey = (char) (1 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1));
                        int classLength = View.MeasureSpec.getSize(0) + 25;
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        Class cls = (Class) ReflectionCache.loadClass(classKey, classLength,
                                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 1502);
                        byte base = (byte) 0;
                        Object[] name = new Object[1];
                        decodeString(base, (byte) (base | 7), base, name);
                        charMethod = cls.getMethod((String) name[0], int.class, int.class);
                        ReflectionCache.methodCache.put(921817233, charMethod);
                    }
                    char mappedChar = (Character) ((Method) charMethod).invoke(null, charArgs);

                    // The table and key entries at secondIndex are overwritten on every pass, so
                    // each character depends on the ones before it and the passes must run in
                    // order.
                    tableCopy[secondIndex] = mappedChar;
                    keyCopy[secondIndex] = state.currentChar;
                    int position = state.index;
                    char dataChar = dataChars[state.index];
                    // The output char is the key char XOR the data char XOR the three key fields,
                    // each first XORed with the same 64-bit mask. The result is then truncated to
                    // 16 bits.
                    long mixedKey = keyCopy[secondIndex] ^ dataChar ^ (xorKeyLong ^ 0xe76792ff6c4181ecL);
                    result[position] = (char) (int) ((int) (xorKeyInt ^ 0xe76792ff6c4181ecL) ^ mixedKey
                            ^ (char) (int) (xorKeyChar ^ 0xe76792ff6c4181ecL));
                    state.index++;
                } catch (Throwable e) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException, so
                    // rethrowing the cause passes up the helper's own exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked Throwable leave this method, which declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a UDS request download frame: 0x34, then data format 0x00, then 0x44, which declares
     * a four-byte address and a four-byte size. The address goes at offset 3 and memoryLength at
     * offset 7. With four bytes each, the frame needs at least 11 bytes.
     */
    private static byte[] buildMemoryRequest(OtaSegment otaData, int length) {
        int zero = 2 % 2;
        flowGuardNext = (flowGuard + 19) % 128;
        byte[] request = new byte[length];
        request[0] = (byte) 52;
        request[1] = (byte) 0;
        request[2] = (byte) 68;
        String startMemory = otaData.getStartMemory();
        int memoryLength = otaData.getMemoryLength();
        StringBuilder stringBuilder = new StringBuilder("startMemory:");
        stringBuilder.append(startMemory);
        Log.i("OtaUtils", stringBuilder.toString());
        byte[] address = HexConverter.hexToBytes(startMemory);
        // If the start address cannot be converted to bytes, the whole request is null, and
        // buildUdsRequest returns that unchanged for type 5.
        if (address == null) {
            int guard = flowGuard + 47;
            flowGuardNext = guard % 128;
            int parity = guard % 2;
            LogUtils.i("OtaUtils", "\u8bf7\u6c42\u4e0b\u8f7d\u65f6\u83b7\u53d6\u5730\u5740\u4e3a\u7a7a\uff0c\u65ad\u5f00\u8fde\u63a5");
            return null;
        } else {
            // An address longer than four bytes has its tail overwritten by the length written at
            // offset 7.
            System.arraycopy(address, 0, request, 3, address.length);
            byte[] intToBytes = ByteTools.intToBytes(memoryLength);
            System.arraycopy(intToBytes, 0, request, 7, intToBytes.length);
            StringBuilder stringBuilder2 = new StringBuilder("\u8bf7\u6c42\u4e0b\u8f7d\u5b8c\u6574\u6570\u636e:");
            stringBuilder2.append(ByteTools.hexBytes2String(request));
            LogUtils.i("OtaUtils", stringBuilder2.toString());
            return request;
        }
    }

    /**
     * Reduces i by a modulus chosen from the parity of flowGuard + 35, then converts the remainder
     * with HexConverter.intToByte. For example, flowGuard 0 gives 35, which is odd, so 300 becomes
     * 300 % 256 = 44.
     */
    public static byte intToByte(int i) {
        int zero = 2 % 2;
        int guard = flowGuard + 35;
        flowGuardNext = guard % 128;
        guard %= 2;
        byte byteIntValue = HexConverter.intToByte(guard == 0 ? i % 10595 : i % 256);
        guard = flowGuardNext + 99;
        flowGuard = guard % 128;
        guard %= 2;
        return byteIntValue;
    }

    /** One byte as "0x" and two lower-case hex digits, the form the response switch compares. */
    public static String toHexString(byte b) {
        return "0x" + HexUtils.bytesToHex(new byte[]{b});
    }

    /**
     * Packs the list and the type into an Object array for searchOtaBody. The extra int arguments,
     * including the current time truncated to int, are not read there.
     */
    public static OtaBody findOtaBody(ArrayList<OtaBody> bodies, String type) {
        long currentTimeMillis = System.currentTimeMillis();
        return (OtaBody) searchOtaBody(new Object[]{bodies, type}, 907732287, -907732287, (int) currentTimeMillis);
    }

    // Builds a reflective member name from the packed byte table.
    private static void decodeString(short lengthSeed, short valueSeed, byte offsetSeed, Object[] out) {
        // The output holds lengthSeed * 2 + 1 bytes. The first byte is valueSeed + 97, and each
        // later byte adds the next delta from stringBytes, starting at offset 4 - offsetSeed * 3.
        // For example, lengthSeed 2 gives 5 bytes and reads 4 deltas.
        int offset = 4 - offsetSeed * 3;
        int length = lengthSeed * 2 + 1;
        byte[] source = stringBytes;
        int value = valueSeed + 97;
        byte[] decoded = new byte[length];
        int startOffset = offset;
        int position;
        // A null table shifts the starting value by startOffset and the read offset by one.
        if (source == null) {
            offset++;
            value += startOffset;
            position = 0;
        } else {
            offset = startOffset;
            position = 0;
        }
        while (true) {
            int next = position + 1;
            decoded[position] = (byte) value;
            if (next == length) {
                // The String(byte[], int) constructor takes each byte as the low 8 bits of a char,
                // with a high byte of 0.
                out[0] = new String(decoded, 0);
                return;
            }
            byte delta = source[offset];
            offset++;
            value = delta + value;
            position = next;
        }
    }

    /**
     * The cast to T is erased at run time, so the Throwable is rethrown unchanged while callers
     * see no checked exception. The RuntimeException return type lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
