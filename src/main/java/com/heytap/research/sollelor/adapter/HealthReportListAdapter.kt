/*
 * Shows health reports as one flat list in which month-header rows and report rows are mixed.
 * getItemViewType uses isHeader to choose the layout, and bindItem casts the binding to the
 * matching class before binding it. Report rows show a date range, the date they were created, an
 * unread marker and a background. The background is worked out from the neighbouring rows that
 * share the same monthYear, so a run of rows from one month looks like one grouped card. Taps go
 * to the listener given to setReportItemClickListener, and taps before that call do nothing.
 */
package com.heytap.research.sollelor.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.ReportItem
import com.heytap.research.sollelor.databinding.SollelorItemHealthReportBinding
import com.heytap.research.sollelor.databinding.SollelorItemHealthReportMonthHeaderBinding

/**
 * 健康报告列表 Adapter
 */
class HealthReportListAdapter(
    context: Context,
    items: ObservableArrayList<ReportItem>
) : BaseBindAdapter<ReportItem, ViewDataBinding>(context, items) {
    /**
     * Stays null until setReportItemClickListener is called, and while it is null a tap on a row
     * does nothing.
     */
    private var reportItemClickListener: OnReportItemClickListener? = null

    // 背景类型常量
    private companion object {
        /**
         * The BG_TYPE values pass only from getBackgroundType to applyBackground, while the
         * ITEM_TYPE values must agree between getItemViewType and getLayoutId.
         */
        const val BG_TYPE_SINGLE = 0    // 单独 Item
        const val BG_TYPE_TOP = 1       // 同组第一个
        const val BG_TYPE_MIDDLE = 2    // 同组中间
        const val BG_TYPE_BOTTOM = 3    // 同组最后一个
        const val ITEM_TYPE_HEADER = 0  // 月份头部
        const val ITEM_TYPE_REPORT = 1  // 报告项
    }

    interface OnReportItemClickListener {
        fun onItemClick(item: ReportItem, position: Int)
    }

    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            ITEM_TYPE_HEADER -> R.layout.sollelor_item_health_report_month_header
            ITEM_TYPE_REPORT -> R.layout.sollelor_item_health_report
            else -> R.layout.sollelor_item_health_report
        }
    }

    /**
     * Headers and reports get different view types, so each one inflates its own layout and
     * binding class.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].isHeader) ITEM_TYPE_HEADER else ITEM_TYPE_REPORT
    }

    override fun bindItem(binding: ViewDataBinding?, item: ReportItem?, position: Int) {
        if (item == null) return

        if (item.isHeader) {
            // The as? cast gives null when the binding class does not match, so a mismatch binds
            // nothing instead of throwing.
            bindMonthHeader(binding as? SollelorItemHealthReportMonthHeaderBinding, item)
        } else {
            bindReportItem(binding as? SollelorItemHealthReportBinding, item, position)
        }
    }

    /**
     * 绑定月份头部
     */
    private fun bindMonthHeader(
        binding: SollelorItemHealthReportMonthHeaderBinding?,
        item: ReportItem
    ) {
        binding?.setMonth(item.monthYear)
    }

    /**
     * 绑定报告项
     */
    private fun bindReportItem(
        binding: SollelorItemHealthReportBinding?,
        item: ReportItem,
        position: Int
    ) {
        binding ?: return

        // 设置时间范围文本
        val startDate = formatDate(item.startDate)
        val endDate = formatDate(item.endDate)
        // For example, "20240105" and "20240131" become "1月5日-1月31日", and two dates that are
        // missing or too short give just "-".
        binding.dateRangeText.text = "$startDate-$endDate"

        // 设置创建时间文本
        binding.createTimeText.text = formatCreateTime(item.createTime)

        // 设置未读标记和图标
        if (!item.readStatus) {
            // Both branches set both the dot and the icon, so a recycled view never keeps the read
            // state of an earlier row.
            binding.unreadDot.visibility = View.VISIBLE
            binding.reportIcon.setImageResource(R.drawable.sollelor_ic_health_report)
        } else {
            binding.unreadDot.visibility = View.GONE
            binding.reportIcon.setImageResource(R.drawable.sollelor_ic_health_report_read)
        }

        // 设置背景
        val backgroundType = getBackgroundType(position)
        applyBackground(binding.rootContainer, backgroundType)

        // 设置点击事件
        binding.root.setOnClickListener {
            // The lambda holds the item and position from the time of binding.
            reportItemClickListener?.onItemClick(item, position)
        }
    }

    /**
     * 获取背景类型：按当前 Item 在同一月份连续 Item 中的位置决定
     */
    private fun getBackgroundType(position: Int): Int {
        // A position outside the list falls back to the single background.
        if (position < 0 || position >= items.size) return BG_TYPE_SINGLE

        val item = items[position]
        if (item.isHeader) return BG_TYPE_SINGLE // Header 不应该走到这里

        val currentMonth = item.monthYear

        // 向上查找同组最前面的 Item
        var groupStart = position
        // Walks backward and stops at a header or at the first row from a different monthYear.
        for (i in position - 1 downTo 0) {
            if (items[i].isHeader || items[i].monthYear != currentMonth) break
            groupStart = i
        }

        // 向下查找同组最后面的 Item
        var groupEnd = position
        for (i in position + 1 until items.size) {
            if (items[i].isHeader || items[i].monthYear != currentMonth) break
            groupEnd = i
        }

        // 判断当前位置在组中的位置
        return when {
            // For example, with [Header, Jan, Jan, Jan], position 1 gives TOP, position 2 gives
            // MIDDLE (start 1, end 3) and position 3 gives BOTTOM, while a month with only one row
            // gives SINGLE.
            groupStart == groupEnd -> BG_TYPE_SINGLE // 该月只有一条数据
            position == groupStart -> BG_TYPE_TOP // 同组第一个
            position == groupEnd -> BG_TYPE_BOTTOM // 同组最后一个
            else -> BG_TYPE_MIDDLE // 同组中间
        }
    }

    /**
     * 应用背景
     */
    private fun applyBackground(container: View, itemPosition: Int) {
        // Any unknown type falls back to the single background.
        val backgroundResId = when (itemPosition) {
            BG_TYPE_SINGLE -> R.drawable.sollelor_bg_health_report_item_single
            BG_TYPE_TOP -> R.drawable.sollelor_bg_health_report_item_top
            BG_TYPE_MIDDLE -> R.drawable.sollelor_bg_health_report_item_middle
            BG_TYPE_BOTTOM -> R.drawable.sollelor_bg_health_report_item_bottom
            else -> R.drawable.sollelor_bg_health_report_item_single
        }
        container.setBackgroundResource(backgroundResId)
    }

    /**
     * 格式化日期
     */
    private fun formatDate(dateStr: String?): String {
        // Reads the month from characters 4 to 5 and the day from characters 6 to 7, so input that
        // is null or shorter than 8 characters gives an empty string.
        if (dateStr.isNullOrEmpty() || dateStr.length < 8) return ""
        return try {
            // toInt drops leading zeros, so "01" and "05" are shown as 1 and 5.
            val month = dateStr.substring(4, 6).toInt()
            val day = dateStr.substring(6, 8).toInt()
            "${month}月${day}日"
        } catch (e: Exception) {
            // If the fragments are not numbers, the raw input is returned unchanged.
            dateStr
        }
    }

    /**
     * 格式化创建时间（只取日期部分）
     */
    private fun formatCreateTime(createTime: String?): String {
        if (createTime.isNullOrEmpty()) return ""
        return try {
            // For example, "2024-01-05 10:30:00" becomes "2024-01-05", and text with no space is
            // returned whole.
            if (createTime.contains(" ")) {
                createTime.split(" ")[0]
            } else {
                createTime
            }
        } catch (e: Exception) {
            createTime
        }
    }

    /**
     * Replaces any listener set before.
     */
    fun setReportItemClickListener(listener: OnReportItemClickListener) {
        reportItemClickListener = listener
    }
}
