/*
 * Derives an SDK secret key for the running app from its signing certificate. getSecretKey hashes
 * the first signature with SHA-256 and uses the first ten hex characters to pick an encrypted key
 * from secretKeyList, or else reads one from the manifest meta-data. It then decrypts that key
 * with AES, keyed by the first sixteen hex characters, and caches the plaintext in sdkSecretKey.
 * Class and method names for the reflective calls are rebuilt at run time by decode and decodeAlt
 * from tables filled in the static initializer. Static counters, advanced mod 128, pick branches
 * by parity, so every call reads and changes shared state.
 */
package com.quariria.key.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.runtime.LoopState;
import com.guard.runtime.reflect.ReflectionCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.util.encoders.Hex;

import java.lang.reflect.Method;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;
import java.util.Locale;

import javax.crypto.spec.SecretKeySpec;

/**
 * Every member is static and none is synchronized, so the cached key, the decode tables and the
 * branch counters exist once per class loader and are shared by all callers and threads.
 */
@Deprecated
public class SecretKeyHelper {
    /**
     * Source of the per-step byte deltas for decodeMethodName; every call in this class passes a
     * count of 0, so that loop returns before it reads this array.
     */
    private static byte[] methodNameData;
    private static int methodNameSeed;
    /**
     * When useByteInput is true, decode takes its input from the key string's bytes and ignores
     * the other two sources; initTables sets it true.
     */
    private static boolean useByteInput;
    /**
     * Lookup table for decode. Each entry is mapped through a cached reflected int-to-char method
     * before indexing, and intKey is mapped once per call to give the amount subtracted from every
     * char looked up.
     */
    private static char[] charTable;
    private static int intKey;
    /**
     * Counterparts of charTable, intKey and the two flags, read by decodeAlt; initAltTables gives
     * them the same shapes and values that initTables uses.
     */
    private static char[] charTableAlt;
    private static boolean useStringInput;
    private static int intKeyAlt;
    private static boolean useStringInputAlt;
    private static boolean useByteInputAlt;
    /**
     * Plaintext key cached by getSecretKey; once non-empty it is returned at once, and the
     * signature is not read again for the life of the class.
     */
    private static String sdkSecretKey;

    /**
     * decode advances cycleA and cycleB, and every other method advances cycleC and cycleD. Each
     * update stores (other counter + constant) % 128, so values stay in 0..127, and the parity of
     * the sum picks a branch. Example: cycleD 1 plus 101 gives 102, which is stored in cycleC and
     * is even.
     */
    private static int cycleA;
    private static int cycleB;
    private static int cycleC;
    private static int cycleD;

    /**
     * 16-byte IV passed to the reflected parameter-spec constructor in decrypt; it is one shared
     * array, so a write to it would change every later decryption.
     */
    private static final byte[] iv;
    // Encrypted secret keys, looked up by the first characters of the signing certificate's SHA-256
    private static final HashMap<String, String> secretKeyList;

    static {
        // Runs before any static method can be called, so the tables and seeds read by decode,
        // decodeAlt and decodeMethodName are set first; the counters start at 0 and 1.
        initMethodNameData();
        cycleA = 0;
        cycleB = 1;
        cycleC = 0;
        cycleD = 1;
        initAltTables();
        initTables();
        iv = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        secretKeyList = new HashMap<>();
        secretKeyList.put("", "");
        secretKeyList.put("", "");
        secretKeyList.put("", "");
        int counter = cycleC + 33;
        cycleD = counter % 128;
    }

