/*
 * Starts the camera app so that it writes a photo into a cache file shared through FileProvider.
 * parseResult returns that Uri when the capture succeeds. When it fails, parseResult revokes the
 * grants and deletes the file. pendingUri, grantedPackages and appContext carry state from
 * createIntent to parseResult, so one instance must handle both calls in that order. Each new
 * createIntent replaces the pending Uri.
 */
package com.vellavio.grsdk.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore

import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider

import java.io.File

class TakePictureContract : ActivityResultContract<Void?, Uri?>() {

    private var pendingUri: Uri? = null
    private val grantedPackages = mutableSetOf<String>()
    private var appContext: Context? = null

    override fun createIntent(context: Context, input: Void?): Intent {
        // 保存context引用
        appContext = context.applicationContext

        //创建存放图片的文件
        val dir = File(context.cacheDir, "grsdk")
        if (!dir.exists()) dir.mkdirs()
        // The millisecond timestamp gives every capture its own file name in the grsdk cache
        // folder.
        val file = File(dir, "gr_${System.currentTimeMillis()}.jpg")

        // 先撤销之前授予的权限
        cleanupPreviousPermissions()

        // getUriForFile throws if no provider with this authority is set up to cover the cache
        // path.
        pendingUri = FileProvider.getUriForFile(
            context,
            "com.gr.icon",
            file
        )

        //创建拍照Intent
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pendingUri)
        // These flags grant access only to the app that handles the intent; grantPermissions also
        // grants it to every other app that could handle it.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // 手动授予URI权限给所有能处理拍照的应用
        grantPermissions(context)

        return intent
    }

    /**
     * Grants read and write access to each package that can handle a capture intent and records
     * those packages so the grants can be revoked later. An exception stops the loop, so only some
     * packages may be granted.
     */
    private fun grantPermissions(context: Context) {
        try {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val resInfoList = context.packageManager.queryIntentActivities(
                cameraIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )

            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                context.grantUriPermission(
                    packageName,
                    pendingUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                grantedPackages.add(packageName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun cleanupPreviousPermissions() {
        // appContext is null before the first createIntent, so nothing is revoked then.
        appContext?.let { context ->
            try {
                // Runs once for each recorded package and revokes on pendingUri. Inside
                // createIntent, pendingUri still holds the previous capture's Uri at this point.
                grantedPackages.forEach { packageName ->
                    context.revokeUriPermission(
                        pendingUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
                grantedPackages.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // 判断拍照是否成功
        val ok = resultCode == Activity.RESULT_OK

        // On success the Uri is returned and its grants stay in place until the next createIntent.
        if (ok) {
            // 成功时返回uri路径
            return pendingUri
        }

        // 失败或取消时，清理临时文件和权限
        pendingUri?.let { uri ->
            try {
                cleanupPreviousPermissions()
                try {
                    // Deletes the temporary file through the content resolver using its
                    // FileProvider Uri.
                    appContext?.contentResolver?.delete(uri, null, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return null
    }
}
