/*
 * Builds the authentication request for protocol code 0x31. It derives an AES key from the vehicle
 * id, uses the random challenge as the IV and encrypts a string constant that is recovered at run
 * time. It then sends the first 16 bytes of the ciphertext behind a three-byte header. The
 * constant is held as packed ints and turned back into text by decodeString, a 16-round block
 * routine. Its key mapping, round combining and block advancing are reached by reflection through
 * ReflectionCache and cached by an integer id after the first lookup. proto2byte reads both the
 * vehicle id and the random data, so both must be set before it runs.
 */
package com.quariria.key.ble.bean.send;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.protection.runtime.CipherBlock;
import com.protection.runtime.reflect.ReflectionCache;
import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.AuthCodeResponse;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DataConversionCenter;

import java.lang.reflect.Method;

@ProtocolBinding(
        protocol = AuthCodeResponse.class,
        flags = @ProtocolFlags(
                code = 0x31,
                level = 0x00,
                kind = 1
        )
)
public class AuthCodeRequest implements IBaseProtocol, IResendProtocol {
    /**
     * Step table for decodeName: each entry is subtracted from a running byte value to give the
     * next byte of a method name.
     */
    private static byte[] nameTable;
    private static int nameSeed;
    /**
     * Raw key words. decodeString passes each one through mapKey before using it in the round
     * schedule.
     */
    private static int[] cipherKeys;
    String vehicleId;
    byte[] randomData;
    private BleResendManager resendManager = null;

