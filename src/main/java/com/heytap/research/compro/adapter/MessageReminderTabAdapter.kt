/*
 * Binds each message tab item to a single tab layout, showing its pushName and styling the text as
 * selected or unselected from its isSelect flag. Clicks are forwarded to the base adapter's
 * listener with the item and its bind-time position. This adapter never changes isSelect, so the
 * styling only changes when the flag is updated elsewhere and the item is rebound.
 */
package com.heytap.research.compro.adapter

import android.content.Context
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.compro.R
import com.heytap.research.compro.bean.MessageTabBean
import com.heytap.research.compro.databinding.ComProItemMessageReminderAdapterTabBinding
import com.heytap.research.resource.R.color.lib_res_color_8C000000
import com.heytap.research.resource.R.color.lib_res_color_FFFFFF
import com.heytap.research.resource.R.drawable.lib_res_shape_radius_18_solid_2ad181
import com.heytap.research.resource.R.drawable.lib_res_shape_radius_18_solid_f5f5f5

class MessageReminderTabAdapter(
    context: Context,
    dataList: ObservableArrayList<MessageTabBean>
) : BaseBindAdapter<MessageTabBean, ComProItemMessageReminderAdapterTabBinding>(context, dataList) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.com_pro_item_message_reminder_adapter_tab
    }

    override fun bindItem(
        binding: ComProItemMessageReminderAdapterTabBinding, item: MessageTabBean?,
        position: Int
    ) {
        // Each branch sets both background and text colour, so a recycled view never keeps the
        // other state's style.
        if (item!!.isSelect) {
            binding.tabText.setBackgroundResource(lib_res_shape_radius_18_solid_2ad181)
            binding.tabText.setTextColor(
                context.getColor(
                    lib_res_color_FFFFFF
                )
            )
        } else {
            binding.tabText.setBackgroundResource(lib_res_shape_radius_18_solid_f5f5f5)
            binding.tabText.setTextColor(
                context.getColor(
                    lib_res_color_8C000000
                )
            )
        }
        binding.tabText.text = item.pushName
        // position is captured at bind time; listener is null-checked, so clicks do nothing when
        // none is set.
        binding.root.setOnClickListener {
            listener?.onItemClick(item, position)
        }
    }
}
