/*
 * Shows a list of device names and highlights one of them with its own text colour and rounded
 * background. The highlighted index lives in the adapter, not in the items. On a tap the old and
 * new rows are both redrawn, and then the registered item-click listener is called with the tapped
 * item.
 */
package com.heytap.research.sollelor.adapter

import android.content.Context
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.SollelorAssessmentRecordBean
import com.heytap.research.sollelor.databinding.SollelorItemBindDeviceBinding

class SollelorDeviceAdapter(context: Context?, items: ObservableArrayList<SollelorAssessmentRecordBean>) : BaseBindAdapter<SollelorAssessmentRecordBean, SollelorItemBindDeviceBinding>(context, items) {

    /**
     * Starts at 0, so the first item is highlighted before any tap.
     */
    private var selectedPostion = 0
    private var lastPosition = 0

    override fun getLayoutItemId(viewType: Int): Int {
        return R.layout.sollelor_item_bind_device
    }

    override fun onBindItem(binding: SollelorItemBindDeviceBinding?, item: SollelorAssessmentRecordBean?, position: Int) {
        binding?.tvDeviceName?.text = item?.deviceName
        // Each bind picks the style from the stored index, so a row that is redrawn after a tap
        // changes its style.
        if(position == selectedPostion){
            binding?.tvDeviceName?.setTextColor(mContext.getColor(com.heytap.research.resource.R.color.lib_res_color_D9FFFFFF))
            binding?.tvDeviceName?.setBackgroundResource(R.drawable.sollelor_shape_radius_24_solide_2ad181)
        }else{
            binding?.tvDeviceName?.setTextColor(mContext.getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000))
            binding?.tvDeviceName?.setBackgroundResource(R.drawable.sollelor_shape_radius_24_solide_0a000000)
        }
        binding?.root?.setOnClickListener {
            // The old index is saved before it is overwritten so both rows can be rebound. For
            // example, with row 0 selected, tapping row 3 sets lastPosition to 0 and
            // selectedPostion to 3, so rows 0 and 3 are redrawn. Tapping the selected row notifies
            // that row twice.
            lastPosition = selectedPostion
            selectedPostion = position
            notifyItemChanged(lastPosition)
            notifyItemChanged(selectedPostion)
            mItemClickListener?.onItemClick(item, position)
        }
    }
}
