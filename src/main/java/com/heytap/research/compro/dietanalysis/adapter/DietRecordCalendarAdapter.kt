/*
 * Binds one WeekCalendarBean per day cell. The item's isSelected flag is copied to the root
 * layout, the selected icon and the weekday text, and the weekday label is set.
 */
package com.heytap.research.compro.dietanalysis.adapter

import android.content.Context
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.bean.WeekCalendarBean
import com.heytap.research.compro.R
import com.heytap.research.compro.databinding.ComProDietRecordCalendarItemBinding

/**
 * 饮食记录日历适配器
 */
internal class DietRecordCalendarAdapter(context: Context?, items: ObservableArrayList<WeekCalendarBean>?) :
    BaseBindAdapter<WeekCalendarBean, ComProDietRecordCalendarItemBinding>(context, items) {

    override fun getLayoutId(viewType: Int): Int = R.layout.com_pro_diet_record_calendar_item

    override fun bindItem(binding: ComProDietRecordCalendarItemBinding?, item: WeekCalendarBean?, position: Int) {
        // A null item leaves the view untouched. A null binding makes every following line do
        // nothing.
        item ?: return
        binding?.rootLayout?.isSelected = item.isSelected
        binding?.calendarSelectedIcon?.isSelected = item.isSelected
        binding?.weekDayText?.isSelected = item.isSelected
        binding?.weekDayText?.text = item.weekDay
    }

}
