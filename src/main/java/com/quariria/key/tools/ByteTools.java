/*
 * Converts between integers, byte arrays, bit strings and hex text, and also computes message
 * digests and 16-byte padding. Most multi-byte conversions are big-endian; bytesToIntSmall and the
 * false branch of shortToBytes are little-endian. The two digest methods get their algorithm name
 * from decodeString. decodeString steps a CipherState through helper methods that it finds by
 * reflection and stores in RuntimeResolver.methodCache, so only the first call for each cache id
 * pays for the lookup. The padding methods wrap the array in the package's ByteBuffer, and
 * unPadding cuts the data at a 0x80 marker byte.
 */
package com.quariria.key.tools;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.guard.runtime.CipherState;
import com.guard.runtime.loader.RuntimeResolver;
import com.quariria.key.util.encoders.Hex;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

public class ByteTools {

    public static final String DEF_CHARSET = "";

    /**
     * Writes the short high byte first and renders those two bytes through hexBytes2String.
     */
    public static String shortToString(short s){
        return hexBytes2String(shortToBytes(s,true));
    }

    /**
     * Parses the hex text into bytes and reads the first two as a big-endian short; null or empty
     * text gives 0. Text with fewer than four hex digits yields under two bytes, and the index
     * read then throws ArrayIndexOutOfBoundsException.
     */
    public static short getShort(String sh){
        if(com.quariria.key.util.TextUtils.isNotEmpty(sh)){
            return getShort(hexStringToBytes(sh),0);
        }
        return 0;
    }

    public static short getShort(byte[] sh, int start) {
        // The shift sign-extends the high byte, but the short cast keeps only 16 bits, so
        // {0xFF,0x01} gives 0xFF01, which is -255. Masking the low byte stops its sign from
        // spilling into the high bits.
        return (short) (sh[start] << 8 | (sh[start + 1] & 0xFF));
    }

    /**
     * Stores x big-endian at index and index+1, so the caller must leave two slots free.
     */
    public static void putShort(byte[] bb, short x, int index) {
        bb[index] = (byte) (x >> 8);
        bb[index + 1] = (byte) x;
    }

    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /**
     * Reads four bytes little-endian. Shorter input is zero-filled at the end, which here means
     * the missing high bytes are zero, so {0x34,0x12} gives 0x1234. Bytes past the fourth are
     * ignored, and an empty array gives 0.
     */
    public static int bytesToIntSmall(byte[] bytes){
        if(bytes.length < 4){
            byte[] newBytes = new byte[4];
            byte[] zero = new byte[4-bytes.length];
            System.arraycopy(bytes, 0, newBytes, 0, bytes.length);
            System.arraycopy(zero, 0, newBytes, bytes.length, zero.length);
            bytes = newBytes;
        }

        int addr = bytes[0] & 0xFF;
        addr |= ((bytes[1] << 8) & 0xFF00);
        addr |= ((bytes[2] << 16) & 0xFF0000);
        // Each mask keeps only eight bits per position and drops the sign extension that the Java
        // byte would otherwise carry into higher bits.
        addr |= ((bytes[3] << 24) & 0xFF000000);
        return addr;
    }

    /**
     * Reads four bytes big-endian and zero-pads short input at the front, so {0x12,0x34} gives
     * 0x1234. The value is assembled in an int before widening, so a first byte of 0x80 or more
     * gives a negative long, for example four 0xFF bytes give -1.
     */
    public static long bytesToIntBig(byte[] bytes){
        byte[] newBytes = null;
        if(bytes.length < 4){
            newBytes = new byte[4];
            int zeroLen = 4-bytes.length;
            byte[] zero = new byte[zeroLen];
            System.arraycopy(zero, 0, newBytes, 0, zeroLen);
            System.arraycopy(bytes, 0, newBytes, zeroLen, bytes.length);
            bytes = newBytes;
        }

        int addr = (bytes[0] & 0xFF) << 24;
        addr |= ((bytes[1] & 0xFF) << 16);
        addr |= ((bytes[2] & 0xFF) << 8);
        addr |= (bytes[3] & 0xFF);
        return addr;
    }

    /**
     * Left-pads input shorter than eight bytes with zeros and reads it big-endian, so {0x01,0x00}
     * gives 256. Longer input is read from its first eight bytes only.
     */
    public static long bytesToLong(byte[] bytes){
        byte[] newBytes = bytes;
        if(bytes.length < 8){
            newBytes = new byte[8];
            System.arraycopy(bytes, 0, newBytes, 8 - bytes.length, bytes.length);
        }
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(newBytes);
        buffer.order(ByteOrder.BIG_ENDIAN);
        return buffer.getLong();
    }

