/*
 * Lists weekly reports, one per row. bindItem formats each report's date range and creation time
 * through DateUtil, shows or hides the read icon and content by read status, and forwards row
 * clicks to the listener from BaseBindAdapter.
 */
package com.heytap.research.lifestyle.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.adapter.BaseBindAdapter
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.WeekReportTimeBean
import com.heytap.research.lifestyle.databinding.LifestyleWeekReportItemBinding

class WeekReportListAdapter(
    context: Context?,
    items: ObservableArrayList<WeekReportTimeBean>?
) :
    BaseBindAdapter<WeekReportTimeBean, LifestyleWeekReportItemBinding>(context, items) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.lifestyle_week_report_item
    }
    override fun bindItem(
        binding: LifestyleWeekReportItemBinding?,
        weekReportTimeBean: WeekReportTimeBean?,
        position: Int
    ) {
        if (weekReportTimeBean == null) return
        // Start and end dates are parsed with the pattern yyyy-MM-dd and re-rendered as month/day
        // text, joined by a hyphen.
        binding?.weekReportTimeRange?.text = String.format(
            "%s-%s",
            DateUtil.formatTime(DateUtil.parseTimeMillis(weekReportTimeBean.startDate, "yyyy-MM-dd"), "M月d日"),
            DateUtil.formatTime(DateUtil.parseTimeMillis(weekReportTimeBean.endDate, "yyyy-MM-dd"), "M月d日")
        )
        // createTime goes to formatTime directly, without parsing, and is printed as yyyy-MM-dd.
        binding?.weekReportTime?.text =
            DateUtil.formatTime(weekReportTimeBean.createTime, "yyyy-MM-dd")
        // The if-expression sets the content view's visibility as a side effect and yields the
        // same value for the read icon. A read report hides both, and an unread one shows both.
        binding?.hasReadIcon?.visibility =
            if (weekReportTimeBean.readStatus) {
                binding.weekReportContent?.visibility = View.GONE
                View.GONE
            } else {
                binding.weekReportContent?.visibility = View.VISIBLE
                View.VISIBLE
            }
        // Every row forwards its click with its bean and position, whether read or not.
        binding?.root?.setOnClickListener { v ->
            listener?.let { listener ->
                listener.onItemClick(weekReportTimeBean, position)
            }
        }
    }
}
