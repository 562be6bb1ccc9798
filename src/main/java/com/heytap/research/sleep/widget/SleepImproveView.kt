/*
 * Drives a sleep-improvement card with two parts. A diary section shows a coloured sleep-rate
 * progress bar, the change from the previous day and the sleep feeling. A convention section shows
 * either the bed and wake-up times or a placeholder. The layout is inflated and attached in the
 * constructor, and three of its containers are exposed as public properties. bindDiaryCard fills
 * the diary views from a SleepDiaryCardBean, colouring the bar through setProgressColor first.
 * updateConventionState picks which convention container is visible; the two methods touch
 * separate views, so either order works.
 */
package com.heytap.research.sleep.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.resource.R.color
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.SleepDiaryCardBean
import com.heytap.research.sleep.bean.SleepHabitBean
import com.heytap.research.sleep.bean.SleepStageBean
import com.heytap.research.sleep.databinding.SleepLayoutImproveBinding
import kotlin.math.abs
import sleep.util.getSleepFeelingIcon

class SleepImproveView : LinearLayout {
    private var binding: SleepLayoutImproveBinding
    /**
     * These are public and mutable; reassigning them does not change which views the binding or
     * the methods below update.
     */
    var sleepDiaryLayout: ConstraintLayout
    var clSleepConvention: ConstraintLayout
    var clSleepConventionNoDataOrUnlock: ConstraintLayout

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // attachToParent is true, so the inflated layout becomes a child of this view; every
        // constructor ends here, so the binding and the three properties are always set.
        binding = DataBindingUtil.inflate<SleepLayoutImproveBinding>(
            LayoutInflater.from(context), R.layout.sleep_layout_improve, this, true
        )
        sleepDiaryLayout = binding.clSleepDiary
        clSleepConvention = binding.clSleepConvention
        clSleepConventionNoDataOrUnlock = binding.clSleepConventionNoDataOrUnlock
    }

    /**
     * When sleepStatus is 1 or 2 and frequency is anything but "often" (null included), one fixed
     * colour is used. Otherwise the integer rate is banded as above 90, 85 to 90, 76 to 84, and 75
     * or below, so 90 lands in the second band and 75 in the last. A null sleepStatus or sleepRate
     * makes no call, so the bar keeps its previous colour.
     */
    private fun setProgressColor(sleepDiaryCardBean: SleepDiaryCardBean) {
        sleepDiaryCardBean.sleepStatus?.toInt()?.let {
            if (sleepDiaryCardBean.frequency != "often" && (it == 1 || it == 2)) {
                binding.progressSleepRate.setProgColor(color.lib_res_color_CCCCCC)
            } else {
                sleepDiaryCardBean.sleepRate?.toInt()?.let { rate ->
                    if (rate > 90) {
                        binding.progressSleepRate.setProgColor(color.lib_res_color_2AD181)
                    } else if (rate >= 85) {
                        binding.progressSleepRate.setProgColor(color.lib_res_color_38E5A2)
                    } else if (rate > 75) {
                        binding.progressSleepRate.setProgColor(color.lib_res_color_FDD799)
                    } else {
                        binding.progressSleepRate.setProgColor(color.lib_res_color_FF9D94)
                    }
                }
            }
        }
    }

    fun updateConventionState(stage: SleepStageBean?, sleepHabitBean: SleepHabitBean?) {
        // A null stage or stageSort counts as 0, so only a stage sort of 2 or more gets past the
        // unlock placeholder.
        if ((stage?.stageSort ?: 0) > 1) {
            // Both times are required; if either is missing, the no-data placeholder is shown
            // instead.
            if (sleepHabitBean?.bedTime != null && sleepHabitBean.wakeUpTime != null) {
                binding.clSleepConventionNoDataOrUnlock.visibility = View.GONE
                binding.clSleepConvention.visibility = View.VISIBLE
                binding.tvBedTime.text = sleepHabitBean.bedTime
                binding.tvWakeUpTime.text = sleepHabitBean.wakeUpTime
            } else {
                binding.clSleepConvention.visibility = View.GONE
                binding.clSleepConventionNoDataOrUnlock.visibility = View.VISIBLE
                binding.tvConventionTitle.text =
                    binding.tvConventionTitle.context.getString(R.string.sleep_no_data)
                binding.tvConventionTips.text =
                    binding.tvConventionTips.context.getString(R.string.sleep_add_convention_data)
                binding.tvConventionTips.setTextColor(resources.getColor(color.lib_res_color_2AD181, null))
                // The tip gets a trailing icon with 3dp padding. The unlock branch clears all
                // compound drawables, so a view that later switches to that state does not keep
                // this icon.
                binding.tvConventionTips.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(
                        binding.tvConventionTips.context,
                        R.drawable.sleep_ic_goto_write
                    ),
                    null
                )
                binding.tvConventionTips.compoundDrawablePadding = DisplayUtils.dp2px(3.0f)
            }
        } else {
            binding.clSleepConventionNoDataOrUnlock.visibility = View.VISIBLE
            binding.clSleepConvention.visibility = View.GONE
            binding.tvConventionTitle.text =
                binding.tvConventionTitle.context.getString(R.string.sleep_unlock)
            binding.tvConventionTips.text =
                binding.tvConventionTips.context.getString(R.string.sleep_unlock_tips)
            binding.tvConventionTips.setTextColor(resources.getColor(color.lib_res_color_4D000000, null))
            binding.tvConventionTips.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        }
    }

    fun bindDiaryCard(sleepDiaryCardBean: SleepDiaryCardBean) {
        // Every bind shows the content and hides the empty state; nothing in this class switches
        // back to the empty state.
        binding.clSleepDiaryContent.visibility = View.VISIBLE
        binding.clSleepDiaryEmpty.visibility = View.GONE
        setProgressColor(sleepDiaryCardBean)

        val sleepRate = sleepDiaryCardBean.sleepRate
        if (sleepRate != null) {
            // The rate goes through toInt for both the bar and the text, so 87 shows as "87%"; a
            // null rate empties the bar and shows the no-data symbol instead.
            val progress = sleepRate.toInt()
            binding.progressSleepRate.setProgress(progress)
            binding.tvSleepRate.text = String.format("%d%%", progress)
        } else {
            binding.progressSleepRate.setProgress(0f)
            binding.tvSleepRate.text = context.getString(R.string.sleep_no_data_symbol)
        }

        // Null hides the arrow and shows the no-data symbol. Zero shows the up arrow and "0%" in
        // the same colour as the null case. Positive shows the up arrow in its own colour.
        // Negative shows the down arrow with the absolute value, so -5 reads "5%" and the arrow
        // carries the sign.
        if (sleepDiaryCardBean.rateDifference == null) {
            binding.ivRateCompare.visibility = View.GONE
            binding.tvRateDifference.text =
                binding.tvRateDifference.context.getString(R.string.sleep_no_data_symbol)
            binding.tvRateDifference.setTextColor(context.getColor(color.lib_res_color_8C000000))
        } else if (sleepDiaryCardBean.rateDifference!! == 0) {
            binding.ivRateCompare.visibility = View.VISIBLE
            binding.ivRateCompare.setImageResource(R.drawable.sleep_ic_compared_to_yesterday_up)
            binding.tvRateDifference.text = String.format("%d%%", sleepDiaryCardBean.rateDifference)
            binding.tvRateDifference.setTextColor(context.getColor(color.lib_res_color_8C000000))
        } else if (sleepDiaryCardBean.rateDifference!! > 0) {
            binding.ivRateCompare.visibility = View.VISIBLE
            binding.ivRateCompare.setImageResource(R.drawable.sleep_ic_compared_to_yesterday_up)
            binding.tvRateDifference.text = String.format("%d%%", sleepDiaryCardBean.rateDifference)
            binding.tvRateDifference.setTextColor(context.getColor(color.lib_res_color_2AD181))
        } else {
            binding.ivRateCompare.visibility = View.VISIBLE
            binding.ivRateCompare.setImageResource(R.drawable.sleep_ic_compared_to_yesterday_down)
            binding.tvRateDifference.text =
                String.format("%d%%", abs(sleepDiaryCardBean.rateDifference!!))
            binding.tvRateDifference.setTextColor(context.getColor(color.lib_res_color_FF4C25))
        }

        // When no icon is found, ivSleepFeel is hidden.
        getSleepFeelingIcon(context, sleepDiaryCardBean.sleepFeel)?.let {
            binding.ivSleepFeel.visibility = View.VISIBLE
            binding.ivSleepFeel.setImageResource(it)
        } ?: run { binding.ivSleepFeel.visibility = View.GONE }

        // The raw sleepFeel text is shown whether or not an icon was found, falling back to the
        // mood no-data string only when it is null.
        binding.tvSleepFeel.text =
            sleepDiaryCardBean.sleepFeel ?: context.getString(R.string.sleep_mood_no_data)
    }
}
