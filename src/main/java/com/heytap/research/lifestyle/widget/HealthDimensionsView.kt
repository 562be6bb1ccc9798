/*
 * Shows three health dimensions (sport, sleep and diet), each as a wave progress view with a value
 * text, filled from a LifestyleTodoBean. The constructor inflates the layout into this view and
 * caches the title, wave and value views. setHealthDimensionData later rewrites those cached
 * views. It chooses the sport title and unit from the motion type and builds a styled sport
 * string. It maps sleep-efficiency codes and the diet target code to text and passes the three
 * progress values to the waves. bindDefaultData feeds it a zeroed calories bean.
 */
package com.heytap.research.lifestyle.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.heytap.research.base.utils.StringUtils
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.LifestyleTodoBean
import com.heytap.research.resource.R as ResourceR

class HealthDimensionsView : ConstraintLayout {

    private lateinit var titleView: AppCompatTextView
    private lateinit var sportWave: WaveProgressView
    private lateinit var sleepWave: WaveProgressView
    private lateinit var dietWave: WaveProgressView

    private lateinit var sportValueView: AppCompatTextView
    private lateinit var sleepValueView: AppCompatTextView
    private lateinit var dietValueView: AppCompatTextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        // Passing this as the root attaches the inflated children directly under this
        // ConstraintLayout. The returned view is this layout, and the lookups search it.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.lifestyle_health_dimension_layout, this)
        titleView = view.findViewById(R.id.sport_consume_title)
        sportWave = view.findViewById(R.id.sport_consume_wave)
        sleepWave = view.findViewById(R.id.sleep_efficiency_wave)
        dietWave = view.findViewById(R.id.diet_goals_wave)

        sportValueView = view.findViewById(R.id.sport_consume_value)
        sleepValueView = view.findViewById(R.id.sleep_efficiency_value)
        dietValueView = view.findViewById(R.id.diet_goals_value)

        // The view sets its own full-width, wrap-height params; a parent that adds it with
        // explicit params replaces them.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private fun getDietTargetText(dietTargetCode: String?): String {
        // Codes must match exactly. Null or any unlisted code shows the unselected label, and
        // "completed" is resolved through StringUtils instead of the context.
        return when (dietTargetCode) {
            "no_drinking" -> context.getString(R.string.lifestyle_diet_no_drinking)
            "less_sugar" -> context.getString(R.string.lifestyle_diet_less_sugar)
            "less_salt" -> context.getString(R.string.lifestyle_diet_less_salt)
            "less_oil" -> context.getString(R.string.lifestyle_diet_less_oil)
            "more_vegetable" -> context.getString(R.string.lifestyle_diet_more_vegetable)
            "balanced_diet" -> context.getString(R.string.lifestyle_diet_balanced_diet)
            "mfc" -> context.getString(R.string.lifestyle_diet_mfc)
            "completed" -> StringUtils.getStringResource(R.string.lifestyle_todo_complete)
            else -> context.getString(R.string.lifestyle_diet_target_unselect)
        }
    }

    fun bindDefaultData() {
        // The "calories" motion type sends the title and unit through the calories branch.
        setHealthDimensionData(LifestyleTodoBean("calories", 0, 100, 0, null, null, false, false, 0, 0, 0, null))
    }

    fun setHealthDimensionData(lifestyleTodo: LifestyleTodoBean) {
        // Each branch sets the title as a side effect and yields the unit label for the sport
        // string. Unknown types get the same title and unit as "calories".
        val motionType = when (lifestyleTodo.motionType) {
            "calories" -> {
                titleView.text = context.getString(R.string.lifestyle_sport_consume_title)
                context.getString(R.string.lifestyle_sport_type_calories)
            }
            "num" -> {
                titleView.text = context.getString(R.string.lifestyle_sport_num_title)
                context.getString(R.string.lifestyle_sport_type_num)
            }
            "time" -> {
                titleView.text = context.getString(R.string.lifestyle_sport_time_title)
                context.getString(R.string.lifestyle_sport_type_time)
            }
            "steps" -> {
                titleView.text = context.getString(R.string.lifestyle_steps_title)
                context.getString(R.string.lifestyle_sport_type_steps)
            }
            else -> {
                titleView.text = context.getString(R.string.lifestyle_sport_consume_title)
                context.getString(R.string.lifestyle_sport_type_calories)
            }
        }

        val sportContentBuilder = SpannableStringBuilder(
            context.getString(
                R.string.lifestyle_sport_target_value,
                lifestyleTodo.motionDeplete,
                lifestyleTodo.motionTarget,
                motionType,
            )
        )
        // Span ranges below are computed on the final formatted string, so they depend on the
        // format resource's layout.
        val len = sportContentBuilder.length
        // Greys the last two characters of the sport string.
        sportContentBuilder.setSpan(
            ForegroundColorSpan(context.getColor(ResourceR.color.lib_res_color_8C000000)),
            len - 2, len,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Everything from the first "/" to the end is drawn at 12dp, because the second argument
        // marks the size as dip.
        sportContentBuilder.setSpan(
            AbsoluteSizeSpan(12, true),
            sportContentBuilder.indexOf("/"),
            len,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Bolds the text before the first "/", so the leading value stands out from the smaller
        // tail.
        sportContentBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            sportContentBuilder.indexOf("/"),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        sportValueView.text = sportContentBuilder

        // A positive value shows as a percentage with a 12dp "%" sign, so 85 becomes "85%". The
        // value -1 shows the sleep_so_lack text and -2 shows the sleep_so_long text. Zero and
        // other negative values show the no-content text.
        if (lifestyleTodo.sleepEfficiency > 0) {
            val sleepEfficiency =
                SpannableStringBuilder(lifestyleTodo.sleepEfficiency.toString() + "%")
            sleepEfficiency.setSpan(
                AbsoluteSizeSpan(12, true),
                sleepEfficiency.length - 1,
                sleepEfficiency.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sleepValueView.text = sleepEfficiency
        } else if (lifestyleTodo.sleepEfficiency == -1) {
            sleepValueView.text = context.getString(R.string.lifestyle_sleep_diary_sleep_so_lack)
        } else if (lifestyleTodo.sleepEfficiency == -2) {
            sleepValueView.text = context.getString(R.string.lifestyle_sleep_diary_sleep_so_long)
        } else {
            sleepValueView.text = context.getString(R.string.lifestyle_no_content)
        }
        dietValueView.text = getDietTargetText(lifestyleTodo.dietTarget)

        // Progress values are passed straight to each WaveProgressView; no clamping happens here.
        sportWave.setProgress(lifestyleTodo.sportProgress)
        sleepWave.setProgress(lifestyleTodo.sleepProgress)
        dietWave.setProgress(lifestyleTodo.dietProgress)
    }
}
