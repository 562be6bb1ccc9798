/*
 * Lets an activity or fragment pick images or take a photo, asking for runtime permissions first
 * and turning what comes back into local file paths. Both public gallery entry points go through
 * requestGalleryPermission with showCamera false. On Android 13 and above the system document
 * picker starts directly. Below that, storage permissions are requested and
 * GalleryPermissionCallback launches ImageSelector. handlePickResult accepts either result:
 * selector paths go straight to the callback, while document Uris are copied into the app's
 * external Pictures directory on a ThreadManager worker and the callback is posted back with
 * mainExecute2. Photo capture requests CAMERA, creates the target file, and hands the camera app a
 * FileProvider Uri for it.
 */
package com.heytap.research.common.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.activity.ThreadManager
import app.permission.PermissionRequest2
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.R
import imageselector.ImageSelector
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object MediaPickerUtils {

    // -------------------- URI 处理 --------------------

    /**
     * 将 Uri 列表转换为本地文件路径
     */
    private fun convertUrisToPaths(uris: List<Uri>, activity: Activity): List<String> {
        // Uris that fail to copy are skipped rather than stopping the loop, so the result can be
        // shorter than the input, or empty if every copy fails.
        val paths = ArrayList<String>()
        for (uri in uris) {
            try {
                // copyUriToFile catches its own exceptions and returns null, so failures mostly
                // surface here as a missing entry, not through the catch below.
                val copiedPath = copyUriToFile(uri, activity)
                if (copiedPath != null) {
                    paths.add(copiedPath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.logErrorWithTag("MultiMediaUtil", "转换 Uri 失败: ${e.message}")
            }
        }
        return paths
    }

    /**
     * SAF Uri 复制到应用的图片目录
     */
    private fun copyUriToFile(uri: Uri, activity: Activity): String? {
        return try {
            // Each copy gets a new timestamped name in the app's Pictures directory; if that
            // directory is unavailable, createImagePath throws and the catch below reports it as a
            // failed copy.
            val targetFile = File(createImagePath(activity))
            activity.contentResolver.openInputStream(uri)?.use { input ->
                targetFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            LogUtils.logInfoWithTag("MultiMediaUtil", "SAF Uri 复制成功: ${targetFile.absolutePath}")
            targetFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.logErrorWithTag("MultiMediaUtil", "复制 SAF Uri 文件失败: ${e.message}")
            ToastUtils.showLongToast(activity.getString(R.string.lib_common_photo_load_failed))
            null
        }
    }

    // -------------------- 选择器构建 --------------------

    private fun buildSelector(maxSize: Int, showCamera: Boolean): ImageSelector {
        val selector = ImageSelector.getInstance()
            .setShowCamera(showCamera)
            .setMaxSelectCount(maxSize)

        // Only a maxSize of exactly 1 gives single-select mode; every other value, including 0,
        // gives multi-select with that count as the limit.
        return if (maxSize == 1)
            selector.setSingleSelectMode()!!
        else
            selector.setMultiSelectMode()!!
    }

    // -------------------- 权限处理 --------------------

    private fun getPermissions(hasCamera: Boolean): Array<String> {
        // Branch order matters: from Android 13 (TIRAMISU) READ_MEDIA_IMAGES and CAMERA are
        // requested whatever hasCamera says; below it the legacy storage pair is used, with CAMERA
        // added only when hasCamera is true.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.CAMERA
                )
            }
            hasCamera -> {
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
            }
            else -> {
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }
    }

    // -------------------- 路径生成 --------------------

    @JvmStatic
    fun createImagePath(activity: Activity): String {
        // Names have millisecond resolution; a time of 14:03:07.125 gives a name ending in
        // _140307_125.jpg. The directory is app-specific external storage, and a null result from
        // getExternalFilesDir makes the !! throw.
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss_SSS")
        val fileName = "${dateFormat.format(Date())}.jpg"
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return "${dir!!.absolutePath}${File.separator}$fileName"
    }

    // -------------------- 结果处理 --------------------

    /**
     * 从 Intent 中提取 Uri 列表
     */
    private fun getUrisFromIntent(data: Intent): List<Uri> {
        // Multi-select pickers return items in clipData and single picks in data; clipData is
        // checked first, so data.data is ignored whenever clipData is present.
        val uris = ArrayList<Uri>()
        val clipData = data.clipData
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) {
                uris.add(clipData.getItemAt(i).uri!!)
            }
        } else if (data.data != null) {
            uris.add(data.data!!)
        }
        return uris
    }

    /**
     * 处理选择结果
     */
    @JvmStatic
    fun handlePickResult(
        data: Intent?,
        activity: Activity,
        block: (List<String>?) -> Unit
    ) {
        // A null Intent, for example after the user backs out, reports null rather than an empty
        // list.
        if (data == null) {
            block(null)
            return
        }

        // 优先处理 ImageSelector 返回的结果
        val list = data.getStringArrayListExtra("select_result")?.toMutableList()
        if (!list.isNullOrEmpty()) {
            block(list)
            return
        }

        // 处理文件管理器返回的 Uri
        val uris = getUrisFromIntent(data)
        // Copying Uris does file I/O, so it runs on a worker and block is called later, after
        // handlePickResult has returned.
        if (uris.isNotEmpty()) {
            ThreadManager.getInstance().execute {
                processUris(uris, activity, block)
            }
            return
        }

        // An Intent with neither selector paths nor Uris also reports null.
        block(null)
    }

    /**
     * Runs on the worker thread. The list passed on is never null, so block gets an empty list
     * when every copy fails, unlike the null it gets when there is no data.
     */
    private fun processUris(uris: List<Uri>, activity: Activity, block: (List<String>?) -> Unit) {
        val paths = convertUrisToPaths(uris, activity)
        ThreadManager.getInstance().mainExecute2 {
            invokeCallback(block, paths)
        }
    }

    private fun invokeCallback(block: (List<String>?) -> Unit, paths: List<String>?) {
        block(paths)
    }

    // -------------------- 打开相册 --------------------

    private fun startGalleryIntent(
        activity: FragmentActivity?,
        fragment: Fragment?,
        maxSize: Int,
        requestCode: Int
    ) {
        // CATEGORY_OPENABLE limits results to Uris that can be opened as streams, which
        // copyUriToFile relies on. maxSize only switches multiple selection on; no count limit
        // reaches this picker.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSize > 1)
        }

        when {
            // The activity wins when both are given; with neither, nothing starts. The result
            // arrives in the onActivityResult of whichever component started it.
            activity != null -> activity.startActivityForResult(intent, requestCode)
            fragment != null -> fragment.startActivityForResult(intent, requestCode)
        }
    }

    @JvmStatic
    fun openGalleryFromFragment(
        fragment: Fragment?,
        maxSize: Int,
        requestCode: Int,
        defaultList: ArrayList<String>?
    ) {
        requestGalleryPermission(null, fragment, maxSize, requestCode, defaultList, false)
    }

    @JvmStatic
    fun openGalleryFromActivity(
        activity: FragmentActivity?,
        maxSize: Int,
        requestCode: Int,
        defaultList: ArrayList<String>?
    ) {
        requestGalleryPermission(activity, null, maxSize, requestCode, defaultList, false)
    }

    private fun requestGalleryPermission(
        activity: FragmentActivity?,
        fragment: Fragment?,
        maxSize: Int,
        requestCode: Int,
        defaultList: ArrayList<String>?,
        showCamera: Boolean
    ) {
        val ctx = activity ?: fragment?.activity ?: return
        // With showCamera false, this reduces to the SDK check. On Android 13+ the document picker
        // needs no runtime permission, so it is launched directly.
        val needLegacyPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || showCamera

        if (!needLegacyPermission) {
            startGalleryIntent(activity, fragment, maxSize, requestCode)
            return
        }

        // The callback carries every launch argument so that the selector can be started once the
        // permission outcome is known.
        PermissionRequest2.Builder(ctx, 0)
            .withPerms(getPermissions(showCamera))
            .withCallback(
                GalleryPermissionCallback(
                    activity, maxSize, showCamera,
                    defaultList, requestCode, fragment
                )
            )
            .build()
    }

    /**
     * Stores the gallery launch arguments until the permission result. onGranted opens
     * ImageSelector with defaultList preselected, preferring the activity over the fragment.
     * onCancel only shows a toast.
     */
    class GalleryPermissionCallback(
        private val activity: FragmentActivity?,
        private val maxSize: Int,
        private val showCamera: Boolean,
        private val defaultList: ArrayList<String>?,
        private val requestCode: Int,
        private val fragment: Fragment?
    ) : PermissionRequest2.Callback2 {

        override fun onGranted() {
            if (activity != null) {
                buildSelector(maxSize, showCamera)
                    .setDefaultList(defaultList)
                    .startSelect(activity, requestCode)
            } else {
                buildSelector(maxSize, showCamera)
                    .setDefaultList(defaultList)
                    .startSelectFromFragment(fragment, requestCode)
            }
        }

        override fun onCancel() {
            ToastUtils.showLongToast("无读取存储设备权限")
        }
    }

    // -------------------- 拍照 --------------------

    @JvmStatic
    fun takePhotoFromFragment(fragment: Fragment?, path: String, requestCode: Int) {
        requestCameraPermission(null, fragment, path, requestCode)
    }

    @JvmStatic
    fun takePhotoFromActivity(activity: FragmentActivity?, path: String, requestCode: Int) {
        requestCameraPermission(activity, null, path, requestCode)
    }

    private fun requestCameraPermission(
        activity: FragmentActivity?,
        fragment: Fragment?,
        path: String,
        requestCode: Int
    ) {
        if (activity == null && fragment == null) return

        val ctx = activity ?: fragment?.activity ?: return
        val permissions = arrayOf(Manifest.permission.CAMERA)

        PermissionRequest2.Builder(ctx, 0)
            .withPerms(permissions)
            .withCallback(CameraPermissionCallback(path, activity, requestCode, fragment))
            .build()
    }

    /**
     * Stores the capture target and the host until CAMERA is granted, then launches the system
     * camera app.
     */
    class CameraPermissionCallback(
        private val path: String,
        private val activity: FragmentActivity?,
        private val requestCode: Int,
        private val fragment: Fragment?
    ) : PermissionRequest2.Callback2 {

        override fun onGranted() {
            val photoFile = File(path)
            try {
                // createNewFile returns false when the file already exists; then no capture starts
                // and no message is shown, so path must name a file that does not exist yet, such
                // as one from createImagePath.
                if (photoFile.createNewFile()) {
                    val intent = Intent().apply {
                        action = MediaStore.ACTION_IMAGE_CAPTURE
                        addCategory(Intent.CATEGORY_DEFAULT)
                    }

                    when {
                        activity != null -> {
                            // The authority is the package name plus ".provider"; it must match a
                            // FileProvider declared for this app whose paths cover the file, or
                            // getUriForFile throws IllegalArgumentException and the catch below
                            // shows the failure toast.
                            intent.putExtra(
                                MediaStore.EXTRA_OUTPUT,
                                FileProvider.getUriForFile(
                                    activity,
                                    activity.application.packageName + ".provider",
                                    photoFile
                                )
                            )
                            activity.startActivityForResult(intent, requestCode)
                        }
                        fragment != null -> {
                            intent.putExtra(
                                MediaStore.EXTRA_OUTPUT,
                                FileProvider.getUriForFile(
                                    fragment.requireContext(),
                                    fragment.requireContext().packageName + ".provider",
                                    photoFile
                                )
                            )
                            // Because EXTRA_OUTPUT is set, the camera app writes the image to
                            // photoFile, so the caller reads the photo from path.
                            fragment.startActivityForResult(intent, requestCode)
                        }
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showLongToast("无法启动拍照程序")
            }
        }

        override fun onCancel() {
            ToastUtils.showLongToast("无摄像头权限,无法进行拍照!")
        }
    }
}
