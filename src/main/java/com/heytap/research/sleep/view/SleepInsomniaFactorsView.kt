/*
 * Shows the insomnia factors from an evaluation report as a two-column grid, or hides the whole
 * view when there are none. The constructor forces vertical orientation and inflates the layout
 * into this view. setInsomniaFactors then builds a fresh list and adapter on every call, so new
 * data replaces the old rather than adding to it.
 */
package com.heytap.research.sleep.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.GridLayoutManager
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.view.GridSpaceDecoration
import com.heytap.research.sleep.R
import com.heytap.research.sleep.adapter.InsomniaFactorsAdapter
import com.heytap.research.sleep.bean.SleepEvaluationReportBean
import com.heytap.research.sleep.databinding.SleepInsomniaFactorsLayoutBinding

class SleepInsomniaFactorsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var binding: SleepInsomniaFactorsLayoutBinding? = null

    init {
        orientation = VERTICAL
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.sleep_insomnia_factors_layout,
            this,
            true
        )
    }

    fun setInsomniaFactors(sleepEvaluationReport: SleepEvaluationReportBean) {
        val insomniaFactors = sleepEvaluationReport.insomniaFactors
        // A null or empty list hides this whole view rather than only the grid.
        if (insomniaFactors.isNullOrEmpty()) {
            visibility = GONE
        } else {
            // Only the "no_insomnia" conclusion replaces the title text; otherwise the layout's
            // own title stays.
            if ("no_insomnia" == sleepEvaluationReport.currenConclusion) {
                binding?.titleView?.text = context.getString(R.string.sleep_insomnia_none_factors_title)
            }
            binding?.factorsView?.visibility = VISIBLE
            val adapterData = ObservableArrayList<String>()
            adapterData.addAll(insomniaFactors)
            val factorsAdapter = InsomniaFactorsAdapter(context, adapterData)
            val gridLayoutManager = GridLayoutManager(context, 2)
            binding?.factorsView?.layoutManager = gridLayoutManager
            // The spacing decoration is added only while none exists, so repeated calls don't
            // stack gaps; it puts 10 dp between items on both axes of the two columns.
            if (binding?.factorsView?.itemDecorationCount == 0) {
                binding?.factorsView?.addItemDecoration(GridSpaceDecoration(2, DisplayUtils.dp2px(10f), DisplayUtils.dp2px(10f)))
            }
            binding?.factorsView?.adapter = factorsAdapter
        }
    }
}
