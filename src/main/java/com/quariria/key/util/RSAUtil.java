package com.quariria.key.util;

import com.quariria.key.components.implementation.log.LogUtils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the key service's public key (X.509, Base64) and Base64 of its results.
 */
public class RSAUtil {

    /**
     * @return the key, or null when the text is no RSA public key
     */
    public static PublicKey string2PublicKey(String base64Key) {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(base642Byte(base64Key)));
        } catch (Exception e) {
            LogUtils.e("RSAUtil", "not a public key");
            return null;
        }
    }

    /**
     * @return the data encrypted with the public key (PKCS#1 padding), or null when it fails
     */
    public static byte[] publicEncrypt(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            LogUtils.e("RSAUtil", "public encrypt fail");
            return null;
        }
    }

    public static String byte2Base64(byte[] bytes) {
        return Base64Utils.encode(bytes);
    }

    public static byte[] base642Byte(String base64) {
        return Base64Utils.decode(base64);
    }
}
