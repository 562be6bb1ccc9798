/*
 * Binds one week of days into calendar cells: weekday title, date text, text colour, an event icon
 * and a click handler. A cell is bound only when both binding and item are non-null. Selection
 * lives in each bean's isSelected flag. Both a tap and selectDay call the click listener before
 * marking the bean selected, which lets the owner clear the old selection first.
 */
package com.heytap.research.common.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.R.layout
import com.heytap.research.common.R.string
import com.heytap.research.common.bean.WeekCalendarBean
import com.heytap.research.common.databinding.LibCommonCalendarDayItemBinding
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.resource.R.color
import com.heytap.research.resource.R.drawable

class WeekDayAdapter : BaseBindAdapter<WeekCalendarBean,LibCommonCalendarDayItemBinding> {

    constructor(context: Context, items: ObservableArrayList<WeekCalendarBean>?) : super(context, items)

    override fun getLayoutId(viewType: Int): Int {
        return layout.lib_common_calendar_day_item

    }


    override fun bindItem(binding: LibCommonCalendarDayItemBinding?, item: WeekCalendarBean?, position: Int) {
        "position: $position， onBindItem: $item".run {  }

        if (binding != null && item != null) {
            bindWeekTitle(binding, item)
            bindDate(binding, item)
            bindTextColor(binding, item)
            bindClickListener(binding, item, position)
            bindEventMark(binding, item)
        }
    }

    private fun bindClickListener(binding: LibCommonCalendarDayItemBinding, item: WeekCalendarBean,
            position: Int) {
        binding.weekDateView.isSelected = item.isSelected
        // Only an unselected cell reacts, so tapping the selected day again does nothing. The
        // listener runs before this cell is marked selected, and the view is updated directly
        // without a rebind.
        binding.weekDateView.setOnClickListener {
            if (!it.isSelected) {
                onDayClickListener?.onDayClick(this, item, position)
                it.isSelected = true
                item.isSelected = true
                binding.weekDateView.setTextColor(Color.WHITE)
            }
        }
    }

    private fun bindDate(binding: LibCommonCalendarDayItemBinding, item: WeekCalendarBean) {
        binding.weekDateView.text =
            if (DateUtil.isSameDay(System.currentTimeMillis(), item.dateMills)) {
                context.getString(string.lib_common_today)
            } else {
                DateUtil.formatTime(item.dateMills, "d")
            }
    }

    private fun bindTextColor(binding: LibCommonCalendarDayItemBinding, item: WeekCalendarBean) {
        binding.weekDateView.setTextColor(
            if (item.isSelected) Color.WHITE else getDayTextColor(
                item
            )
        )
    }

    private fun getDayTextColor(item: WeekCalendarBean): Int {
        // Checked in order: today, then days outside the month, then ordinary days, so today keeps
        // its own colour even when it falls outside the month.
        return if (DateUtil.isSameDay(System.currentTimeMillis(), item.dateMills)) {
            context.getColor(color.lib_res_color_2AD181)
        } else if (item.isOutOfMonth) {
            context.getColor(color.lib_res_color_42000000)
        } else {
            context.getColor(color.lib_res_color_D9000000)
        }
    }


    /**
     * 绑定日历事件
     */
    private fun bindEventMark(binding: LibCommonCalendarDayItemBinding,
                              item: WeekCalendarBean) {
        binding.icDayEvent.visibility =
            if (item.isHasEvent) View.VISIBLE else View.INVISIBLE
        binding.icDayEvent.setImageResource(getDayBackground(item))
    }

    private fun getDayBackground(item: WeekCalendarBean): Int {
        // A completed day gets the check icon even when it falls outside the month. Otherwise the
        // outside-month flag picks between the two circle drawables.
        return if (item.isCompleted) {
            drawable.lib_res_ic_check
        } else if (item.isOutOfMonth) {
            drawable.lib_res_shape_circle_6_solid_4d2ad181
        } else {
            drawable.lib_res_shape_circle_solid_2ad181
        }
    }

    /**
     * 绑定日历周几文本
     */
    private fun bindWeekTitle(binding: LibCommonCalendarDayItemBinding, item: WeekCalendarBean) {
        binding.weekView.text = item.weekDay
        binding.weekView.visibility = if (item.hideWeekTitle) View.GONE else View.VISIBLE
    }

    /**
     * 选择对应的月内天数
     * @param todayPosition 需要选择的天数
     */
    fun selectDay(todayPosition: Int) {
        // Positions at or past the end are ignored. Unlike a tap, this runs even when the day is
        // already selected. The rebind then applies the white selected text colour.
        if(todayPosition >= items.size) return
        onDayClickListener?.onDayClick(this, items[todayPosition]!!, todayPosition)
        items[todayPosition]!!.isSelected = true
        notifyItemChanged(todayPosition)
    }

    private var onDayClickListener: OnDayClickListener? = null

    fun setOnDayClickListener(onDayClickListener: OnDayClickListener?) {
        this.onDayClickListener = onDayClickListener
    }

    companion object {

    }

    interface OnDayClickListener {
        /**
         * 当日历天数点击的时候
         * @param adapter 适配器
         * @param selectedDay 选中的日历天数
         * @param position 选中的日历天数的位置
         */
        fun onDayClick(adapter: WeekDayAdapter, selectedDay: WeekCalendarBean, position: Int)
    }

    /**
     * 刷新某一项
     */
    fun refreshItem(position: Int) {
        // Positions at or past the end are ignored, and only that one cell is rebound.
        if(position >= items.size) return
        notifyItemChanged(position)
    }
}
