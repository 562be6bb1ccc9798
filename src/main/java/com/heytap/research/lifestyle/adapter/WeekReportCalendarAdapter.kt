/*
 * Binds one day of a week calendar strip per row, showing the weekday text and copying the bean's
 * selected flag onto the row's views.
 */
package com.heytap.research.lifestyle.adapter

import android.content.Context
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.bean.WeekCalendarBean
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.databinding.LifestyleWeekCalendarItemBinding

class WeekReportCalendarAdapter(
    context: Context?,
    items: ObservableArrayList<WeekCalendarBean>?
) :
    BaseBindAdapter<WeekCalendarBean, LifestyleWeekCalendarItemBinding>(context, items) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.lifestyle_week_calendar_item
    }
    override fun bindItem(
        binding: LifestyleWeekCalendarItemBinding?,
        weekCalendarBean: WeekCalendarBean?,
        position: Int
    ) {
        // A null bean leaves the row's views as they were.
        weekCalendarBean?.let {
            // The same flag goes to the root, the icon and the text, so all three switch selected
            // state together.
            binding?.rootLayout?.isSelected = weekCalendarBean.isSelected
            binding?.calendarSelectedIc?.isSelected = weekCalendarBean.isSelected
            binding?.weekDayText?.isSelected = weekCalendarBean.isSelected
            binding?.weekDayText?.text = weekCalendarBean.weekDay
        }
    }
}
