/*
 * Lets an activity or fragment pick one image from the gallery or the camera and optionally crop
 * it, reporting through ImagePickListener. The constructor keeps the host in a weak reference and
 * registers every launcher at once, so it must run while the host may still register for results,
 * as in onCreate. When needCrop is set, a gallery or camera URI goes to the crop launcher, whose
 * path reaches onPictureCropped. Otherwise the URI is copied to a cache file on the host's
 * lifecycleScope and given to onImageTake, and openCamera checks the CAMERA permission before
 * launching.
 */
package com.vellavio.grsdk.picture

import android.Manifest
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.vellavio.grsdk.GRUtil
import com.vellavio.grsdk.contract.CropActivityResultContract
import com.vellavio.grsdk.contract.GRGalleryContract
import com.vellavio.grsdk.contract.TakePictureContract
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference

/**
 * 使用时在 AppCompatActivity 或 Fragment 的 onCreate 方法中  或其子类抽象类调用
 * imagePickerHelper = ImagePickerHelper(this)
 *
 *
 * 回调方法 需要接口方式
 *
 */
class ImagePickerHelper {

    /**
     * Kotlin runs the property initializers below before this body, so the host and needCrop set
     * here are not reset to their defaults; needCrop must be set before initLauncher, which reads
     * it.
     */
    constructor(host: AppCompatActivity, needCrop: Boolean = true) {
        activityWeak = WeakReference(host)
        this.needCrop = needCrop
        initLauncher()
    }

    constructor(fragment: Fragment, needCrop: Boolean = true) {
        fragmentWeak = WeakReference(fragment)
        this.needCrop = needCrop
        initLauncher()
    }

    /**
     * Only the one set by the constructor that ran is non-null; later code tries the activity
     * first and falls back to the fragment's activity.
     */
    var activityWeak: WeakReference<AppCompatActivity>? = null
    var fragmentWeak: WeakReference<Fragment>? = null

    private var needCrop = true

    /** 选择图片结果回调接口 */
    interface ImagePickListener {
        /**
         * Empty defaults let a listener override only the callback it needs: onImageTake for
         * uncropped picks, onPictureCropped for cropped ones.
         */
        fun onImageTake(file: File?) {}
        fun onPictureCropped(filePath: String?) {}
    }

    /**
     * Read when a result arrives, not at registration, so it can be set or replaced after
     * construction.
     */
    private var imagePickListener: ImagePickListener? = null
    fun setImagePickListener(listener: ImagePickListener?) {
        imagePickListener = listener
    }

    fun getImagePickListener() = imagePickListener

    /**
     * Each launcher stays null when the host was already gone at construction, and then its launch
     * calls do nothing.
     */
    private var openGalleryLauncher: ActivityResultLauncher<Boolean>? = null
    private var takePictureLauncher: ActivityResultLauncher<Void?>? = null
    /**
     * Also stays null when needCrop is false, since it is never registered then.
     */
    private var cropLauncher: ActivityResultLauncher<Uri>? = null

