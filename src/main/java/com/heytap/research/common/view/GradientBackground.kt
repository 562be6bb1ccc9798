/*
 * Fills the view with a rounded rectangle painted by a four-color diagonal linear gradient. When
 * attributes are given, init reads the colors and the corner radius from them; otherwise the
 * defaults below are used. onSizeChanged then builds the bounds and the gradient, and onDraw only
 * paints them. The gradient is built only on a size change and there are no setters, so the colors
 * are fixed after inflation.
 */
package com.heytap.research.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.heytap.research.common.R
import com.heytap.research.image.clipimage.ClipView

class GradientBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bounds: RectF? = null
    /**
     * Both stay null until the first size change, and onDraw draws nothing while bounds is null.
     */
    private var gradient: LinearGradient? = null
    private var colorStart: Int = Color.parseColor("#BCFBFF") // 渐变起始颜色
    private var colorAfterStart: Int = Color.parseColor("#DFFBFF")
    private var colorBeforeEnd: Int = Color.parseColor("#E8FFF4")
    private var colorEnd: Int = Color.parseColor("#BBFFE2") // 渐变结束颜色
    private var cornerRadius = 0f

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientBackground)
            colorStart = typedArray.getColor(
                R.styleable.GradientBackground_colorStart,
                colorStart
            )
            colorEnd =
                typedArray.getColor(R.styleable.GradientBackground_colorEnd, colorEnd)
            colorAfterStart =
                typedArray.getColor(R.styleable.GradientBackground_ColorAfterStart, colorAfterStart)
            colorBeforeEnd =
                typedArray.getColor(R.styleable.GradientBackground_colorBeforeEnd, colorBeforeEnd)
            // The default is whatever ClipView.dpToPx returns for 0 dp.
            cornerRadius = typedArray.getDimension(
                R.styleable.GradientBackground_round,
                ClipView.dpToPx(context, 0f).toFloat()
            )
            typedArray.recycle()
        }
        paint.isAntiAlias = true
        paint.isDither = true
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.shader = gradient
        bounds?.let {
            canvas.drawRoundRect(it, cornerRadius, cornerRadius, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds = RectF(0f, 0f, w.toFloat(), h.toFloat())
        // The gradient runs from bottom-left to top-right. With null positions, the four colors
        // are spaced evenly at 0, 1/3, 2/3 and 1 along that line.
        gradient = LinearGradient(
            0f,
            h.toFloat(),
            w.toFloat(),
            0f,
            intArrayOf(colorStart, colorAfterStart, colorBeforeEnd, colorEnd),
            null,
            Shader.TileMode.CLAMP
        )
    }
}
