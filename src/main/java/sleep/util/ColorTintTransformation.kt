/*
 * Glide transformation that repaints every drawn pixel of an image in one color while keeping the
 * image's own transparency, producing a bitmap of the source's size and config.
 */
package sleep.util

import android.graphics.Bitmap
import android.os.Build
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class ColorTintTransformation(private val color: Int) : BitmapTransformation() {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The cache key joins the build identifier with the tint, so each color gets its own
        // cached result.
        messageDigest.update(
            (Build.ID + color).toByteArray(Key.CHARSET)
        )
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val width  = toTransform.width
        val height = toTransform.height
        val config = toTransform.config ?: Bitmap.Config.ARGB_8888
        val out    = pool.get(width, height, config)
        out.density = toTransform.density

        android.graphics.Canvas(out).drawBitmap(toTransform, 0f, 0f,
            android.graphics.Paint().apply {
                isAntiAlias = true
                // SRC_ATOP paints the tint only where the source has pixels, so a half-transparent
                // pixel stays half-transparent in the tint color.
                colorFilter = android.graphics.PorterDuffColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP)
            })
        return out
    }

    /**
     * Equality and hash depend only on the tint, so instances with the same color count as one
     * transformation.
     */
    override fun equals(other: Any?) = other is ColorTintTransformation && other.color == color
    override fun hashCode() = -1688090246 + color * 10

    companion object
}
