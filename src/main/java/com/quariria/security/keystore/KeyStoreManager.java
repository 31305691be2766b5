/*
 * Wraps the Android KeyStore provider behind a lazily created singleton. It loads the
 * "AndroidKeyStore" store, picks an error-handling helper by SDK level, and offers alias lookup,
 * RSA key-pair creation, import of wrapped keys and import of raw AES keys. Both the singleton and
 * the AES import are reached through dispatch, which picks its target from an arithmetic test on
 * two integer arguments. Digest names and reflective method names are built at run time by
 * decryptString and decodeBytes, which read the static byte and key fields set in the static
 * initializer. Many methods also step the shared counters stateIndex and stateMarker and branch on
 * their parity.
 */
package com.quariria.security.keystore;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProtection;
import android.security.keystore.WrappedKeyEntry;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.cipher.support.CipherState;
import com.cipher.support.reflect.ReflectionCache;
import com.quariria.key.support.reflect.KeyReflectionCache;

import java.lang.reflect.Method;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PublicKey;

import javax.crypto.spec.SecretKeySpec;

/**
 * keyStore and errorHandler belong to the single instance and are set by initKeyStore; every other
 * field is static and shared by all calls without synchronization.
 */
public class KeyStoreManager {
    /**
     * Source of the per-byte deltas that decodeBytes adds up; set by initEncodedBytes in the
     * static initializer.
     */
    private static byte[] encodedBytes;
    private static int magicOffset;
    /**
     * xorKeyLong, xorKeyInt and xorKeyChar are each XORed with the same 64-bit constant and folded
     * into every character decryptString writes.
     */
    private static long xorKeyLong;
    /**
     * Written once under the class lock in createInstance; volatile so the unlocked first check in
     * createInstance sees a fully constructed manager.
     */
    private static volatile KeyStoreManager instance;
    private static int xorKeyInt;
    private static char xorKeyChar;
    /**
     * counterA and counterB are stepped by decryptString, stateIndex and stateMarker by the
     * instance methods and importAesKeyStatic; each update is (value + constant) % 128, so they
     * stay within 0 to 127.
     */
    private static int counterA = 0;
    private static int counterB = 1;
    private static int stateIndex = 0;
    private static int stateMarker = 1;

