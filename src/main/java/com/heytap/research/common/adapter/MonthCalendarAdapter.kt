/*
 * Caches one WeekDayAdapter per page index in pageAdapters. A page's adapter is built the first
 * time that page is bound or selected, and the same instance is reattached on every later bind.
 * Each cached adapter forwards a tapped day, with its page index, to onDaySelectListener. The
 * listener is read at tap time, so setting it late still reaches adapters built earlier.
 */
package com.heytap.research.common.adapter

import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.GridLayoutManager
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.R
import com.heytap.research.common.bean.WeekCalendarBean
import com.heytap.research.common.databinding.LibCommonWeekCalendarItemBinding
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.view.GridSpaceDecoration

/**
 * Pager adapter of MonthCalendarView (written for the missing common MonthCalendarAdapter): one page
 * per month (or week row), each a seven-column grid of days through WeekDayAdapter. A tapped day is
 * reported with the index of its page.
 */
class MonthCalendarAdapter(context: Context, items: ObservableArrayList<ObservableArrayList<WeekCalendarBean>>) :
    BaseBindAdapter<ObservableArrayList<WeekCalendarBean>, LibCommonWeekCalendarItemBinding>(context, items) {

    /**
     * Keyed by page index; entries are never removed.
     */
    private val pageAdapters = HashMap<Int, WeekDayAdapter>()
    private var onDaySelectListener: OnDaySelectListener? = null

    /**
     * Builds from items[page] only when the page has no adapter yet; later calls return the cached
     * one.
     */
    private fun pageAdapter(page: Int): WeekDayAdapter = pageAdapters.getOrPut(page) {
        WeekDayAdapter(context, items[page]).also {
            it.setOnDayClickListener(object : WeekDayAdapter.OnDayClickListener {
                override fun onDayClick(adapter: WeekDayAdapter, selectedDay: WeekCalendarBean, position: Int) {
                    onDaySelectListener?.onDaySelect(selectedDay, page)
                }
            })
        }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.lib_common_week_calendar_item

    override fun bindItem(binding: LibCommonWeekCalendarItemBinding, item: ObservableArrayList<WeekCalendarBean>, position: Int) {
        // Seven columns, so a 35-day page lays out as 5 rows of 7.
        binding.weekList.layoutManager = GridLayoutManager(context, 7)
        // Bound views are reused, so the decoration is added only while none is present; adding it
        // on every bind would stack another GridSpaceDecoration each time.
        if (binding.weekList.itemDecorationCount == 0) {
            binding.weekList.addItemDecoration(GridSpaceDecoration(7, DisplayUtils.dp2px(13F), 0))
        }
        // Position is the page index, so the cached adapter for that page goes back into the grid.
        binding.weekList.adapter = pageAdapter(position)
    }

    fun selectDayInPage(page: Int, indexInPage: Int) {
        // Out-of-range pages are ignored rather than reaching items[page].
        if (page in 0 until items.size) {
            pageAdapter(page).selectDay(indexInPage)
        }
    }

    fun notifyDayChanged(page: Int, indexInPage: Int) {
        // Only pages whose adapter exists are notified; for any other page the call does nothing.
        pageAdapters[page]?.notifyItemChanged(indexInPage)
    }

    fun setOnDaySelectListener(listener: OnDaySelectListener?) {
        onDaySelectListener = listener
    }

    interface OnDaySelectListener {
        /**
         * globalIndex receives the page index, not the position of the day.
         */
        fun onDaySelect(bean: WeekCalendarBean?, globalIndex: Int)
    }
}
