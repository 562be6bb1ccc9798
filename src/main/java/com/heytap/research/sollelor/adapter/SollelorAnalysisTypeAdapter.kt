/*
 * Binds one tag row in a card's nested list, where the tag's last7DaysFocusFlag chooses between a
 * data panel and a no-data panel. Flags 0, 1 and 3 show the data panel, fill the title and value
 * text, and pass the item to detailView.setData; flag 1 uses a different text colour resource from
 * 0 and 3. Flag 2 shows descText as the no-data tip, and any other flag, or a null item, shows
 * descValue.
 */
package com.heytap.research.sollelor.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.HealthAnalysisBean
import com.heytap.research.sollelor.databinding.SollelorItemAnalysisTypeBinding

class SollelorAnalysisTypeAdapter(
    context: Context,
    items: ObservableArrayList<HealthAnalysisBean.BaseTagData>,
) : BaseBindAdapter<HealthAnalysisBean.BaseTagData, SollelorItemAnalysisTypeBinding>(context, items) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sollelor_item_analysis_type
    }

    /**
     * Every branch sets the visibility of both panels, so a recycled row never shows both.
     */
    override fun bindItem(
        binding: SollelorItemAnalysisTypeBinding?,
        item: HealthAnalysisBean.BaseTagData?,
        position: Int,
    ) {
        //全部 <2，正常 =0，异常 =1，无数据 =2
        when (item?.last7DaysFocusFlag) {
            // The title is hidden when desc is null or empty, and the value and unit string is
            // trimmed so surrounding whitespace from an empty value or unit is dropped.
            1 -> {
                binding?.viewHaveData?.visibility = View.VISIBLE
                binding?.viewNoData?.visibility = View.GONE
                binding?.tvTitle?.text = item?.desc
                binding?.tvTitle?.visibility = if (item?.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding?.tvData?.text = context.getString(
                    R.string.sollelor_analysis_value_format,
                    item?.descValue ?: "",
                    item?.descUnit ?: ""
                ).trim()
                binding?.tvData?.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_EF6359))
                binding?.detailView?.setData(item)
            }

            0 -> {
                binding?.viewHaveData?.visibility = View.VISIBLE
                binding?.viewNoData?.visibility = View.GONE
                // Only these two chart types show desc as a title above a value and unit; for
                // other chart types the title is hidden, and desc itself goes into tvData.
                val needTitle = listOf("progress_bar", "four_category").contains(item?.chartType)
                binding?.tvTitle?.visibility = if (needTitle) View.VISIBLE else View.GONE
                if (needTitle) {
                    binding?.tvTitle?.text = item?.desc
                    binding?.tvData?.text = context.getString(
                        R.string.sollelor_analysis_value_format,
                        item?.descValue ?: "",
                        item?.descUnit ?: ""
                    ).trim()
                } else {
                    binding?.tvData?.text = item?.desc
                }
                binding?.tvData?.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_E5000000))
                binding?.detailView?.setData(item)
            }

            // Laid out the same as flag 1 but with the text colour used for flag 0.
            3 -> {
                binding?.viewHaveData?.visibility = View.VISIBLE
                binding?.viewNoData?.visibility = View.GONE
                binding?.tvTitle?.text = item?.desc
                binding?.tvTitle?.visibility = if (item?.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding?.tvData?.text = context.getString(
                    R.string.sollelor_analysis_value_format,
                    item?.descValue ?: "",
                    item?.descUnit ?: ""
                ).trim()
                binding?.tvData?.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_E5000000))
                binding?.detailView?.setData(item)
            }

            // The data panel's views, including detailView, are not updated here and keep the
            // values from the last bind.
            2 -> {//2:暂无数据
                binding?.viewHaveData?.visibility = View.GONE
                binding?.viewNoData?.visibility = View.VISIBLE
                binding?.tvNoDataTips?.text = item?.descText
            }

            else -> {
                binding?.viewHaveData?.visibility = View.GONE
                binding?.viewNoData?.visibility = View.VISIBLE
                binding?.tvNoDataTips?.text = item?.descValue
            }
        }
    }
}
