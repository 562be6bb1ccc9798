/*
 * Draws a 0–10 mood score bar: a track between the zero and ten end labels, a gradient fill up to
 * a thumb with the score above it, and a row of feeling icons with captions below. updateLayout
 * runs from onMeasure and setScore and turns the measured width and the score into the x positions
 * that onDraw and hitTest share. A touch is classified once on ACTION_DOWN in dispatchTouchEvent,
 * and onTouchEvent then acts on that stored touchState. Dragging on the track or thumb maps x to a
 * score, and tapping an icon jumps to that icon's fixed even score.
 */
package com.heytap.research.sleep.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.resource.R as ResR
import com.heytap.research.sleep.R

/**
 * 起床情绪评分控件
 *
 */
class SleepMoodProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     *  默认ScoreIndicate颜色
     */
    @ColorRes
    private val scoreColor: Int = ResR.color.lib_res_color_D9000000

    /**
     * 默认左右两端文字颜色
     */
    @ColorRes
    private val endTextColor: Int = ResR.color.lib_res_color_000000

    /**
     * Shared by every text and shape in onDraw and by the measuring in updateLayout; each use
     * calls reset() first so that no color, size or shader carries over.
     */
    private var textPaint: TextPaint = TextPaint()
    /**
     * barStartX and barEndX are the track's horizontal ends, set in updateLayout from the widths
     * of the two end labels; every conversion between score and x uses them.
     */
    private var barStartX: Float = 0f
    private var barEndX = 0f
    /**
     * Filled in init in the same order as labelTexts; slot i selects labelTexts[i] in onDraw and
     * the score 2 * (i + 1) in hitTest.
     */
    private val iconDrawables: MutableList<Drawable> = mutableListOf()
    private val labelTexts: MutableList<String> = mutableListOf()
    /**
     * Center x of the thumb: derived from score in updateLayout, but set directly to the clamped
     * finger x while dragging.
     */
    private var thumbX: Float = 0f

    /**
     * 底部text颜色
     */
    @ColorRes
    private val labelColor: Int = ResR.color.lib_res_color_8C000000

    /**
     * Progress默认底色
     */
    @ColorInt
    private var trackColor = 0

    /**
     * Progress高度
     */
    private var trackHeight = 0f
    /**
     * y of the track's lower edge; the end labels, thumb and score text sit above it and the icon
     * row below it.
     */
    private var trackBottom = 0f

    /**
     * 渐变色
     */
    @ColorInt
    private var gradientColors: IntArray = intArrayOf()

    /**
     * score thumb
     */
    private var thumbDrawable: Drawable? = null
    private var thumbWidth = 0f
    private var thumbHeight = 0f

    /**
     * 分数文字与thumb的间距
     */
    private var scoreGap = 0f

    /**
     * 0和10文字与进度条的间距
     */
    private var labelPadding = 0f

    /**
     * 底部图标大小
     */
    private var iconSize = 0f
    private var iconHeight = 0f
    /**
     * Vertical gap between the track bottom and the top of the icon row.
     */
    private var areaTop = 0f
    /**
     * Width of one icon slot: the track length divided by the number of captions.
     */
    private var labelSpacing = 0f
    private var score = 0
    private var scoreText: String? = null
    private lateinit var gradient: LinearGradient

    /**
     * 图标与底部文字的间距
     */
    private var textGap = 0f
    /**
     * Result of hitTest for the current gesture: 0 none, 1 drag on track or thumb, 2 icon tap;
     * reset on ACTION_UP.
     */
    private var touchState = 0
    private var touchScore = 0
    /**
     * Score picked by the tapped icon; set in hitTest, then applied and cleared in onTouchEvent.
     */
    private var pendingScore: Int? = null
    /**
     * Scratch value rewritten for each slot by both hitTest and onDraw, so it carries nothing
     * between calls.
     */
    private var labelCenterX = 0f

    init {
        trackColor = context.getColor(ResR.color.lib_res_color_F5F5F5)
        trackHeight = DisplayUtils.dp2px(14f).toFloat()
        trackBottom = DisplayUtils.dp2px(43f).toFloat()
        gradientColors = context.resources.getIntArray(R.array.sleep_mood_progress_colors)
        thumbDrawable = AppCompatResources.getDrawable(context, R.drawable.sleep_ic_mood_thumb)
        // Bounds at intrinsic size with the origin at 0,0, so onDraw places the thumb only by
        // translating the canvas.
        thumbDrawable?.apply {
            setBounds(
                0, 0, intrinsicWidth, intrinsicHeight
            )
            thumbWidth = intrinsicWidth.toFloat()
            thumbHeight = intrinsicHeight.toFloat()
        }
        scoreGap = DisplayUtils.dp2px(3f).toFloat()
        labelPadding = DisplayUtils.dp2px(6f).toFloat()
        iconSize = DisplayUtils.dp2px(28f).toFloat()
        iconHeight = iconSize
        // Each icon is added only if its drawable loads, and gets square bounds at the origin for
        // the same translate-then-draw use.
        AppCompatResources.getDrawable(context, R.drawable.sleep_ic_feeling_anxiety)?.also {
            iconDrawables.add(it)
            it.setBounds(0, 0, iconSize.toInt(), iconSize.toInt())
        }
        AppCompatResources.getDrawable(context, R.drawable.sleep_ic_feeling_tired)?.also {
            iconDrawables.add(it)
            it.setBounds(0, 0, iconSize.toInt(), iconSize.toInt())
        }
        AppCompatResources.getDrawable(context, R.drawable.sleep_ic_feeling_awake)?.also {
            iconDrawables.add(it)
            it.setBounds(0, 0, iconSize.toInt(), iconSize.toInt())
        }
        AppCompatResources.getDrawable(context, R.drawable.sleep_ic_feeling_happy)?.also {
            iconDrawables.add(it)
            it.setBounds(0, 0, iconSize.toInt(), iconSize.toInt())
        }
        AppCompatResources.getDrawable(context, R.drawable.sleep_ic_feeling_vitality)?.also {
            iconDrawables.add(it)
            it.setBounds(0, 0, iconSize.toInt(), iconSize.toInt())
        }
        // Five captions in icon order; updateLayout splits the track into labelTexts.size slots.
        labelTexts.add(context.getString(R.string.sleep_diary_edit_get_up_feeling_anxiety))
        labelTexts.add(context.getString(R.string.sleep_diary_edit_get_up_feeling_tired))
        labelTexts.add(context.getString(R.string.sleep_diary_edit_get_up_feeling_awake))
        labelTexts.add(context.getString(R.string.sleep_diary_edit_get_up_feeling_happy))
        labelTexts.add(context.getString(R.string.sleep_diary_edit_get_up_feeling_vitality))
        areaTop = DisplayUtils.dp2px(10f).toFloat()
        textGap = DisplayUtils.dp2px(7f).toFloat()
    }

    /**
     * 1: 拖动进度条, 2: 点击底部图标, 0: 无
     */
    private fun hitTest(x: Float, y: Float): Int {
        thumbDrawable?.also {
            // The thumb's hit box reaches a full intrinsic width on each side of thumbX and spans
            // from the view top to the track bottom, so it is larger than the drawn thumb.
            if (thumbX - it.intrinsicWidth <= x && x <= thumbX + it.intrinsicWidth && 0 <= y && y <= trackBottom) {
                return 1
            }
        }
        if (barStartX <= x && x <= barEndX && trackBottom - trackHeight <= y && y <= trackBottom) {
            return 1
        }
        // Icon band: from trackBottom + areaTop down by iconHeight.
        if (0 <= y - trackBottom - areaTop && y - trackBottom - areaTop <= iconHeight) {
            for (index in 0 until iconDrawables.size) {
                // Same slot-center formula as onDraw; with barStartX 16 and labelSpacing 52.4,
                // slot 2 is centered at 16 + 104.8 + 26.2 = 147.
                labelCenterX = barStartX + index * labelSpacing + labelSpacing / 2
                if (x <= labelCenterX + iconSize / 2 && labelCenterX - iconSize / 2 <= x) {
                    pendingScore = when (index) {
                        0 -> 2
                        1 -> 4
                        2 -> 6
                        3 -> 8
                        4 -> 10
                        else -> null
                    }
                    break
                }
            }
        }
        // An icon hit is reported only through pendingScore, so a miss in every slot returns 0.
        return if (pendingScore != null) 2 else 0
    }

    private fun createGradient() {
        // Four stop positions are passed, and LinearGradient needs colors and positions of equal
        // length, so sleep_mood_progress_colors must hold four colors. The gradient runs from the
        // track start near the bottom to the track end at y 0, so it changes along both axes.
        gradient = LinearGradient(
            barStartX,
            measuredHeight - trackHeight,
            barEndX,
            0F,
            gradientColors,
            floatArrayOf(0.021f, 0.265f, 0.5f, 1.0f),
            Shader.TileMode.CLAMP
        )
    }

    private fun updateLayout() {
        textPaint.reset()
        textPaint.textSize = DisplayUtils.sp2px(12f).toFloat()
        // With a measured width of 300, end labels 10 and 16 px wide and labelPadding 6, barStartX
        // is 16 and barEndX is 278; a score of 5 gives thumbX 16 + 262 * 5 / 10 = 147, and
        // labelSpacing is 262 / 5 = 52.4.
        barStartX = textPaint.measureText(context.getString(R.string.sleep_diary_edit_mood_zero)) + labelPadding
        barEndX = measuredWidth - textPaint.measureText(context.getString(R.string.sleep_diary_edit_mood_ten)) - labelPadding
        thumbX = (barEndX - barStartX) * score / 10 + barStartX
        labelSpacing = (barEndX - barStartX) / labelTexts.size
    }

    private fun updateScoreFromX(x: Float) {
        // Clamps the finger to the track so the thumb never leaves it.
        thumbX = if (x < barStartX) {
            barStartX
        } else if (x > barEndX) {
            barEndX
        } else {
            x
        }
        // Truncates rather than rounds: x 125 on a 20..220 track gives 105 / 200 * 10 = 5.25, so
        // score 5, while the thumb stays at 125 until the next updateLayout snaps it to the score.
        touchScore = ((thumbX - barStartX) / (barEndX - barStartX) * 10).toInt()
        if (touchScore > 10) {
            touchScore = 10
        }
        if (score != touchScore) {
            score = touchScore
        }
        // Redraws without updateLayout, so thumbX keeps the finger position.
        invalidate()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.apply {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    // Runs before onTouchEvent, which reads this touchState for the whole gesture.
                    touchState = hitTest(x, y)
                    // A hit asks ancestors not to intercept the following events, so a scrolling
                    // parent does not take over a horizontal drag.
                    parent.requestDisallowInterceptTouchEvent(touchState != 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textPaint.reset()
        textPaint.color = context.getColor(endTextColor)
        textPaint.textSize = DisplayUtils.sp2px(12f).toFloat()
        // A baseline at trackBottom minus descent puts the glyph bottoms level with the track
        // bottom; the labels sit in the widths that updateLayout reserved at each end.
        canvas.drawText(
            context.getString(R.string.sleep_diary_edit_mood_zero),
            0f,
            trackBottom - textPaint.fontMetrics.descent,
            textPaint
        )
        canvas.drawText(
            context.getString(R.string.sleep_diary_edit_mood_ten),
            barEndX + labelPadding,
            trackBottom - textPaint.fontMetrics.descent,
            textPaint
        )
        textPaint.reset()
        textPaint.isAntiAlias = true
        textPaint.color = trackColor
        // Draws the full gray track first, then the gradient-filled part from barStartX to thumbX
        // over it.
        canvas.drawRect(barStartX, trackBottom - trackHeight, barEndX, trackBottom, textPaint)
        // Rebuilt on each draw from the current bar ends, which also assigns the lateinit gradient
        // before the shader below uses it.
        createGradient()
        textPaint.reset()
        textPaint.isAntiAlias = true
        textPaint.color = trackColor
        // The shader overrides the solid trackColor for this fill.
        textPaint.shader = gradient
        canvas.drawRect(barStartX, trackBottom - trackHeight, thumbX, trackBottom, textPaint)
        thumbDrawable?.also {
            canvas.save()
            // Centers the thumb on thumbX with its bottom edge on trackBottom.
            canvas.translate(thumbX - thumbWidth / 2, trackBottom - thumbHeight)
            it.draw(canvas)
            canvas.restore()
        }
        textPaint.reset()
        textPaint.color = context.getColor(scoreColor)
        textPaint.textSize = DisplayUtils.sp2px(12f).toFloat()
        // The score text is centered on thumbX, with its baseline scoreGap above the thumb's top.
        scoreText = context.getString(R.string.sleep_diary_edit_mood_score, score)
        scoreText?.apply {
            canvas.drawText(
                this,
                thumbX - textPaint.measureText(this) / 2,
                trackBottom - thumbHeight - scoreGap,
                textPaint
            )
        }
        textPaint.reset()
        textPaint.color = context.getColor(labelColor)
        textPaint.textSize = DisplayUtils.sp2px(12f).toFloat()
        // Only loaded icons get a slot and a caption.
        iconDrawables.forEachIndexed { index, it ->
            labelCenterX = barStartX + index * labelSpacing + labelSpacing / 2
            // Baseline is textGap below the icon bottom minus fontMetrics.top, which is negative,
            // so the top of the caption lands at that gap.
            canvas.drawText(
                labelTexts[index],
                labelCenterX - textPaint.measureText(labelTexts[index]) / 2,
                trackBottom + areaTop + iconHeight + textGap - textPaint.fontMetrics.top,
                textPaint
            )
            canvas.save()
            // Places the icon so that it is centered on labelCenterX with its top areaTop below
            // the track.
            canvas.translate(labelCenterX - iconSize / 2, trackBottom + areaTop)
            it.draw(canvas)
            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Layout depends on measuredWidth, so it is recomputed after every measure.
        updateLayout()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // A DOWN on the track or thumb moves the thumb to the finger at once.
                if (touchState == 1) {
                    updateScoreFromX(event.x)
                } else if (touchState == 2) {
                    pendingScore?.apply {
                        if (score != this) {
                            setScore(this)
                        }
                        // hitTest never clears pendingScore itself, so without this a later touch
                        // outside the icons would still be classified as a tap.
                        pendingScore = null
                    }
                }
                // Returning true only on a hit keeps MOVE and UP coming to this view; on a miss
                // the gesture is passed on.
                return touchState != 0
            }
            MotionEvent.ACTION_UP -> {
                touchState = 0
            }
            MotionEvent.ACTION_MOVE -> {
                if (touchState == 1) {
                    updateScoreFromX(event.x)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    interface OnChangeListener {

    }

    fun setOnChangeListener(listener: OnChangeListener) {

    }

    /**
     * 设置分数
     */
    fun setScore(score: Int?) {
        // A null score is ignored; a non-null value is stored as given and updateLayout places the
        // thumb for it.
        score?.apply {
            this@SleepMoodProgressBar.score = score
            updateLayout()
            invalidate()
        }
    }

    companion object
}
