/*
 * Groups helpers shared across the SDK: AES/CBC string encryption and decryption with key and IV
 * chosen by GRInstance.isProduction, turning content Uris into paths or cache files, toasts and
 * dialogs posted to the UI thread, and a permission flow built on PermissionUtils. In that flow an
 * explanation dialog's confirm button resumes the pending request, and a settings dialog is shown
 * at the rationale step. File helpers switch to Dispatchers.IO and write timestamp-named files
 * into the app cache directory. initBehaviorCommon writes device fields into the shared
 * BehaviorCommon object and starts an IP lookup.
 */
package com.vellavio.grsdk

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.vellavio.grsdk.network.BehaviorCommon
import com.vellavio.grsdk.network.GRRequest
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder

import java.io.File
import java.nio.charset.Charset

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GRUtil {

    /**
     * Keys and IVs are used as their UTF-8 bytes. AES accepts 16, 24 or 32 key bytes, and CBC
     * needs a 16-byte IV. Any other length makes cipher.init throw, which encrypt and decrypt
     * catch before returning null.
     */
    const val PROD_ENCRYPT_OR_DECRYPT_KEY = "PRODKEY_16_BYTES"
    const val prod_initVector = "PROD_IV_16_BYTES"
    const val ENCRYPT_OR_DECRYPT_KEY = "DEV_KEY_16_BYTES"
    const val initVector = "DEV_IV_16_BYTES_"

    /**
     * Computed once, when GRUtil is first initialised, so a later change to
     * GRInstance.isProduction does not update it; as a var it can still be reassigned.
     */
    var BASE_IMG_URL_PREFIX = if (GRInstance.isProduction) "https://www.prod-portal.example:8834/portrayal/default-image/"
                              else "${com.vellavio.grsdk.network.Environment.dev.url}portrayal/default-image/"

    fun <T> convertToJson(dataClass: T): String {
        return GsonUtils.toJson(dataClass)
    }

    /**
     * Resolves a media Uri to a filesystem path through the MediaStore DATA column. It returns
     * null for a null Uri or when the query gives no cursor, an empty string when the column is
     * absent, and otherwise the first row's value.
     */
    fun getFileFromUrl(uri: Uri?, context: Context): String? {
        uri?.let {
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = context.contentResolver.query(uri, filePathColumn, null, null, null)
            val columnIndex = cursor?.getColumnIndex(MediaStore.Images.Media.DATA)
            cursor?.moveToFirst()
            // The cursor is closed here too, so the empty-string path does not leave it open.
            if (columnIndex == -1) {
                cursor?.close()
                return ""
            }
            if (columnIndex != null) {
                val path = cursor!!.getString(columnIndex)
                cursor.close()
                return path
            }
        }
        return null
    }

    /**
     * Round-trips a sample JSON payload through encrypt and decrypt, decrypts two fixed
     * ciphertexts and prints every result; the output depends on which key set
     * GRInstance.isProduction selects.
     */
    @Throws(Exception::class)
    fun test() {
        // Original string to encrypt
        val originalString = """
        {"phone": "12345678901","vin":"12345678901234567"}
    """.trimIndent()
        println("Original String to encrypt - $originalString")

        // Encrypt the string
        val encryptedString = encrypt(originalString)
        println("Encrypted String - $encryptedString")

        // Decrypt the string
        val decryptedString = decrypt(encryptedString)
        val decryptedStringv2 = decrypt("w/j+ZtmMuO/t91IPfcr+CtYwBYx23gKFJhUO8OJAdsdO3bWsoWTmqg0NnJGrn7ay\n")
        val decryptedStringv3 = decrypt("w/j+ZtmMuO/t91IPfcr+CtYwBYx23gKFJhUO8OJAdscuAmEw8SKmVMAdrzftumXE\n")
        println("After decryption - $decryptedString")
        println("After decryption - $decryptedStringv2")
        println("After decryption - $decryptedStringv3")
    }

    // Function to encrypt a string using AES with a given key
    fun encrypt(value: String): String? {
        // Key and IV are picked on each call from GRInstance.isProduction, as in decrypt, so text
        // only decrypts under the same mode. NO_WRAP keeps the Base64 output on one line, and any
        // failure is printed, giving null.
        try {
            GRLog("TAG","before: ${value}")
            val ivParameterSpec = IvParameterSpec((if (GRInstance.isProduction) prod_initVector else initVector).toByteArray(Charset.forName("UTF-8")))
            val secretKeySpec = SecretKeySpec((if (GRInstance.isProduction) PROD_ENCRYPT_OR_DECRYPT_KEY else ENCRYPT_OR_DECRYPT_KEY).toByteArray(Charset.forName("UTF-8")), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
            val encryptedBytes = cipher.doFinal(value.toByteArray())
            val after = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
            GRLog("TAG","after: ${after}")
            // The extra decrypt runs even while logging is off, because GRLog's arguments are
            // built before it checks openLog.
            GRLog("TAG","before: ${decrypt(after)}")
            return after
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(Exception::class)
    fun decrypt(encrypted: String?): String? {
        // Reverses encrypt: Base64 NO_WRAP decode, then AES/CBC/PKCS5 under the same mode-selected
        // key and IV, with bytes read back as UTF-8. A null input, bad Base64, the wrong key or
        // broken padding all end in the catch, so callers get null and not an exception.
        try {
            val ivParameterSpec =
                IvParameterSpec((if (GRInstance.isProduction) prod_initVector else initVector).toByteArray(Charset.forName("UTF-8")))

            val secretKey = SecretKeySpec((if (GRInstance.isProduction) PROD_ENCRYPT_OR_DECRYPT_KEY else ENCRYPT_OR_DECRYPT_KEY).toByteArray(Charset.forName("UTF-8")), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)
            val decryptedBytes = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP))
            return String(decryptedBytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun showToast(msg: String) {
        // Posting through runOnUiThread lets these toast helpers be called from background
        // threads.
        ThreadUtils.runOnUiThread {
            ToastUtils.showShort(msg)
        }
    }

    fun showDefaultHttpErrorMsg() {
        ThreadUtils.runOnUiThread {
            ToastUtils.showShort("服务发生异常，请稍后重试")
        }
    }

    fun showAppErrorMsg() {
        ThreadUtils.runOnUiThread {
            ToastUtils.showShort("系统异常，请稍后重试")
        }
    }

    /**
     * The layout is inflated and its text set on the calling thread; only showing the dialog is
     * posted to the UI thread. Any click dismisses the dialog, but only tv_confirm runs callback.
     */
    private fun showPermissionExplainDialog(context: Context, msg: String, callback: () -> Unit) {
        val dialogContentView = View.inflate(context, R.layout.layout_permission_explain, null)
        dialogContentView.findViewById<TextView>(R.id.tv_content)!!.text =
            msg

        ThreadUtils.runOnUiThread {
            DialogPlus.newDialog(context)
                .setContentHolder(ViewHolder(dialogContentView))
                .setGravity(Gravity.CENTER)
                .setOnClickListener { dialog, view ->
                    dialog.dismiss()
                    if (view.id == R.id.tv_confirm) {
                        callback()
                    }
                }.create().show()
        }

    }

    /**
     * tv_confirm dismisses the dialog and opens the app's system settings page; tv_cancel only
     * dismisses; other views do nothing.
     */
    private fun showOpenSettingDialog(context: Context) {
        ThreadUtils.runOnUiThread {
            DialogPlus.newDialog(context)
                .setContentHolder(ViewHolder(R.layout.layout_open_setting_dialog))
                .setGravity(Gravity.CENTER)
                .setOnClickListener { dialog, view ->
                    when (view.id) {
                        R.id.tv_cancel -> dialog.dismiss()
                        R.id.tv_confirm -> {
                            dialog.dismiss()
                            AppUtils.launchAppDetailsSettings()
                        }
                    }
                }.create().show()
        }

    }

    /**
     * Requests one permission through PermissionUtils and calls onGranted from the library's
     * granted callback. At the explain step the explanation dialog is shown, and only its confirm
     * button continues the request via shouldRequest.start(true). At the rationale step the
     * settings dialog is shown instead.
     */
    fun requestPermission(
        context: Context,
        permission: String,
        explain: String,
        onGranted: () -> Unit
    ) {
        PermissionUtils.permission(permission).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                onGranted.invoke()
            }

            override fun onDenied() {

            }
        }).explain { activity, denied, shouldRequest ->
            showPermissionExplainDialog(context, explain) {
                shouldRequest.start(true)
            }
        }.rationale { activity, shouldRequest ->
            showOpenSettingDialog(context)
        }
            .request()
    }

    /**
     * Returns null when the resolver reports no MIME type or MimeTypeMap knows no extension for
     * it; image/png, for example, gives png.
     */
    fun getFileExtensionFromMimeType(context: Context, uri: Uri): String? {
        // 获取 Uri 的 MIME 类型
        val mimeType = context.contentResolver.getType(uri) ?: return null
        // 使用 MimeTypeMap 获取扩展名
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
    }

    /**
     * Copies the Uri's content into cache as gr_<millis>.<ext>, using jpg when no extension is
     * found. It returns null if no stream opens, since then no file is made, or if copying fails,
     * in which case the partial file is deleted.
     */
    suspend fun copyUriToCacheFile(uri: Uri, context: Context): File? = withContext(Dispatchers.IO) {
        var file: File? = null
        try {
            val extension = getFileExtensionFromMimeType(context, uri) ?: "jpg"
            context.contentResolver.openInputStream(uri)?.use { input ->
                file = File(context.cacheDir, "gr_${System.currentTimeMillis()}.$extension")
                (file as File).outputStream().use { output ->
                    input.copyTo(output)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            file?.delete()
            file = null
        }
        return@withContext file
    }

    /**
     * Always uses a .jpg suffix whatever the bytes contain, and returns the path, or null when
     * writing fails.
     */
    suspend fun saveByteArrayToFile(byteArray: ByteArray, context: Context): String? = withContext(Dispatchers.IO) {
        try {
            val file = File(context.cacheDir, "gr_${System.currentTimeMillis()}.jpg")
            file.outputStream().use { output ->
                output.write(byteArray)
            }
            return@withContext file.path
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext null
    }

    /**
     * Handles a bare Base64 string or a data URI. The input is split on commas and the last piece
     * decoded, so "data:image/png;base64,AAAA" gives AAAA. If the bytes are no image,
     * BitmapFactory returns null and the view is cleared.
     */
    fun displayBase64Image(base64String: String, imageView: ImageView) {
        // 将Base64字符串解码为字节数组
        val base64Image = base64String.split(",").last()
        val decodedBytes = Base64.decode(base64Image, android.util.Base64.DEFAULT)
        // 将字节数组转换为Bitmap
        val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        // 显示Bitmap到ImageView
        imageView.setImageBitmap(bitmap)
    }

    fun parseCode() {

    }

    fun initBehaviorCommon() {
        // Starts the IP lookup through GRRequest, then fills deviceType and deviceModel.
        getUserIP()
        getDeviceInfo()
    }

    /**
     * 获取ip信息
     */
    private fun getUserIP() {
        GRRequest.getInstance().queryIPCity()
    }

    private fun getDeviceInfo() {
        val systemVersion = Build.VERSION.RELEASE
        // On a release build CODENAME is REL, so release 13 gives "Android 13 - REL".
        val systemName = Build.VERSION.CODENAME
        BehaviorCommon.deviceType = "Android $systemVersion - $systemName"
        BehaviorCommon.deviceModel = "${Build.BRAND} ${Build.MODEL}"
    }

    /**
     * Read by GRLog; while false, every GRLog call does nothing.
     */
    val openLog = false

    fun convertMBtoBytes(mb: Int): Long {
        // Evaluation runs left to right, so mb * 1024 is an Int before the Long step; 5 gives
        // 5120, then 5120 * 1024L = 5242880.
        return mb * 1024 * 1024L
    }
}
