/*
 * Shows medication time rows where row 0 works as an add-time entry and every other row has a
 * delete icon. The listener gets the same item and position from icon taps on any row, and from
 * whole-row taps on row 0 only, so it tells add from delete by position 0.
 */
package com.heytap.research.mine.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.mine.R
import com.heytap.research.mine.databinding.MineMedicationListItemBinding

class MedicationTimeAdapter(context: Context, items: ObservableArrayList<String>) :
    BaseBindAdapter<String, MineMedicationListItemBinding>(context, items) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.mine_medication_list_item
    }

    override fun bindItem(
        binding: MineMedicationListItemBinding,
        item: String,
        position: Int,
    ) {
        // The icon depends only on position, so the add icon always sits on the first row,
        // whatever string it holds.
        if (position == 0) {
            binding.deleteTimeIcon.setImageResource(R.drawable.mine_ic_add_time)
        } else {
            binding.deleteTimeIcon.setImageResource(R.drawable.mine_ic_delete_time)
        }

        binding.mineTime.text = item
        // The icon tap is forwarded for every row, row 0 included.
        binding.deleteTimeIcon.setOnClickListener { view -> onActionClick(item, position, view) }
        binding.root.setOnClickListener { view -> onRowClick(position, item, view) }
    }

    private fun onActionClick(item: String, position: Int, view: View) {
        if (listener != null) {
            listener!!.onItemClick(item, position)
        }
    }

    // 仅第一行（添加时间）响应整行点击
    private fun onRowClick(position: Int, item: String, view: View) {
        // On row 0, a tap on the icon and a tap elsewhere on the row both reach the listener with
        // identical arguments.
        if (listener != null && position == 0) {
            listener!!.onItemClick(item, position)
        }
    }
}
