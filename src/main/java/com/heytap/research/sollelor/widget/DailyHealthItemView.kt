/*
 * Renders one daily health row, picked by an integer type: sport, activity, sleep, HRV or blood
 * pressure measurement. setData stores the type, data and history flag, shrinks the row in history
 * mode, then hands off to a per-type binder. Each binder sets the parent's progress, fills the
 * value, status and progress texts, and fills the description only while the description view is
 * visible. The title button appears only when the active device supports function_bp or no device
 * is active, and tapping it either calls the listener or shows a toast. setSportData reads the
 * stored sport data, so it must run after setData.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.DayImprovement
import com.heytap.research.sollelor.databinding.SollelorDailyHealthItemViewBinding
import com.heytap.research.mainhome.router.provider.IHomeProvider
import router.ServiceRouter
import app.wear.TalveTorUtils

/**
 * 每日健康类行view
 */
class DailyHealthItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DailyHealthProgressView(context, attrs) {

    /**
     * Inflated in init and attached to this view, so the layout's children live inside this row.
     */
    private val binding: SollelorDailyHealthItemViewBinding
    /**
     * Chosen by setData: 1 sport, 2 activity, 3 sleep, 4 HRV, 5 blood pressure measurement. Any
     * other value binds nothing.
     */
    private var dayType = 0
    /**
     * Forwarded to setProgress. When true, setData first calls resetForHistory.
     */
    private var isHistory = false
    /**
     * Null until setData runs, and while null a title tap does nothing.
     */
    private var dayImprovement: DayImprovement? = null
    private var listener: OnItemClickListener? = null

