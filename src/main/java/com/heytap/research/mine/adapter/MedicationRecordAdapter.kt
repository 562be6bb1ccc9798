/*
 * Shows a day's medication records. Each row is styled by whether the dose was taken and whether
 * the record can be clicked, shows the dosage only when present, and formats the time as hours and
 * minutes. Row taps on records that are not clickable show a toast; clickable ones go to the
 * listener.
 */
package com.heytap.research.mine.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.mine.R
import com.heytap.research.resource.R as ResR
import com.heytap.research.mine.bean.MedicineRecordsBean
import com.heytap.research.mine.databinding.MineListitemDailyMedicationRecordsBinding

class MedicationRecordAdapter(context: Context, items: ObservableArrayList<MedicineRecordsBean>) :
    BaseBindAdapter<MedicineRecordsBean, MineListitemDailyMedicationRecordsBinding>(
        context,
        items
    ) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.mine_listitem_daily_medication_records
    }

    override fun bindItem(
        binding: MineListitemDailyMedicationRecordsBinding,
        item: MedicineRecordsBean,
        position: Int,
    ) {

        // Three looks: taken (hasTaken true) shows the recorded style; not taken with clickButton
        // false shows the grey future style; any other clickButton value, null included, shows the
        // green actionable style. A null hasTaken counts as not taken.
        if (item.hasTaken == true) {
            binding.medicationTodo.setBackgroundDrawable(AppCompatResources.getDrawable(context, ResR.drawable.lib_res_todo_complete_button_bg))
            binding.medicationTodo.setTextColor(context.getColor(ResR.color.lib_res_color_4D000000))
            binding.medicationIcon.setImageResource(R.drawable.mine_ic_medication_recorded)
            binding.medicationTodo.text = context.getString(R.string.mine_recorded)
        } else {
            if (item.clickButton == false) {
                binding.medicationTodo.setBackgroundDrawable(AppCompatResources.getDrawable(context, ResR.drawable.lib_res_todo_complete_button_bg))
                binding.medicationTodo.setTextColor(context.getColor(ResR.color.lib_res_color_4D000000))
                binding.medicationIcon.setImageResource(R.drawable.mine_ic_future_medication_records)
                binding.medicationTodo.text = context.getString(R.string.mine_not_recorded)
            } else {
                binding.medicationTodo.setBackgroundDrawable(AppCompatResources.getDrawable(context, ResR.drawable.lib_res_todo_button_bg))
                binding.medicationTodo.setTextColor(context.getColor(ResR.color.lib_res_color_2AD181))
                binding.medicationIcon.setImageResource(R.drawable.mine_ic_medication_not_recorded)
                binding.medicationTodo.text = context.getString(R.string.mine_not_recorded)
            }
        }

        // Dose and interval views are shown or hidden together, by whether dosage is non-empty.
        if (!item.dosage.isNullOrEmpty()) {
            binding.dose.visibility = View.VISIBLE
            binding.dose.text = item.dosage
            binding.interval.visibility = View.VISIBLE
        } else {
            binding.interval.visibility = View.GONE
            binding.dose.visibility = View.GONE
        }
        binding.medicationName.text = item.medicineName
        // A null medicine time sets the text to null instead of calling the formatter.
        binding.medicationTime.text = item.medicineTime?.let {
            DateUtil.reformatDateString(it,"HH:mm")
        }
        binding.root.setOnClickListener { view -> onItemClick(item, position, view) }
    }

    private fun onItemClick(
        bean: MedicineRecordsBean,
        i: Int,
        view: View,
    ) {
        // clickButton false only shows the toast; true forwards to the listener if one is set;
        // null does neither.
        if (bean.clickButton == false) {
            ToastUtils.showLongToast(
                context.getString(R.string.mine_not_clickable_toast)
            )
        }
        if (listener != null && bean.clickButton == true) {
            this.listener?.onItemClick(bean, i)
        }
    }
}
