/*
 * Lists the steps of an action phase as numbered rows, pairing each string with a running number
 * in a data-bound list.
 */
package com.heytap.research.sleep.adapter

import android.content.Context
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.sleep.R
import com.heytap.research.sleep.databinding.SleepActionPhaseListItemBinding

class SleepActionPhaseAdapter(context: Context?, items: ObservableArrayList<String>?) : BaseBindAdapter<String, SleepActionPhaseListItemBinding>(context, items) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sleep_action_phase_list_item
    }

    override fun bindItem(binding: SleepActionPhaseListItemBinding?, item: String?, position: Int) {
        // Numbers are one-based from the position, so the first row shows 1 and the fifth shows 5.
        // A null item leaves the content text empty.
        binding?.tvNumber?.text = (position + 1).toString()
        binding?.tvContent?.text = item
    }
}
