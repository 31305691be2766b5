package com.quariria.key.helper;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.util.Base64Utils;
import com.quariria.key.util.QuaririaDeviceUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the texts the SDK keeps in its database (AES, Base64 text), with a key bound to this
 * installation (from its GUID).
 */
public final class CryptoUtil {

    private static final CryptoUtil instance = new CryptoUtil();

    private SecretKeySpec key;

    private CryptoUtil() {
    }

    public static CryptoUtil getInstance() {
        return instance;
    }

    private synchronized SecretKeySpec key() throws Exception {
        if (key == null) {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(QuaririaDeviceUtils.getGUID().getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
        }
        return key;
    }

    /**
     * @return the Base64 ciphertext, or the text itself when it is null or can't be encrypted
     */
    public String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            return Base64Utils.encode(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            LogUtils.e("CryptoUtil", "encrypt fail");
            return text;
        }
    }

    /**
     * @return the plain text, or the input itself when it is null or no ciphertext of this key
     */
    public String decrypt(String cipherText) {
        if (cipherText == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            return new String(cipher.doFinal(Base64Utils.decode(cipherText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.e("CryptoUtil", "decrypt fail");
            return cipherText;
        }
    }
}
