/*
 * Shows an explanation card for a sleep evaluation's insomnia type, with a title, a subtitle,
 * expandable explanation text and a four-column grid of sleep problems. setInsomniaTypeData is the
 * only entry point: it hides the whole card when the type is missing, then either fills fixed "no
 * insomnia" texts or restores the layout's default title and maps the type code to a subtitle, and
 * in both cases rebuilds the problem grid through setSleepProblems.
 */
package com.heytap.research.sleep.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.GridLayoutManager
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.view.GridSpaceDecoration
import com.heytap.research.resource.R.color
import com.heytap.research.sleep.R.layout
import com.heytap.research.sleep.R.string
import com.heytap.research.sleep.adapter.SleepProblemsAdapter
import com.heytap.research.sleep.bean.SleepEvaluationReportBean
import com.heytap.research.sleep.databinding.SleepTypeExplainLayoutBinding

/**
 * The layout is inflated into this LinearLayout, which stacks its children vertically.
 */
class SleepTypeExplainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var binding: SleepTypeExplainLayoutBinding? = null

    init {
        // With attachToRoot set to true, the inflated layout is added as a child of this view, so
        // the binding's views live inside it.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), layout.sleep_type_explain_layout, this, true
        )
        orientation = VERTICAL
    }

    /**
     * Property initializers run after the init block above, so binding is already set here; the
     * layout's original title text and colours are captured before any call changes them.
     */
    private val defaultTitleText = binding?.titleText?.text
    private val defaultTitleColors = binding?.titleText?.textColors

    fun setInsomniaTypeData(evaluationReportBean: SleepEvaluationReportBean) {
        // A null or empty type hides the whole card and skips the sleep-problem grid.
        if (evaluationReportBean.insomniaType.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        if (evaluationReportBean.insomniaType == "no_insomnia") {
            binding?.subtitleText?.visibility = View.GONE
            binding?.titleText?.setTextColor(context.getColor(color.lib_res_color_D9000000))
            binding?.titleText?.text = context.getString(string.sleep_insomnia_none_explain)
            // Only this branch sets the collapsed line count.
            binding?.explainText?.setCollapsedLines(10)
            binding?.explainText?.setOriginalText(context.getString(string.sleep_insomnia_none_desc))
        } else {
            binding?.subtitleText?.visibility = View.VISIBLE
            // Restores the title captured at construction, since an earlier "no_insomnia" call may
            // have replaced its text and colour.
            binding?.titleText?.text = defaultTitleText
            defaultTitleColors?.let { binding?.titleText?.setTextColor(it) }
            // Numbered variants of a type share one string, e.g. "physical_issues_insomnia_2"
            // gives the physical-issues subtitle; an unknown code leaves the subtitle visible but
            // empty.
            binding?.subtitleText?.text = when (evaluationReportBean.insomniaType) {
                "realistic_factors_insomnia_1" -> context.getString(string.sleep_insomnia_realistic_factors)
                "realistic_factors_insomnia_2" -> context.getString(string.sleep_insomnia_realistic_factors)
                "physical_issues_insomnia_1" -> context.getString(string.sleep_insomnia_physical_issues)
                "physical_issues_insomnia_2" -> context.getString(string.sleep_insomnia_physical_issues)
                "physical_issues_insomnia_3" -> context.getString(string.sleep_insomnia_physical_issues)
                "depressive_insomnia" -> context.getString(string.sleep_insomnia_depressive)
                "anxiety_insomnia" -> context.getString(string.sleep_insomnia_anxiety)
                "proactively_staying_up_insomnia" -> context.getString(string.sleep_insomnia_staying_up)
                "sleeping_habit_bad_insomnia" -> context.getString(string.sleep_insomnia_habit_bad)
                else -> ""
            }
            binding?.explainText?.setOriginalText(evaluationReportBean.insomniaTypeDescription)
        }

        setSleepProblems(evaluationReportBean.sleepProblems)
    }

    /**
     * Each call builds a fresh list, adapter and four-column layout manager, replacing whatever
     * the grid showed before.
     */
    private fun setSleepProblems(sleepProblems: List<String>?) {
        if (sleepProblems.isNullOrEmpty()) {
            binding?.typeList?.visibility = View.GONE
            return
        }
        binding?.typeList?.visibility = View.VISIBLE
        val mList = ObservableArrayList<String>()
        mList.addAll(sleepProblems)
        val adapter = SleepProblemsAdapter(context, mList)
        val layoutManager = GridLayoutManager(context, 4)
        binding?.typeList?.layoutManager = layoutManager
        // Adds the spacing decoration only once, because each repeated call would otherwise stack
        // another decoration and widen the gaps.
        if (binding?.typeList?.itemDecorationCount == 0) {
            binding?.typeList?.addItemDecoration(
                GridSpaceDecoration(
                    4,
                    DisplayUtils.dp2px(8f),
                    DisplayUtils.dp2px(10f)
                )
            )
        }
        binding?.typeList?.adapter = adapter
    }
}
