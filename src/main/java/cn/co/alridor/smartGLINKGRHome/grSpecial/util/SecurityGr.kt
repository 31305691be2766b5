/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS7 padding, carrying ciphertext as
 * Base64 strings. Both directions fetch the key and IV on every call from GbmoInterface under
 * "GRBaseUrl", falling back to the Constants values when those return null. The UTF-8 bytes of
 * these strings are used directly, so encode and decode match only while both sides see the same
 * values.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.util

import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface
import cn.co.alridor.smartGLINKGRHome.util.Constants

import com.quariria.key.util.Base64Utils

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES 加解密
 */
object SecurityGr {

    // 加密方法
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * The UTF-8 key must be 16, 24 or 32 bytes and the IV 16 bytes, or init throws one of the
     * declared exceptions. For example, a 5-byte body pads to one 16-byte block, which Base64
     * renders as 24 characters. A null from the encoder yields an empty string.
     */
    fun encode(bodyStr: String): String {
        val aesKey = GbmoInterface.getServiceVal("GRBaseUrl")?:Constants.GR_KEY//加密KEY
        val iv = GbmoInterface.getServiceSId("GRBaseUrl")?:Constants.GR_IV//加密IV
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        val secretKeySpec =
            SecretKeySpec(aesKey.toByteArray(charset("UTF-8")), "AES")
        val ivParameterSpec =
            IvParameterSpec(iv.toByteArray(charset("UTF-8")))
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
        val encrypted =
            cipher.doFinal(bodyStr.toByteArray(charset("UTF-8")))
        return encode64(encrypted)?.trim()?:""
    }

    // 解密方法
    fun decode(respStr:String):String{
        // Reverses encode: Base64 to bytes, decrypt, then UTF-8 text with surrounding whitespace
        // trimmed. Bad Base64, a mismatched key or IV, or broken padding throws. The stack trace
        // is printed and the same exception is rethrown to the caller.
        try {
            val aesKey = GbmoInterface.getServiceVal("GRBaseUrl")?:Constants.GR_KEY//加密KEY
            val iv = GbmoInterface.getServiceSId("GRBaseUrl")?:Constants.GR_IV//加密IV
            val encodeStr = decode64(respStr)
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            val secretKeySpec =
                SecretKeySpec(aesKey.toByteArray(charset("UTF-8")), "AES")
            val ivParameterSpec =
                IvParameterSpec(iv.toByteArray(charset("UTF-8")))
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
            val decrypted = cipher.doFinal(encodeStr)
            return String(decrypted,Charsets.UTF_8).trim()
        }catch (e:Exception){
            e.printStackTrace()
            throw e
        }

    }

    // Base64 encode
    private fun encode64(byteArray: ByteArray): String? {
        // Base64Utils does the encoding; encode trims the result and maps null to an empty string.
        return Base64Utils.encode(byteArray)
    }

    // Base64 decode
    private fun decode64(base64EncodedString: String): ByteArray {
        return Base64Utils.decode(base64EncodedString)
    }

}
