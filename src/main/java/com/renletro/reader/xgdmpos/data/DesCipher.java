/*
 * Encrypts a range of bytes with single DES in ECB mode without padding. length must therefore be
 * a multiple of 8, and the key must supply at least 8 bytes, or the JCA calls throw.
 */
package com.renletro.reader.xgdmpos.data;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {
    public static byte[] encrypt(byte[] key, byte[] encryptData, int offset, int length) throws Exception {
        DESKeySpec desKey = new DESKeySpec(key);
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = keyFactory.generateSecret(desKey);

        Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");//DES/ECB/PKCS5Padding 每个块都会被填充，即使没必要
        cipher.init(Cipher.ENCRYPT_MODE, securekey);
        return cipher.doFinal(encryptData, offset, length);
    }
}
