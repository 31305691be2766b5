package com.quariria.key.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quariria.key.cache.AppCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.util.Base64Utils;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the texts the SDK keeps in its database (AES, Base64 text), with a key of this
 * installation (random, made on first use and kept in preferences of its own: SPHelper's values
 * are encrypted with it).
 */
public final class CryptoUtil {

    private static final CryptoUtil instance = new CryptoUtil();

    private SecretKeySpec key;

    private CryptoUtil() {
    }

    public static CryptoUtil getInstance() {
        return instance;
    }

    private synchronized SecretKeySpec key() {
        if (key == null) {
            SharedPreferences preferences = AppCache.getInstance().getContext()
                    .getSharedPreferences("quariria_key_crypto", Context.MODE_PRIVATE);
            String stored = preferences.getString("key", "");
            if (TextUtils.isEmpty(stored)) {
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                stored = Base64Utils.encode(bytes);
                preferences.edit().putString("key", stored).apply();
            }
            key = new SecretKeySpec(Base64Utils.decode(stored), "AES");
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
