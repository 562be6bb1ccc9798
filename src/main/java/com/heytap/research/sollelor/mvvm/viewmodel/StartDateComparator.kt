/*
 * Sorts reports by startDate, newest first, by comparing the strings lexicographically. Dates
 * written as YYYYMMDD therefore order by time, and a null startDate sorts last.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import com.heytap.research.sollelor.bean.ReportItem
import kotlin.comparisons.compareValues

/**
 * 按开始日期倒序排列报告
 */
class StartDateComparator : Comparator<ReportItem> {
    override fun compare(
        o1: ReportItem,
        o2: ReportItem
    ): Int {
        return compareValues(o2.startDate, o1.startDate)
    }
}
