/*
 * Binds first-level sport goal rows, showing a value, a stage and a tip, and marks the row at
 * selectedPosition as selected. A row click is passed to the listener. Binding the selected row
 * also calls the listener, so the selection is reported again each time that row is bound.
 */
package com.heytap.research.lifestyle.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.HealthSportFirstGoalInfoBean
import com.heytap.research.lifestyle.databinding.LifestyleItemSportFirstGoalAdapterBinding

/**
 *<pre>
 *     desc   : 运动目标页面页面
 *</pre>
 */
class LifestyleHealthSportFirstGoalAdapter(
    context: Context?,
    items: ObservableArrayList<HealthSportFirstGoalInfoBean>
) : BaseBindAdapter<HealthSportFirstGoalInfoBean, LifestyleItemSportFirstGoalAdapterBinding>(
    context, items
) {

    /**
     * 选择的item，默认全部取消选择
     */
    var selectedPosition: Int = -1

    override fun getLayoutId(viewType: Int) = R.layout.lifestyle_item_sport_first_goal_adapter

    override fun bindItem(
        binding: LifestyleItemSportFirstGoalAdapterBinding,
        item: HealthSportFirstGoalInfoBean,
        position: Int
    ) {
        // The value is turned into text with toString, so it shows without formatting.
        binding.valueTv.text = item.value.toString()
        binding.stageTv.text = item.stage
        binding.tipTv.text = item.tip
        binding.root.setOnClickListener { view -> onItemClick(item, position, view) }
        // With the default selectedPosition of -1, no row matches. After selectedPosition is set
        // to 2 and the list is refreshed, binding row 2 selects it and calls listener.onItemClick
        // for item 2 without any tap.
        if (position == selectedPosition) {
            binding.root.isSelected = true
            listener?.onItemClick(item, position)
        } else {
            binding.root.isSelected = false
        }
    }

    private fun onItemClick(item: HealthSportFirstGoalInfoBean, position: Int, view: View) {
        listener?.onItemClick(item, position)
    }
}
