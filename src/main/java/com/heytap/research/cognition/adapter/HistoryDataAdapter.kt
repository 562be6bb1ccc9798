/*
 * Shows each CognitionRecordBean as one row with its endTime text, and passes row clicks with the
 * bean and its bind-time position to the base adapter's listener.
 */
package com.heytap.research.cognition.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.cognition.R
import com.heytap.research.cognition.bean.CognitionRecordBean
import com.heytap.research.cognition.databinding.CognitionHistoryDataItemBinding

class HistoryDataAdapter(context: Context?, items: ObservableArrayList<CognitionRecordBean>) : BaseBindAdapter<CognitionRecordBean, CognitionHistoryDataItemBinding>(context, items) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.cognition_history_data_item
    }

    override fun bindItem(
        binding: CognitionHistoryDataItemBinding?,
        item: CognitionRecordBean?,
        position: Int,
    ) {
        // A null item returns before anything is bound, so a recycled row keeps its earlier text
        // and click handler.
        if (item == null) {
            return
        }
        binding?.historyDataTimeTv?.setText(item.endTime)
        binding?.root?.setOnClickListener(View.OnClickListener {
            if (listener != null) {
                listener?.onItemClick(item, position)
            }
        })
    }
}
