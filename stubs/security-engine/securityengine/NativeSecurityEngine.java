// Stand-in for the phone's native security engine (libquariria-security-engine.so, which can't be
// had), written from this project's caller (com.quariria.security.SecurityEngineImpl and its
// native methods): the same calls, in plain Java with standard crypto. Results use the library's
// framing that SecurityEngineImpl reads: a 4-byte big-endian status (0 = success) and the payload.
// Per key alias (the caller passes the device id or VIN) it keeps, in a file under the app's data
// directory: the TA key record (key info, EDF, token), the access keys (encryption + HMAC), the
// access token, the ticket and the session key.
//   encryptData / encryptNetworkData: AES/CBC/PKCS5 under the session key (or the access
//   encryption key before a session), random IV, then HMAC-SHA256 of IV||ciphertext with the
//   access HMAC key, first 16 bytes; decryptData checks that tag first.
//   requestAuth: a 16-byte random; requestSession(auth): session key = HMAC(access enc key,
//   random || auth) first 16 bytes, answer = the random; verifySession(sk) compares.
//   requestAccessStk(token): keeps the token as access token, answers HMAC(hmac key, token)[0..16];
//   requestAccessSignature(data): HMAC(hmac key, data).
// The Robolectric host binds SecurityEngineImpl's native methods to this class (see the tests'
// ShadowSecurityEngineImpl); System.loadLibrary is a no-op there.
package securityengine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class NativeSecurityEngine {
    public static final int OK = 0;
    public static final int ERR_NO_KEY = -2;
    public static final int ERR_VERIFY = -3;
    public static final int ERR_CRYPTO = -4;

    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, NativeSecurityEngine> engines = new HashMap<>();

    private final String deviceId;
    private final File dataDir;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Properties> aliases = new HashMap<>();

    private NativeSecurityEngine(String deviceId, String dataPath) {
        this.deviceId = deviceId;
        this.dataDir = new File(dataPath);
    }

    public static synchronized long init(String deviceId, String dataPath) {
        long handle = nextHandle.getAndIncrement();
        engines.put(handle, new NativeSecurityEngine(deviceId, dataPath));
        return handle;
    }

    public static synchronized int destroy(long handle) {
        return engines.remove(handle) == null ? ERR_NO_KEY : OK;
    }

    public static synchronized NativeSecurityEngine of(long handle) {
        return engines.get(handle);
    }

    // ---- key records ----

    public synchronized int storeKey(String alias, byte[] keyInfo, byte[] edf, byte[] token) {
        Properties p = load(alias);
        put(p, "keyInfo", keyInfo);
        put(p, "edf", edf);
        put(p, "token", token);
        return save(alias, p);
    }

    public synchronized int deleteKey(String alias) {
        aliases.remove(alias);
        File file = file(alias);
        return !file.exists() || file.delete() ? OK : ERR_CRYPTO;
    }

    public synchronized byte[] keyInfo(String alias) {
        return framed(get(alias, "keyInfo"));
    }

    public synchronized byte[] keyEdf(String alias) {
        return framed(get(alias, "edf"));
    }

    public synchronized int storeAccessKey(String alias, byte[] encKey, byte[] hmacKey) {
        if (encKey == null || hmacKey == null) {
            return ERR_NO_KEY;
        }
        Properties p = load(alias);
        put(p, "accessEnc", encKey);
        put(p, "accessHmac", hmacKey);
        return save(alias, p);
    }

    public synchronized byte[] accessToken(String alias) {
        return framed(get(alias, "accessToken"));
    }

    public synchronized int deleteAccessToken(String alias) {
        Properties p = load(alias);
        p.remove("accessToken");
        return save(alias, p);
    }

    public synchronized byte[] requestAccessStk(String alias, byte[] token) {
        byte[] hmacKey = get(alias, "accessHmac");
        if (hmacKey == null || token == null) {
            return status(ERR_NO_KEY);
        }
        Properties p = load(alias);
        put(p, "accessToken", token);
        save(alias, p);
        return framed(Arrays.copyOf(hmac(hmacKey, token), 16));
    }

    public synchronized byte[] requestAccessSignature(String alias, byte[] data) {
        byte[] hmacKey = get(alias, "accessHmac");
        if (hmacKey == null || data == null) {
            return status(ERR_NO_KEY);
        }
        return framed(hmac(hmacKey, data));
    }

    // ---- ticket ----

    public synchronized byte[] requestTicket(String alias) {
        byte[] ticket = get(alias, "ticket");
        if (ticket == null) {
            ticket = randomBytes(32);
            Properties p = load(alias);
            put(p, "ticket", ticket);
            save(alias, p);
        }
        return framed(ticket);
    }

    public synchronized int updateTicket(String alias, byte[] ticket) {
        Properties p = load(alias);
        put(p, "ticket", ticket);
        return save(alias, p);
    }

    public synchronized int deleteTicket(String alias) {
        Properties p = load(alias);
        p.remove("ticket");
        return save(alias, p);
    }

    public synchronized int verifyTicket(String alias, byte[] ticket) {
        byte[] held = get(alias, "ticket");
        return held != null && MessageDigest.isEqual(held, ticket) ? OK : ERR_VERIFY;
    }

    // ---- session ----

    public synchronized byte[] requestAuth(String alias) {
        if (get(alias, "accessEnc") == null) {
            return status(ERR_NO_KEY);
        }
        byte[] challenge = randomBytes(16);
        Properties p = load(alias);
        put(p, "auth", challenge);
        save(alias, p);
        return framed(challenge);
    }

    public synchronized byte[] requestSession(String alias, byte[] auth) {
        byte[] encKey = get(alias, "accessEnc");
        if (encKey == null || auth == null) {
            return status(ERR_NO_KEY);
        }
        byte[] sessionRandom = randomBytes(16);
        Properties p = load(alias);
        put(p, "session", Arrays.copyOf(hmac(encKey, concat(sessionRandom, auth)), 16));
        save(alias, p);
        return framed(sessionRandom);
    }

    public synchronized byte[] verifySession(String alias, byte[] sessionKey) {
        byte[] held = get(alias, "session");
        if (held == null || sessionKey == null) {
            return status(ERR_NO_KEY);
        }
        return MessageDigest.isEqual(held, sessionKey) ? framed(new byte[]{1}) : status(ERR_VERIFY);
    }

    // ---- data ----

    public synchronized byte[] encryptData(String alias, byte[] plain) {
        byte[] key = get(alias, "session");
        return seal(alias, key != null ? key : get(alias, "accessEnc"), plain);
    }

    public synchronized byte[] encryptNetworkData(String alias, byte[] data, byte[] stk) {
        return seal(alias, stk != null && stk.length > 0 ? stk : get(alias, "accessEnc"), data);
    }

    public synchronized byte[] decryptData(String alias, byte[] sealed) {
        byte[] key = get(alias, "session");
        if (key == null) {
            key = get(alias, "accessEnc");
        }
        byte[] hmacKey = get(alias, "accessHmac");
        if (key == null || hmacKey == null || sealed == null || sealed.length < 32 + 16) {
            return status(ERR_NO_KEY);
        }
        int body = sealed.length - 16;
        byte[] tag = Arrays.copyOf(hmac(hmacKey, Arrays.copyOf(sealed, body)), 16);
        if (!MessageDigest.isEqual(tag, Arrays.copyOfRange(sealed, body, sealed.length))) {
            return status(ERR_VERIFY);
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new IvParameterSpec(Arrays.copyOf(sealed, 16)));
            return framed(cipher.doFinal(sealed, 16, body - 16));
        } catch (Exception e) {
            return status(ERR_CRYPTO);
        }
    }

    private byte[] seal(String alias, byte[] key, byte[] plain) {
        byte[] hmacKey = get(alias, "accessHmac");
        if (key == null || hmacKey == null || plain == null) {
            return status(ERR_NO_KEY);
        }
        try {
            byte[] iv = randomBytes(16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new IvParameterSpec(iv));
            byte[] body = concat(iv, cipher.doFinal(plain));
            return framed(concat(body, Arrays.copyOf(hmac(hmacKey, body), 16)));
        } catch (Exception e) {
            return status(ERR_CRYPTO);
        }
    }

    // ---- helpers ----

    /** AES-128 or -256 from the key bytes given (other lengths are hashed to 16 bytes). */
    private static SecretKeySpec aesKey(byte[] key) throws Exception {
        if (key.length == 16 || key.length == 32) {
            return new SecretKeySpec(key, "AES");
        }
        return new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key), 16), "AES");
    }

    private static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        random.nextBytes(bytes);
        return bytes;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static byte[] status(int code) {
        return ByteBuffer.allocate(4).putInt(code).array();
    }

    private static byte[] framed(byte[] payload) {
        if (payload == null) {
            return status(ERR_NO_KEY);
        }
        return ByteBuffer.allocate(4 + payload.length).putInt(OK).put(payload).array();
    }

    private byte[] get(String alias, String name) {
        String value = load(alias).getProperty(name);
        return value == null ? null : Base64.getDecoder().decode(value);
    }

    private static void put(Properties p, String name, byte[] value) {
        if (value == null) {
            p.remove(name);
        } else {
            p.setProperty(name, Base64.getEncoder().encodeToString(value));
        }
    }

    private File file(String alias) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((deviceId + "/" + alias).getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                name.append(String.format("%02x", digest[i]));
            }
            return new File(dataDir, name + ".sek");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Properties load(String alias) {
        String key = String.valueOf(alias);
        Properties p = aliases.get(key);
        if (p == null) {
            p = new Properties();
            File file = file(key);
            if (file.exists()) {
                try (FileInputStream in = new FileInputStream(file)) {
                    p.load(in);
                } catch (IOException ignored) {
                    // an unreadable record counts as none
                }
            }
            aliases.put(key, p);
        }
        return p;
    }

    private int save(String alias, Properties p) {
        dataDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(String.valueOf(alias)))) {
            p.store(out, null);
            return OK;
        } catch (IOException e) {
            return ERR_CRYPTO;
        }
    }
}