    static {
        nameTable = new byte[]{};
        nameSeed = 177;
        cipherKeys = new int[]{};
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public byte[] getRandomData() {
        return randomData;
    }

    public void setRandomData(byte[] randomData) {
        this.randomData = randomData;
    }

    @Override
    public void byte2proto(byte[] bytes, byte code, String vehicleId) throws ProtocolException {

    }

    @Override
    public byte[] proto2byte() {
        // Key derivation: the vehicle id hex is parsed to bytes and hashed twice with SHA-256, and
        // the digest is hex-encoded. The first 32 hex characters are kept, which are the first 16
        // bytes of the second digest.
        byte[] aesKey = ByteTools.hexStringToBytes(getVehicleId());
        aesKey = ByteTools.getSHA256Array(aesKey);
        aesKey = ByteTools.getSHA256Array(aesKey);
        String aesKeyString = ByteTools.hexBytes2String(aesKey).substring(0, 32);
        // The challenge is passed as the IV in hex form, so the ciphertext changes with each new
        // challenge.
        String aesIvString = ByteTools.hexBytes2String(getRandomData());
        int[] encoded = {};
        Object[] decoded = new Object[1];
        // decodeString keeps only the requested number of characters. That number is 16 minus the
        // result of a system group lookup.
        decodeString(encoded, 16 - android.os.Process.getGidForName(""), decoded);
        byte[] bytesResult = DataConversionCenter.encryptAES(aesKeyString, aesIvString, ((String) decoded[0]).intern());
        // Only the leading 16 bytes of the ciphertext go into the frame.
        byte[] randomTemp = ByteTools.getStartBytes(bytesResult, 16);
        //cmd encode
        byte[] bytes = new byte[3];
        // The header is 0x01, then 0x00, then the payload length. With 16 bytes taken, the length
        // byte is 16 and the returned frame is 19 bytes.
        bytes[0] = (byte) 0x01;
        bytes[1] = (byte) 0x00;
        bytes[2] = (byte) randomTemp.length;
        byte[] data = new byte[bytes.length + randomTemp.length];
        System.arraycopy(bytes, 0, data, 0, bytes.length);
        System.arraycopy(randomTemp, 0, data, bytes.length, randomTemp.length);
        return data;
    }

    @Override
    public BleResendManager getResendManager() {
        // The manager is built once and ignores replies. Zero resends and a split time of 5000 are
        // set again on every call.
        if (resendManager == null) {
            resendManager = new BleResendManager() {
                @Override
                public void receiveProto(BleWholeProtocol protocol, BleWholeProtocol receivePack) {
                }
            };
        }
        resendManager.setMaxResendCount(0);
        resendManager.setSpiltTime(5000L);
        return resendManager;
    }

    // Decodes an encoded string constant block by block; the first length chars are stored in out[0].
    private static void decodeString(int[] encoded, int length, Object[] out) {
        CipherBlock block = new CipherBlock();
        char[] chars = new char[4];
        char[] decoded = new char[encoded.length * 2];
        // This first mapped copy only supplies keyCount, the schedule length. The second copy
        // below supplies the schedule's contents.
        int[] keys = cipherKeys;
        if (keys != null) {
            int[] mapped = new int[keys.length];
            for (int i = 0; i < keys.length; i++) {
                mapped[i] = mapKey(keys[i]);
            }
            keys = mapped;
        }
        int keyCount = keys.length;
        int[] schedule = new int[keyCount];
        int[] source = cipherKeys;
        if (source != null) {
            int[] mapped = new int[source.length];
            for (int i = 0; i < source.length; i++) {
                mapped[i] = mapKey(source[i]);
            }
            source = mapped;
        }
        // The rounds and the final whitening read schedule words 0 to 17, so at least 18 mapped
        // key words are needed.
        System.arraycopy(source, 0, schedule, 0, keyCount);
        block.index = 0;
        // Each pass reads the ints at index and index + 1 and writes four chars starting at
        // position index * 2. advanceBlock is what moves the index forward and ends the loop.
        while (block.index < encoded.length) {
            chars[0] = (char) (encoded[block.index] >> 16);
            chars[1] = (char) encoded[block.index];
            chars[2] = (char) (encoded[block.index + 1] >> 16);
            chars[3] = (char) encoded[block.index + 1];
            // Each pair of 16-bit chars is rejoined into one 32-bit half, giving the left and
            // right halves of a 64-bit block.
            block.left = (chars[0] << 16) + chars[1];
            block.right = (chars[2] << 16) + chars[3];
            // prepareKeys runs on the schedule before the rounds and again after them, so it is
            // applied twice per block.
            CipherBlock.prepareKeys(schedule);
            // Sixteen Feistel-style rounds. Left is XORed with the round key and passed through
            // roundValue. combineRound then produces the new right half, and the old right half
            // becomes the new left.
            for (int round = 0; round < 16; round++) {
                block.left ^= schedule[round];
                int value = CipherBlock.roundValue(block.left);
                int next = combineRound(block, value);
                block.left = block.right;
                block.right = next;
            }
            // Undoes the swap from the last round, then XORs the halves with schedule words 16 and
            // 17.
            int swap = block.left;
            block.left = block.right;
            block.right = swap;
            block.right ^= schedule[16];
            block.left ^= schedule[17];
            // An unsigned shift splits each half back into two chars, high half first, in the same
            // order they were read.
            chars[0] = (char) (block.left >>> 16);
            chars[1] = (char) block.left;
            chars[2] = (char) (block.right >>> 16);
            chars[3] = (char) block.right;
            CipherBlock.prepareKeys(schedule);
            decoded[block.index * 2] = chars[0];
            decoded[block.index * 2 + 1] = chars[1];
            decoded[block.index * 2 + 2] = chars[2];
            decoded[block.index * 2 + 3] = chars[3];
            advanceBlock(block);
        }
        // Only the first length chars are kept, so length must not exceed twice the number of
        // encoded ints.
        out[0] = new String(decoded, 0, length);
    }

    /**
     * Looks up a static int-to-int method once, from a class located by platform values mixed with
     * constants, and caches it under a fixed id. Later calls skip the class load and the name
     * lookup and only invoke the cached method.
     */
    private static int mapKey(int key) {
        try {
            Object method = ReflectionCache.cache.get(420869232);
            if (method == null) {
                Class<?> owner = (Class<?>) ReflectionCache.loadClass(
                        (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 46485),
                        26 - (ViewConfiguration.getTapTimeout() >> 16),
                        Color.green(0) + 1654);
                Object[] name = new Object[1];
                decodeName((short) -1, (short) 0, (byte) 0, name);
                method = owner.getMethod((String) name[0], int.class);
                ReflectionCache.cache.put(420869232, method);
            }
            return (Integer) ((Method) method).invoke(null, key);
        } catch (Throwable e) {
            throw rethrowCause(e);
        }
    }

    /**
     * Uses the same cached-reflection pattern. The target receives the block three times plus the
     * round value, and its integer result becomes the block's new right half.
     */
    private static int combineRound(CipherBlock block, int value) {
        try {
            Object method = ReflectionCache.cache.get(-682208170);
            if (method == null) {
                Class<?> owner = (Class<?>) ReflectionCache.loadClass(
                        (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                        24 - TextUtils.indexOf("", "", 0),
                        1578 - (KeyEvent.getMaxKeyCode() >> 16));
                Object[] name = new Object[1];
                decodeName((short) -1, (short) 0, (byte) 1, name);
                method = owner.getMethod((String) name[0], Object.class, int.class, Object.class, Object.class);
                ReflectionCache.cache.put(-682208170, method);
            }
            return (Integer) ((Method) method).invoke(null, block, value, block, block);
        } catch (Throwable e) {
            throw rethrowCause(e);
        }
    }

    /**
     * Uses the same cached-reflection pattern for a two-argument static method that receives the
     * block twice. Its side effect on block.index is what drives decodeString's loop forward.
     */
    private static void advanceBlock(CipherBlock block) {
        try {
            Object method = ReflectionCache.cache.get(-428239940);
            if (method == null) {
                char classKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                float complexToFloat = TypedValue.complexToFloat(0);
                method = ((Class<?>) ReflectionCache.loadClass(classKey,
                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 22,
                        23 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                        .getMethod("", Object.class, Object.class);
                ReflectionCache.cache.put(-428239940, method);
            }
            ((Method) method).invoke(null, block, block);
        } catch (Throwable e) {
            throw rethrowCause(e);
        }
    }

    /**
     * Builds a name byte by byte. It starts from 101 - seed * 3 and subtracts successive nameTable
     * entries read from position offset + 5 onward. The name is 1 - count * 3 bytes long, so with
     * count 0, as both callers pass, one byte is written and the table is not read.
     */
    private static void decodeName(short offset, short count, byte seed, Object[] out) {
        int position = offset + 4;
        int value = 101 - seed * 3;
        byte[] table = nameTable;
        int last = -(count * 3);
        byte[] bytes = new byte[1 + last];
        int index = 0;
        if (table == null) {
            value = -value + last;
        }
        while (true) {
            position++;
            bytes[index] = (byte) value;
            if (index == last) {
                // This String constructor takes a high byte, so each stored byte becomes a char
                // whose high byte is zero.
                out[0] = new String(bytes, 0);
                return;
            }
            byte step = table[position];
            index++;
            value = -step + value;
        }
    }

    // Rethrows the cause of a reflective failure, or the failure itself when it has none.
    private static RuntimeException rethrowCause(Throwable thrown) {
        Throwable cause = thrown.getCause();
        return sneakyThrow(cause != null ? cause : thrown);
    }

    /**
     * The unchecked cast to T lets a checked exception leave without being declared. The
     * RuntimeException return type exists only so callers can write throw, and the method never
     * returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
