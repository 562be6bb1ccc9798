/*
 * Draws a card background with rounded corners and, only for type values 1 through 4, a thin
 * progress bar along its bottom edge that is clipped to those corners. setProgress stores the
 * type, history flag and ratio, then requests a redraw. onDraw paints the background, then the
 * full-width track, then the filled part with a horizontal gradient. All drawing methods share one
 * Paint, Path and RectF, so each one resets the path and sets the rect before use, and the shader
 * is cleared after the fill.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.resource.R.color

/**
 * 每日健康卡片进度值
 */
open class DailyHealthProgressView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : ConstraintLayout(context, attributeSet) {

    /**
     * 0.0 ~ 1.0
     */
    private var progressRatio = 0f

    /**
     * When true, the track and any unfinished fill use the gray resource colors. A complete fill
     * gets the green gradient in either mode.
     */
    private var historyMode = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /**
     * Only values 1 through 4 draw the track and progress; any other value shows the background
     * alone.
     */
    private var type = 0

    private val path = Path()

    private val rect = RectF()

    /**
     * Used by both the background and the clip path, so the bar's bottom corners follow the card's
     * rounding.
     */
    private val cornerRadius = DisplayUtils.dp2px(12f).toFloat()

    /**
     * 进度条高度
     */
    private val progressVerticalHeight = DisplayUtils.dp2px(6f)

    /**
     * 绘制背景
     */
    private fun drawBackground(canvas: Canvas, width: Float, height: Float) {
        rect.set(0f, 0f, width, height)
        path.reset()
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        paint.color = context.getColor(color.lib_res_color_FAFAFA) // 背景颜色
        canvas.drawPath(path, paint)
    }

    /**
     * 绘制进度条
     */
    private fun drawProgress(canvas: Canvas, w: Float, h: Float) {
        // A zero or negative ratio draws no fill, which leaves only the track visible.
        if (progressRatio <= 0f) return

        // Ratios above 1 are capped at full width. For example, width 300 and progress 150 give
        // 300 × 1.5 = 450, which is clamped to 300.
        val progressWidth = (w * progressRatio).coerceAtMost(w)
        val left = 0f
        val top = h - progressVerticalHeight
        val right = progressWidth
        val bottom = h

        rect.set(left, top, right, bottom)

        path.reset()
        path.addRect(rect, Path.Direction.CW)

        paint.color = context.getColor(color.lib_res_color_FFFFFF)

        // The gradient spans only the filled width, so its whole color range shows however much is
        // filled.
        paint.shader = createGradient(progressWidth, h - progressVerticalHeight)
        canvas.drawPath(path, paint)

        // The paint is shared, so without this the next drawBackground or drawProgressTrack would
        // fill with the gradient instead of its color.
        paint.shader = null // reset shader
    }

    /**
     * 绘制进度条轨道
     */
    private fun drawProgressTrack(canvas: Canvas, width: Float, height: Float) {
        // The track covers the bottom progressVerticalHeight pixels across the full width. It is
        // drawn before the fill so the fill covers it.
        val top = height - progressVerticalHeight

        // rectangle representing the progress bar track
        rect.set(0f, top, width, height)
        path.reset()
        path.addRect(rect, Path.Direction.CW)

        // sets the paint color
        paint.color = getBackgroundColor()
        canvas.drawPath(path, paint)
    }

    /**
     * 创建线性渐变
     */
    private fun createGradient(progressWidth: Float, top: Float): LinearGradient {
        return if (historyMode) {
            val colorStart: Int
            val colorEnd: Int
            // In history mode only a ratio of at least 1 (progress 100 or more) gets the green
            // gradient; anything less is drawn in grays.
            if (progressRatio >= 1f) {
                colorStart = context.getColor(color.lib_res_color_4D2AD181) // 渐变起始颜色
                colorEnd = context.getColor(color.lib_res_color_2AD181) // 渐变结束颜色
            } else {
                colorStart = context.getColor(color.lib_res_color_0A000000) // 历史趋势，未完成颜色（浅灰）
                colorEnd = context.getColor(color.lib_res_color_29000000) // 历史趋势未完成颜色（深灰）
            }
            LinearGradient(
                0f,
                top,
                progressWidth,
                top,
                colorStart,
                colorEnd,
                Shader.TileMode.CLAMP
            )
        } else {
            LinearGradient(
                0f,
                top,
                progressWidth,
                top,
                context.getColor(color.lib_res_color_4D2AD181), // 渐变起始颜色
                context.getColor(color.lib_res_color_2AD181),     // 渐变结束颜色
                Shader.TileMode.CLAMP
            )
        }
    }

    /**
     * Track color: a gray resource in history mode, otherwise lib_res_color_242AD181.
     */
    private fun getBackgroundColor(): Int {
        return if (historyMode) {
            context.getColor(color.lib_res_color_0A000000)
        } else {
            context.getColor(color.lib_res_color_242AD181) // 背景颜色
        }
    }

    /**
     * @param progress - 0 -> 100
     */
    fun setProgress(type: Int, history: Boolean, progress: Int) {
        this.type = type
        this.historyMode = history
        // Integer percent to ratio, e.g. 45 becomes 0.45. No clamping happens here: negatives draw
        // nothing and values over 100 are capped in drawProgress.
        this.progressRatio = progress / 100f
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A ViewGroup is flagged not to draw by default, so without this onDraw would not be
        // called for the custom painting.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()

        // 首先绘制背景圆角矩形
        drawBackground(canvas, w, h)

        // 类型 1~4 展示进度条
        if (listOf(1, 2, 3, 4).contains(type)) {
            // Saving here lets the restore below remove the clip, so drawing after onDraw on this
            // canvas is not limited to it.
            canvas.save()

            // 剪切出圆角区域，确保绘制不会超过圆角背景
            rect.set(0f, 0f, w, h)
            path.reset()
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
            // The track and fill are plain rectangles; clipping to the rounded rect trims their
            // bottom corners to match the card.
            canvas.clipPath(path)
            drawProgressTrack(canvas, w, h)
            drawProgress(canvas, w, h)
            canvas.restore()
        }
    }
}
