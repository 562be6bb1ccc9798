/*
 * Captures a View into an ARGB_8888 bitmap and either saves it where the gallery can see it or
 * hands it to a share chooser. saveViewToAlbum sends the bitmap through saveBitmapAndGetPath. On
 * Android 10 and above that inserts a PNG through MediaStore and reads back its data path; below
 * that it writes a timestamped PNG under external storage. shareView instead writes into a private
 * temp folder under filesDir and exposes it through FileProvider, and clearTempPictures empties
 * that folder. The one stored Disposable belongs to the latest album save, and disposeShare
 * cancels it.
 */
package com.heytap.research.common.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.resource.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CommonActivityUtils {
    private val localSharePath =
        "/" + Environment.DIRECTORY_DOWNLOADS + "/Research/LocalShare/"
    /**
     * Computed once, when the object is first used, so BaseApplication must already hold its
     * instance by then; being under filesDir, these files reach other apps only through the
     * FileProvider uri.
     */
    private val tempSharePicPath =
        BaseApplication.getInstance().applicationContext.filesDir.path + localSharePath + "/tempSharePic/"
    /**
     * Only the most recent subscription from saveViewToAlbum is kept; setDisposable overwrites an
     * earlier one without disposing it.
     */
    private var disposable: Disposable? = null


    fun setDisposable(disposable: Disposable?) {
        CommonActivityUtils.disposable = disposable
    }

    /**
     * The bitmap takes the view's current width and height, so the view must already be laid out;
     * Bitmap.createBitmap throws IllegalArgumentException when either is zero.
     */
    fun captureView(view: View): Bitmap {
        val measuredWidth = view.width
        val measuredHeight = view.height

        val bitmap = Bitmap.createBitmap(
            measuredWidth,
            measuredHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)

        //把View的内容绘制到一张Bitmap上
        view.draw(canvas)
        return bitmap
    }

    /**
     * The name has one-second resolution, so two saves with the same prefix in the same second map
     * to the same file and the second write replaces the first.
     */
    private fun createSaveFile(path: String, prefix: String, ext: String): File {
        val fileName = generateFileName(prefix, ext)
        val saveDir = File(path)
        if (!saveDir.exists()) {
            saveDir.mkdirs()
        }
        return File(saveDir, fileName)
    }

    /**
     * Deletes only the direct children of the temp folder; a null listing (I/O error) or an empty
     * one does nothing.
     */
    fun clearTempPictures() {
        val shareSaveFile = File(tempSharePicPath)
        if (!shareSaveFile.exists()) {
            LogUtils.logInfo("share_save_path not exist!")
        } else {
            val saveFiles = shareSaveFile.listFiles()
            if (!saveFiles.isNullOrEmpty()) {
                saveFiles.forEach { file ->
                    file.delete()
                    LogUtils.logInfo("file delete success!")
                }
            }
        }
    }

    fun disposeShare() {
        disposable?.dispose()
    }

    private fun saveBitmapAndGetPath(bitmap: Bitmap): String? {
        // Android 10 (Q) and above must go through MediaStore; older versions write a plain file
        // path directly.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //Android 10及以上通过MediaStore保存图片
            val disPlayName = generateDisplayName("DOWN_LOAD")
            LogUtils.logInfo("disPlayName is $disPlayName")
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, disPlayName)
                // Places the image in the Pictures/img folder of shared storage.
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/img")
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            }
            val uri = insertBitmapToMediaStore(values, bitmap)
            // Only a content: uri is queried for its DATA column; any other scheme yields an empty
            // path.
            if ("content".equals(uri.scheme, ignoreCase = true)) {
                getDataPathFromUri(uri)
            } else {
                ""
            }
        } else {
            // Null when storage is not mounted or the write fails, and that null is passed on to
            // the caller.
            saveBitmap(
                bitmap,
                Environment.getExternalStorageDirectory().absolutePath + localSharePath, 100
            )?.path
        }
    }

    /**
     * Reads the DATA column of the first row and returns "" when the cursor is null or empty or
     * the query throws; the cursor is closed on both the early return and the fall-through.
     */
    private fun getDataPathFromUri(uri: Uri): String {
        var cursor: Cursor? = null
        val column = MediaStore.Files.FileColumns.DATA
        val projection = arrayOf(column)
        try {
            cursor =
                BaseApplication.getInstance().contentResolver.query(uri, projection, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                val value = cursor.getString(columnIndex)
                cursor.close()
                return value
            }
        } catch (e: java.lang.Exception) {
            LogUtils.logError("getDataColumn exception:${e.message}")
        }
        cursor?.close()
        return ""
    }

    /**
     * The prefix is wrapped in single quotes so its letters are literal text, not date fields;
     * prefix DOWN_LOAD and ext png give DOWN_LOAD_ followed by the filled yyyyMMdd_HHmmss fields
     * and .png.
     */
    private fun generateFileName(prefix: String, ext: String): String {
        return "${
            DateUtil.formatTime(
                System.currentTimeMillis(),
                "${'\''}$prefix${'\''}_yyyyMMdd_HHmmss"
            )
        }.$ext"
    }

    /**
     * Null means that external storage is not mounted or the write failed. On an IOException the
     * partly written file is deleted after the error is logged.
     */
    private fun saveBitmap(bitmap: Bitmap, path: String, quality: Int): File? {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val saveFile = createSaveFile(path, "DOWN_LOAD", "png")
            try {
                val fileOutputStream = FileOutputStream(saveFile)
                // Each use block closes its stream, the buffered one first, so its buffer is
                // flushed into the file before the file stream closes.
                fileOutputStream.use {
                    val bufferedOutputStream = BufferedOutputStream(it)
                    bufferedOutputStream.use { stream ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, quality, stream)
                    }
                }
            } catch (ioEx: IOException) {
                LogUtils.logError("saveBitmap ioexception:${ioEx.message}")
                saveFile.delete()
                return null
            }
            saveFile
        } else {
            null
        }
    }

    /**
     * Returns null for a null or missing file; otherwise FileProvider.getUriForFile throws
     * IllegalArgumentException if the file lies outside the provider's configured roots.
     */
    private fun getFileUri(context: Context, file: File?): Uri? {
        return if (file != null && file.exists()) {
            FileProvider.getUriForFile(context, "com.heytap.research.provider", file)
        } else null
    }

    /**
     * The !! throws if the insert returns null. If no descriptor opens, the empty row's uri is
     * still returned. If compression throws, the row is deleted and the exception rethrown.
     */
    fun insertBitmapToMediaStore(values: ContentValues, bitmap: Bitmap): Uri {
        val contentResolver = BaseApplication.getInstance().contentResolver
        val uri =
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        val pfd = contentResolver.openFileDescriptor(uri, "rw") ?: return uri
        var os: FileOutputStream? = null
        try {
            os = FileOutputStream(pfd.fileDescriptor)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
        } catch (e: Exception) {
            LogUtils.logError("save image failed, file not found, message")
            contentResolver.delete(uri, null, null)
            throw e
        } finally {
            try {
                os?.close()
                pfd.close()
            } catch (e: IOException) {
                LogUtils.logError("save image fail in file stream close, message: ")
            }
        }
        return uri
    }

    /**
     * 保存缓存图片,在系统相册根本找不到的地方
     */
    private fun saveTempBitmapUri(bitmap: Bitmap): Uri? {
        // saveBitmap returns null when external storage is not mounted or the write fails, and no
        // uri is returned then.
        val file = saveBitmap(bitmap, tempSharePicPath, 100) ?: return null
        // getFileUri checks that the file exists before mapping it.
        val targetFile = File(file.path)
        val context: Context = BaseApplication.getInstance().applicationContext
        return getFileUri(context, targetFile)
    }

    /**
     * Same quoted-prefix pattern as generateFileName but with the default locale and no extension;
     * the MIME type put alongside it gives the type.
     */
    private fun generateDisplayName(prefix: String): String {
        val time = Date(System.currentTimeMillis())
        return SimpleDateFormat(
            "${'\''}$prefix${'\''}_yyyyMMdd_HHmmss", Locale.getDefault()
        ).format(time)
    }

    fun saveViewToAlbum(context: Context, view: View) {
        // Capture runs on the calling thread and saving on the io scheduler. The media scan and the
        // toast run on the main thread.
        val bitmap = captureView(view)
        // A null path makes File throw inside create; that error goes to onError, which ignores
        // it, so neither the scan nor the toast runs.
        Observable.create<File> { emitter ->
            emitter.onNext(File(saveBitmapAndGetPath(bitmap)))
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onTerminateDetach()
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                    // Stored so disposeShare can cancel a save still in progress.
                    setDisposable(d)
                }

                override fun onNext(o: Any) {
                    notifyAlbum(o as File)
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

                private fun notifyAlbum(f: File) {
                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    // The scan gets a file: uri built from the saved path; on Android 10 and above
                    // that path comes from the MediaStore DATA column.
                    mediaScanIntent.data = Uri.fromFile(f)
                    context.sendBroadcast(mediaScanIntent)
                    ToastUtils.showLongToast(context.getString(R.string.lib_res_save_to_album))
                }
            })
    }

    /**
     * Does both the capture and the save on whatever thread calls it, then emits one File and
     * completes.
     */
    private fun emitViewToFile(view: View, emitter: ObservableEmitter<File>) {
        val bitmap = captureView(view)
        val filePath = saveBitmapAndGetPath(bitmap)
        emitter.onNext(File(filePath))
        emitter.onComplete()
    }

    /**
     * The whole sequence, including the PNG write, runs on the calling thread before the chooser
     * opens.
     */
    fun shareView(context: Context, view: View) {
        val bitmap = captureView(view)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "image/*"
        // 设置分享图片
        // 由文件得到uri
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // saveTempBitmapUri returns null when storage is unmounted or the write fails, and the
        // intent then carries a null stream.
        intent.putExtra(Intent.EXTRA_STREAM, saveTempBitmapUri(bitmap))
        context.startActivity(Intent.createChooser(intent, ""))
    }

}
