package cn.co.alridor.smartGLINKGRHome.util;

import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.CipherHelp;

import java.security.GeneralSecurityException;

/**
 * Decrypts push payloads: Base64 AES/CBC text under the DDS key and IV of the service table, as
 * CipherHelp decrypts the other DDS texts.
 */
public class SecurityUtil {

    public static String decryptAES(String ciphertext) throws GeneralSecurityException {
        String plain = CipherHelp.getUnencodeValue(ciphertext);
        if (plain == null) {
            throw new GeneralSecurityException("push payload could not be decrypted");
        }
        return plain;
    }
}
