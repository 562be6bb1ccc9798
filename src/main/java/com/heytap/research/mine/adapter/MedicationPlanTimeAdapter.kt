/*
 * Shows a plain list of strings, one per time row, with no click handling.
 */
package com.heytap.research.mine.adapter

import android.content.Context
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.mine.R
import com.heytap.research.mine.databinding.MineMedicationPlanTimeItemBinding

class MedicationPlanTimeAdapter(
    context: Context,
    items: ObservableArrayList<String>,
) :
    BaseBindAdapter<String, MineMedicationPlanTimeItemBinding>(context, items) {

    /**
     * Every row uses the same layout, whatever the view type.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.mine_medication_plan_time_item
    }

    override fun bindItem(binding: MineMedicationPlanTimeItemBinding, item: String, position: Int) {
        binding.mineTime.text = item
    }
}
