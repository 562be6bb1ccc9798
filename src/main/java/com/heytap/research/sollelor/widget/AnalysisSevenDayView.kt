/*
 * Draws six health-category tiles in a fixed three-by-two grid, each a rounded rectangle with a
 * status icon and the category name centred below it. setData clears and refills the entry list,
 * counts the categories flagged 0 and 1 (weight is tracked apart from the rest), then invalidates.
 * onDraw walks the six tags in a fixed order and takes the matching entry or a flag-2 placeholder,
 * so every slot is always drawn. Tile width comes from onMeasure, so drawing depends on a measure
 * pass having run first.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.heytap.research.base.utils.EmptyCheckUtils
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.HealthAnalysisBean

/**
 * The view only takes a context and attributes; all content comes from setData, and none of its
 * sizes are read from XML attributes.
 */
class AnalysisSevenDayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Both rows use this height; the second row starts itemHeight + verticalGap below paddingTop.
     */
    private var itemHeight: Float = DisplayUtils.dp2px(66f).toFloat()
    private var cornerRadius: Float = DisplayUtils.dp2px(6f).toFloat()
    private var itemGap: Float = DisplayUtils.dp2px(4f).toFloat()
    /**
     * Zero until onMeasure runs, then a third of the width left after padding and the two gaps;
     * halfItemWidth centres the icon and text.
     */
    private var itemWidth = 0f
    private var halfItemWidth = 0f

    private var verticalGap: Float = DisplayUtils.dp2px(4f).toFloat()

    private var textGap: Float = DisplayUtils.dp2px(4f).toFloat()

    private var iconTopMargin: Float = DisplayUtils.dp2px(9f).toFloat()

    private val itemPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    companion object {
        const val TAG_SPORT = "sport"

        const val TAG_SLEEP = "sleep"

        const val TAG_SEDENTARY = "sedentary"

        const val TAG_HEART = "heart_health"

        const val TAG_MENTAL = "mental_physical"

        const val TAG_WEIGHT = "weight"

    }

    /**
     * Holds only the entries from the last setData; order is irrelevant because every lookup
     * matches on category.
     */
    private val dataList = mutableListOf<HealthAnalysisBean.BaseTagTotal>()

    /**
     * The index of a tag here fixes its grid slot: 0–2 form the top row and 3–5 the bottom row.
     * defaultDataList is built in the same order, so onDraw can index it by the same position.
     */
    private val allTags = arrayOf(
        TAG_SPORT, TAG_SLEEP, TAG_SEDENTARY, TAG_HEART, TAG_MENTAL, TAG_WEIGHT
    )

    /**
     * Counts tags whose first matching entry has flag 1; normalNum counts flag 0. Both are
     * recomputed on every setData.
     */
    var focusNum = 0
        private set

    var normalNum = 0
        private set

    /** Stays true while no category but weight has data (flag 0 or 1): the factor page then tips "not enough data". */
    private var isAllNormal = true

    /**
     * Turns false once the weight entry has flag 0 or 1; it stays true when weight is missing or
     * has any other flag.
     */
    private var isWeightNormal = true

    /**
     * Flag 2 falls into the else branch of getIconDrawable, so each placeholder shows its
     * category's empty icon; a null name is drawn as empty text.
     */
    private val defaultDataList = mutableListOf<HealthAnalysisBean.BaseTagTotal>().apply {
        allTags.forEach { tag ->
            add(
                HealthAnalysisBean.BaseTagTotal(
                    2, tag
                )
            )
        }
    }

    init {
        itemPaint.color = context.getColor(com.heytap.research.resource.R.color.lib_res_color_FAFAFA)

        textPaint.color = context.getColor(com.heytap.research.resource.R.color.lib_res_color_42000000)
        textPaint.textSize = DisplayUtils.sp2px(14f).toFloat()
        textPaint.isFakeBoldText = true
        textPaint.textAlign = Paint.Align.CENTER
    }

    /**
     * Ascent is negative, so this is the distance from the top of the text to its baseline; for
     * example, ascent −30 and leading 0 give 30, which drawItem adds to textTop to get the
     * baseline.
     */
    private fun getTextHeight(paint: Paint): Float {
        return (paint.fontMetrics.leading - paint.fontMetrics.ascent)
    }

    private fun drawItem(
        item: HealthAnalysisBean.BaseTagTotal, index: Int, canvas: Canvas
    ) {
        val icon = getCategoryIcon(item)
        val tag = item.category
        val text = item.categoryName.orEmpty()
        // Indices 0–2 sit on the top row; every later index goes to the second row.
        val top: Float = if (index < 3) {
            paddingTop.toFloat()
        } else {
            paddingTop + itemHeight + verticalGap
        }
        // The column comes from index % 3. For example, with no padding, itemWidth 108 and itemGap 4
        // put index 4 in column 1, so left is 112.
        val left = paddingStart + (itemWidth + itemGap) * (index % 3)
        val centerX = left + halfItemWidth

        canvas.drawRoundRect(
            left, top, left + itemWidth, top + itemHeight, cornerRadius, cornerRadius, itemPaint
        )

        // Stays 0 when there is no drawable, which moves the label up to top + iconTopMargin +
        // textGap.
        var iconHeight = 0f
        icon?.let {
            // Bounds start at the origin and the canvas is translated instead, so the icon keeps
            // its intrinsic size. Restoring in finally stops the translation from shifting later
            // tiles even if draw throws.
            icon.setBounds(
                0, 0, icon.intrinsicWidth, icon.intrinsicHeight
            )
            val iconLeft = centerX - icon.intrinsicWidth / 2
            val iconTop = iconTopMargin + top
            val saveId = canvas.save()
            canvas.translate(iconLeft, iconTop)

            try {
                iconHeight = icon.intrinsicHeight.toFloat()
                it.draw(canvas)
            } finally {
                canvas.restoreToCount(saveId)
            }
        }

        val textTop = top + iconTopMargin + iconHeight + textGap
        canvas.drawText(
            text, centerX, textTop + getTextHeight(textPaint), textPaint
        )
    }

    /**
     * Flag 1 picks the abnormal icon, 0 the normal one, and any other value, including null, the
     * empty one.
     */
    private fun getIconDrawable(
        status: Int?, abnormalIconRes: Int, normalIconRes: Int, emptyIconRes: Int,
    ): Drawable? {

        return when (status) {
            1 -> {
                AppCompatResources.getDrawable(context, abnormalIconRes)
            }

            0 -> {
                AppCompatResources.getDrawable(context, normalIconRes)
            }

            else -> {
                AppCompatResources.getDrawable(context, emptyIconRes)
            }
        }
    }

    /**
     * An unknown category falls back to the sports icon set.
     */
    private fun getCategoryIcon(item: HealthAnalysisBean.BaseTagTotal): Drawable? {
        val drawable = when (item.category) {
            TAG_SPORT -> {
                getIconDrawable(
                    item.focusItemFlag,
                    R.drawable.sollelor_ic_analysis_sports_abnormal,
                    R.drawable.sollelor_ic_analysis_sports,
                    R.drawable.sollelor_ic_analysis_sports_empty
                )
            }

            TAG_SLEEP -> {
                getIconDrawable(
                    item.focusItemFlag,
                    R.drawable.sollelor_ic_analysis_sleep_abnormal,
                    R.drawable.sollelor_ic_analysis_sleep,
                    R.drawable.sollelor_ic_analysis_sleep_empty
                )
            }

            TAG_SEDENTARY -> {
                getIconDrawable(
                    item.focusItemFlag,
                    R.drawable.sollelor_ic_analysis_activity_count_abnormal,
                    R.drawable.sollelor_ic_analysis_activity_count,
                    R.drawable.sollelor_ic_analysis_activity_count_empty
                )
            }

            TAG_HEART -> {
                getIconDrawable(
                    item.focusItemFlag,
                    R.drawable.sollelor_ic_analysis_heart_abnormal,
                    R.drawable.sollelor_ic_analysis_heart,
                    R.drawable.sollelor_ic_analysis_heart_empty
                )
            }

            TAG_MENTAL -> {
                getIconDrawable(
                    item.focusItemFlag,
                    R.drawable.sollelor_ic_analysis_state_abnormal,
                    R.drawable.sollelor_ic_analysis_state,
                    R.drawable.sollelor_ic_analysis_state_empty
                )
            }

            TAG_WEIGHT -> {
                getIconDrawable(
                    item.focusItemFlag,
                    R.drawable.sollelor_ic_analysis_weight_abnormal,
                    R.drawable.sollelor_ic_analysis_weight,
                    R.drawable.sollelor_ic_analysis_weight_empty
                )
            }

            else -> {
                getIconDrawable(
                    item.focusItemFlag,
                    R.drawable.sollelor_ic_analysis_sports_abnormal,
                    R.drawable.sollelor_ic_analysis_sports,
                    R.drawable.sollelor_ic_analysis_sports_empty
                )
            }
        }
        return drawable
    }

    fun isFocusEmpty(): Boolean = focusNum == 0

    fun isNormalEmpty(): Boolean = normalNum == 0

    fun isWeightNormal(): Boolean {
        return isWeightNormal
    }

    fun isAllNormal(): Boolean {
        return isAllNormal
    }

    /**
     * All counters and flags are reset first, so a null or empty list leaves zero counts, both
     * flags true and only placeholders drawn. filterIsInstance drops null elements.
     */
    fun setData(data: List<HealthAnalysisBean.BaseTagTotal>?) {
        focusNum = 0
        normalNum = 0
        isAllNormal = true
        isWeightNormal = true
        dataList.clear()
        data?.let {
            val realData = EmptyCheckUtils.nullIfEmptyList(it)
            if (realData != null) {
                dataList.addAll(realData.filterIsInstance<HealthAnalysisBean.BaseTagTotal>())
            }

        }
        // focusItemFlag：0 为正常，1 为需关注，其他为无数据
        allTags.forEach { tag ->
            when (dataList.find { it.category == tag }?.focusItemFlag) {
                // find takes only the first entry per tag, so duplicates are ignored, and flags
                // other than 0 or 1 count toward neither total. Example: sport 1, sleep 0, weight
                // 0 and the rest missing give focusNum 1 and normalNum 2, with both isAllNormal
                // and isWeightNormal false.
                0 -> {
                    normalNum++
                    if (tag != TAG_WEIGHT) {
                        isAllNormal = false
                    } else {
                        isWeightNormal = false
                    }
                }

                1 -> {
                    focusNum++
                    if (tag != TAG_WEIGHT) {
                        isAllNormal = false
                    } else {
                        isWeightNormal = false
                    }
                }
            }
        }
        // Redraws with the new entries; the layout size does not depend on the data, so no
        // relayout is requested.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Each of the six tags is drawn exactly once, whatever dataList holds or omits.
        allTags.forEachIndexed { index, tag ->
            val item = dataList.find { it.category == tag } ?: defaultDataList[index]
            drawItem(item, index, canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: measuredWidth 332, no padding and itemGap 4 give (332 − 8) / 3 = 108, so
        // halfItemWidth is 54.
        itemWidth = (measuredWidth - paddingStart - paddingEnd - itemGap * 2) / 3f
        halfItemWidth = itemWidth / 2
    }
}
