/*
 * Fills an inflated sleep-evaluation improvement layout from a report bean, choosing which risk
 * sections appear from the improve flag, the treatment plan and the current conclusion. The
 * constructor inflates and attaches the layout once, and setData then writes texts, images and
 * visibilities through the held binding. hideTitle can hide the subtitle on its own. Every binding
 * access is a safe call, so a null binding leaves the view unchanged.
 */
package com.heytap.research.sleep.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.SleepEvaluationReportBean
import com.heytap.research.sleep.databinding.SleepEvaluationImproveLayoutBinding

class SleepImproveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var binding: SleepEvaluationImproveLayoutBinding? = null

    init {
        // Passing true attaches the inflated root to this ConstraintLayout, so the layout becomes
        // a child of this view.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.sleep_evaluation_improve_layout,
            this,
            true
        )
    }

    /**
     * 获取标题配图资源图标
     */
    private fun getTitleImg(sleepEvaluationReport: SleepEvaluationReportBean): Int {
        // The full image is used for the "first" stage or when improveState is 0; for example,
        // stage "second" with improveState 1 gives the simple image.
        return if (sleepEvaluationReport.stage == "first"
            || sleepEvaluationReport.improveState == 0) {
            R.drawable.sleep_relative_risk_improve_title_full
        } else {
            R.drawable.sleep_relative_risk_improve_title_simple
        }
    }

    fun hideTitle() {
        binding?.tvRiskSubtitle?.visibility = GONE
    }

    /**
     * 设置数据
     */
    fun setData(sleepEvaluationReport: SleepEvaluationReportBean) {
        // In the improve case the subtitle is always set. Only the relative-contraindications plan
        // shows both risk blocks with images; every other plan collapses to the single text title.
        if (sleepEvaluationReport.improveFlag) {
            binding?.tvRiskSubtitle?.text = sleepEvaluationReport.titleContent
            // Because the constant is on the left, a null treatmentPlan compares false and takes
            // the else branch.
            if ("relative_contraindications_plan" == sleepEvaluationReport.treatmentPlan) {
                binding?.layoutRiskTop?.visibility = VISIBLE
                binding?.layoutRiskBottom?.visibility = VISIBLE
                binding?.tvRiskTitle?.visibility = GONE
                binding?.ivRiskTitle?.setImageResource(R.drawable.sleep_possible_situation_title)
                binding?.tvRiskContent?.text = sleepEvaluationReport.risk
                binding?.ivRiskPromptTitle?.setImageResource(getTitleImg(sleepEvaluationReport))
                binding?.tvRiskPromptContent?.text = sleepEvaluationReport.notImproveContent
            } else {
                binding?.layoutRiskTop?.visibility = GONE
                binding?.layoutRiskBottom?.visibility = GONE
                binding?.tvRiskTitle?.visibility = VISIBLE
                binding?.tvRiskTitle?.text = sleepEvaluationReport.notImproveContent
            }
        } else {
            // In the non-improve case the bottom block is always hidden and the text title shows
            // notImproveContent. The top risk block appears unless the conclusion is
            // "no_insomnia".
            binding?.tvRiskSubtitle?.text = sleepEvaluationReport.titleContent
            binding?.tvRiskTitle?.visibility = VISIBLE
            binding?.layoutRiskBottom?.visibility = GONE
            binding?.tvRiskTitle?.text = sleepEvaluationReport.notImproveContent
            if ("no_insomnia" == sleepEvaluationReport.currenConclusion) {
                binding?.layoutRiskTop?.visibility = GONE
            } else {
                binding?.layoutRiskTop?.visibility = VISIBLE
                binding?.ivRiskTitle?.setImageResource(R.drawable.sleep_absolute_risk_title_bg)
                binding?.tvRiskContent?.text = sleepEvaluationReport.risk
            }
        }
        // This runs after either branch, so the label text is refreshed on every call.
        binding?.tvRiskLabel?.text = sleepEvaluationReport.bigCharContent
    }
}
