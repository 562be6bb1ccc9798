/*
 * Draws the inherited circular progress and then a small filled dot at the current end of the arc,
 * placed on a circle whose radius is half the width of the superclass's mRectF.
 */
package com.heytap.research.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.heytap.research.resource.R
import kotlin.math.cos
import kotlin.math.sin

/**
 * <pre>
 *     desc   : 包含当前圆点的环形进度条
 * </pre>
 */
class HomepageTaskProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CircularProgressView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.lib_res_color_FAFAFA)
    }

    private var dotX = 0.0
    private var dotY = 0.0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //绘制圆点
        mRectF?.let {
            // Adding 270° puts progress 0 at the top. For example, progress 25 gives 360° (cos 1,
            // sin 0), which places the dot at the right; angles grow clockwise because screen y
            // points down.
            val drawAngle = Math.toRadians(360 * progress / 100 + 270.0) // 转化角度为弧度
            val r = (it.width() / 2)
            val centerX = it.centerX()
            val centerY = it.centerY()
            dotX = centerX + r * cos(drawAngle)
            dotY = centerY + r * sin(drawAngle)
            // 只有当前进度在0～100之间的时候才绘制该点
            if (progress < 100f && progress > 0) {
                canvas.drawCircle(dotX.toFloat(), dotY.toFloat(), 8f, paint)
            }
        }
    }

}
