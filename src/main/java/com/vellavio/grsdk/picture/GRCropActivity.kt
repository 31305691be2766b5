/*
 * Shows the image from the "imageUri" extra in a zoomable PhotoView under a fixed crop frame. On
 * confirm, it returns a file holding what lies inside that frame. The confirm handler renders the
 * root layout into a bitmap, cuts out the frame's rectangle, compresses it and writes it through
 * GRUtil on the lifecycle scope. It then hands the path back as the "filePath" extra with
 * RESULT_OK, while cancel finishes without setting a result.
 */
package com.vellavio.grsdk.picture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ImageUtils
import com.vellavio.grsdk.GRUtil
import com.vellavio.grsdk.R
import com.github.chrisbanes.photoview.PhotoView
import kotlinx.coroutines.launch

class GRCropActivity : AppCompatActivity() {
    companion object {
        const val TAG = "GRCropActivity >>> "
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gr_crop)
        val mRootView: ViewGroup = findViewById(R.id.cl_root)!!
        val mImageView: PhotoView = findViewById(R.id.photo_view_crop)!!
        // Lets the user shrink the image to half size, so it can sit smaller than the frame.
        mImageView.minimumScale = 0.5f
        val imageUri: Uri? = intent.getParcelableExtra<Uri>("imageUri")
        imageUri?.let { mImageView.setImageURI(it) }
        val hollowView: View = findViewById(R.id.view_crop)!!
        findViewById<View>(R.id.tv_cancel)!!.setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.tv_confirm)!!.setOnClickListener {
            val croppedBitmap = capturePartOfViewGroup(
                mRootView,
                hollowView.x,
                hollowView.y,
                hollowView.width,
                hollowView.height
            )
            // ImageUtils.compressByQuality lowers quality until the output fits the byte limit
            // from GRUtil.convertMBtoBytes(1), and the true flag recycles croppedBitmap.
            val byteArray =
                ImageUtils.compressByQuality(
                    croppedBitmap,
                    GRUtil.convertMBtoBytes(1), true
                )
            lifecycleScope.launch {
                val filePath = GRUtil.saveByteArrayToFile(byteArray, this@GRCropActivity)
                intent.putExtra("filePath", filePath)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    fun capturePartOfViewGroup(
        viewGroup: ViewGroup,
        startX: Float,
        startY: Float,
        width: Int,
        height: Int
    ): Bitmap {
        val bitmap =
            Bitmap.createBitmap(viewGroup.width, viewGroup.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        viewGroup.draw(canvas)
        // The frame's x and y are relative to its parent but serve as offsets into the root's
        // bitmap, so they match only when the frame is a direct child of the root. For example, a
        // 1080x1920 root with a 900x900 frame at (90, 600) yields pixels 90-989 by 600-1499, and
        // createBitmap throws if the rectangle leaves the root's bounds.
        return Bitmap.createBitmap(bitmap, startX.toInt(), startY.toInt(), width, height)
    }

}
