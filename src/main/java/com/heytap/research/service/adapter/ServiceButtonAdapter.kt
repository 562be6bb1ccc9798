/*
 * Binds each ServiceButtonBean to a button row showing its title and icon. A tap forwards the item
 * and its position to the inherited listener.
 */
package com.heytap.research.service.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.service.R
import com.heytap.research.service.databinding.ServiceButtonItemLayoutBinding
import com.heytap.research.service.entity.ServiceButtonBean

class ServiceButtonAdapter(context: Context?, items: ObservableArrayList<ServiceButtonBean>?)
    : BaseBindAdapter<ServiceButtonBean, ServiceButtonItemLayoutBinding>(context, items) {

    override fun getLayoutId(viewType: Int): Int {
       return R.layout.service_button_item_layout
    }

    override fun bindItem(binding: ServiceButtonItemLayoutBinding, item: ServiceButtonBean?, position: Int) {
        val title = item?.title
        binding.buttonTitle.setText(title)
        // Requires a non-null item; the !! throws on a null item or a null imgRes.
        binding.buttonIcon.setImageResource(item?.imgRes!!)
        // The position is captured at bind time, and the safe call skips the tap when no listener
        // is set.
        binding.buttonLayout.setOnClickListener { v: View? -> listener?.onItemClick(item, position) }
    }
}
