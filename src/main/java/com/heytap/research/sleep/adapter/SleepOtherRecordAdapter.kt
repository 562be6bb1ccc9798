/*
 * Binds each string to the single text view of the other-record row layout, one row per list
 * entry.
 */
package com.heytap.research.sleep.adapter

import android.content.Context
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.sleep.R
import com.heytap.research.sleep.databinding.SleepLayoutOtherRecordItemBinding

class SleepOtherRecordAdapter(context: Context?, items: ObservableArrayList<String>?): BaseBindAdapter<String, SleepLayoutOtherRecordItemBinding>(context, items) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sleep_layout_other_record_item
    }

    /**
     * item is nullable here; a null entry sets the text to null, which a TextView shows as empty.
     */
    override fun bindItem(binding: SleepLayoutOtherRecordItemBinding, item: String?, position: Int) {
        binding.otherRecordText.text = item
    }
}
