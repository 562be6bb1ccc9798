/*
 * Fills one list row per DeviceBean in the device wear detail list, with its name, serial number,
 * optional model alias and connection status. Context, the data list and the click listener come
 * from BaseBindAdapter. getLayoutId gives the same row layout for every view type, and bindItem
 * writes the fields of the item at a position into that row's binding.
 */
package com.heytap.research.device.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.device.R
import com.heytap.research.device.databinding.DeviceWearDetailItemBinding
import com.heytap.research.device.router.bean.DeviceBean

class DeviceWearDetailAdapter(context: Context, data: ObservableArrayList<DeviceBean>): BaseBindAdapter<DeviceBean, DeviceWearDetailItemBinding>(context, data) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.device_wear_detail_item
    }

    override fun bindItem(binding: DeviceWearDetailItemBinding?, item: DeviceBean?, position: Int) {
        binding?.deviceWearName?.text = item?.deviceName
        binding?.deviceWearSn?.text = item?.sn
        // Both branches set the visibility of the type row and its title, so a reused row never
        // keeps the state of the item it showed before.
        if (item?.deviceModelAliases.isNullOrEmpty()) {
            binding?.deviceWearType?.visibility = View.GONE
            binding?.deviceWearTypeTitle?.visibility = View.GONE
        } else {
            binding?.deviceWearType?.text = item?.deviceModelAliases
            binding?.deviceWearType?.visibility = View.VISIBLE
            binding?.deviceWearTypeTitle?.visibility = View.VISIBLE
        }
        // Only the status area takes clicks; it passes the item and position to the listener, and
        // nothing happens if the listener is null.
        binding?.deviceWearStatusLayout?.setOnClickListener {
            listener?.onItemClick(item, position)
        }
        // status 154 means the device is disconnected
        if (item?.deviceStatus == 154) {
            binding?.deviceWearStatus?.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000))
            binding?.deviceWearStatus?.text = context.getText(R.string.device_state_disconnect)
        } else {
            // Any status other than 154, including a null item or status, shows the connected text
            // and colour.
            binding?.deviceWearStatus?.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
            binding?.deviceWearStatus?.text = context.getText(R.string.device_state_connect)
        }
    }

}
