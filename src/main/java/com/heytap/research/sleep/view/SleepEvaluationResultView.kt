/*
 * Shows a sleep evaluation report's conclusion, its score and its place on a four-part section
 * bar. setSleepEvaluationResult maps the conclusion code to a label and a colour, and formats the
 * score through initSubscoreValue. It then gives the bar the colour list, the label list and the
 * index of the matched label. The selected segment is found by comparing label strings, so the
 * headline label and the sections list must come from the same string resources.
 */
package com.heytap.research.sleep.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.SleepEvaluationReportBean
import com.heytap.research.sleep.databinding.SleepEvaluationResultViewBinding
import com.heytap.research.resource.R as ResR

class SleepEvaluationResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    private var binding: SleepEvaluationResultViewBinding? =
        DataBindingUtil.inflate<SleepEvaluationResultViewBinding>(
            LayoutInflater.from(context),
            R.layout.sleep_evaluation_result_view, this, true
        )

    init {
        // Default layout params set at construction: full parent width, with height wrapping the
        // content.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Returns the formatted score text, with the range from index 5 up to but not including the
     * last character set bold and 14 dp. This assumes the resource formats to more than five
     * characters; otherwise the span range would be invalid and setSpan would throw.
     */
    private fun initSubscoreValue(subscoreValue: Int): SpannableStringBuilder {
        val rankValues = context.getString(R.string.sleep_evaluation_result_score, subscoreValue)
        val spannableString = SpannableStringBuilder(rankValues)

        //控制字符粗细
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            5,
            spannableString.length - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        //控制字符大小
        spannableString.setSpan(
            AbsoluteSizeSpan(14, true),
            5,
            spannableString.length - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }


    fun setSleepEvaluationResult(evaluationReport: SleepEvaluationReportBean) {
        if (context != null && binding != null) {
            var text = ""
            var insomniaColor = -1
            // For an unknown code the label stays unset, the no-insomnia colour is used and the
            // value is logged.
            when (evaluationReport.currenConclusion) {
                "no_insomnia" -> {
                    text = StringUtils.getStringResource(R.string.sleep_no_insomnia)
                    insomniaColor = context.getColor(ResR.color.lib_res_color_2AD181)
                }

                "mild_insomnia" -> {
                    text = StringUtils.getStringResource(R.string.sleep_mild_insomnia)
                    insomniaColor = context.getColor(ResR.color.lib_res_color_FABD3A)
                }

                "obvious_insomnia" -> {
                    text = StringUtils.getStringResource(R.string.sleep_obvious_insomnia)
                    insomniaColor = context.getColor(ResR.color.lib_res_color_E1232D)
                    // Only obvious_insomnia changes the advice view; for other results it keeps
                    // whatever state the layout or an earlier call left.
                    binding?.tvEvaluationAdvice?.visibility = View.VISIBLE
                }

                "moderate_insomnia" -> {
                    text = StringUtils.getStringResource(R.string.sleep_moderate_insomnia)
                    insomniaColor = context.getColor(ResR.color.lib_res_color_FF4C25)
                }

                else -> {
                    LogUtils.logInfoWithTag(
                        TAG,
                        "setSleepEvaluationResult: no such value {${evaluationReport.currenConclusion}}"
                    )
                    insomniaColor = context.getColor(ResR.color.lib_res_color_2AD181)
                }
            }
            binding?.evaluationResultValue?.text = text
            binding?.evaluationResultValue?.setTextColor(insomniaColor)
            //评分
            binding?.tvResultDesc?.text = initSubscoreValue(evaluationReport.currentScore)
            // colors and sections line up by index, and moderate comes before obvious in both.
            // Example: moderate_insomnia produces its label, which is found at index 2 and pairs
            // with lib_res_color_FF4C25, the same colour given to the headline above.
            val colors = listOf(
                context.getColor(ResR.color.lib_res_color_2AD181),
                context.getColor(ResR.color.lib_res_color_FABD3A),
                context.getColor(ResR.color.lib_res_color_FF4C25),
                context.getColor(ResR.color.lib_res_color_E1232D)
            )
            val sections = listOf(
                StringUtils.getStringResource(R.string.sleep_no_insomnia),
                StringUtils.getStringResource(R.string.sleep_mild_insomnia),
                StringUtils.getStringResource(R.string.sleep_moderate_insomnia),
                StringUtils.getStringResource(R.string.sleep_obvious_insomnia)
            )
            // If the headline text equals none of the section labels, indexOf returns -1, and that
            // value is passed to the bar unchanged.
            val selectedSection =
                sections.indexOf(text)
            binding?.evaluationResultBar?.let { sectionBar ->
                sectionBar.setData(
                    colors,
                    sections,
                    selectedSection
                )
            }
        } else {
            // Logs instead of throwing when the context or the binding is missing.
            LogUtils.logErrorWithTag(TAG, "View not init")
        }
    }

    companion object {
        private const val TAG = "SleepEvaluationResultView"
    }
}
