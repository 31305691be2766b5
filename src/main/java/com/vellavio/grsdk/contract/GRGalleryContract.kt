/*
 * Activity-result contract that opens the system image picker. The Boolean input turns multiple
 * selection on or off. On success the result is the picked Uris in order with duplicates removed,
 * and it is null when the user cancels or nothing usable comes back.
 */
package com.vellavio.grsdk.contract

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

import androidx.activity.result.contract.ActivityResultContract

import java.util.ArrayList
import java.util.LinkedHashSet

class GRGalleryContract(val type: String = "image/*") : ActivityResultContract<Boolean, List<Uri>?>() {

    @SuppressLint("IntentReset")
    override fun createIntent(context: Context, input: Boolean): Intent {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input)
            if (type != "*/*") {
                setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type)
            }
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri>? {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return splitIntentData(intent)
        }
        return null
    }

    private fun splitIntentData(intent: Intent): ArrayList<Uri>? {
        // A LinkedHashSet keeps the pick order and drops a Uri that appears both as the single
        // data and inside clipData.
        val list = LinkedHashSet<Uri>()

        intent.data?.also(list::add)

        val clipData = intent.clipData
        // Returns null only when there is neither a single Uri nor clip data; an empty clipData
        // still gives an empty list.
        if (clipData == null && list.isEmpty()) {
            return null
        }
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) {
                // Clip items without a Uri are skipped.
                clipData.getItemAt(i)?.uri?.also {
                    list.add(it)
                }
            }
        }

        return ArrayList(list)
    }
}
