package image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.heytap.research.base.BaseApplication
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Shrinks a photo before upload: scale it into a box, compress it under a byte limit, save it as a
 * JPEG in the app's cache.
 */
object ImageCompressUtils {

    /** The image at [path], scaled down (never up) to fit [maxWidth] x [maxHeight]. */
    @JvmStatic
    fun scaleImage(path: String?, maxWidth: Int, maxHeight: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null
        }
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2
        }
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        val scale = minOf(1f, maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        return if (scale >= 1f) bitmap else Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true
        )
    }

    /** The bitmap as JPEG bytes, quality lowered until it is at most [maxBytes] (or quality 10). */
    @JvmStatic
    fun compressImage(bitmap: Bitmap?, maxBytes: Long): ByteArray? {
        bitmap ?: return null
        var quality = 90
        var out: ByteArrayOutputStream
        do {
            out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            quality -= 10
        } while (out.size() > maxBytes && quality >= 10)
        return out.toByteArray()
    }

    /** Writes the JPEG bytes to cache/[dir]/[name].jpg and returns that path ("" when nothing was written). */
    @JvmStatic
    fun saveImage(bytes: ByteArray?, dir: String, name: String): String {
        bytes ?: return ""
        val folder = File(BaseApplication.getInstance().cacheDir, dir)
        folder.mkdirs()
        val file = File(folder, "$name.jpg")
        FileOutputStream(file).use { it.write(bytes) }
        return file.absolutePath
    }
}
