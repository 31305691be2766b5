/*
 * encrypt turns UTF-8 text into single-line Base64 ciphertext and decrypt reverses both steps;
 * both build their cipher through the one private helper, so a string encrypted under a key text
 * decrypts under the same text.
 */
package com.renletro.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The auth server's message encryption: AES/ECB/PKCS5 under the first 16 bytes of the hex key's
 * text, as Base64.
 */
public final class Crypto {
    private Crypto() {
    }

    public static String encrypt(String plain, String hexKey) throws Exception {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, hexKey).doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String base64, String hexKey) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, hexKey).doFinal(Base64.decode(base64, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String hexKey) throws Exception {
        // Characters beyond 16 are ignored and a shorter text leaves the remaining key bytes zero,
        // so a 32-character hex key uses only its first 16 characters, as raw ASCII bytes.
        byte[] k = new byte[16];
        byte[] t = hexKey.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(t, 0, k, 0, Math.min(16, t.length));
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"));
        return c;
    }
}
