/*
 * Extends the horizontal progress bar so its filled part can be painted with a two-color linear
 * gradient. Gradient mode is on only when both the start and end colors are set, either from XML
 * attributes or from setGradientColors. Otherwise onDraw defers entirely to the superclass.
 * drawGradientProgress paints the rounded background, then clips a shifted, full-width rounded
 * rectangle to the background shape to form the filled part.
 */
package com.heytap.research.common.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import com.heytap.research.common.R

class GradientHorizontalProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HorizontalProgressBar(context, attrs, defStyleAttr) {

    private var gradient: LinearGradient? = null
    private var startColor: Int? = null
    private var endColor: Int? = null

    init {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.GradientHorizontalProgressBar,
                defStyleAttr,
                0
            )

        // Colors are taken only if both attributes are present; one alone leaves gradient mode
        // off.
        if (typedArray.hasValue(R.styleable.GradientHorizontalProgressBar_horizontalProgressStartColor)
            && typedArray.hasValue(R.styleable.GradientHorizontalProgressBar_horizontalProgressEndColor)
        ) {
            startColor = typedArray.getColor(
                R.styleable.GradientHorizontalProgressBar_horizontalProgressStartColor,
                DEFAULT_PROGRESS_COLOR
            )
            endColor = typedArray.getColor(
                R.styleable.GradientHorizontalProgressBar_horizontalProgressEndColor,
                DEFAULT_PROGRESS_COLOR
            )
        }
        typedArray.recycle()
    }

    private fun drawGradientProgress(canvas: Canvas) {
        // This guards the division by max below. When it returns, nothing is drawn, not even the
        // background.
        if (max <= 0) {
            return
        }
        mProgressPath.reset()
        mPath.reset()
        val contentWidth = width - paddingLeft - paddingRight
        // 画背景
        mPaint.color = resolveColor(mBackgroundColor, DEFAULT_BACKGROUND_COLOR)
        mBackgroundRect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        canvas.drawRoundRect(mBackgroundRect, mRadius.toFloat(), mRadius.toFloat(), mPaint)
        // 画进度
        mPath.addRoundRect(mBackgroundRect, mRadius.toFloat(), mRadius.toFloat(), Path.Direction.CCW)
        val percent = progress.toFloat() / max
        // The progress rect keeps the full content width but slides left so that its right edge
        // sits at paddingLeft + percent*contentWidth. For example, padding 10, width 200 and 25%
        // give a left of -140 and a right of 60.
        val progressLeft = (paddingLeft - (1.0f - percent) * contentWidth).toInt()
        mProgressRect.set(
            progressLeft.toFloat(), paddingTop.toFloat(),
            (progressLeft + contentWidth).toFloat(), (height - paddingBottom).toFloat()
        )
        // The gradient is fixed to the view rather than to the filled length, so more of its
        // colors show as progress grows.
        gradient = LinearGradient(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width + paddingLeft).toFloat(), (height - paddingBottom).toFloat(),
            startColor!!, endColor!!, Shader.TileMode.CLAMP
        )
        mPaint.alpha = 255
        mPaint.shader = gradient
        mProgressPath.addRoundRect(mProgressRect, mRadius.toFloat(), mRadius.toFloat(), Path.Direction.CCW)
        // Intersecting with the background shape trims the part that slid past the left edge while
        // keeping the rounded right end.
        mProgressPath.op(mPath, Path.Op.INTERSECT)
        canvas.drawPath(mProgressPath, mPaint)
        // Clearing the shader lets later plain-color drawing with the shared paint work as before.
        mPaint.shader = null
    }

    fun setGradientColors(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (startColor != null && endColor != null) {
            drawGradientProgress(canvas)
        } else {
            super.onDraw(canvas)
        }
    }

    override fun setHorizontalBackgroundColor(color: Int) {
        super.setHorizontalBackgroundColor(color)
    }
}
