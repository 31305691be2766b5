package com.renletro.bt;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the card data that the decode server sends: DES (8-byte key) or triple DES (16 or 24
 * bytes), ECB, no padding. Data that can't be decrypted gives null.
 */
public class PacketDecryptor {
    public byte[] decrypt(byte[] data, byte[] key) {
        try {
            return cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static Cipher cipher(int mode, byte[] key) throws Exception {
        byte[] k = key;
        String alg = "DES";
        if (key.length > 8) {
            alg = "DESede";
            k = new byte[24];
            System.arraycopy(key, 0, k, 0, Math.min(24, key.length));
            if (key.length == 16) {
                System.arraycopy(key, 0, k, 16, 8);
            }
        }
        Cipher c = Cipher.getInstance(alg + "/ECB/NoPadding");
        c.init(mode, new SecretKeySpec(k, alg));
        return c;
    }
}
