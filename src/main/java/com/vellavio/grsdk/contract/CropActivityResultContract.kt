package com.vellavio.grsdk.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContract

import com.vellavio.grsdk.picture.GRCropActivity

/**
 * Opens GRCropActivity on the picked image ("imageUri"); the result is the path of the cropped
 * file it saved ("filePath"), or null when the crop is cancelled.
 */
class CropActivityResultContract : ActivityResultContract<Uri, String?>() {

    override fun createIntent(context: Context, input: Uri): Intent =
        Intent(context, GRCropActivity::class.java).putExtra("imageUri", input)

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK) intent?.getStringExtra("filePath") else null
}
