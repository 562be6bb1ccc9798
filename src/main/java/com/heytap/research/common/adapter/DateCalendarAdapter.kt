/*
 * Binds DateCalendarBean items to a date text view, passing the text, type and selected state to
 * that view. Only items whose type is not 0 respond to taps, which go to the base adapter's item
 * listener with the item and its position.
 */
package com.heytap.research.common.adapter

import android.content.Context
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.R
import com.heytap.research.common.bean.DateCalendarBean
import com.heytap.research.common.databinding.LibCommonDateItemTextViewBinding

class DateCalendarAdapter(context: Context, items: ObservableArrayList<DateCalendarBean>) :
    BaseBindAdapter<DateCalendarBean, LibCommonDateItemTextViewBinding>(context, items) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.lib_common_date_item_text_view
    }

    override fun bindItem(
        binding: LibCommonDateItemTextViewBinding,
        item: DateCalendarBean,
        position: Int
    ) {
        binding.run {
            dateItemTextView.setText(item.text)
            dateItemTextView.setType(item.type)
            dateItemTextView.setSelected(item.selected)
            // Clearing the listener for type 0 matters when a view is reused, because otherwise a
            // listener left over from a clickable item would stay attached.
            if (item.type == 0) {
                root.setOnClickListener(null)
            } else {
                root.setOnClickListener {
                    listener?.onItemClick(item, position)
                }
            }
        }
    }
}
