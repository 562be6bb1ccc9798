/*
 * Draws a ring progress indicator on top of what the superclass draws, and lets values above 100
 * wrap around the circle. onDraw first repaints the full background ring. Up to 100 it draws one
 * arc from the top. Past 100 it fills the whole ring, draws the wrapped remainder over it, and
 * places a rotated shadow bitmap at the tip with an arrow bitmap 5 degrees behind it. Both bitmaps
 * are prepared once in init, and rotateBitmap makes new rotated copies on every such frame.
 */
package com.heytap.research.common.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.heytap.research.common.R
import com.heytap.research.common.utils.DisplayUtils
import kotlin.math.cos
import kotlin.math.sin

class CoincideCircularProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null
) : CircularProgressView(context, attrs) {

    private var rightRowIcon: Bitmap
    private var shadowIcon: Bitmap
    private var shadowCenterX = 0f
    private var shadowCenterY = 0f
    private var iconCenterX = 0f
    private var iconCenterY = 0f
    private val offsetDegrees = 5

    init {
        mProgPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        rightRowIcon = drawableToBitmap(context, R.drawable.lib_right_row_icon)
        // The shadow is sized from the progress paint's stroke width as it stands when this block
        // runs, so later stroke-width changes don't resize it.
        shadowIcon = scaleBitmap(BitmapFactory.decodeResource(resources, R.drawable.common_circle_shadow_icon), mProgPaint.strokeWidth.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mRectF?.let { rectF ->
            canvas.drawArc(rectF, 0f, 360f, false, mBackPaint)
            if (progress > 100) {
                // Example: progress 150 gives overProgress 540 and nowProgress 180, so after the
                // full ring a half ring is drawn again from the top, and the tip lands at 540+270
                // degrees, which is the bottom of the circle.
                val overProgress = 360f * progress / 100
                val nowProgress = overProgress - (360f * (overProgress / 360f).toInt())
                canvas.drawArc(rectF, 270f, 360f, false, mProgPaint)
                var radian = Math.toRadians((overProgress + 270f).toDouble())
                shadowCenterX = (rectF.centerX() + ((rectF.width() / 2) * cos(radian))).toFloat()
                shadowCenterY = (rectF.centerY() + ((rectF.width() / 2) * sin(radian))).toFloat()

                // The arrow sits offsetDegrees behind the tip on the same radius, so it trails the
                // shadow along the arc.
                radian = Math.toRadians((overProgress - offsetDegrees + 270f).toDouble())
                iconCenterX = (rectF.centerX() + ((rectF.width() / 2) * cos(radian))).toFloat()
                iconCenterY = (rectF.centerY() + ((rectF.width() / 2) * sin(radian))).toFloat()
                canvas.drawArc(rectF, 270f, nowProgress, false, mProgPaint)
                val shadowBitmap = rotateBitmap(shadowIcon, (overProgress - 90).toFloat())
                // A rotated copy grows to fit its rotated bounds, so centering uses the returned
                // bitmap's size, not the source's.
                canvas.drawBitmap(shadowBitmap, shadowCenterX - shadowBitmap.width / 2, shadowCenterY - shadowBitmap.height / 2, null)
                val rightRowBitmap = rotateBitmap(rightRowIcon, (overProgress - offsetDegrees).toFloat())
                canvas.drawBitmap(rightRowBitmap, iconCenterX - rightRowBitmap.width / 2, iconCenterY - rightRowBitmap.height / 2, null)
            } else {
                canvas.drawArc(rectF, 270f, 360f * progress / 100, false, mProgPaint)
            }
        }
    }

    fun drawableToBitmap(context: Context, drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)
        val bitmap =
            Bitmap.createBitmap(drawable!!.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun rotateBitmap(bm: Bitmap, degree: Float): Bitmap {
        val matrix = Matrix()
        matrix.setRotate(degree, bm.width.toFloat() / 2, bm.height.toFloat() / 2)
        return Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
    }

    fun scaleBitmap(srcBitmap: Bitmap, desWidth: Int): Bitmap {
        val srcWidth = srcBitmap.width
        val srcHeight = srcBitmap.height
        // With desWidth 30, a 60 px square source and DisplayUtils.dp2px(30f) returning 90,
        // widthRatio is 20 and scaleWidthRatio is 0.9, so the result is 27 by 27. A desWidth of 12
        // or less gives a non-positive size, which createScaledBitmap rejects.
        val widthRatio = srcWidth / (DisplayUtils.dp2px((desWidth).toFloat()) / (desWidth).toFloat())
        val aspectRatio = srcWidth.toFloat() / srcHeight
        val scaleWidthRatio = (desWidth - 12) / widthRatio
        val scaleHeightRatio = (desWidth / aspectRatio).toInt() * scaleWidthRatio
        return Bitmap.createScaledBitmap(srcBitmap, (desWidth * scaleWidthRatio).toInt(), scaleHeightRatio.toInt(), true)
    }
}
