/*
 * A custom FrameLayout that shows a sleep-quality summary: a headline score or time range, plus
 * deep, light, REM and wake durations with percentages and progress bars. Every constructor leads
 * to the four-argument one, which inflates the layout and binds it, so `binding` is ready before
 * any caller can use it. Callers pass data through setData. It shows the empty-state views when
 * the bean or its sleepScore is null, and otherwise fills the statistic views.
 */
package com.heytap.research.sleep.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.SleepQualityBean
import com.heytap.research.sleep.databinding.SleepLayoutQualityBinding

class SleepQualityView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : this(context, attrs, defStyleAttr, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Runs after super, so `context` is available for inflation; the other constructors pass
        // through here.
        initView()
    }

    private lateinit var binding: SleepLayoutQualityBinding

    private fun initView() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.sleep_layout_quality, null, false)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(view, layoutParams)
        // The `!!` throws during construction if bind returns null for the inflated view.
        binding = DataBindingUtil.bind(view)!!
    }

    /**
     * 睡眠数据为空
     */
    private fun showEmptyState() {
        // Hides every statistic view that showSleepData makes visible, so the two methods can
        // switch the view back and forth.
        binding.tvScore.visibility = GONE
        binding.tvDeepSleepLabel.visibility = GONE
        binding.tvDeepSleepTime.visibility = GONE
        binding.tvDeepSleepRate.visibility = GONE
        binding.pbDeepSleep.visibility = GONE
        binding.tvLightSleepLabel.visibility = GONE
        binding.tvLightSleepTime.visibility = GONE
        binding.tvLightSleepRate.visibility = GONE
        binding.pbLightSleep.visibility = GONE
        binding.tvRemLabel.visibility = GONE
        binding.tvRemTime.visibility = GONE
        binding.tvRemRate.visibility = GONE
        binding.pbRem.visibility = GONE
        binding.tvWakeLabel.visibility = GONE
        binding.tvWakeTime.visibility = GONE

        binding.emptyView.visibility = VISIBLE
        binding.emptyTips.visibility = VISIBLE

    }

    /**
     * 展示睡眠数据
     */
    private fun showSleepData(type: Int, data: SleepQualityBean) {
        // Shows the same views that showEmptyState hides, and hides its two empty views, so
        // calling setData again after an empty result restores the layout.
        binding.tvScore.visibility = VISIBLE
        binding.tvDeepSleepLabel.visibility = VISIBLE
        binding.tvDeepSleepTime.visibility = VISIBLE
        binding.tvDeepSleepRate.visibility = VISIBLE
        binding.pbDeepSleep.visibility = VISIBLE
        binding.tvLightSleepLabel.visibility = VISIBLE
        binding.tvLightSleepTime.visibility = VISIBLE
        binding.tvLightSleepRate.visibility = VISIBLE
        binding.pbLightSleep.visibility = VISIBLE
        binding.tvRemLabel.visibility = VISIBLE
        binding.tvRemTime.visibility = VISIBLE
        binding.tvRemRate.visibility = VISIBLE
        binding.pbRem.visibility = VISIBLE
        binding.tvWakeLabel.visibility = VISIBLE
        binding.tvWakeTime.visibility = VISIBLE

        binding.emptyView.visibility = GONE
        binding.emptyTips.visibility = GONE
        // Type 1 uses the score with its points unit. Any other type uses an HH:mm range from
        // fallAsleep to sleepOut, skipped when either is 0.
        if (type == 1) {
            if (data.sleepScore != 0) {
                binding.tvScore.text = "${data.sleepScore}${context.getString(R.string.sleep_score_unit)}"
            }
        } else {
            if (!data.fallAsleep.equals(0) && !data.sleepOut.equals(0)) {
                binding.tvScore.text =
                    DateUtil.formatTime(data.fallAsleep, "HH:mm") + "-" +
                            DateUtil.formatTime(data.sleepOut, "HH:mm")
            }
        }

        // When type is 1, or when either time is 0, this styled text replaces whatever tvScore was
        // given above, so the type 1 plain text is always overwritten.
        val tempSleepStr = context.getString(R.string.sleep_score_str, data.sleepScore.toString())
        val span = SpannableStringBuilder(tempSleepStr)
        val unit = context.getString(R.string.sleep_score_unit)
        // The span runs from index 0 up to the last place the unit appears. For example, if the
        // unit starts at index 3, characters 0 to 2 are drawn at 24dp and in bold.
        val endSubscript = tempSleepStr.lastIndexOf(unit)
        span.setSpan(AbsoluteSizeSpan(24, true), 0, endSubscript, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(StyleSpan(Typeface.BOLD), 0, endSubscript, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (type == 1 || data.fallAsleep.equals(0) || data.sleepOut.equals(0)) {
            binding.tvScore.text = span
        }
        binding.tvDeepSleepTime.text = formatDuration(data.totalDeepSleepTime)
        // For a rate of 45 this gives "45%", and the matching progress bar gets the same 45.
        binding.tvDeepSleepRate.text = String.format("%d%%", data.totalDeepSleepRate)
        binding.pbDeepSleep.progress = data.totalDeepSleepRate
        binding.tvLightSleepTime.text = formatDuration(data.totalLightlySleepTime)
        binding.tvLightSleepRate.text = String.format("%d%%", data.totalLightlySleepRate)
        binding.pbLightSleep.progress = data.totalLightlySleepRate
        binding.tvRemTime.text = formatDuration(data.totalRemTime)
        binding.tvRemRate.text = String.format("%d%%", data.totalRemRate)
        binding.pbRem.progress = data.totalRemRate
        binding.tvWakeTime.text = formatDuration(data.totalWakeUpTime)
    }

    /**
     * The minutes-only string is used below 60. From 60 on, the value is split into hours and
     * minutes, so 135 becomes 2 and 15.
     */
    private fun formatDuration(minute: Int): String {
        return if (minute < 60) {
            context.getString(R.string.sleep_quality_show_time_minute, minute)
        } else {
            context.getString(R.string.sleep_quality_show_time, minute / 60, minute % 60)
        }
    }

    fun setData(type: Int, data: SleepQualityBean?) {
        // Shows the empty state when the bean is null or its sleepScore is null. Only a non-null
        // score reaches showSleepData, where a score of 0 still shows the durations.
        if (data != null) {
            if (data.sleepScore == null) {
                showEmptyState()
            } else {
                showSleepData(type, data)
            }
        } else {
            showEmptyState()
        }
    }

    companion object
}
