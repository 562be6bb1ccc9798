/*
 * A data-binding list adapter for hospital entries, each showing phone, work time and address with
 * a select checkbox. Tapping the checkbox, address or work time runs toggleSelection, which flips
 * the tapped item's isSelect, clears the previous selection, records the new position and then
 * passes the item to the base class listener if one is set. Taps on the phone and detail views go
 * instead to the OnItemViewClickListener set through setOnItemViewClickListener.
 */
package com.heytap.research.sollelor.widget

import android.content.Context
import android.view.View
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.HospitalInfoBean
import com.heytap.research.sollelor.databinding.SollelorHospitalAddressItemBinding

class HospitalAdressAdapter(context: Context, items: ObservableArrayList<HospitalInfoBean>) :
    BaseBindAdapter<HospitalInfoBean, SollelorHospitalAddressItemBinding>(context, items) {

    interface OnItemViewClickListener {
        fun onPhoneClick(phone: String?, address: String?)

        fun seeDetailClick(address: String?)
    }

    /**
     * setOnItemViewClickListener must be called before any phone or detail tap; otherwise reading
     * this lateinit field throws.
     */
    private lateinit var mListener: OnItemViewClickListener

    /**
     * Starts at 0, so the first item counts as the previous selection before any tap.
     */
    private var selectedPosition = 0

    private fun toggleSelection(position: Int) {
        // Tapping the selected row again only flips its own flag, so it can be deselected while
        // selectedPosition still points at it.
        if (selectedPosition == position) {
            items[position].isSelect = !items[position].isSelect // 切换当前项选中状态
            notifyItemChanged(position)
        } else {
            // For example, with row 0 selected, tapping row 2 sets row 0 to false, moves
            // selectedPosition to 2 and flips row 2 to true.
            if (selectedPosition > -1) {
                items[selectedPosition].isSelect = false // 取消上一个选中项
                notifyItemChanged(selectedPosition)
            } else if (!items[position].isSelect) { // 取消全部选中项
                for (hospitalInfoBean in items) {
                    hospitalInfoBean.isSelect = false
                }
                notifyDataSetChanged()
            }
            selectedPosition = position
            items[position].isSelect = !items[position].isSelect // 切换当前项选中状态
            notifyItemChanged(position)
        }
        if (listener != null) {
            listener.onItemClick(items[position], position)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.sollelor_hospital_address_item
    }

    override fun bindItem(
        binding: SollelorHospitalAddressItemBinding?,
        item: HospitalInfoBean?,
        position: Int
    ) {
        if (binding == null || item == null) {
            return
        }
        binding.tvPhone.setText(item.phone)
        binding.tvWorkTime.setText(item.workTime)
        binding.tvAddress.setText(item.address)
        // The checkbox is drawn from the bean's flag, so a row re-bound after toggleSelection
        // shows the new state.
        binding.cbSelect?.setChecked(item.isSelect)
        binding.cbSelect?.setOnClickListener(View.OnClickListener { v ->
            toggleSelection(position)
        })
        binding.tvAddress?.setOnClickListener(View.OnClickListener { v ->
            toggleSelection(position)
        })
        binding.tvWorkTime?.setOnClickListener(View.OnClickListener { v ->
            toggleSelection(position)
        })
        binding.tvPhone?.setOnClickListener(View.OnClickListener { v ->
            mListener.onPhoneClick(item.phone, item.address)
        })
        binding.seeDetail?.setOnClickListener(View.OnClickListener { v ->
            mListener.seeDetailClick(item.address)
        })
    }

    fun setOnItemViewClickListener(listener: HospitalAdressAdapter.OnItemViewClickListener) {
        mListener = listener
    }
}