    companion object {}

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.sollelor_daily_health_item_view,
            this,
            true
        )
        // Bound only once here. The handler reads the fields at click time, so later setData calls
        // take effect without rebinding.
        bindClickListener()
    }

    private fun bindClickListener() {
        binding.tvTitle.setOnClickListener {
            // 未绑定手表或手表支持血压功能时回调点击，否则提示去手表上操作
            val model = ServiceRouter.getInstance()
                .getService(IHomeProvider::class.java)
                .let {
                    // The pair holds the support result first and the active device, possibly
                    // null, second.
                    val device = TalveTorUtils.getActiveDevice()
                    it.isDeviceFunctionSupported("function_bp", device?.model) to device
                }
            // The tap passes when no device is active or the active device supports function_bp. A
            // device that lacks the function gets a toast instead.
            if (model.second == null || model.first == true) {
                dayImprovement?.let {
                    listener?.onItemClick(dayType, it)
                }
            } else {
                // Types 1, 4 and 5 get a toast that points to the matching watch action. Every
                // other type gets the generic not-supported text.
                ToastUtils.showLongToast(
                    when (dayType) {
                        1 -> R.string.sollelor_go_to_watch_exercise
                        4 -> R.string.sollelor_go_to_watch_relax
                        5 -> R.string.sollelor_go_to_watch_record
                        else -> R.string.sollelor_device_does_not_support
                    }
                )
            }
        }
    }

    private fun bindActivityItem() {
        // The percent falls back to 0 when activity data is missing.
        setProgress(dayType, isHistory, dayImprovement?.activity?.percent ?: 0)
        binding.tvValue.text = context.getString(R.string.sollelor_activity_count)
        // The target is a fixed 8 counts, which is also the base for remaining below.
        binding.tvStatus.text = context.getString(R.string.sollelor_progress_count_target, 8)
        val count = dayImprovement?.activity?.count ?: 0
        binding.tvProgress.text = context.getString(R.string.sollelor_progress_format, count)
        // History rows hide the description in resetForHistory, so they skip this branch and show
        // only progress.
        if (binding.tvDescription.visibility == View.VISIBLE) {
            binding.tvTitle.visibility = View.GONE
            // Percent is checked before remaining. For example, count 6 gives remaining 2, which
            // is at most 3, so the unfinished text shows 2. Count 3 gives remaining 5, which shows
            // the warn text.
            val remaining = 8 - count
            val (text, iconRes) = if ((dayImprovement?.activity?.percent ?: 0) >= 100) {
                context.getString(R.string.sollelor_exercise_activity_finish) to R.drawable.sollelor_ic_daily_health_good
            } else if (remaining <= 3) {
                context.getString(R.string.sollelor_exercise_activity_unfinished, remaining) to null
            } else {
                context.getString(R.string.sollelor_exercise_activity_warn) to null
            }
            binding.tvDescription.apply {
                this.text = text
                val drawable = iconRes?.let { ContextCompat.getDrawable(context, it) }
                // Passing a null drawable removes any icon left by an earlier bind of this view.
                setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            }
        }
    }

    private fun resetForHistory() {
        // 60dp is converted to pixels for the current screen.
        val newHeight = DisplayUtils.dp2pxWithContext(context, 60f)
        // Layout params are reassigned only when the height differs, and nothing happens if no
        // layout params are set yet.
        layoutParams?.takeIf { it.height != newHeight }?.let {
            it.height = newHeight
            layoutParams = it
        }
        // Once the description is hidden, every visibility check in the binders fails, so history
        // rows never show the title or a description.
        binding.tvDescription.visibility = GONE
        binding.tvTitle.visibility = GONE
    }

    private fun bindHrvItem() {
        setProgress(dayType, isHistory, dayImprovement?.hrv?.percent ?: 0)
        binding.tvValue.text = context.getString(R.string.sollelor_mental_state)
        binding.tvStatus.text = context.getString(R.string.sollelor_progress_hrv_target, 40)
        val average = dayImprovement?.hrv?.average ?: 0
        binding.tvProgress.text =
            context.getString(R.string.sollelor_progress_hrv_format, average)
        // The relax button shows only with a visible description and device support. Otherwise the
        // title is hidden.
        if (binding.tvDescription.visibility == View.VISIBLE && isBpSupported()) {
            binding.tvTitle.apply {
                text = context.getString(R.string.sollelor_go_relax)
                setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_FFB968))
                setBackgroundResource(R.drawable.sollelor_shape_radius_14_stroke_ffb968)
                visibility = View.VISIBLE
            }
        } else {
            binding.tvTitle.visibility = View.GONE
        }
        if (binding.tvDescription.visibility == View.VISIBLE) {
            // An average of 0 gives warn1, 1 to 39 gives warn, and 40 or more gives finish with no
            // icon. For example, 35 falls in the warn branch.
            val (textId, iconRes) = if (average == 0) {
                R.string.sollelor_exercise_hrv_warn1 to R.drawable.sollelor_ic_daily_health_bad
            } else if (average < 40) {
                R.string.sollelor_exercise_hrv_warn to R.drawable.sollelor_ic_daily_health_bad
            } else {
                R.string.sollelor_exercise_hrv_finish to null
            }
            binding.tvDescription.apply {
                text = context.getString(textId)
                val drawable = iconRes?.let { ContextCompat.getDrawable(context, it) }
                setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            }
        }
    }

    private fun bindSleepItem() {
        setProgress(dayType, isHistory, dayImprovement?.sleep?.percent ?: 0)
        binding.tvValue.text = context.getString(R.string.sollelor_sleep_duration)
        binding.tvStatus.text = context.getString(R.string.sollelor_progress_hour_target, "7-9")
        val totalMinute = dayImprovement?.sleep?.totalMinute ?: 0
        // For example, 455 minutes is 7 h 35 min and uses the hm format. 480 minutes is 8 h and
        // uses the h format. 45 minutes has hour 0 and uses the minute format with 45.
        val hour = totalMinute / 60
        val minute = totalMinute % 60
        binding.tvProgress.text = if (hour == 0) {
            context.getString(R.string.sollelor_sleep_time_m_format, totalMinute)
        } else {
            if (minute == 0) {
                context.getString(R.string.sollelor_sleep_time_h_format, hour)
            } else {
                context.getString(R.string.sollelor_sleep_time_hm_format, hour, minute)
            }
        }
        if (binding.tvDescription.visibility == View.VISIBLE) {
            binding.tvTitle.visibility = View.GONE
            val totalMinutes = dayImprovement?.sleep?.totalMinute ?: 0
            val snoringRisk = dayImprovement?.sleep?.snoringRisk ?: 0
            // 打鼾风险存在则展示提示，否则根据睡眠时长分情况展示，区间：[7,9]
            val (textId, iconRes) = when {
                // Snoring risk 1 to 3 is checked first, so 8 hours of sleep with risk 2 still
                // shows the warning.
                snoringRisk in listOf(1, 2, 3) -> R.string.sollelor_exercise_sleep_warn to R.drawable.sollelor_ic_daily_health_bad
                totalMinutes <= 0 -> R.string.sollelor_exercise_sleep_unfinished1 to null
                // Exactly 420 and 540 minutes fall through to the finish text, so the 7 to 9 hour
                // range is inclusive.
                totalMinutes < 7 * 60 -> R.string.sollelor_exercise_sleep_unfinished2 to R.drawable.sollelor_ic_daily_health_bad
                totalMinutes > 9 * 60 -> R.string.sollelor_exercise_sleep_unfinished3 to R.drawable.sollelor_ic_daily_health_bad
                else -> R.string.sollelor_exercise_sleep_finish to R.drawable.sollelor_ic_daily_health_good
            }
            binding.tvDescription.apply {
                text = context.getString(textId)
                val drawable = iconRes?.let { ContextCompat.getDrawable(context, it) }
                setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            }
        }
    }

    private fun bindSportItem() {
        setProgress(dayType, isHistory, dayImprovement?.sport?.percent ?: 0)
        binding.tvValue.text = context.getString(R.string.sollelor_moderate_exercise)
        // The progress text uses shownMinute, while the progress bar uses the sport percent.
        val shownMinute = dayImprovement?.sport?.shownMinute ?: 0
        binding.tvProgress.text = context.getString(R.string.sollelor_progress_format, shownMinute)
        // The exercise button follows the same visibility and support rule as the other binders.
        if (binding.tvDescription.visibility == View.VISIBLE && isBpSupported()) {
            binding.tvTitle.apply {
                text = context.getString(R.string.sollelor_go_exercise)
                setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_86D81E))
                setBackgroundResource(R.drawable.cuffless_shape_radius_14_stroke_86d81e)
                visibility = View.VISIBLE
            }
        } else {
            binding.tvTitle.visibility = View.GONE
        }
        // 建议运动时间：跳过原因为空或为0时为30，否则为0
        val skipReason = dayImprovement?.sport?.skipReason
        // With sport data present and a skipReason other than null or 0, the description switches
        // to the rest text and the suggested target becomes 0.
        if (dayImprovement?.sport != null && skipReason != null && skipReason != 0) {
            binding.tvDescription.text = context.getString(R.string.sollelor_exercise_pay_attention_rest)
        }
        // Always called, so the status target reads 30 with no skip reason and 0 otherwise.
        setSportTarget(skipReason)
    }
    
    /**
     * Runs the same check as the click handler, looking up the service and the active device fresh
     * on each call.
     */
    private fun isBpSupported(): Boolean {
        val model = ServiceRouter.getInstance().getService(IHomeProvider::class.java)
            .let {
                val device = TalveTorUtils.getActiveDevice()
                it.isDeviceFunctionSupported("function_bp", device?.model) to device
            }
        return model.second == null || model.first == true
    }

    /**
     * 建议运动时间：跳过原因为空或为0时为30，否则为0
     */
    private fun setSportTarget(skipReason: Int?) {
        val suggestValue = if (skipReason == null || skipReason == 0) 30 else 0
        binding.tvStatus.text =
            context.getString(R.string.sollelor_progress_minute_target, suggestValue)
    }

    /**
     * Returns null for an invalid record: a non-positive value, or systolic below diastolic, as
     * with 80/90. Otherwise 145/85 gives high warn, because either limit reaching 140/90 counts.
     * 125/75 gives warn, and 115/75 gives finish.
     */
    fun DayImprovement.BpMeasureRecord.getBpRecordDescription(): String? {
        val systolic = systolic
        val diastolic = diastolic
        return if (systolic > 0 && diastolic > 0 && systolic >= diastolic) {
            if (systolic < 140 && diastolic < 90) {
                // Inside the branch where systolic is below 140, the range test on systolic
                // amounts to systolic of at least 120.
                if (systolic in 120..139 || diastolic in 80..89) {
                    StringUtils.getStringResource(
                        R.string.sollelor_exercise_bp_measurement_warn
                    ) // 收缩压：≥120mmHg，<140mmHg；舒张压：≥80mmHg
                } else {
                    StringUtils.getStringResource(
                        R.string.sollelor_exercise_bp_measurement_finish
                    ) // 收缩压：<120mmHg；舒张压：<80mmHg
                }
            } else {
                StringUtils.getStringResource(
                    R.string.sollelor_exercise_bp_measurement_high_warn
                ) // 收缩压：≥140mmHg；舒张压：≥90mmHg
            }
        } else {
            null
        }
    }

    fun DayImprovement.BloodPressureMeasure.getLatestBpDescription(): String? {
        // Invalid records are dropped before the latest is picked by measureTime. On equal times,
        // the first such record in the list wins.
        val latestBpRecord = getValidBpRecords().maxByOrNull { it.measureTime }
        return latestBpRecord?.getBpRecordDescription()
    }

    fun DayImprovement.BloodPressureMeasure.getValidBpRecords(): List<DayImprovement.BpMeasureRecord> {
        // A null record list yields an empty list, so the latest description becomes null.
        return record?.filter { it.getBpRecordDescription() != null } ?: emptyList()
    }

    /**
     * The fields are assigned before the reset and the binders because both read them.
     */
    fun setData(type: Int, dayImprovement: DayImprovement, isHistory: Boolean = false) {
        this.dayType = type
        this.isHistory = isHistory
        this.dayImprovement = dayImprovement
        // The reset runs before binding so the binders' visibility checks already see the hidden
        // description.
        if (isHistory) {
            resetForHistory()
        }
        when (dayType) {
            1 -> bindSportItem()
            3 -> bindSleepItem()
            4 -> bindHrvItem()
            2 -> bindActivityItem()
            5 -> setBpMeasurementItem(dayImprovement.bpMeasure)
        }
    }

    fun setBpMeasurementItem(bloodPressureMeasure: DayImprovement.BloodPressureMeasure?) {
        setProgress(dayType, isHistory, bloodPressureMeasure?.percent ?: 0)
        binding.tvValue.text = context.getString(R.string.sollelor_blood_pressure_measurement)
        binding.tvStatus.text = context.getString(R.string.sollelor_progress_count_target, 1)
        // The count includes records that failed validation. For example, 10 records shows the
        // 9-plus text, and 0 to 9 records show the number.
        val count = bloodPressureMeasure?.record?.size ?: 0
        if (count in 0..9) {
            binding.tvProgress.text =
                context.getString(R.string.sollelor_progress_format, count)
        } else {
            binding.tvProgress.text =
                context.getString(R.string.sollelor_progress_format_9_plus)
        }
        if (binding.tvDescription.visibility == View.VISIBLE && isBpSupported()) {
            binding.tvTitle.apply {
                text = context.getString(R.string.sollelor_go_record)
                setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_EF6359))
                setBackgroundResource(R.drawable.sollelor_shape_radius_14_stroke_ef6359)
                visibility = View.VISIBLE
            }
        } else {
            binding.tvTitle.visibility = View.GONE
        }
        if (binding.tvDescription.visibility == View.VISIBLE) {
            // Falls back to the finish text when there is no measure or no valid record, which
            // means no icon is shown.
            val latestBpDescription = bloodPressureMeasure?.getLatestBpDescription() ?: StringUtils.getStringResource(
                R.string.sollelor_exercise_bp_measurement_finish
            )
            // The icon is chosen by comparing the resolved text with the same three string
            // resources, so only the two warning texts get the bad icon.
            val iconRes = when (latestBpDescription) {
                StringUtils.getStringResource(R.string.sollelor_exercise_bp_measurement_high_warn),
                StringUtils.getStringResource(R.string.sollelor_exercise_bp_measurement_warn) -> {
                    R.drawable.sollelor_ic_daily_health_bad
                }
                StringUtils.getStringResource(R.string.sollelor_exercise_bp_measurement_finish) -> null
                else -> null
            }
            binding.tvDescription.apply {
                text = latestBpDescription
                val drawable = iconRes?.let { ContextCompat.getDrawable(context, it) }
                setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            }
        }
    }

    /**
     * Passing null clears the listener, so later taps do nothing.
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * Acts only while the description is visible and there is no skip reason. With a skip reason,
     * the rest text set by bindSportItem stays.
     */
    fun setSportData(sportData: Triple<Int, Int, Boolean>?) {
        // 建议运动时间：跳过原因为空或为0时为30，否则为0
        val skipReason = dayImprovement?.sport?.skipReason
        if (binding.tvDescription.visibility == View.VISIBLE && (skipReason == null || skipReason == 0)) {
            // Resets the status target to 30, since this branch has no skip reason.
            setSportTarget(skipReason)
            if (sportData == null) {
                binding.tvDescription.apply {
                    text = context.getString(R.string.sollelor_exercise_sport_unfinished)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }
            } else {
                val (moderate, high, _) = sportData
                // High minutes count double. For example, 100 moderate and 30 high gives 160,
                // which reaches 150, so the ok text shows 160.
                val total = moderate + high * 2
                val isFinnish = dayImprovement?.sport?.percent == 100
                val isHighWarn = (dayImprovement?.sport?.highMinute ?: 0) > 20
                val (textId, iconRes, formatArgs) = when {
                    total >= 150 -> Triple(R.string.sollelor_exercise_sport_ok, R.drawable.sollelor_ic_daily_health_good, arrayOf(total))
                    // Below 150, an unfinished percent gives the unfinished text. A finished
                    // percent with more than 20 high minutes gives the high warning, and otherwise
                    // the today-finish text shows.
                    !isFinnish -> Triple(R.string.sollelor_exercise_sport_unfinished, null, null)
                    isHighWarn -> Triple(R.string.sollelor_exercise_sport_high_warn, R.drawable.sollelor_ic_daily_health_bad, null)
                    else -> Triple(R.string.sollelor_exercise_sport_today_finish, R.drawable.sollelor_ic_daily_health_good, null)
                }
                binding.tvDescription.apply {
                    // Format arguments are spread only when present, which only the ok text has.
                    text = formatArgs?.let { context.getString(textId, *it) } ?: context.getString(textId)
                    val drawable = iconRes?.let { ContextCompat.getDrawable(context, it) }
                    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                }
            }
        }
    }

    /**
     * Receives the row type and its current data when a supported tap passes the device check.
     */
    interface OnItemClickListener {
        fun onItemClick(type: Int, dayImprovement: DayImprovement)
    }
}