    private fun initLauncher() {
        // Taken right after the constructor stored the host, so it is normally non-null; the when
        // branches pick the matching registerForActivityResult overload.
        val owner = activityWeak ?: fragmentWeak
        val registeredOwner = owner?.get()

        // 从相册选择
        openGalleryLauncher = registeredOwner?.run {
            when (this) {
                is AppCompatActivity -> this.registerForActivityResult(GRGalleryContract()) { uris ->
                    uris?.firstOrNull()?.let { uri ->
                        if (needCrop) {
                            // cropLauncher is assigned later in initLauncher, but it is read only
                            // when a result arrives, and by then it is set whenever needCrop is
                            // true.
                            cropLauncher?.launch(uri)
                        } else {
                            // Inside run, this is the activity, so the copy runs on its
                            // lifecycleScope and is cancelled if the activity is destroyed.
                            lifecycleScope.launch {
                                // The inner uri shadows the picked one and holds the copied file;
                                // if the copy gives null, the chain falls through to return@launch
                                // and the listener is not called.
                                val uri = activityWeak?.get()?.let {
                                    GRUtil.copyUriToCacheFile(uri, it)
                                } ?: fragmentWeak?.get()?.requireActivity()?.let {
                                    GRUtil.copyUriToCacheFile(uri, it)
                                } ?: return@launch
                                imagePickListener?.onImageTake(uri)
                            }
                        }
                    }
                }
                is Fragment -> this.registerForActivityResult(GRGalleryContract()) { uris ->
                    uris?.firstOrNull()?.let { uri ->
                        if (needCrop) {
                            cropLauncher?.launch(uri)
                        } else {
                            // Here lifecycleScope belongs to the fragment, so it follows the
                            // fragment's lifecycle rather than its activity's.
                            lifecycleScope.launch {
                                val uri = activityWeak?.get()?.let {
                                    GRUtil.copyUriToCacheFile(uri, it)
                                } ?: fragmentWeak?.get()?.requireActivity()?.let {
                                    GRUtil.copyUriToCacheFile(uri, it)
                                } ?: return@launch
                                imagePickListener?.onImageTake(uri)
                            }
                        }
                    }
                }
                else -> null
            }
        }

        // 拍照
        takePictureLauncher = registeredOwner?.run {
            when (this) {
                is AppCompatActivity -> this.registerForActivityResult(TakePictureContract()) { uri ->
                    uri?.let {
                        if (needCrop) {
                            cropLauncher?.launch(uri)
                        } else {
                            lifecycleScope.launch {
                                val activity =
                                    activityWeak?.get() ?: fragmentWeak?.get()?.requireActivity()
                                    ?: return@launch
                                // Unlike the gallery path, the copy result is passed on as it is,
                                // so onImageTake may receive null.
                                imagePickListener?.onImageTake(
                                    GRUtil.copyUriToCacheFile(
                                        it,
                                        activity
                                    )
                                )
                            }
                        }
                    }
                }
                is Fragment -> this.registerForActivityResult(TakePictureContract()) { uri ->
                    uri?.let {
                        if (needCrop) {
                            cropLauncher?.launch(uri)
                        } else {
                            lifecycleScope.launch {
                                val activity =
                                    activityWeak?.get() ?: fragmentWeak?.get()?.requireActivity()
                                    ?: return@launch
                                imagePickListener?.onImageTake(
                                    GRUtil.copyUriToCacheFile(
                                        it,
                                        activity
                                    )
                                )
                            }
                        }
                    }
                }
                else -> null
            }
        }

        // 裁剪图片
        if (needCrop) {
            // Registered only when cropping is on; the contract yields a file path, and a null
            // path is dropped.
            cropLauncher = registeredOwner?.run {
                when (this) {
                    is AppCompatActivity -> this.registerForActivityResult(
                        CropActivityResultContract()
                    ) { filePath ->
                        filePath?.let { imagePickListener?.onPictureCropped(filePath) }
                    }
                    is Fragment -> this.registerForActivityResult(CropActivityResultContract()) { filePath: String? ->
                        filePath?.let { imagePickListener?.onPictureCropped(filePath) }
                    }
                    else -> null
                }
            }
        }
    }

    /** 调用相册 */
    fun openGallery() {
        // The Boolean is the input GRGalleryContract receives.
        openGalleryLauncher?.launch(false)
    }

    /** 调用相机 */
    fun openCamera(permissionSettingCallback: () -> Unit) {
        // Returns without doing anything if the host is gone; requireActivity throws if the
        // fragment is not attached.
        val activity = activityWeak?.get() ?: fragmentWeak?.get()?.requireActivity() ?: return
        if (!XXPermissions.isGranted(
                activity, Manifest.permission.CAMERA
            )
        ) {
            XXPermissions.with(activity)
                .permission(Manifest.permission.CAMERA)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (allGranted) {
                            // Launches only if every requested permission was granted; null is the
                            // contract's Void input.
                            takePictureLauncher?.launch(null)
                        }
                    }

                    override fun onDenied(
                        permissions: MutableList<String>,
                        doNotAskAgain: Boolean
                    ) {
                        super.onDenied(permissions, doNotAskAgain)
                        // The callback runs only on a permanent denial; an ordinary denial ends
                        // after the library's default handling.
                        if (doNotAskAgain) {
                            permissionSettingCallback.invoke()
                        }
                    }
                })
        } else {
            takePictureLauncher?.launch(null)
        }
    }

}
