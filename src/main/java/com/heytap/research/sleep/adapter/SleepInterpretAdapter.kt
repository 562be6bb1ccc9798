/*
 * Lists the dimension analyses of an evaluation report, binding each item's title as plain text
 * and passing its explanation to the explain view through setOriginalText.
 */
package com.heytap.research.sleep.adapter

import android.content.Context
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.SleepEvaluationReportBean.DimensionAnalysisItem
import com.heytap.research.sleep.databinding.SleepDimensionInterpretItemLayoutBinding

class SleepInterpretAdapter(
    context: Context?,
    items: ObservableArrayList<DimensionAnalysisItem>?
) :
    BaseBindAdapter<DimensionAnalysisItem, SleepDimensionInterpretItemLayoutBinding>(context, items) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sleep_dimension_interpret_item_layout
    }

    override fun bindItem(binding: SleepDimensionInterpretItemLayoutBinding?, item: DimensionAnalysisItem?, position: Int) {
        // A null binding or item leaves the row unchanged.
        if (binding == null || item == null) return
        binding.titleText.text = item.title
        binding.explainText.setOriginalText(item.explain)
    }
}
