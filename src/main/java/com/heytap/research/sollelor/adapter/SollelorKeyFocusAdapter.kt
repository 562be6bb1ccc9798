/*
 * Shows key-focus tag items, one per row. Each row has an icon chosen by category at the start of
 * the title, the card title, and a value line. For weight items and the sleep regularity tag, the
 * value line joins desc and descValue through a string resource; for all other items it shows desc
 * alone.
 */
package com.heytap.research.sollelor.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.HealthAnalysisBean
import com.heytap.research.sollelor.databinding.SollelorItemKeyFocusBinding

class SollelorKeyFocusAdapter(
    context: Context,
    items: ObservableArrayList<HealthAnalysisBean.BaseTagData>
) : BaseBindAdapter<HealthAnalysisBean.BaseTagData, SollelorItemKeyFocusBinding>(context, items) {

    /**
     * Places the drawable only in the start (left) slot of the title and clears the other three
     * slots.
     */
    private fun applyCategoryIcon(binding: SollelorItemKeyFocusBinding?, resAbnormalId: Int) {
        binding?.titleText?.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(context, resAbnormalId),
            null,
            null,
            null
        )
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sollelor_item_key_focus
    }

    override fun bindItem(
        binding: SollelorItemKeyFocusBinding?,
        item: HealthAnalysisBean.BaseTagData?,
        position: Int
    ) {
        // Clears the icon first, so a recycled row whose category is unknown shows no icon left
        // over from before.
        binding?.titleText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // A category not in this list leaves the title with no icon.
        item?.category?.let { category ->
            when (category) {
                "sport" -> applyCategoryIcon(binding, R.drawable.sollelor_ic_analysis_sports_abnormal)
                "sleep" -> applyCategoryIcon(binding, R.drawable.sollelor_ic_analysis_sleep_abnormal)
                "sedentary" -> applyCategoryIcon(binding, R.drawable.sollelor_ic_analysis_activity_count_abnormal)
                "heart_health" -> applyCategoryIcon(binding, R.drawable.sollelor_ic_analysis_heart_abnormal)
                "weight" -> applyCategoryIcon(binding, R.drawable.sollelor_ic_analysis_weight_abnormal)
                "mental_physical" -> applyCategoryIcon(binding, R.drawable.sollelor_ic_analysis_state_abnormal)
            }
        }
        binding?.titleText?.text = item?.cardTitle
        // item!! is only reached after item?.category or item?.tagFieldEng matched, which needs
        // item to be non-null; null desc or descValue becomes an empty string.
        binding?.valueText?.text =
            if ((item?.category == "weight") || ((item?.tagFieldEng == "sleep_regularity_1w_sign"))) context.getString(
                R.string.sollelor_key_focus_value_format, item!!.desc ?: "", item.descValue ?: ""
            ) else item?.desc ?: ""
    }

}
