/*
 * Shows a calendar as pages of weeks, each page a seven-column grid driven by its own
 * WeekDayAdapter, and keeps a single day selected across all pages. One WeekDayAdapter is built
 * per week list at construction and reused whenever that page is bound. Day taps and programmatic
 * selections both arrive through each page's click callback, which clears the previous day,
 * records the new one and forwards it to the outer listener.
 */
package com.heytap.research.common.adapter

import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.GridLayoutManager
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.R.layout
import com.heytap.research.common.bean.WeekCalendarBean
import com.heytap.research.common.databinding.LibCommonWeekCalendarItemBinding
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.view.GridSpaceDecoration

class WeekCalendarAdapter(context: Context, items: ObservableArrayList<ObservableArrayList<WeekCalendarBean>>) :
    BaseBindAdapter<ObservableArrayList<WeekCalendarBean>, LibCommonWeekCalendarItemBinding>(
        context,
    items
) {

    /**
     * 保存当前选中的日历数据
     */
    private var selectedDay: WeekCalendarBean? = null

    private var selectedPosition = -1

    private var dayAdapter: WeekDayAdapter? = null

    /**
     * Parallel to items by index, filled once in init, so bindItem and selectDay expect a page
     * adapter at every item position.
     */
    private val pageAdapters: MutableList<WeekDayAdapter> = mutableListOf()

    init {
        initAdapters()
    }

    private fun initAdapters() {
        items.forEach { list ->
            WeekDayAdapter(context, list).also {
                it.setOnDayClickListener(object : WeekDayAdapter.OnDayClickListener {
                    // The listener hears of the new day first; then the previously selected day,
                    // possibly on another page, is unmarked and rebound in its own adapter before
                    // the new adapter, bean and position are stored. On the first selection
                    // dayAdapter is null, so nothing is cleared.
                    override fun onDayClick(adapter: WeekDayAdapter, selectedDay: WeekCalendarBean, position: Int) {
                        onDaySelectListener?.onDaySelected(selectedDay)

                        // 处理日期选中状态
                        if (dayAdapter != null) {
                            this@WeekCalendarAdapter.selectedDay?.run {
                                this.isSelected = false
                                dayAdapter?.notifyItemChanged(selectedPosition)
                            }
                        }
                        dayAdapter = adapter
                        this@WeekCalendarAdapter.selectedDay = selectedDay
                        selectedPosition = position
                    }
                })
                pageAdapters.add(it)
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return layout.lib_common_week_calendar_item
    }

    override fun bindItem(binding: LibCommonWeekCalendarItemBinding?, item: ObservableArrayList<WeekCalendarBean>?,
                          position: Int) {
        // A fresh seven-column layout manager is set on every bind, one column per weekday.
        val manager = GridLayoutManager(context, 7)
        binding?.weekList?.layoutManager = manager

        // Recycled views keep their decorations, so spacing is added only once, with 7 columns and
        // 13dp converted to pixels.
        if (binding?.weekList?.itemDecorationCount == 0) {
            binding.weekList.addItemDecoration(GridSpaceDecoration(7, DisplayUtils.dp2px(13F),0))
        }
        binding?.weekList?.adapter = pageAdapters[position]
    }

    fun selectDay(pageIndex: Int, pagePosition: Int) {
        // A page index past the last page is ignored.
        if (pageIndex < pageAdapters.size) {
            pageAdapters[pageIndex].selectDay(pagePosition)
        }
    }

    /**
     * 天数选择的监听器
     */
    private var onDaySelectListener: OnDaySelectListener? = null

    companion object {

    }

    fun setOnDaySelectListener(onDaySelectListener: OnDaySelectListener?) {
        this.onDaySelectListener = onDaySelectListener
    }

    interface OnDaySelectListener {
        /**
         * 处理天数的选择操作
         *
         * @param selectedDay 当前选中的天数
         */
        fun onDaySelected(selectedDay: WeekCalendarBean)
    }
}