    /**
     * Byte 0 gets bits 31..24. Each narrowing cast drops the higher bits, so the shifts need no
     * mask.
     */
    public static byte[] intToBytes(int num){
        byte[] byteNum = new byte[4];
        byteNum[0] = (byte) (num >>>24);
        byteNum[1] = (byte) (num >>16);
        byteNum[2] = (byte) (num >>8);
        byteNum[3] = (byte) num;
        return byteNum;
    }

    /**
     * When bool is true the high byte goes first: index 1 gets shift 0 and index 0 gets shift 8.
     * When it is false the low byte goes first. For 0x1234, true gives {0x12,0x34} and false gives
     * {0x34,0x12}.
     */
    public static byte[] shortToBytes(short num,boolean bool){
        byte[] byteNum = new byte[2];
        if(bool){
            for (int ix = 1; ix >= 0; --ix) {
                int offset = (1 - ix) * 8;
                byteNum[ix] = (byte) ((num >> offset) & 0xff);
            }
        }else {
            for (int ix = 0; ix < 2; ++ix) {
                int offset = ix * 8;

                byteNum[ix] = (byte) ((num >> offset) & 0xff);
            }
        }
        return byteNum;
    }

    public static String byte2Bits(byte b) {
        // OR-ing with 256 forces a ninth bit so that leading zeros survive toBinaryString. For
        // example, 5 becomes 100000101 and is trimmed to 00000101. A negative byte sign-extends to
        // 32 digits, and the last eight are still its bits.
        String bits = Integer.toBinaryString(b | 256);
        int length = bits.length();
        return bits.substring(length - 8, length);
    }

    public static String byteToString(byte b){
        return String.format("",b);
    }

    /**
     * Emits the lowest bits bits of value as 0 and 1 characters, highest first; value 5 with 4
     * bits gives 0101. A bits value of zero or less gives an empty string.
     */
    public static String binary2decimal(int value, final int bits) {
        String ret = "";
        for(int i = bits - 1;i >= 0;--i) {
            ret += (value >> i) & 1;
        }
        return ret;
    }

    public static byte[] binaryToHex(String binary, final int bits) {
        // Parses the text as a base-2 long, formats it with a pattern built around bits doubled,
        // and converts the trimmed result back through hexStringToBytes. Characters other than 0
        // and 1 make Long.parseLong throw NumberFormatException.
        return hexStringToBytes(String.format("" + (bits << 1) + "", Long.parseLong(binary, 2)).trim());
    }

