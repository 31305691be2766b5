/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying ciphertext as
 * standard Base64. The methods differ in where the key and IV come from: DDSAESKEY and DDSAESIV
 * service values, tags or values passed by the caller, or per-feature tags with Constants
 * fallbacks. The key and IV bytes are the UTF-8 bytes of those strings, so AES needs a 16-, 24- or
 * 32-byte key and a 16-byte IV. Any other length, bad Base64, bad padding or other exception makes
 * the method return null, so callers must check for null.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.util.Constants;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherHelp {

    /**
     * Encrypts its argument with the DDS key and IV, turning the input into bytes with the
     * platform default charset rather than UTF-8. For example, a 5-byte input pads to one 16-byte
     * block, which Base64 turns into 24 characters.
     */
    public static String getEncodeValue(String ciphertext) {
        try {
            String key = GbmoInterface.getServiceVal("DDSAESKEY");
            String iv = GbmoInterface.getServiceVal("DDSAESIV");

            IvParameterSpec initialVector = new IvParameterSpec(MvUtils.nullSafe(iv).getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skeySpec = new SecretKeySpec(MvUtils.nullSafe(key).getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, initialVector);
            byte[] encrypt = cipher.doFinal(ciphertext.getBytes());
            return java.util.Base64.getEncoder().encodeToString(encrypt);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like the method above, but the key and IV are the given strings themselves, with no
     * lookup and no fallback. A null input throws inside the try and yields null without a stack
     * trace.
     */
    public static String getEncodeValue(String ciphertext, String keyT, String ivT) {
        try {
            IvParameterSpec initialVector = new IvParameterSpec(MvUtils.nullSafe(ivT).getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skeySpec = new SecretKeySpec(MvUtils.nullSafe(keyT).getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, initialVector);
            byte[] encrypt = cipher.doFinal(ciphertext.getBytes());
            return java.util.Base64.getEncoder().encodeToString(encrypt);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Reverses getEncodeValue: Base64-decodes the input, decrypts it with the DDS key and IV, and
     * builds the text with the platform default charset. A wrong key or altered input most often
     * fails the padding check and returns null.
     */
    public static String getUnencodeValue(String ciphertext) {
        try {
            String key = GbmoInterface.getServiceVal("DDSAESKEY");
            String iv = GbmoInterface.getServiceVal("DDSAESIV");

            IvParameterSpec initialVector = new IvParameterSpec(MvUtils.nullSafe(iv).getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skeySpec = new SecretKeySpec(MvUtils.nullSafe(key).getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");

            cipher.init(Cipher.DECRYPT_MODE, skeySpec, initialVector);
            byte[] content = cipher.doFinal(Base64.getDecoder().decode(ciphertext));
            String toUnencodeValue = new String(content);
            return toUnencodeValue;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * keyTag and ivTag are service value names, not the key and IV themselves; errors return null
     * without logging.
     */
    public static String getUnencodeValue(String ciphertext, String keyTag, String ivTag) {
        try {
            String key = GbmoInterface.getServiceVal(keyTag);
            String iv = GbmoInterface.getServiceVal(ivTag);

            IvParameterSpec initialVector = new IvParameterSpec(MvUtils.nullSafe(iv).getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skeySpec = new SecretKeySpec(MvUtils.nullSafe(key).getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");

            cipher.init(Cipher.DECRYPT_MODE, skeySpec, initialVector);
            byte[] content = cipher.doFinal(Base64.getDecoder().decode(ciphertext));
            String toUnencodeValue = new String(content);
            return toUnencodeValue;
        } catch (Exception e) {
            return null;
        }
    }


    public static String getEncodeValueBanner(String oriValue) {
        try {
            // 从变量表中获取加密密钥相关信息
            String key = GbmoInterface.getServiceVal("ARTICLEDATA_KEY");
            // The IV is looked up with getServiceSId under the same tag as the key, not with
            // getServiceVal.
            String iv = GbmoInterface.getServiceSId("ARTICLEDATA_KEY");
            // 如果没获取到数据，则使用默认值
            if (key == null || "".equals(key)) {
                key = Constants.BANNER_KEY;
            }
            if (iv == null || "".equals(iv)) {
                iv = Constants.BANNER_IV;
            }
            // Null or empty input skips encryption and falls through to return null, as does any
            // exception.
            if (null != oriValue && !"".equals(oriValue)) {
                IvParameterSpec initialVector = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
                SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, initialVector);
                // Here and in the community methods the input is encoded as UTF-8, so non-ASCII
                // text gives the same bytes on every platform.
                byte[] encrypt = cipher.doFinal(oriValue.getBytes(StandardCharsets.UTF_8));
                return Base64.getEncoder().encodeToString(encrypt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String getEncodeValueCommunity(String oriValue) {
        try {
            // 从变量表中获取加密密钥相关信息
            String key = GbmoInterface.getServiceVal("COMMUNITYURL");
            // Follows the same pattern as the banner method, with the COMMUNITYURL tag and
            // Constants.COMMUNITY_KEY and COMMUNITY_IV as fallbacks.
            String iv = GbmoInterface.getServiceSId("COMMUNITYURL");
            // 如果没获取到数据，则使用默认值
            if (key == null || "".equals(key)) {
                key = Constants.COMMUNITY_KEY;
            }
            if (iv == null || "".equals(iv)) {
                iv = Constants.COMMUNITY_IV;
            }
            if (null != oriValue && !"".equals(oriValue)) {
                IvParameterSpec initialVector = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
                SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, initialVector);
                byte[] encrypt = cipher.doFinal(oriValue.getBytes(StandardCharsets.UTF_8));
                return Base64.getEncoder().encodeToString(encrypt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Takes the key and IV directly, yet still replaces a null or empty one with the community
     * constants; for example, passing "" for iv uses Constants.COMMUNITY_IV.
     */
    public static String getEncodeValueCommunity(String oriValue, String key, String iv) {
        try {
            // 如果没获取到数据，则使用默认值
            if (key == null || "".equals(key)) {
                key = Constants.COMMUNITY_KEY;
            }
            if (iv == null || "".equals(iv)) {
                iv = Constants.COMMUNITY_IV;
            }
            if (null != oriValue && !"".equals(oriValue)) {
                IvParameterSpec initialVector = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
                SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, initialVector);
                byte[] encrypt = cipher.doFinal(oriValue.getBytes(StandardCharsets.UTF_8));
                return Base64.getEncoder().encodeToString(encrypt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
