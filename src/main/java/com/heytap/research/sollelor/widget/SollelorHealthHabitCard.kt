/*
 * Builds a weekly health-habit card in which updateData turns one health-indicator bean into a
 * summary sentence, four optional sub-cards (sport, sleep, mental state, daily activity) and a
 * blood pressure card. The summary sorts BMI and each indicator into reached, improved and
 * worsened groups, then picks a sentence template based on which groups are filled. Each sub-card
 * sits in a ViewStub that is inflated the first time it has data, and after that is only switched
 * between VISIBLE and GONE. Sub-card descriptions are resource templates filled through
 * formatDuration and getChangeText, and highlightNumbers then bolds and colours the numbers placed
 * in them.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.ImprovementWeekReportBean
import com.heytap.research.sollelor.databinding.SollelorHealthHabitCardBinding
import com.heytap.research.sollelor.databinding.SollelorHealthHabitDailyActivityCardBinding
import com.heytap.research.sollelor.databinding.SollelorHealthHabitMentalStateCardBinding
import com.heytap.research.sollelor.databinding.SollelorHealthHabitSleepCardBinding
import com.heytap.research.sollelor.databinding.SollelorHealthHabitSportStatisticsCardBinding
import com.heytap.research.resource.R.color
import kotlin.math.abs

class SollelorHealthHabitCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): LinearLayout(context, attrs) {

    /**
     * Bindings of the stub layouts stay null until the matching stub is first inflated, which is
     * why each use goes through a safe call.
     */
    private var sportBinding: SollelorHealthHabitSportStatisticsCardBinding? = null
    private var sleepBinding: SollelorHealthHabitSleepCardBinding? = null
    private var mentalStateBinding: SollelorHealthHabitMentalStateCardBinding? = null
    private var dailyActivityBinding: SollelorHealthHabitDailyActivityCardBinding? = null

    /**
     * Yields the same number strings that formatDuration prints for these minutes, so they can be
     * found and highlighted: 45 gives ["45"], 120 gives ["2"] and 135 gives ["2", "15"].
     */
    private fun splitHoursMinutes(totalMinute: Int): List<String> {
        val result = mutableListOf<String>()
        val hours = totalMinute / 60
        val minutes = totalMinute % 60
        if (hours == 0){
            result.add("$totalMinute")
        } else if (minutes == 0){
            result.add("$hours")
        } else {
            result.add("$hours")
            result.add("$minutes")
        }
        return result
    }

    /**
     * Builds the "compared with last week" phrase, choosing the decrease or increase word from the
     * sign and always passing the magnitude. With isTime, -90 becomes formatDuration(90), the
     * hours-and-minutes text for 1 and 30.
     */
    private fun getChangeText(changeValue: Int, isTime: Boolean): String {
        val compareText: String
        if (changeValue < 0) {
            val value = if (isTime){
                formatDuration(abs(changeValue))
            } else {
                abs(changeValue)
            }
            compareText = context.getString(R.string.sollelor_weekly_compared_last_week, context.getString(R.string.sollelor_weekly_decrease), value)
        } else if (changeValue > 0) {
            val value = if (isTime) {
                formatDuration(changeValue)
            } else {
                abs(changeValue)
            }
            compareText = context.getString(R.string.sollelor_weekly_compared_last_week, context.getString(R.string.sollelor_weekly_increase), value)
        } else {
            // No change gives an empty phrase, so the surrounding template is filled with nothing
            // in that slot.
            compareText = ""
        }
        return compareText
    }

    /**
     * Uses the minutes-only template below one hour, the hours-only template on whole hours and
     * the combined one otherwise. For example, 59 gives minutes 59, 180 gives hours 3 and 200
     * gives 3 and 20.
     */
    private fun formatDuration(totalMinute: Int): String {
        val hours = totalMinute / 60
        val minutes = totalMinute % 60
        return when {
            hours == 0 -> {
                context.getString(R.string.sollelor_weekly_improvement_m_format, totalMinute)
            }
            minutes == 0 -> {
                context.getString(R.string.sollelor_weekly_improvement_h_format, hours)
            }
            else -> {
                context.getString(R.string.sollelor_weekly_improvement_hm_format, hours, minutes)
            }
        }
    }

    /**
     * Marks every occurrence of each given string in text, not just the first, with both a bold
     * span and a colour span. Each search starts at index 0 again for the next string.
     */
    private fun highlightNumbers(text: String, numbers: List<String>): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder(text)
        val spanColor = ContextCompat.getColor(context, color.lib_res_color_E5000000)
        numbers.forEach {
            var startIndex = 0
            while (startIndex < text.length) {
                val index = text.indexOf(it, startIndex)
                if (index == -1) break

                val endIndex = index + it.length
                // 设置粗体
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    index,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 设置颜色
                spannableString.setSpan(
                    ForegroundColorSpan(spanColor),
                    index,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Resumes after the match so the next indexOf finds the following occurrence
                // instead of the same one.
                startIndex = endIndex
            }
        }
        return spannableString
    }

    /**
     * Inflating with attachToRoot true makes the card layout this LinearLayout's child during
     * construction, so the stubs and charts exist before any setter runs.
     */
    private val binding: SollelorHealthHabitCardBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
        R.layout.sollelor_health_habit_card, this, true)

    /**
     * The activity sub-card is shown only when weekly data is present; with null or empty data an
     * already inflated card is hidden, and a never-inflated stub is left alone.
     */
    private fun setDailyActivityView(activity: ImprovementWeekReportBean.HealthIndicators.Activity?) {
        if (activity != null && !activity.weeklyData.isNullOrEmpty()){
            if (!binding.dailyActivityStub.isInflated){
                if (binding.dailyActivityStub.viewStub != null){
                    // The binding is captured only on first inflation; later calls reuse it and
                    // just make the root visible again.
                    dailyActivityBinding = DataBindingUtil.getBinding(binding.dailyActivityStub.viewStub!!.inflate())
                }
            } else {
                binding.dailyActivityStub.root.visibility = View.VISIBLE
            }
            dailyActivityBinding?.activityChart?.setData(activity)
            val description: String
            // An average of 8 or more selects the "good" template, and anything lower selects the
            // "low" one. Both receive the same change phrase.
            if (activity.averageValue >= 8){
                description =  context.getString(
                    R.string.sollelor_weekly_activity_good,
                    activity.averageValue,
                    getChangeText(activity.changeValue, false)
                )
            } else {
                description =  context.getString(
                    R.string.sollelor_weekly_activity_low,
                    activity.averageValue,
                    getChangeText(activity.changeValue, false)
                )
            }
            // Highlights the average and the absolute change, which match the numbers
            // getChangeText wrote into the phrase.
            val highlightNumbers = highlightNumbers(
                description, listOf(
                    "${activity.averageValue}",
                    abs(activity.changeValue).toString()
                )
            )
            dailyActivityBinding?.tvDescription?.text = highlightNumbers
        } else {
            if (binding.dailyActivityStub.isInflated){
                binding.dailyActivityStub.root.visibility = View.GONE
            }
        }

    }

    /**
     * The chart is given the indicator list before the null check, so a null report also clears or
     * empties the chart while the summary shows the no-data text.
     */
    private fun setIndicatorsView(healthIndicators: ImprovementWeekReportBean.HealthIndicators?) {
        binding.indicatorChart.setData(healthIndicators?.indicators)
        if (healthIndicators == null) {
            binding.tvSummary.text  = context.getString(R.string.sollelor_weekly_improvement_tip_no_data)
            return
        }
        val improvementList = StringBuilder()
        val needsImprovementList = StringBuilder()
        val meetsRequirementsList = StringBuilder()
        // 处理 BMI
        if (healthIndicators.bmiValue < 24){ // 正常
            // BMI is appended first, while all three builders are still empty, so it needs no
            // separator.
            meetsRequirementsList.append(context.getString(R.string.sollelor_bmi))
        } else {
            if (healthIndicators.bmiComparison == -1) {
                improvementList.append(context.getString(R.string.sollelor_bmi))
            } else if (healthIndicators.bmiComparison == 1) {
                needsImprovementList.append(context.getString(R.string.sollelor_bmi))
            }
        }
        // Indicators whose type is not one of the five listed are skipped entirely. The others are
        // labelled and joined with "、" inside their group.
        healthIndicators.indicators?.forEach { indicator ->
            val readType = when (indicator.type) {
                "activity" -> context.getString(R.string.sollelor_daily_activity)
                "hrv" -> context.getString(R.string.sollelor_mental_state)
                "sleep" -> context.getString(R.string.sollelor_sleep_duration)
                "sport" -> context.getString(R.string.sollelor_moderate_exercise)
                "bloodPressureRecord" -> context.getString(R.string.sollelor_bp_measurement)
                else -> return@forEach
            }
            // Reaching the target wins regardless of trend. Below target, a comparison of 1 counts
            // as improved and -1 as worsened, and any other value puts the indicator in no group.
            if (indicator.actualValue >= indicator.targetValue){
                if (meetsRequirementsList.isNotEmpty()) {
                    meetsRequirementsList.append("、")
                }
                meetsRequirementsList.append(readType)
            } else {
                if (indicator.comparison == 1){
                    if (improvementList.isNotEmpty()) {
                        improvementList.append("、")
                    }
                    improvementList.append(readType)
                } else if (indicator.comparison == -1){
                    if (needsImprovementList.isNotEmpty()) {
                        needsImprovementList.append("、")
                    }
                    needsImprovementList.append(readType)
                }
            }
        }
        // Sentence parts are collected in the fixed order reached, improved, worsened.
        val description = mutableListOf<String>()
        if (meetsRequirementsList.isNotEmpty()){
            description.add(context.getString(R.string.sollelor_weekly_standard_desc, meetsRequirementsList))
        }
        if (improvementList.isNotEmpty()){
            description.add( context.getString(R.string.sollelor_weekly_increase_desc, improvementList))
        }
        if (needsImprovementList.isNotEmpty()) {
            // The worsened part uses the "with but" variant whenever a reached or improved part
            // already precedes it.
            description.add(
                if (description.isEmpty()) {
                    context.getString(R.string.sollelor_weekly_decrease_desc, needsImprovementList)
                } else {
                    context.getString(R.string.sollelor_weekly_decrease_desc_with_but, needsImprovementList)
                }
            )
        }
        // If every group is empty, the only-substandard text is used.
        val result = if (description.isEmpty()){
            context.getString(R.string.sollelor_weekly_only_substandard)
        } else if (needsImprovementList.isNotEmpty()){
            // Worsened combined with anything else gives prefix + joined parts + "improvement
            // needed". Worsened alone uses the only-bad template with the decrease word appended.
            if (improvementList.isNotEmpty() || meetsRequirementsList.isNotEmpty()) {
                context.getString(R.string.sollelor_weekly_prefix) +
                        description.joinToString(context.getString(R.string.sollelor_weekly_separator)) +
                        context.getString(R.string.sollelor_weekly_improvement_needed)
            } else {
                context.getString(
                    R.string.sollelor_weekly_improvement_tip_only_bad,
                    needsImprovementList.toString() + context.getString(R.string.sollelor_weekly_decrease)
                )
            }
        } else if (improvementList.isNotEmpty() && meetsRequirementsList.isEmpty()) {
            context.getString(
                R.string.sollelor_weekly_improvement_tip_only_good,
                improvementList.toString() + context.getString(R.string.sollelor_weekly_increase)
            )
        } else if (meetsRequirementsList.isNotEmpty() && improvementList.isEmpty()) {
            context.getString(R.string.sollelor_weekly_only_standard, meetsRequirementsList)
        } else {
            context.getString(R.string.sollelor_weekly_prefix) +
                    description.joinToString(context.getString(R.string.sollelor_weekly_separator)) +
                    context.getString(R.string.sollelor_weekly_keep_good)
        }
        binding.tvSummary.text = result
    }

    /**
     * Follows the same show, inflate or hide pattern as the activity card, keyed on the HRV weekly
     * data.
     */
    private fun setMentalStateView(mentalState: ImprovementWeekReportBean.HealthIndicators.Hrv?) {
        if (mentalState != null && !mentalState.weeklyData.isNullOrEmpty()){
            if (!binding.mentalStateStub.isInflated){
                if (binding.mentalStateStub.viewStub != null){
                    mentalStateBinding = DataBindingUtil.getBinding(binding.mentalStateStub.viewStub!!.inflate())
                }
            } else {
                binding.mentalStateStub.root.visibility = View.VISIBLE
            }
            mentalStateBinding?.hrvLineChart?.setData(mentalState.weeklyData)
            val description: String
            // An average of 40 or more selects the "good" template, and a lower one the "not good"
            // template.
            if (mentalState.averageValue >= 40){
                description = context.getString(
                    R.string.sollelor_weekly_hrv_good,
                    mentalState.averageValue,
                    getChangeText(mentalState.changeValue, false)
                )
            } else {
                description = context.getString(
                    R.string.sollelor_weekly_hrv_not_good,
                    mentalState.averageValue,
                    getChangeText(mentalState.changeValue, false)
                )
            }
            val highlightNumbers = highlightNumbers(
                description,
                listOf("${mentalState.averageValue}", abs(mentalState.changeValue).toString())
            )
            mentalStateBinding?.tvDescription?.text = highlightNumbers
        } else {
            if (binding.mentalStateStub.isInflated){
                binding.mentalStateStub.root.visibility = View.GONE
            }
        }
    }

    /**
     * Follows the same stub handling as the other sub-cards, keyed on the sleep weekly data.
     */
    private fun setSleepView(sleep: ImprovementWeekReportBean.HealthIndicators.Sleep?) {
        if (sleep != null && !sleep.weeklyData.isNullOrEmpty()){
            if (!binding.sleepStub.isInflated){
                if (binding.sleepStub.viewStub != null){
                    sleepBinding = DataBindingUtil.getBinding(binding.sleepStub.viewStub!!.inflate())
                }
            } else {
                binding.sleepStub.root.visibility = View.VISIBLE
            }
            sleepBinding?.sleepChart?.setData(sleep)
            // The regularity sentence is added only when a sign string is present; otherwise an
            // empty string fills that template slot.
            val sleepRegularitySignText: String =  if (sleep.sleepRegularitySign.isNullOrEmpty()){
                ""
            } else {
                context.getString(R.string.sollelor_weekly_sleep_regularity, sleep.sleepRegularitySign)
            }
            // 420 minutes equals 7 hours. At or above that, a regularity flag of 0 selects the
            // regular template and any other flag the irregular one. Below 420, the regularity
            // text is not passed at all.
            val description: String = if (sleep.averageMinutes >= 420 && sleep.sleepRegularityFlag == 0){
                context.getString(
                    R.string.sollelor_weekly_sleep_achieved_regular,
                    formatDuration(sleep.averageMinutes),
                    getChangeText(sleep.changeValue, true),
                    sleepRegularitySignText
                )
            } else if (sleep.averageMinutes >= 420) {
                context.getString(
                    R.string.sollelor_weekly_sleep_achieved_irregular,
                    formatDuration(sleep.averageMinutes),
                    getChangeText(sleep.changeValue, true),
                    sleepRegularitySignText
                )
            } else {
                context.getString(
                    R.string.sollelor_weekly_sleep_not_achieved,
                    formatDuration(sleep.averageMinutes),
                    getChangeText(sleep.changeValue, true)
                )
            }
            // Collects the same pieces written into the text. For example, an average of 450 adds
            // "7" and "30", a change of -60 adds "1", and the sign string is added when present.
            val mutableList = mutableListOf<String>()
            mutableList.addAll(splitHoursMinutes(sleep.averageMinutes))
            mutableList.addAll(splitHoursMinutes(abs(sleep.changeValue)))
            if (!sleep.sleepRegularitySign.isNullOrEmpty()){
                mutableList.add(sleep.sleepRegularitySign!!)
            }
            val highlightNumbers = highlightNumbers(description, mutableList)
            sleepBinding?.tvDescription?.text = highlightNumbers
        } else {
            if (binding.sleepStub.isInflated){
                binding.sleepStub.root.visibility = View.GONE
            }
        }
    }

    /**
     * Unlike the other sub-cards, sport is shown based on a non-zero day count rather than on
     * weekly data.
     */
    private fun setSportView(sport: ImprovementWeekReportBean.HealthIndicators.Sport?) {
        if (sport != null && sport.days != 0){
            if (!binding.sportStub.isInflated){
                if (binding.sportStub.viewStub != null){
                    sportBinding = DataBindingUtil.getBinding(binding.sportStub.viewStub!!.inflate())
                }
            } else {
                binding.sportStub.root.visibility = View.VISIBLE
            }
            // The progress view compares mediumMinute with the target, while the
            // achieved/not-achieved choice below compares actualMinute with the target.
            sportBinding?.sportProgressView?.setProgress(sport.mediumMinute, sport.targetMinute)
            val description: String = if (sport.actualMinute >= sport.targetMinute){
                context.getString(
                    R.string.sollelor_weekly_sport_achieved,
                    sport.days,
                    formatDuration(sport.actualMinute),
                    formatDuration(sport.mediumMinute),
                    getChangeText(sport.changeValue, true)
                )
            } else {
                context.getString(
                    R.string.sollelor_weekly_sport_not_achieved,
                    sport.days,
                    formatDuration(sport.actualMinute),
                    formatDuration(sport.mediumMinute),
                    getChangeText(sport.changeValue, true)
                )
            }
            // Highlights the day count plus the hour/minute pieces of the actual, medium and
            // absolute change durations, matching what formatDuration and getChangeText inserted.
            val mutableList = mutableListOf<String>()
            mutableList.add("${sport.days}")
            mutableList.addAll(splitHoursMinutes(sport.actualMinute))
            mutableList.addAll(splitHoursMinutes(sport.mediumMinute))
            mutableList.addAll(splitHoursMinutes(abs(sport.changeValue)))
            val highlightNumbers = highlightNumbers(description, mutableList)
            sportBinding?.tvDescription?.text = highlightNumbers
        } else {
            if (binding.sportStub.isInflated){
                binding.sportStub.root.visibility = View.GONE
            }
        }
    }

    /**
     * Fills every part of the card from one report; a null report shows the no-data summary and
     * hides any inflated sub-cards. startDate is used only by the blood pressure card.
     */
    fun updateData(startDate: String, healthIndicators: ImprovementWeekReportBean.HealthIndicators?) {
        setIndicatorsView(healthIndicators)
        setSportView(healthIndicators?.sport)
        setSleepView(healthIndicators?.sleep)
        setMentalStateView(healthIndicators?.hrv)
        setDailyActivityView(healthIndicators?.activity)
        binding.bloodPressureCard.setRecordData(startDate, healthIndicators?.bloodPressureRecord)
    }
}
