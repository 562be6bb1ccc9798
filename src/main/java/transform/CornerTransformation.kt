/*
 * Rounds the chosen corners of a bitmap for Glide. A four-flag array, all true at first, picks the
 * corners; radiusOf turns each flag into the radius or zero, and transform passes the four values
 * to Glide's roundedCorners. The disk cache key, equals and hashCode all read the same radius and
 * flags, so call setCorners before the instance is used in a load.
 */
package transform

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * A Glide transformation that rounds the chosen corners of an image with the given radius (px);
 * all four until setCorners says otherwise.
 */
class CornerTransformation(context: Context, private val radius: Int) : BitmapTransformation() {
    private val corners = booleanArrayOf(true, true, true, true)

    fun setCorners(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        corners[0] = leftTop
        corners[1] = rightTop
        corners[2] = leftBottom
        corners[3] = rightBottom
    }

    private fun radiusOf(corner: Int): Float = if (corners[corner]) radius.toFloat() else 0f

    /**
     * Glide takes the radii clockwise from top-left, so index 3 (rightBottom) comes before index 2
     * (leftBottom) here.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radiusOf(0), radiusOf(1), radiusOf(3), radiusOf(2))

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // For example, radius 8 with only the top corners rounded gives the key text
        // transform.CornerTransformation8true, true, false, false.
        messageDigest.update("transform.CornerTransformation$radius${corners.joinToString()}".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is CornerTransformation && other.radius == radius && other.corners.contentEquals(corners)

    override fun hashCode(): Int = radius * 31 + corners.contentHashCode()
}
