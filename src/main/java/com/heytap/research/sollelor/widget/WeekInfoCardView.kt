/*
 * Shows one week's header in a weekly report: the week number and its prefix and suffix drawn with
 * a top-to-bottom gradient, a formatted date range, and an icon chosen from a numeric health tip.
 * setWeekInfo fills every part from a WeekInfo and decides the card's visibility. The private
 * helpers format the dates and pick the drawable. The gradient is set later in a posted runnable
 * through the companion's applyGradient.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.ImprovementWeekReportBean
import com.heytap.research.sollelor.databinding.SollelorItemWeekInfoCardBinding
import com.heytap.research.resource.R as ResourceR

/**
 * 评估周报告周信息卡片组件
 */
class WeekInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    private val binding: SollelorItemWeekInfoCardBinding =
        SollelorItemWeekInfoCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 应用渐变色到TextView
     */
    private fun applyGradientText(textView: AppCompatTextView) {
        // Deferred with post, so the shader is built later on the UI thread from the text view's
        // textSize rather than during setWeekInfo.
        textView.post {
            applyGradient(this, textView)
        }
    }

    /**
     * 应用渐变色到所有TextView
     */
    private fun applyGradientToTextViews() {
        // The three week text views get the same gradient, and it is rebuilt on every setWeekInfo
        // call.
        applyGradientText(binding.tvWeekNumber)
        applyGradientText(binding.tvWeekPrefix)
        applyGradientText(binding.tvWeekSuffix)
    }

    /**
     * 格式化日期为可读格式（如：1月1日）
     */
    private fun formatDate(dateStr: String?): String = if (dateStr.isNullOrEmpty()) {
        ""
    } else {
        try {
            // Expects yyyyMMdd input. A non-positive timestamp or any exception returns the input
            // unchanged, so text that cannot be parsed is still shown as it is. A valid value is
            // shown as month and day without zero padding.
            val timestamp = DateUtil.parseTimeMillis(dateStr, "yyyyMMdd")
            if (timestamp > 0) {
                DateUtil.formatTime(timestamp, "M月d日")
            } else {
                dateStr
            }
        } catch (e: Exception) {
            dateStr
        }
    }


    /**
     * 格式化日期范围为显示文本
     */
    private fun formatDateRange(dateRange: List<String>?): String = if (dateRange.isNullOrEmpty()) {
        ""
    } else if (dateRange.size == 1) {
        // With one entry only that date is shown. With two or more, only the first two fill the
        // range format and later entries are ignored.
        formatDate(dateRange[0])
    } else {
        context.getString(
            R.string.sollelor_date_range_format,
            formatDate(dateRange[0]),
            formatDate(dateRange[1])
        )
    }


    /**
     * 根据健康建议数字范围显示对应的正向图标
     * 0-25 → sollelor_health_tip_positive1
     * 26-50 → sollelor_health_tip_positive2
     * 51-75 → sollelor_health_tip_positive
     * 76-100 → sollelor_health_tip_positive3
     */
    private fun setHealthTipImage(healthTip: String?) {
        if (healthTip.isNullOrEmpty()) {
            binding.ivHealthTip.visibility = View.GONE
        } else {
            val tipValue = healthTip.toIntOrNull()
            if (tipValue != null) {
                // The ranges are inclusive and together cover 0 to 100. For example, "60" parses
                // to 60 and selects sollelor_health_tip_positive, while "-1", "101" or "abc" hide
                // the icon.
                val drawableRes = when (tipValue) {
                    in 0..25 -> R.drawable.sollelor_health_tip_positive1
                    in 26..50 -> R.drawable.sollelor_health_tip_positive2
                    in 51..75 -> R.drawable.sollelor_health_tip_positive
                    in 76..100 -> R.drawable.sollelor_health_tip_positive3
                    else -> {
                        // healthTip为其他值时，不显示图标
                        binding.ivHealthTip.visibility = View.GONE
                        // Returns early so the lines below do not make the hidden icon visible
                        // again.
                        return
                    }
                }
                binding.ivHealthTip.setImageResource(drawableRes)
                binding.ivHealthTip.visibility = View.VISIBLE
            } else {
                // healthTip不是有效数字时，不显示图标
                binding.ivHealthTip.visibility = View.GONE
            }
        }
    }

    /**
     * 设置周信息数据
     */
    fun setWeekInfo(weekInfo: ImprovementWeekReportBean.WeekInfo?) {
        if (weekInfo != null) {
            // The texts, gradient and icon are filled even when weekNumber is 0 or negative; only
            // the card's visibility depends on it.
            binding.tvWeekNumber.text = weekInfo.weekNumber.toString()
            applyGradientToTextViews()
            val dateRangeText = formatDateRange(weekInfo.dateRange)
            binding.tvDateRange.text = dateRangeText
            setHealthTipImage(weekInfo.healthTip)
            // 周数不大于0时隐藏组件
            visibility = if (weekInfo.weekNumber > 0) View.VISIBLE else View.GONE
        } else {
            visibility = View.GONE
        }
    }

    companion object {
        /**
         * The gradient runs vertically from y 0 to one textSize in the paint's local coordinates.
         * The start color holds until 6% of that height, and CLAMP keeps the end color below it.
         * invalidate redraws the text with the new shader.
         */
        private fun applyGradient(view: WeekInfoCardView, tvView: AppCompatTextView) {
            val startColor: Int = ContextCompat.getColor(
                view.context, ResourceR.color.lib_res_color_032515
            )
            val endColor: Int =
                ContextCompat.getColor(view.context, ResourceR.color.lib_res_color_41FFA6)

            // 渐变色从上到下
            tvView.paint.shader = LinearGradient(
                0f, 0f, 0f, tvView.textSize / 1f,
                intArrayOf(startColor, endColor),
                floatArrayOf(0.06f, 1f),
                Shader.TileMode.CLAMP
            )

            tvView.invalidate()
        }

    }
}