    /**
     * Returns false when getSecretKey yields an empty key, and otherwise the result of a prefix
     * test on the key. It is a thin wrapper, so a first call may run the whole signature, lookup
     * and decrypt path of getSecretKey.
     */
    public static boolean initSecretKey(Context context) {
        int counter = cycleD + 101;
        cycleC = counter % 128;
        String secretKey;
        if (counter % 2 != 0) {
            secretKey = getSecretKey(context);
            boolean empty = TextUtils.isEmpty(secretKey);
            int unused = 85 / 0;
            if (empty) {
                return false;
            }
        } else {
            secretKey = getSecretKey(context);
            // An empty key stands for every failure that getSecretKey reports as an empty string,
            // such as an unreadable signature or nothing to decrypt.
            if (TextUtils.isEmpty(secretKey)) {
                return false;
            }
        }
        counter = cycleC + 5;
        cycleD = counter % 128;
        return secretKey.startsWith("");
    }

    /**
     * The first non-empty decryption is stored in sdkSecretKey and returned by all later calls; an
     * empty outcome is also stored, but it fails the isEmpty test, so the next call recomputes.
     */
    public static String getSecretKey(Context context) {
        int counter = cycleD + 65;
        cycleC = counter % 128;
        if (counter % 2 != 0) {
            boolean empty = TextUtils.isEmpty(sdkSecretKey);
            int unused = 36 / 0;
            if (!empty) {
                return sdkSecretKey;
            }
        } else if (!TextUtils.isEmpty(sdkSecretKey)) {
            return sdkSecretKey;
        }
        // A failed package lookup or a missing digest algorithm yields an empty string here, which
        // skips straight to the empty return.
        String signatureSHA256Str = getSignatureSHA256Str(context);
        if (!TextUtils.isEmpty(signatureSHA256Str)) {
            counter = cycleD + 21;
            cycleC = counter % 128;
            // The hash must have at least 16 characters, because the AES key below takes exactly
            // its first 16.
            if (counter % 2 != 0 ? signatureSHA256Str.length() >= 106 : signatureSHA256Str.length() >= 16) {
                // The first ten characters select the stored ciphertext; for a hash starting
                // 3A7F09C1D2E4 the lookup key is 3A7F09C1D2.
                String secretKeyTemp = secretKeyList.get(signatureSHA256Str.substring(0, 10));
                // A missing or empty map entry falls back to the DK_SecretKey meta-data, which
                // getAppSecretKeyInfo returns as an empty string on any failure.
                if (TextUtils.isEmpty(secretKeyTemp)) {
                    counter = cycleD + 121;
                    cycleC = counter % 128;
                    secretKeyTemp = getAppSecretKeyInfo(context);
                    counter = cycleC + 125;
                    cycleD = counter % 128;
                }
                // The first 16 hex characters, encoded as UTF-8, give 16 bytes, so SecretKeySpec
                // gets a 128-bit AES key. The result is cached even when decrypt hands back its
                // input unchanged.
                sdkSecretKey = decrypt(signatureSHA256Str.substring(0, 16), secretKeyTemp);
                return sdkSecretKey;
            }
        }
        // Reached when the hash is empty or too short; sdkSecretKey is left as it was.
        return "";
    }