    public static String hexToBinary(byte hex[], int bits) {
        String result = "";
        // Integer.parseInt throws NumberFormatException when the hex text is empty or out of int
        // range. Otherwise the lowest bits bits of the parsed value are printed, highest first.
        int addr = Integer.parseInt(hexBytes2String(hex), 16);
        for (int i = bits - 1; i >= 0; --i) {
            result += (addr >> i) & 1;
        }
        return result;
    }

    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.length() == 0) {
            return new byte[0];
        }
        // Upper-casing lets lowercase digits match the lookup string, so "1f" becomes 0x1F.
        // Integer division drops an odd trailing character. A non-hex character makes indexOf
        // return -1, which sets high bits of that byte instead of raising an error.
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        byte[] d = new byte[length];
        int pos;
        char[] hexChars = hexString.toCharArray();
        for (int i = 0; i < length; i++) {
            pos = i * 2;
            d[i] = (byte) (("0123456789ABCDEF".indexOf(hexChars[pos])) << 4 | "0123456789ABCDEF".indexOf(hexChars[pos + 1]));
        }

        return d;
    }

    public static String hexBytes2String(byte[] bytes){
        String ret = "";
        if(bytes == null){
            return ret;
        }
        // One Formatter is shared across the loop and keeps appending, so ret ends with the text
        // for every byte, not only the last. Null input returns an empty string before any
        // formatting.
        Formatter format = new Formatter();
        for(byte b:bytes){
            ret = format.format("", b).toString();
        }
        return ret;
    }

    /**
     * Returns a new array of the same length, so changes made by the caller leave the source
     * untouched; null stays null.
     */
    public static byte[] cloneBytes(byte[] bytes){
        if(bytes != null){
            byte[] temp = new byte[bytes.length];
            System.arraycopy(bytes, 0, temp, 0, temp.length);
            return temp;
        }
        return null;
    }

    /**
     * On UnsupportedEncodingException the stack trace is printed and an empty string is returned.
     */
    public static String byteToASCIIString(byte[] bytes){
        try {
            return new String(bytes, "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String bytesToString(byte[] bytes){
        if(bytes == null){
            return "";
        }
        try {
            // Decodes with the platform default charset; null input returns an empty string.
            return new String(bytes);
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Copies the first len bytes, with len clamped to 0..bytes.length. So len 10 on a 4-byte array
     * copies all four bytes, and a negative len gives an empty array. Null or empty input also
     * gives an empty array.
     */
    public static byte[] getStartBytes(byte[] bytes,int len){
        if(bytes == null || bytes.length == 0){
            return new byte[0];
        }
        if(len > bytes.length){
            len = bytes.length;
        }
        if(len < 0){
            len = 0;
        }
        byte[] temp = new byte[len];
        System.arraycopy(bytes, 0, temp, 0, temp.length);
        return temp;
    }

    public static String getSHA256(byte[] src){
        return hexBytes2String(getSHA256Array(src));
    }

    /**
     * Gets the algorithm name from decodeString, encodes src with DEF_CHARSET and returns the
     * digest. On an encoding or algorithm failure it prints the trace and returns an empty array.
     * A null src throws NullPointerException from getBytes.
     */
    public static byte[] getSHA256(String src){
        byte[] tmp=new byte[0];
        try {
            int offset = View.MeasureSpec.getSize(0) - 1968086756;
            char mask = (char) KeyEvent.getDeadChar(0, 0);
            Object[] algorithm = new Object[1];
            decodeString(offset, mask, "\0\0\0\0", "", "", algorithm);
            MessageDigest md= MessageDigest.getInstance(((String) algorithm[0]).intern());
            md.update(src.getBytes(DEF_CHARSET));
            tmp=md.digest();
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return tmp;
    }

    /**
     * Follows the same flow as getSHA256 but digests the raw bytes directly, and returns an empty
     * array on NoSuchAlgorithmException.
     */
    public static byte[] getSHA256Array(byte[] body){
        byte[] pacAck = new byte[0];
        try {
            int offset = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 1968086756;
            float maxVolume = AudioTrack.getMaxVolume();
            // mask is 1 minus the sign of the maximum volume, so it is 0 for a positive volume, 1
            // for zero and 2 for a negative volume.
            char mask = (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
            Object[] algorithmName = new Object[1];
            decodeString(offset, mask, "\0\0\0\0", "", "", algorithmName);
            MessageDigest Algorithm = MessageDigest.getInstance(((String) algorithmName[0]).intern());
            Algorithm.update(body);
            pacAck = Algorithm.digest();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return pacAck;
    }

    /**
     * Static state read by decodeString and buildMethodName. keyBytes supplies the character
     * increments, and the three numeric keys are XOR-ed into every output character.
     */
    private static byte[] keyBytes = {};
    private static long longKey = -1772286302616452628L;
    private static int intKey = 1816232428;
    private static char charKey = '\u43b7';

    // Decodes an obfuscated string; the helper methods are resolved reflectively and cached by id.
    private static void decodeString(int offset, char mask, String seed, String data, String key, Object[] out) {
        try {
            // A null key, data or seed leaves its array null, and the copies below then throw
            // NullPointerException, which the outer catch rethrows unchanged.
            char[] keyChars = key != null ? key.toCharArray() : null;
            char[] dataChars = data != null ? data.toCharArray() : null;
            char[] seedChars = seed != null ? seed.toCharArray() : null;
            CipherState state = new CipherState();
            char[] source = new char[keyChars.length];
            char[] target = new char[seedChars.length];
            System.arraycopy(keyChars, 0, source, 0, source.length);
            System.arraycopy(seedChars, 0, target, 0, target.length);
            // source and target are copies, so mixing mask into source[0] and offset into
            // target[2] affects only this call.
            source[0] ^= mask;
            target[2] += (char) offset;
            char[] result = new char[dataChars.length];
            // state carries the loop position. The reflected helpers read and update it, and its
            // value field is written back into source after each step.
            state.index = 0;
            while (state.index < result.length) {
                int first;
                int second;
                try {
                    // Each helper is looked up once per cache id and stored in the shared
                    // RuntimeResolver.methodCache; later calls and iterations reuse the cached
                    // Method.
                    Object method = RuntimeResolver.methodCache.get(-715461411);
                    if (method == null) {
                        long nanos = SystemClock.elapsedRealtimeNanos();
                        long realtime = SystemClock.elapsedRealtime();
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        Class<?> type = (Class<?>) RuntimeResolver.resolveClass(
                                (char) ((nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 19601),
                                41 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1),
                                529 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1));
                        Object[] name = new Object[1];
                        buildMethodName((byte) 3, (byte) 0, (byte) 0, name);
                        method = type.getMethod((String) name[0], Object.class);
                        RuntimeResolver.methodCache.put(-715461411, method);
                    }
                    first = (Integer) ((Method) method).invoke(null, new Object[]{state});
                    Object nextMethod = RuntimeResolver.methodCache.get(-1052075355);
                    if (nextMethod == null) {
                        char typeChar = (char) TextUtils.indexOf("", "", 0);
                        int typeIndex = MotionEvent.axisFromString("") + 27;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class<?> type = (Class<?>) RuntimeResolver.resolveClass(typeChar, typeIndex,
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 898);
                        Object[] name = new Object[1];
                        buildMethodName((byte) 0, (byte) 0, (byte) 0, name);
                        nextMethod = type.getMethod((String) name[0], Object.class);
                        RuntimeResolver.methodCache.put(-1052075355, nextMethod);
                    }
                    second = (Integer) ((Method) nextMethod).invoke(null, new Object[]{state});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The steps chain together: the third helper receives a source-derived product and
                // the target char at first, then the fourth helper returns the char stored into
                // target[second].
                int mixed = source[state.index % 4] * 32718;
                char current = target[first];
                try {
                    Object method = RuntimeResolver.methodCache.get(-914960491);
                    if (method == null) {
                        Class<?> type = (Class<?>) RuntimeResolver.resolveClass((char) Color.alpha(0),
                                33 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 358 - Color.green(0));
                        Object[] name = new Object[1];
                        buildMethodName((byte) 9, (byte) 0, (byte) 0, name);
                        method = type.getMethod((String) name[0], Object.class, int.class, int.class);
                        RuntimeResolver.methodCache.put(-914960491, method);
                    }
                    ((Method) method).invoke(null, new Object[]{state, mixed, (int) current});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int mixedNext = source[second] * 32718;
                char next = target[first];
                char decoded;
                try {
                    Object method = RuntimeResolver.methodCache.get(921817233);
                    if (method == null) {
                        Class<?> type = (Class<?>) RuntimeResolver.resolveClass((char) (ViewConfiguration.getEdgeSlop() >> 16),
                                ImageFormat.getBitsPerPixel(0) + 26, MotionEvent.axisFromString("") + 1504);
                        Object[] name = new Object[1];
                        buildMethodName((byte) 7, (byte) 0, (byte) 0, name);
                        method = type.getMethod((String) name[0], int.class, int.class);
                        RuntimeResolver.methodCache.put(921817233, method);
                    }
                    decoded = (Character) ((Method) method).invoke(null, new Object[]{mixedNext, (int) next});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                target[second] = decoded;
                source[second] = state.value;
                // Each output char XORs the updated source char, the data char and the three
                // static keys, each masked with the same long constant. Every output therefore
                // depends on all earlier steps through state.
                result[state.index] = (char) (int) (source[second] ^ dataChars[state.index] ^ (longKey ^ 0xe76792ff6c4181ecL)
                        ^ (int) (intKey ^ 0xe76792ff6c4181ecL) ^ (char) (int) (charKey ^ 0xe76792ff6c4181ecL));
                state.index++;
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            // sneakyThrow lets any Throwable, checked or not, leave this method without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    // Builds a method name from the delta table in keyBytes.
    private static void buildMethodName(byte start, byte half, byte skip, Object[] out) {
        // Starts from 97 plus start and adds successive keyBytes entries, producing half * 2 + 1
        // characters. When half is 0, a single character is written and returned before table is
        // ever indexed. The String constructor with a zero high byte maps each byte straight to a
        // char.
        int index = 3 - skip * 3;
        byte[] table = keyBytes;
        int last = half * 2;
        int current = start + 97;
        byte[] chars = new byte[last + 1];
        int pos = 0;
        if (table == null) {
            current += index;
        }
        while (true) {
            chars[pos] = (byte) current;
            if (pos == last) {
                out[0] = new String(chars, 0);
                return;
            }
            index++;
            pos++;
            current += table[index];
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable is rethrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Appends at least once before the length check, then keeps appending until the buffer length
     * is a multiple of 16.
     */
    public static  byte[] paddingToMultipleOf16Byte(byte[] data){
        ByteBuffer buffer = new ByteBuffer(data);
        buffer.append(Hex.decode(""));
        while (buffer.length() % 16 != 0){
            buffer.append(Hex.decode(""));
        }
        return buffer.toBytes();
    }

    // Cuts the data at the last 0x80 padding marker, if there is one.
    public static  byte[] unPadding(byte[] data){
        ByteBuffer buffer = new ByteBuffer(data);
        // -128 is 0x80 as a signed byte, and scanning starts from the end. With no marker the
        // whole array is copied back; null data throws NullPointerException at data.length.
        for(int ix=data.length - 1; ix>=0; --ix){
            if(data[ix] == -128){
                return buffer.subBytes(0,ix);
            }
        }
        return buffer.subBytes(0,data.length);
    }

}