    static {
        // encodedBytes and the XOR key fields must be set before any decodeBytes or decryptString
        // call, so both initializers run first.
        initEncodedBytes();
        counterA = 0;
        counterB = 1;
        stateIndex = 0;
        stateMarker = 1;
        initKeys();
        // logTag has no initializer at its declaration, so this assignment is the tag every Log
        // call in the class uses.
        logTag = "TKeyStore";
        int next = stateIndex + 71;
        stateMarker = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Sets encodedBytes to an empty array; decodeBytes reads it only when its offset argument is
     * positive.
     */
    static void initEncodedBytes() {
        byte[] tmp = new byte[0];
        encodedBytes = tmp;
        magicOffset = 145;
    }

    private static String logTag;

    /**
     * Null until KeyStore.getInstance succeeds in initKeyStore; getKeyStore retries initialization
     * while it stays null.
     */
    private KeyStore keyStore;

    /**
     * Chosen by SDK level in initKeyStore and used by hasKey and logException; it stays null when
     * getting or loading the store fails.
     */
    private KeyStoreChecker errorHandler;

    /**
     * Sets the three key fields that decryptString XORs into each output character.
     */
    static void initKeys() {
        xorKeyLong = -1772286302616452628L;
        xorKeyInt = 1816232428;
        xorKeyChar = '\u7d5c';
    }

    // Selects the singleton factory or the AES key import from a checksum of the arguments.
    public static Object dispatch(Object[] args, int a, int b, int c) {
        // The weighted bitwise sum below reduces to a + b, independent of c: getInstance passes
        // 866188437 and -866188436, sum 1, reaching createInstance; importAesKey passes 700891927
        // and -700891927, sum 0, reaching importAesKeyStatic.
        int notA = ~a;
        int notC = ~c;
        int notB = ~b;
        int notAOrNotB = notA | notB;
        if (a * 868 + b * 868 + (~(notA | notC) | ~(notB | notC)) * -867
                + (~notAOrNotB | ~(notA | c) | ~(notB | c)) * -1734
                + (~(a | notB | c) | (~(b | notA | c) | ~(notC | notAOrNotB))) * 867 != 1) {
            return KeyStoreManager.importAesKeyStatic(args);
        }
        return KeyStoreManager.createInstance(args);
    }

    /**
     * Private, so instances come only from createInstance; the store is loaded eagerly here.
     */
    private KeyStoreManager() {
        initKeyStore();
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the singleton exists, and
     * the inner one stops two threads that both saw null from each building one. args is not read.
     */
    private static Object createInstance(Object[] args) {
        if (instance == null) {
            synchronized (KeyStoreManager.class) {
                if (instance == null) {
                    instance = new KeyStoreManager();
                }
            }
        }
        return instance;
    }

    private void initKeyStore() {
        int parity = 2 % 2;
        // The parity of stateIndex + 105 picks between two copies of the load step that differ
        // only in the SDK threshold for KeyStoreRefHolder, 95 when even and 28 when odd; with
        // stateIndex 0 the sum is 105, odd, so the threshold is 28.
        int round = stateIndex + 105;
        stateMarker = round % 128;
        int branch = round % 2;
        try {
            if (branch == 0) {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
                // The AndroidKeyStore provider is loaded with a null parameter, and this must
                // happen before any alias or entry call on the store.
                keyStore.load(null);
                if (android.os.Build.VERSION.SDK_INT >= 95) {
                    errorHandler = new KeyStoreRefHolder(keyStore);
                    return;
                }
            } else {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                if (android.os.Build.VERSION.SDK_INT >= 28) {
                    errorHandler = new KeyStoreRefHolder(keyStore);
                    return;
                }
            }
            // Reached when the SDK level is below the threshold of the branch taken.
            errorHandler = new KeyStoreRefWrapper(keyStore);
        } catch (Exception e) {
            logException(e);
            return;
        }
        int next = stateMarker + 75;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            int trap = 16 / 0;
        }
    }

    public final KeyStore getKeyStore() {
        int parity = 2 % 2;
        // Retries only while keyStore is null; the retry can fail again, so callers may still
        // receive null.
        if (keyStore == null) {
            int next = stateMarker + 7;
            stateIndex = next % 128;
            int parity2 = next % 2;
            initKeyStore();
            int next2 = stateIndex + 73;
            stateMarker = next2 % 128;
            int parity3 = next2 % 2;
        }
        return keyStore;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decryptString(int shift, char mask, String p1, String p2, String p3, Object[] out) {
        try {
            int parity = 2 % 2;
            int round = counterB + 39;
            counterA = round % 128;
            char[] keyChars;
            if (round % 2 != 0) {
                int trap = 11 / 0;
                keyChars = p3 != null ? p3.toCharArray() : null;
            } else {
                keyChars = p3 != null ? p3.toCharArray() : null;
            }
            char[] encChars;
            if (p2 != null) {
                int step = counterB + 59;
                counterA = step % 128;
                int stepParity = step % 2;
                encChars = p2.toCharArray();
                int after = counterB + 99;
                counterA = after % 128;
                int afterParity = after % 2;
            } else {
                encChars = null;
            }
            char[] mixChars;
            if (p1 != null) {
                int step = counterA + 67;
                counterB = step % 128;
                if (step % 2 == 0) {
                    p1.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                mixChars = p1.toCharArray();
            } else {
                mixChars = null;
            }
            // CipherState carries the loop index and keyChar between the four reflective calls,
            // which read and update it.
            CipherState state = new CipherState();
            char[] key = new char[keyChars.length];
            char[] mix = new char[mixChars.length];
            System.arraycopy(keyChars, 0, key, 0, keyChars.length);
            System.arraycopy(mixChars, 0, mix, 0, mixChars.length);
            // mask changes only the first key char and shift only the third mix char, so key needs
            // at least one element and mix at least three.
            key[0] ^= mask;
            mix[2] += (char) shift;
            char[] res = new char[encChars.length];
            state.index = 0;
            // Produces one output char per char of p2; each step takes two indices from state,
            // updates state, then replaces mix[i2] and key[i2], so later characters depend on
            // earlier ones.
            while (state.index < encChars.length) {
                int i1;
                int i2;
                try {
                    // Each Method is looked up once, keyed by a fixed int in
                    // ReflectionCache.methodCache, and reused on later iterations and later calls;
                    // its name comes from decodeBytes.
                    Object first = ReflectionCache.methodCache.get(-715461411);
                    if (first == null) {
                        Class owner = (Class) ReflectionCache.loadClass((char) (View.MeasureSpec.getSize(0) + 19602),
                                (ViewConfiguration.getJumpTapTimeout() >> 16) + 40,
                                528 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        Object[] name = new Object[1];
                        decodeBytes(zero, minusOne, (byte) (minusOne & 6), name);
                        first = owner.getMethod((String) name[0], Object.class);
                        ReflectionCache.methodCache.put(-715461411, first);
                    }
                    // i1 indexes mix and i2 indexes both key and mix, so the values returned must
                    // lie within those arrays.
                    i1 = (Integer) ((Method) first).invoke(null, new Object[]{state});
                    Object second = ReflectionCache.methodCache.get(-1052075355);
                    if (second == null) {
                        char edge = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                        int length = 26 - (android.os.Process.myTid() >> 22);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        Class owner = (Class) ReflectionCache.loadClass(edge, length,
                                900 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                        byte zero = (byte) 0;
                        byte last = (byte) encodedBytes[0];
                        Object[] name = new Object[1];
                        decodeBytes(zero, (byte) (zero - 1), last, name);
                        second = owner.getMethod((String) name[0], Object.class);
                        ReflectionCache.methodCache.put(-1052075355, second);
                    }
                    i2 = (Integer) ((Method) second).invoke(null, new Object[]{state});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Key chars are taken cyclically from the first four positions, so index 5 uses
                // key[1]; the product and mix[i1] go to the third method, which updates state.
                int keyPart = key[state.index % 4] * 32718;
                char swap = mix[i1];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) swap;
                    args[1] = keyPart;
                    args[0] = state;
                    Object third = ReflectionCache.methodCache.get(-914960491);
                    if (third == null) {
                        char pressed = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                        int length = (ViewConfiguration.getFadingEdgeLength() >> 16) + 33;
                        long uptime = SystemClock.uptimeMillis();
                        Class owner = (Class) ReflectionCache.loadClass(pressed, length,
                                (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 357);
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        Object[] name = new Object[1];
                        decodeBytes(zero, minusOne, (byte) (minusOne + 1), name);
                        third = owner.getMethod((String) name[0], Object.class, int.class, int.class);
                        ReflectionCache.methodCache.put(-914960491, third);
                    }
                    ((Method) third).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                keyPart = key[i2] * 32718;
                swap = mix[i1];
                char swapped;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) swap;
                    args[0] = keyPart;
                    Object fourth = ReflectionCache.methodCache.get(921817233);
                    if (fourth == null) {
                        Class owner = (Class) ReflectionCache.loadClass((char) View.resolveSizeAndState(0, 0, 0),
                                android.os.Process.getGidForName("") + 26, TextUtils.lastIndexOf("", '0', 0) + 1504);
                        byte zero = (byte) 0;
                        byte minusOne = (byte) (zero - 1);
                        Object[] name = new Object[1];
                        decodeBytes(zero, minusOne, (byte) (minusOne + 3), name);
                        fourth = owner.getMethod((String) name[0], int.class, int.class);
                        ReflectionCache.methodCache.put(921817233, fourth);
                    }
                    swapped = (Character) ((Method) fourth).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The fourth method's char replaces mix[i2], and state.keyChar, set by the earlier
                // calls, replaces key[i2].
                mix[i2] = swapped;
                key[i2] = state.keyChar;
                int position = state.index;
                char encoded = encChars[state.index];
                // The output char is key[i2] XOR the input char XOR the three key fields, each
                // first XORed with the same constant; the cast keeps only the low 16 bits.
                res[position] = (char) (int) (key[i2] ^ encoded ^ (xorKeyLong ^ 0xe76792ff6c4181ecL)
                        ^ (int) (xorKeyInt ^ 0xe76792ff6c4181ecL) ^ (char) (int) (xorKeyChar ^ 0xe76792ff6c4181ecL));
                state.index++;
            }
            String result = new String(res);
            int index = counterB + 23;
            counterA = index % 128;
            if (index % 2 != 0) {
                int trap = 87 / 0;
                out[0] = result;
                return;
            }
            // The string is handed back through out[0], not a return value.
            out[0] = result;
        } catch (Throwable thrown) {
            // Lets any Throwable, checked or not, leave without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public final boolean hasKey(String str) {
        int outer = 2 % 2;
        int a = stateMarker + 75;
        stateIndex = a % 128;
        int b = a % 2;
        // The alias test itself is done by the helper's containsAliasQuietly, so errorHandler must
        // have been set by initKeyStore.
        boolean found = errorHandler.containsAliasQuietly(str);
        int next = stateIndex + 89;
        stateMarker = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return found;
    }

    /**
     * Probes whether the store can create an RSA key with purpose 32, the wrap-key purpose, under
     * the fixed alias test_wrap_key; a generated pair stays in the store under that alias, and any
     * exception gives false.
     */
    private static boolean canGenerateKeyPair() {
        int x = 2 % 2;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("test_wrap_key", 32)
                    .setEncryptionPaddings("OAEPPadding")
                    .setBlockModes("ECB", "CBC");
            String[] digests = new String[2];
            digests[0] = "SHA-1";
            // Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, so shift is -154794647 + 16777216 =
            // -138017431, the same value createWrapKeyPair and importWrappedKey compute.
            int shift = -154794647 - Color.rgb(0, 0, 0);
            char mask = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
            Object[] args = new Object[1];
            decryptString(shift, mask, "\0\0\0\0", "", "", args);
            // The decoded string fills the second digest slot beside SHA-1.
            digests[1] = ((String) args[0]).intern();
            generator.initialize(builder.setDigests(digests).build());
            KeyPair pair = generator.generateKeyPair();
            // A non-null pair with both halves is required, and even then the result is true only
            // when stateIndex + 53 is odd; stateIndex 0 gives 53, so true.
            if (pair != null && pair.getPrivate() != null && pair.getPublic() != null) {
                int val = stateIndex + 53;
                stateMarker = val % 128;
                return (val % 2) != 0;
            }
        } catch (Exception e) {
            return false;
        }
        int val = stateIndex + 7;
        stateMarker = val % 128;
        int parity = val % 2;
        return false;
    }

    /**
     * Returns the pair already stored under the alias if there is one, otherwise generates an RSA
     * pair with OAEP padding under it; generation failures are logged and give null.
     */
    public final KeyPair createWrapKeyPair(Context context, String str) {
        try {
            int zero = 2 % 2;
            KeyPair generated;
            try {
                if (hasKey(str)) {
                    int mark = stateMarker + 15;
                    stateIndex = mark % 128;
                    if (mark % 2 == 0) {
                        return getKeyPair(str);
                    }
                    getKeyPair(str);
                    ((Object) null).hashCode();
                    throw null;
                }
                KeyPairGenerator pairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                try {
                    // Invokes a cached reflective check on context; its boolean is not used, so
                    // only an exception it throws stops key generation.
                    Object check = KeyReflectionCache.methodCache.get(1385792938);
                    if (check == null) {
                        check = ((Class) KeyReflectionCache.loadClass((ViewConfiguration.getWindowTouchSlop() >> 8) + 38,
                                (char) (ExpandableListView.getPackedPositionChild(0L) + 26627),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 33))
                                .getMethod("", Context.class);
                        KeyReflectionCache.methodCache.put(1385792938, check);
                    }
                    ((Boolean) ((Method) check).invoke(null, new Object[]{context})).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Purpose 3 is encrypt (1) plus decrypt (2); 35 adds the wrap-key purpose 32 when
                // the probe succeeds on API 28 or later.
                int purposes = 3;
                if (Build.VERSION.SDK_INT >= 28) {
                    int next = stateIndex + 101;
                    stateMarker = next % 128;
                    if (next % 2 == 0) {
                        canGenerateKeyPair();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // Wrapping support adds the wrap-key purpose.
                    if (canGenerateKeyPair()) {
                        purposes = 35;
                    }
                }
                // The spec is bound to this alias, so the generated pair is stored there and later
                // found by hasKey and getKeyPair.
                KeyGenParameterSpec.Builder spec = new KeyGenParameterSpec.Builder(str, purposes)
                        .setEncryptionPaddings("OAEPPadding")
                        .setBlockModes("ECB");
                String[] digests = new String[2];
                digests[0] = "SHA-1";
                float minVolume = AudioTrack.getMinVolume();
                // AudioTrack.getMinVolume() returns 0.0, whose sign term is 0, so shift is
                // -138017431 here too.
                int shift = -138017431 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                char mask = (char) Color.blue(0);
                Object[] out = new Object[1];
                decryptString(shift, mask, "\0\0\0\0", "", "", out);
                digests[1] = ((String) out[0]).intern();
                pairGenerator.initialize(spec.setDigests(digests).build());
                generated = pairGenerator.generateKeyPair();
                PublicKey pub = generated.getPublic();
                // Base64 flag 0 is DEFAULT, which inserts line breaks; the encoded public key goes
                // to the debug log.
                Log.d(logTag, "public key is " + Base64.encodeToString(pub.getEncoded(), 0));
                Log.d(logTag, "createWrapKeyPair >> PrivateKey:" + generated.getPrivate().toString() + ", PublicKey:" + generated.getPublic().toString());
            } catch (Exception exception) {
                // A failure inside getKeyPair is logged there and again here; any exception
                // results in null.
                logException(exception);
                return null;
            }
            int updated = stateMarker + 73;
            stateIndex = updated % 128;
            if (updated % 2 != 0) {
                int trap = 35 / 0;
            }
            return generated;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final KeyPair getKeyPair(String keyAlias) throws KeyStoreException {
        int parity = 2 % 2;
        int val = stateIndex + 75;
        stateMarker = val % 128;
        int second = val % 2;
        KeyPair pair;
        try {
            // A missing alias yields a null entry, which fails the instanceof test below; that and
            // any other failure is logged and rethrown as a KeyStoreException carrying only the
            // message.
            KeyStore.Entry entry = getKeyStore().getEntry(keyAlias, null);
            if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                throw new KeyStoreException("Not an instance of a PrivateKeyEntry");
            }
            KeyStore.PrivateKeyEntry privEntry = (KeyStore.PrivateKeyEntry) entry;
            // The public half is read from the entry's certificate.
            pair = new KeyPair(privEntry.getCertificate().getPublicKey(), privEntry.getPrivateKey());
        } catch (Exception exception) {
            logException(exception);
            throw new KeyStoreException(exception.getMessage());
        }
        int updated = stateIndex + 125;
        stateMarker = updated % 128;
        int updatedParity = updated % 2;
        return pair;
    }

    public final boolean importWrappedKey(Context context, byte[] wrappedKey, String wrappingKeyAlias, String keyAlias) throws Exception {
        int two = 2 % 2;
        int markA = stateMarker + 23;
        stateIndex = markA % 128;
        int markB = markA % 2;
        // WrappedKeyEntry needs API 28, so older systems return false without touching the store.
        if (Build.VERSION.SDK_INT < 28) {
            return false;
        }
        // Describes the wrapping key, stored under wrappingKeyAlias with purpose 32 and OAEP
        // padding, that unwraps wrappedKey.
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(wrappingKeyAlias, 32)
                .setEncryptionPaddings("OAEPPadding")
                .setBlockModes("ECB", "CBC");
        String[] digests = new String[2];
        digests[0] = "SHA-1";
        // Color.rgb(0, 0, 0) is -16777216, so shift is -16777216 - 121240215 = -138017431;
        // complexToFloat(0) is 0, so the mask is 0.
        int shift = Color.rgb(0, 0, 0) - 121240215;
        float complexValue = TypedValue.complexToFloat(0);
        char suffix = (char) (complexValue > 0.0F ? 1 : (complexValue == 0.0F ? 0 : -1));
        Object[] decrypted = new Object[1];
        decryptString(shift, suffix, "\0\0\0\0", "", "", decrypted);
        digests[1] = ((String) decrypted[0]).intern();
        KeyGenParameterSpec.Builder paramBuilder = builder.setDigests(digests);
        context.getPackageManager().hasSystemFeature("android.hardware.strongbox_keystore");
        KeyGenParameterSpec wrappingSpec = paramBuilder.build();
        // The transformation names how wrappedKey was encrypted with the wrapping key; the
        // unwrapped key is stored under keyAlias.
        WrappedKeyEntry wrappedKeyEntry = new WrappedKeyEntry(wrappedKey, wrappingKeyAlias, "RSA/ECB/OAEPPadding", wrappingSpec);
        KeyStore keyStore = getKeyStore();
        // Exceptions from setEntry are not caught and reach the caller through the throws clause.
        keyStore.setEntry(keyAlias, wrappedKeyEntry, null);
        int markC = stateIndex + 69;
        stateMarker = markC % 128;
        int markD = markC % 2;
        return true;
    }

    private static Object importAesKeyStatic(Object[] args) {
        // args holds the manager, the alias and the raw key bytes in that order, as importAesKey
        // packs them.
        KeyStoreManager manager = (KeyStoreManager) args[0];
        String alias = (String) args[1];
        byte[] keyBytes = (byte[]) args[2];
        int check = 2 % 2;
        int step = stateIndex + 79;
        stateMarker = step % 128;
        // When stateIndex + 79 is even and the SDK is below 79, returns false before building
        // anything.
        if (step % 2 == 0 && Build.VERSION.SDK_INT < 79) {
            return false;
        }
        // SecretKeySpec rejects null or empty keyBytes with IllegalArgumentException, which is not
        // caught here.
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        KeyStore.SecretKeyEntry entry = new KeyStore.SecretKeyEntry(keySpec);
        // Purpose 3 allows encrypt and decrypt; turning off randomized encryption lets callers use
        // ECB and supply their own IVs, which the store otherwise refuses.
        KeyProtection.Builder protectionBuilder = new KeyProtection.Builder(3)
                .setBlockModes("ECB", "CBC")
                .setEncryptionPaddings("NoPadding")
                .setRandomizedEncryptionRequired(false);
        // The boolean is boxed for dispatch and unboxed again in importAesKey.
        boolean result = manager.importKeyEntry(alias, entry, protectionBuilder.build());
        int after = stateIndex + 55;
        stateMarker = after % 128;
        if (after % 2 == 0) {
            int divisor = 27 / 0;
            return result;
        }
        return result;
    }

    public static KeyStoreManager getInstance() {
        // c is the current time but does not affect the choice; a + b = 1 selects createInstance.
        return (KeyStoreManager) KeyStoreManager.dispatch((Object[])new Object[0], 866188437, -866188436, (int)System.currentTimeMillis());
    }

    public final boolean importKeyEntry(String alias, KeyStore.SecretKeyEntry entry, KeyProtection param) {
        int parity = 2 % 2;
        int round = stateMarker + 65;
        stateIndex = round % 128;
        int eval = round % 2;
        try {
            // When stateMarker + 65 is odd and the SDK is below 60, returns false before touching
            // the store.
            if (eval != 0 && android.os.Build.VERSION.SDK_INT < 60) {
                return false;
            }
            // setEntry replaces any entry already held under alias; any exception becomes a logged
            // false.
            getKeyStore().setEntry(alias, entry, param);
        } catch (Exception e) {
            Log.e(logTag, new StringBuilder("import key failed: ").append(e.toString()).toString());
            return false;
        }
        int another = stateIndex + 69;
        stateMarker = another % 128;
        int anotherParity = another % 2;
        return true;
    }

    private void logException(Exception exception) {
        int parity = 2 % 2;
        int checker = stateIndex + 7;
        stateMarker = checker % 128;
        // initKeyStore logs its own failure before any checker exists (no key store): log it here.
        if (errorHandler == null) {
            Log.e(logTag, String.valueOf(exception));
            return;
        }
        // The flag passed to the helper follows the parity of stateIndex + 7: true when even,
        // false when odd.
        if (checker % 2 == 0) {
            errorHandler.logException(exception, true);
        } else {
            errorHandler.logException(exception, false);
        }
    }

    public final boolean importAesKey(String alias, byte[] keyBytes) {
        // a + b = 0 selects importAesKeyStatic; identityHashCode as c does not affect the choice.
        return (Boolean) KeyStoreManager.dispatch((Object[])new Object[]{this, (Object)alias, keyBytes}, 700891927, -700891927, System.identityHashCode((Object)this));
    }

    /**
     * Builds offset * 2 + 1 chars: the first byte is 106 - extraShift (plus 2 * offset when source
     * is null), and each later byte adds the next delta from encodedBytes starting at index
     * baseShift + 5. With offset 0, as every call here passes, the loop stops after one byte and
     * never reads source.
     */
    private static void decodeBytes(short offset, int baseShift, int extraShift, Object[] output) {
        int last = offset * 2;
        int value = 106 - extraShift;
        int sourceIndex = baseShift + 4;
        byte[] source = encodedBytes;
        byte[] buffer = new byte[last + 1];
        int position;
        if (source == null) {
            position = 0;
            value += last;
        } else {
            position = 0;
        }
        while (true) {
            buffer[position] = (byte) value;
            sourceIndex++;
            if (position == last) {
                // String(byte[], int) puts 0 in each char's high byte, so every byte maps to one
                // char from 0 to 255.
                output[0] = new String(buffer, 0);
                return;
            }
            byte delta = source[sourceIndex];
            position++;
            value += delta;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
