/*
 * Two static helpers that undo each other, each building a fresh Cipher on every call, so no
 * cipher state is shared between calls or threads.
 */
package cn.com.galvebex.skc.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key-service request and answer encryption: AES/ECB/PKCS5Padding under the UTF-8 bytes of
 * the key (ApiConstant.AES_KEY), ciphertext as Base64 text.
 */
public class AESUtils {

    public static String Encrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes must number 16, 24 or 32, or init throws; the exception goes to
        // the caller.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // PKCS5 padding rounds up to 16-byte blocks, so a 5-byte text gives 16 bytes, or 24 Base64
        // characters; NO_WRAP leaves out line breaks.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String Decrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