    /**
     * Returns the upper-case hex SHA-256 of the first signing certificate. It returns an empty
     * string when the package is unknown or the digest algorithm is missing; any other throwable
     * leaves through rethrow unchecked.
     */
    private static String getSignatureSHA256Str(Context context) {
        try {
            int counter;
            String signatureSHA256Str;
            try {
                // The PackageManager is taken first and used for getPackageInfo once the package
                // name is known.
                PackageManager pm = context.getPackageManager();
                counter = cycleD + 73;
                cycleC = counter % 128;
                Object packageName;
                int flags;
                try {
                    if (counter % 2 != 0) {
                        Object[] className = new Object[1];
                        decodeAlt(null, null, KeyEvent.normalizeMetaState(1) * 42, "", className);
                        Class<?> type = Class.forName((String) className[0]);
                        Object[] methodName = new Object[1];
                        decodeAlt(null, null, 5 << View.getDefaultSize(1, 1), "", methodName);
                        // The package name comes from a no-argument method, invoked by reflection
                        // on the context, whose class and method names come from decodeAlt.
                        packageName = type.getMethod((String) methodName[0]).invoke(context);
                        flags = 114;
                    } else {
                        Object[] className = new Object[1];
                        decodeAlt(null, null, KeyEvent.normalizeMetaState(0) + 127, "", className);
                        Class<?> type = Class.forName((String) className[0]);
                        Object[] methodName = new Object[1];
                        decodeAlt(null, null, 127 - View.getDefaultSize(0, 0), "", methodName);
                        packageName = type.getMethod((String) methodName[0]).invoke(context);
                        // GET_SIGNATURES asks PackageManager to fill PackageInfo.signatures, which
                        // the steps below read.
                        flags = PackageManager.GET_SIGNATURES;
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Object pi;
                try {
                    // getPackageInfo is called by reflection with the package name and the chosen
                    // flags.
                    pi = Class.forName("android.content.pm.PackageManager")
                            .getMethod("getPackageInfo", String.class, int.class).invoke(pm, packageName, flags);
                } catch (Throwable e) {
                    // Reflection wraps an exception thrown by the invoked method, so the cause is
                    // rethrown when present. That lets a NameNotFoundException reach the catch
                    // below instead of arriving as an InvocationTargetException.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Only the first signature is hashed. A null or empty signatures array throws
                // here, and because the inner catch turns only the two listed exceptions into an
                // empty string, that error leaves through the outer rethrow.
                Object signature = ((Object[]) Class.forName("android.content.pm.PackageInfo").getField("signatures")
                        .get(pi))[0];
                byte[] signatureBytes;
                try {
                    signatureBytes = (byte[]) Class.forName("android.content.pm.Signature").getMethod("toByteArray")
                            .invoke(signature);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // SHA256, without a hyphen, is the requested algorithm name; if no provider has
                // it, NoSuchAlgorithmException leads to the empty result below.
                byte[] byteArray = MessageDigest.getInstance("SHA256").digest(signatureBytes);
                StringBuilder sb = new StringBuilder();
                for (byte b : byteArray) {
                    // Masking with 0xFF keeps negative bytes unsigned, so byte -1 prints as FF
                    // rather than ffffffff; Locale.US keeps the upper-casing independent of the
                    // device language.
                    String hexString = Integer.toHexString(b & 0xFF).toUpperCase(Locale.US);
                    if (hexString.length() == 1) {
                        sb.append("");
                    }
                    sb.append(hexString);
                }
                signatureSHA256Str = sb.toString();
                counter = cycleC + 57;
                cycleD = counter % 128;
            } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
                e.printStackTrace();
                signatureSHA256Str = "";
            }
            counter = cycleC + 121;
            cycleD = counter % 128;
            if (counter % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // Holds the hex text, or the empty string set by the catch above.
            return signatureSHA256Str;
        } catch (Throwable tr) {
            // Checked exceptions rethrown inside the try, unwrapped causes included, pass through
            // rethrow without a throws clause.
            throw rethrow(tr);
        }
    }

    /**
     * Decrypts hex-encoded ciphertext with AES under the given key and the shared IV, returning
     * the UTF-8 plaintext. An empty msg gives an empty string. If cipher setup, hex decoding or
     * the final step fails with an Exception, the stack trace is printed and msg itself is
     * returned; other throwables leave through rethrow.
     */
    private static String decrypt(String key, String msg) {
        try {
            // Held for the reflective lookups below, which need byte[].class as a parameter type.
            Class<?> byteArrayClass = byte[].class;
            int counter = cycleC + 31;
            cycleD = counter % 128;
            if (counter % 2 == 0) {
                TextUtils.isEmpty(msg);
                ((Object) null).hashCode();
                throw null;
            }
            if (TextUtils.isEmpty(msg)) {
                counter = cycleC + 11;
                cycleD = counter % 128;
                if (counter % 2 == 0) {
                    throw null;
                }
                return "";
            }
            Object cipher;
            byte[] encrypted;
            try {
                // Key bytes are the UTF-8 encoding of the key text; 16 ASCII hex characters give
                // 16 bytes, the AES-128 key length.
                byte[] key_bytes = key.getBytes("utf-8");
                Object[] transformation = new Object[1];
                // The transformation name is rebuilt by decode; intern only swaps in the canonical
                // String instance, with the text unchanged.
                decode(null, 175 - AndroidCharacter.getMirror('0'), null, "", transformation);
                String transformationName = ((String) transformation[0]).intern();
                try {
                    Object[] args = {transformationName};
                    Object[] className = new Object[1];
                    decodeAlt(null, null, (ViewConfiguration.getTouchSlop() >> 8) + 127, "", className);
                    Class<?> cipherClass = Class.forName((String) className[0]);
                    Object[] methodName = new Object[1];
                    decodeAlt(null, null, 127 - TextUtils.indexOf("", "", 0), "", methodName);
                    // A static factory that takes the transformation string is invoked with a null
                    // target and returns the cipher object used below.
                    cipher = cipherClass.getMethod((String) methodName[0], String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Wraps the raw key bytes as an AES key; SecretKeySpec rejects an empty array with
                // IllegalArgumentException, which the Exception catch below turns into returning
                // msg.
                Object secretKeySpec = new SecretKeySpec(key_bytes, "AES");

                byte[] ivBytes = iv;
                Object ivParameterSpec;
                try {
                    Object[] args = {ivBytes};
                    Object[] className = new Object[1];
                    decodeAlt(null, null, -16777089 - Color.rgb(0, 0, 0), "", className);
                    // The IV spec comes from a one-argument byte[] constructor of a class named by
                    // decodeAlt, given the shared iv array.
                    ivParameterSpec = Class.forName((String) className[0]).getDeclaredConstructor(byteArrayClass)
                            .newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The reflected method takes (int, Key, AlgorithmParameterSpec). The args are
                // filled last-first but land in that order, with 2 as the int argument, the key
                // spec second and the IV spec third.
                try {
                    Object[] args = new Object[3];
                    args[2] = ivParameterSpec;
                    args[1] = secretKeySpec;
                    args[0] = 2;
                    Object[] className = new Object[1];
                    decodeAlt(null, null, Color.red(0) + 127, "", className);
                    Class<?> cipherClass = Class.forName((String) className[0]);
                    Object[] methodName = new Object[1];
                    decodeAlt(null, null, TextUtils.indexOf("", '0') + 128, "", methodName);
                    cipherClass.getMethod((String) methodName[0], int.class, Key.class, AlgorithmParameterSpec.class)
                            .invoke(cipher, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                // Hex decoding runs inside the same try, so malformed hex also ends in returning
                // msg unchanged.
                encrypted = Hex.decode(msg);
            } catch (Exception e) {
                // Setup failures print a stack trace and return the input as is, and getSecretKey
                // then caches that ciphertext text as the key.
                e.printStackTrace();
                return msg;
            }
            counter = cycleD + 69;
            cycleC = counter % 128;
            byte[] original;
            try {
                try {
                    Object[] args = {encrypted};
                    Object[] className = new Object[1];
                    decodeAlt(null, null, TextUtils.indexOf("", '0', 0, 0) + 128, "", className);
                    Class<?> cipherClass = Class.forName((String) className[0]);
                    Object[] methodName = new Object[1];
                    decodeAlt(null, null, 127 - View.getDefaultSize(0, 0), "", methodName);
                    // A one-argument byte[] method on the cipher does the whole decryption in one
                    // call; a failure there, such as a key that does not match, is caught below
                    // and again returns msg.
                    original = (byte[]) cipherClass.getMethod((String) methodName[0], byteArrayClass).invoke(cipher, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return msg;
            }
            try {
                // Plaintext bytes are read as UTF-8; the only checked failure,
                // UnsupportedEncodingException, falls through to returning msg.
                return new String(original, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return msg;
        } catch (Throwable tr) {
            throw rethrow(tr);
        }
    }

    /**
     * Reads the DK_SecretKey string from the application's manifest meta-data and returns an empty
     * string when it is missing or the lookup fails.
     */
    private static String getAppSecretKeyInfo(Context context) {
        try {
            int counter = cycleC + 71;
            cycleD = counter % 128;
            String result = "";
            try {
                PackageManager pm;
                if (counter % 2 != 0) {
                    pm = context.getPackageManager();
                } else {
                    context.getPackageManager();
                    throw null;
                }
                counter = cycleD + 89;
                cycleC = counter % 128;
                String packageName;
                try {
                    Object[] className = new Object[1];
                    decodeAlt(null, null, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127, "", className);
                    Class<?> type = Class.forName((String) className[0]);
                    Object[] methodName = new Object[1];
                    decodeAlt(null, null, ExpandableListView.getPackedPositionChild(0L) + 128, "", methodName);
                    // The package name is fetched through a no-argument method on the context,
                    // named by decodeAlt output.
                    packageName = (String) type.getMethod((String) methodName[0]).invoke(context);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // GET_META_DATA is needed for ApplicationInfo.metaData to be filled. With no
                // meta-data the bundle is null, and the NullPointerException lands in the catch
                // below, leaving result empty; a missing key yields the given empty default.
                result = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData.getString("DK_SecretKey", "");
            } catch (Exception e) {
                // Logs that reading the secure-communication key from the manifest failed,
                // attaching only the exception's cause, which is null when the exception has none.
                LogUtils.e(SecretKeyHelper.class, new Throwable("从manifest中读取安全通信秘钥失败", e.getCause()));
            }
            counter = cycleD + 53;
            cycleC = counter % 128;
            return result;
        } catch (Throwable tr) {
            throw rethrow(tr);
        }
    }

    /**
     * Fills the table, key and flags that decodeAlt reads; the static initializer calls it before
     * initTables.
     */
    static void initAltTables() {
        charTableAlt = new char[]{};
        intKeyAlt = 505733074;
        useStringInputAlt = true;
        useByteInputAlt = true;
    }

    /**
     * Fills the table, key and flags that decode reads; both flags are set, so decode takes its
     * byte-input path.
     */
    static void initTables() {
        charTable = new char[]{};
        intKey = 505733074;
        useStringInput = true;
        useByteInput = true;
    }

    /**
     * With the counts passed in this class, decodeMethodName builds a single byte from base alone
     * and never reads this data.
     */
    static void initMethodNameData() {
        methodNameData = new byte[]{};
        methodNameSeed = 253;
    }

    // Decodes an obfuscated string with the alternate table and stores it in rets[0].
    private static void decodeAlt(int[] data, String s, int bits, String key, Object[] rets) {
        try {
            // The key argument is read as Latin-1, so each char up to 255 becomes one byte of the
            // same value. A null key or s gives null here, so callers must supply whichever source
            // the enabled flag reads.
            byte[] msg_bkt = key != null ? key.getBytes("ISO-8859-1") : null;
            char[] str0 = s != null ? s.toCharArray() : null;

            // LoopState carries length and index, and it is shared with the reflected advance
            // method, so the loop index moves only through that call.
            LoopState state = new LoopState();
            // Table chars are mapped into a new array, so charTableAlt itself is never changed.
            char[] alt = charTableAlt;
            if (alt != null) {
                int length = alt.length;
                char[] t2 = new char[length];
                for (int i = 0; i < length; i++) {
                    char charValue;
                    try {
                        Object[] args = {(int) alt[i]};
                        // The method is resolved once under a fixed id and reused from
                        // ReflectionCache.methodCache afterwards; decode uses the same id, so
                        // whichever runs first fills the entry for both.
                        Object method = ReflectionCache.methodCache.get(-610712860);
                        if (method == null) {
                            Class<?> type = (Class<?>) ReflectionCache.loadClass(
                                    (char) (android.os.Process.getGidForName("") + 27680),
                                    22 - View.MeasureSpec.getSize(0), TextUtils.indexOf("", "") + 1097);
                            byte offset = (byte) 0;
                            byte base = (byte) (offset + 2);
                            Object[] name = new Object[1];
                            // The name comes from decodeMethodName; with a count of 0 it is a
                            // single character built from base.
                            decodeMethodName(offset, base, (byte) (base - 2), name);
                            method = type.getMethod((String) name[0], int.class);
                            ReflectionCache.methodCache.put(-610712860, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    t2[i] = charValue;
                }
                alt = t2;
            }
            int altkey;
            try {
                // intKeyAlt is mapped once per call through another cached static int method, and
                // the result is subtracted from every table char read below.
                Object[] args = {intKeyAlt};
                Object method = ReflectionCache.methodCache.get(1468932008);
                if (method == null) {
                    char seed = (char) (ExpandableListView.getPackedPositionType(0L) + 3458);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class<?> type = (Class<?>) ReflectionCache.loadClass(seed,
                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 24,
                            1022 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                    byte offset = (byte) 0;
                    byte base = (byte) (offset + 3);
                    Object[] name = new Object[1];
                    decodeMethodName(offset, base, (byte) (base - 3), name);
                    method = type.getMethod((String) name[0], int.class);
                    ReflectionCache.methodCache.put(1468932008, method);
                }
                altkey = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // One source is decoded per call, tried in this order: byte input, string input, int
            // array. initAltTables sets both flags, so the byte path returns here.
            if (useByteInputAlt) {
                state.length = msg_bkt.length;
                char[] str = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    // Output is built back to front: with length 3, output 0 reads input byte 2
                    // and output 2 reads byte 0. Each byte plus bits is the table index, and
                    // altkey is subtracted from the entry found.
                    str[state.index] = (char) (alt[msg_bkt[state.length - 1 - state.index] + bits] - altkey);
                    // advances state.index
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // Both decoders use this id for the advance method, so it is looked up
                        // once and then shared.
                        Object method = ReflectionCache.methodCache.get(-2088193127);
                        if (method == null) {
                            char seed = (char) (TextUtils.indexOf("", '0', 0, 0) + 45513);
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class<?> type = (Class<?>) ReflectionCache.loadClass(seed,
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 35, Color.green(0) + 1192);
                            byte offset = (byte) 0;
                            byte base = offset;
                            Object[] name = new Object[1];
                            decodeMethodName(offset, base, base, name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            ReflectionCache.methodCache.put(-2088193127, method);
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
                rets[0] = new String(str);
                return;
            }
            // The same reverse walk over the chars of s, except that bits is subtracted from each
            // char to form the index.
            if (useStringInputAlt) {
                state.length = str0.length;
                char[] str = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    str[state.index] = (char) (alt[str0[state.length - 1 - state.index] - bits] - altkey);
                    // advances state.index
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(-2088193127);
                        if (method == null) {
                            Class<?> type = (Class<?>) ReflectionCache.loadClass(
                                    (char) (45512 - (KeyEvent.getMaxKeyCode() >> 16)),
                                    36 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                    1192 - (android.os.Process.myTid() >> 22));
                            byte offset = (byte) 0;
                            byte base = offset;
                            Object[] name = new Object[1];
                            decodeMethodName(offset, base, base, name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            ReflectionCache.methodCache.put(-2088193127, method);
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
                rets[0] = new String(str);
                return;
            }
            // Fallback over the int array, with the index advanced inline instead of by the
            // reflected method.
            state.length = data.length;
            char[] str = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                str[state.index] = (char) (alt[data[state.length - 1 - state.index] - bits] - altkey);
                state.index++;
            }
            rets[0] = new String(str);
        } catch (Throwable tr) {
            throw rethrow(tr);
        }
    }

    // Decodes an obfuscated string with the primary table and stores it in rets[0].
    private static void decode(int[] data, int bits, String s, String key, Object[] rets) {
        try {
            // Unlike decodeAlt, this variant also advances cycleA and cycleB as it runs, so its
            // branch choices depend on how often it has been called.
            byte[] msg_bkt = key != null ? key.getBytes("ISO-8859-1") : null;
            char[] str0;
            if (s != null) {
                int counter = cycleA + 111;
                cycleB = counter % 128;
                if (counter % 2 == 0) {
                    str0 = s.toCharArray();
                    int unused = 41 / 0;
                } else {
                    str0 = s.toCharArray();
                }
            } else {
                str0 = null;
            }

            LoopState state = new LoopState();
            // Works on a mapped copy of charTable, so the stored table is left as it is.
            char[] alt = charTable;
            if (alt != null) {
                int counter = cycleB + 119;
                cycleA = counter % 128;
                int length = alt.length;
                char[] t2 = new char[length];
                for (int i = 0; i < length; i++) {
                    char charValue;
                    try {
                        Object[] args = {(int) alt[i]};
                        Object method = ReflectionCache.methodCache.get(-610712860);
                        if (method == null) {
                            char seed = (char) (27679 - (ViewConfiguration.getScrollBarSize() >> 8));
                            int nameLength = 22 - KeyEvent.getDeadChar(0, 0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class<?> type = (Class<?>) ReflectionCache.loadClass(seed, nameLength,
                                    1098 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                            byte offset = (byte) 0;
                            byte base = (byte) (offset + 2);
                            Object[] name = new Object[1];
                            decodeMethodName(offset, base, (byte) (base - 2), name);
                            method = type.getMethod((String) name[0], int.class);
                            ReflectionCache.methodCache.put(-610712860, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    t2[i] = charValue;
                }
                alt = t2;
            }
            int altkey;
            try {
                Object[] args = {intKey};
                // The same cached id as in decodeAlt, so the int-mapping method is resolved once
                // for both decoders.
                Object method = ReflectionCache.methodCache.get(1468932008);
                if (method == null) {
                    Class<?> type = (Class<?>) ReflectionCache.loadClass(
                            (char) (3457 - ImageFormat.getBitsPerPixel(0)),
                            (android.os.Process.myTid() >> 22) + 25,
                            1022 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                    byte offset = (byte) 0;
                    byte base = (byte) (offset + 3);
                    Object[] name = new Object[1];
                    decodeMethodName(offset, base, (byte) (base - 3), name);
                    method = type.getMethod((String) name[0], int.class);
                    ReflectionCache.methodCache.put(1468932008, method);
                }
                altkey = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // initTables sets useByteInput, so this path runs and returns before the string and
            // int paths.
            if (useByteInput) {
                state.length = msg_bkt.length;
                char[] str = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    int counter = cycleB + 17;
                    cycleA = counter % 128;
                    if (counter % 2 != 0) {
                        str[state.index] = (char) (alt[msg_bkt[state.length - state.index] / bits] - altkey);
                        // advances state.index
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.methodCache.get(-2088193127);
                            if (method == null) {
                                char seed = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 45512);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class<?> type = (Class<?>) ReflectionCache.loadClass(seed,
                                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 35,
                                        1192 - TextUtils.getOffsetBefore("", 0));
                                byte offset = (byte) 0;
                                byte base = offset;
                                Object[] name = new Object[1];
                                decodeMethodName(offset, base, base, name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                ReflectionCache.methodCache.put(-2088193127, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        // The index is the input byte, read from the end, plus bits; with length 4
                        // and state.index 1, it reads msg_bkt[2].
                        str[state.index] = (char) (alt[msg_bkt[state.length - 1 - state.index] + bits] - altkey);
                        // advances state.index
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.methodCache.get(-2088193127);
                            if (method == null) {
                                char seed = (char) (Color.rgb(0, 0, 0) + 16822728);
                                int nameLength = (ViewConfiguration.getScrollBarSize() >> 8) + 36;
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class<?> type = (Class<?>) ReflectionCache.loadClass(seed, nameLength,
                                        1193 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                                byte offset = (byte) 0;
                                byte base = offset;
                                Object[] name = new Object[1];
                                decodeMethodName(offset, base, base, name);
                                method = type.getMethod((String) name[0], Object.class, Object.class);
                                ReflectionCache.methodCache.put(-2088193127, method);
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
                }
                rets[0] = new String(str);
                return;
            }
            // String path: each char of s minus bits gives the table index, read back to front.
            if (useStringInput) {
                int counter = cycleB + 97;
                cycleA = counter % 128;
                state.length = str0.length;
                char[] str = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    str[state.index] = (char) (alt[str0[state.length - 1 - state.index] - bits] - altkey);
                    // advances state.index
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(-2088193127);
                        if (method == null) {
                            char seed = (char) (TextUtils.getOffsetBefore("", 0) + 45512);
                            int nameLength = KeyEvent.normalizeMetaState(0) + 36;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class<?> type = (Class<?>) ReflectionCache.loadClass(seed, nameLength,
                                    1193 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                            byte offset = (byte) 0;
                            byte base = offset;
                            Object[] name = new Object[1];
                            decodeMethodName(offset, base, base, name);
                            method = type.getMethod((String) name[0], Object.class, Object.class);
                            ReflectionCache.methodCache.put(-2088193127, method);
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
                String result = new String(str);
                counter = cycleA + 47;
                cycleB = counter % 128;
                rets[0] = result;
                return;
            }

            // Int-array path, used only when both flags are false; the loop advances state.index
            // itself.
            state.length = data.length;
            char[] str = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                int counter = cycleA + 59;
                cycleB = counter % 128;
                int next;
                if (counter % 2 == 0) {
                    str[state.index] = (char) (alt[data[state.length % 0 - state.index] - bits] - altkey);
                    next = state.index;
                } else {
                    // With length 2, output 0 takes data[1] and output 1 takes data[0].
                    str[state.index] = (char) (alt[data[state.length - 1 - state.index] - bits] - altkey);
                    next = state.index + 1;
                }
                state.index = next;
            }
            rets[0] = new String(str);
        } catch (Throwable tr) {
            throw rethrow(tr);
        }
    }

    // Builds a reflected method name from methodNameData and stores it in out[0].
    private static void decodeMethodName(int offset, byte base, int count, Object[] out) {
        byte[] data = methodNameData;
        // position is incremented before each read, so reading starts just after it; offset 0 sets
        // it to 3, so the first read is index 4.
        int position = 3 - offset * 4;
        // The first output byte is 105 minus base: 103 for base 2, 102 for base 3 and 105 for base
        // 0, the three bases used in this class.
        int value = 105 - base;
        // count * 3 is the last index written, so count 0 gives a one-byte name and count 1 a
        // four-byte name.
        int lastIndex = count * 3;
        byte[] result = new byte[lastIndex + 1];
        int written = -1;
        // With no data the first value shifts by -position, and written stays -1, so the loop
        // still starts writing at index 0.
        if (data == null) {
            value = -position + value;
            written = -1;
        }
        while (true) {
            written++;
            result[written] = (byte) value;
            position++;
            // The loop stops right after writing the byte at lastIndex, so data is read lastIndex
            // times; with count 0 it returns before the first read.
            if (written == lastIndex) {
                // The hibyte argument is 0, so each char equals its byte masked to 0..255.
                out[0] = new String(result, 0);
                return;
            }
            // Each further byte is the previous value minus the next data byte; value 100 and data
            // byte 3 give 97.
            value = -data[position] + value;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the compiler lets a checked
        // Throwable escape with no throws clause. The RuntimeException return type lets callers
        // write throw rethrow(tr), which marks that path as ending.
        throw (T) thrown;
    }
}
