/*
 * Draws a circular progress badge. Everything is clipped to a circle filled with the background
 * colour, a gradient-filled wave rises from the bottom as progress goes from 0 to 100, and an
 * optional icon is drawn centred on top. The constructor reads colours and the icon from styled
 * attributes, while onMeasure squares the view and rebuilds the gradient. setProgress stores the
 * value, rebuilds the gradient and invalidates, and onDraw reads the size and shader those calls
 * leave in the fields.
 */
package com.heytap.research.lifestyle.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.lifestyle.R
import com.heytap.research.resource.R as ResourceR

class WaveProgressView : View {
    // default view size
    private val defaultSize = DisplayUtils.dp2px(62f)

    // amplitude of wave
    private val waveAmplitude = DisplayUtils.dp2px(6f)

    // default width of a wave period
    private var waveWidth = defaultSize

    // initial progress
    private var progress = 0
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Rebuilt only while progress is positive; when progress is zero or less, drawWave returns
     * before using it.
     */
    private var waveShader: LinearGradient? = null
    private var startColor = Color.WHITE
    private var endColor = Color.WHITE

    private var viewWidth = defaultSize
    private var viewHeight = defaultSize

    private val clipPath = Path()
    private val wavePath = Path()

    private val iconBounds = RectF()
    private val viewBounds = RectF()
    private val iconCenter = PointF()
    private val wavePoint = PointF()

    private var iconBitmap: Bitmap? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveProgressView)
        val bgColor = typedArray.getColor(R.styleable.WaveProgressView_wave_background, Color.TRANSPARENT)

        startColor = typedArray.getColor(
            R.styleable.WaveProgressView_wave_start_color,
            context.getColor(ResourceR.color.lib_res_color_8055FDF9)
        )
        endColor = typedArray.getColor(
            R.styleable.WaveProgressView_wave_end_color,
            context.getColor(ResourceR.color.lib_res_color_0CD5F6)
        )

        val drawable = typedArray.getDrawable(R.styleable.WaveProgressView_icon)
        if (drawable != null) {
            // Rasterised once at the drawable's intrinsic size. Bitmap.createBitmap rejects
            // non-positive sizes, so the icon needs an intrinsic width and height.
            iconBitmap = drawableToBitmap(drawable)
        }

        typedArray.recycle()

        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = bgColor

        wavePaint.style = Paint.Style.FILL
    }

    private fun drawWave(canvas: Canvas) {
        // Zero or less draws no wave, 100 or more fills the whole circle, and anything between
        // draws a wave surface.
        when {
            progress <= 0 -> return
            progress >= 100 -> {
                wavePaint.shader = waveShader
                canvas.drawCircle(
                    viewWidth / 2f,
                    viewHeight / 2f,
                    viewWidth / 2f,
                    wavePaint
                )
            }
            else -> {
                // draw the wave
                val quadCount = 4
                // halfWave is an eighth of waveWidth, and each quadratic segment spans two of
                // them. With waveWidth 160, halfWave is 20 and the eight segments run from x = -40
                // to 280, past the right edge, where the clip hides them.
                val halfWave = waveWidth shr 3

                wavePoint.x = -halfWave * 2f
                // Surface height from the top: progress 25 in a 160 px view gives (1 - 0.25) * 160
                // = 120, so the bottom quarter is filled.
                wavePoint.y = (1 - progress.toFloat() / 100) * viewHeight

                wavePath.moveTo(wavePoint.x, wavePoint.y)
                // Odd segments bend up and even ones down. A quadratic curve reaches half its
                // control offset, so crests and troughs sit half of waveAmplitude from the surface
                // line.
                for (i in 1..quadCount * 2) {
                    if (i % 2 == 0) {
                        wavePath.quadTo(
                            wavePoint.x + halfWave * (2 * i - 1).toFloat(),
                            wavePoint.y + waveAmplitude,
                            wavePoint.x + halfWave * 2 * i,
                            wavePoint.y
                        )
                    } else {
                        wavePath.quadTo(
                            wavePoint.x + halfWave * (2 * i - 1).toFloat(),
                            wavePoint.y - waveAmplitude,
                            wavePoint.x + halfWave * 2 * i,
                            wavePoint.y
                        )
                    }
                }
                // Closes the shape down to the bottom edge and back to the start, so the area
                // below the wave is filled.
                wavePath.lineTo(viewWidth.toFloat(), viewHeight.toFloat())
                wavePath.lineTo(wavePoint.x, viewHeight.toFloat())
                wavePath.lineTo(wavePoint.x, wavePoint.y)
                wavePath.close()

                wavePaint.shader = waveShader
                canvas.drawPath(wavePath, wavePaint)
                // Reset after drawing so the next frame starts from an empty path.
                wavePath.reset()
            }
        }
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    private fun resolveViewSize(defaultSize: Int, measureSpec: Int): Int {
        return when (MeasureSpec.getMode(measureSpec)) {
            // EXACTLY and AT_MOST both take the spec size, so wrap_content fills the space offered
            // rather than using defaultSize, which applies only to UNSPECIFIED.
            MeasureSpec.EXACTLY, MeasureSpec.AT_MOST -> MeasureSpec.getSize(measureSpec)
            else -> defaultSize
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        clipPath.addCircle(
            viewWidth / 2f,
            viewHeight / 2f,
            viewWidth / 2f,
            Path.Direction.CW
        )
        canvas.clipPath(clipPath)

        // draw background
        canvas.drawCircle(
            viewWidth / 2f,
            viewHeight / 2f,
            viewWidth / 2f,
            backgroundPaint
        )

        drawWave(canvas)

        if (iconBitmap != null) {
            // Half sizes use integer division: a 25 px wide icon gives a half of 12, so the bounds
            // are 24 px wide and the bitmap is scaled into them.
            iconBounds.set(
                iconCenter.x - iconBitmap!!.width / 2,
                iconCenter.y - iconBitmap!!.height / 2,
                iconCenter.x + iconBitmap!!.width / 2,
                iconCenter.y + iconBitmap!!.height / 2
            )
            canvas.drawBitmap(iconBitmap!!, null, iconBounds, iconPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // init size param
        viewWidth = resolveViewSize(defaultSize, widthMeasureSpec)
        viewHeight = resolveViewSize(defaultSize, heightMeasureSpec)
        // The view is kept square at the smaller side, so 200 by 150 becomes 150 by 150 and one
        // radius fits both axes.
        if (viewWidth != viewHeight) {
            val min = Math.min(viewWidth, viewHeight)
            viewWidth = min
            viewHeight = viewWidth
        }
        setMeasuredDimension(viewWidth, viewHeight)

        iconCenter.set(viewWidth / 2f, viewHeight / 2f)
        waveWidth = viewWidth
        viewBounds.set(0F, 0F, waveWidth.toFloat(), viewHeight.toFloat())
        updateWaveShader()
    }

    fun setProgress(progress: Int) {
        // Equal values skip the shader rebuild and redraw. Values outside 0 to 100 are stored as
        // given, and drawWave treats them as empty or full.
        if (progress == this.progress) {
            return
        }

        this.progress = progress
        updateWaveShader()
        invalidate()
    }

    private fun updateWaveShader() {
        if (progress > 0) {
            // The gradient runs vertically from the wave's top, raised by waveAmplitude, to the
            // bottom. With progress 50, height 160 and an amplitude of 18 px, it starts at 160 -
            // (80 + 18) = 62; the min keeps it from starting above the top.
            val rate = Math.min(progress, 100).toFloat() / 100
            val waveHeight = Math.min(rate * viewHeight + waveAmplitude, viewHeight.toFloat())
            waveShader = LinearGradient(
                viewWidth.toFloat(),
                viewHeight - waveHeight,
                viewWidth.toFloat(),
                viewHeight.toFloat(),
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
        }
    }
}
