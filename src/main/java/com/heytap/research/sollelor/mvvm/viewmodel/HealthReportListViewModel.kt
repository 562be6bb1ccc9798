/*
 * Loads paged weekly improvement reports for one project and reshapes them into a list grouped by
 * month, newest first, with a header item before each group. Call setProjectId before the first
 * refresh, because every request sends the stored id. onRefresh starts again at page 1, while
 * onLoadMore regroups the reports already loaded together with the new page. Each result is
 * therefore the whole list rebuilt, ordered by MonthKeyComparator across groups and by
 * StartDateComparator inside dated groups.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import android.app.Application
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.ReportItem
import com.zhouyou.http.mvvm.BaseRefreshListViewModel
import app.sollelor.api.ImprovementReportRepository

/**
 * 健康改善周报列表 ViewModel
 * 使用 BaseRefreshListViewModel 进行分页加载
 * 支持按月份分组显示，每组前带年月标题
 */
class HealthReportListViewModel(
    application: Application,
    model: ImprovementReportRepository
) : BaseRefreshListViewModel<ReportItem, ImprovementReportRepository>(application, model) {
    /**
     * 项目ID
     */
    private var projectId: Int = 0

    /**
     * 设置项目ID
     */
    fun setProjectId(projectId: Int) {
        this.projectId = projectId
    }

    /**
     * 按月分组报告列表
     */
    private fun groupReportsByMonth(reports: List<ReportItem>): List<ReportItem> {
        val groupedItems = mutableListOf<ReportItem>()
        if (reports.isEmpty()) return groupedItems

        // This label is both the group key for undated reports and that group's header text, so
        // MonthKeyComparator recognises the group by it.
        val unknownDate = getApplication<Application>().getString(R.string.sollelor_unknown_date)

        // 使用 Map 存储分组结果，保持插入顺序
        // Key: Pair<Int, Int>（年月）或未知日期字符串, Value: List<ReportItem>
        val groupedMap = mutableMapOf<Any, MutableList<ReportItem>>()

        // 遍历所有报告，按月分组
        for (report in reports) {
            // 优先使用结束时间，如果没有则使用开始时间
            val dateToUse = when {
                !report.endDate.isNullOrEmpty() -> report.endDate
                !report.startDate.isNullOrEmpty() -> report.startDate
                else -> null
            }

            // The first six characters give the key, so endDate "20240315" becomes Pair(2024, 3).
            // A missing date, or one shorter than six characters, goes to the unknown-date group.
            // A prefix that is not numeric throws and becomes Pair(0, 0), which the header step
            // below drops, so those reports are left out of the result.
            val key: Any = if (dateToUse != null && dateToUse.length >= 6) {
                try {
                    // 日期前6位为 YYYYMM
                    val year = dateToUse.substring(0, 4)
                    val month = dateToUse.substring(4, 6).toInt()
                    Pair(year.toInt(), month)
                } catch (e: Exception) {
                    LogUtils.logErrorWithTag(TAG, "解析日期失败: ${e.message}")
                    // 解析失败时使用无效的年月，该分组不会显示
                    Pair(0, 0)
                }
            } else {
                unknownDate
            }

            // 添加到分组 Map
            groupedMap.getOrPut(key) { mutableListOf() }.add(report)
        }

        // 按月份倒序排列（最新的在前）
        // 未知日期排在最后面
        val sortedGroups = groupedMap.entries.sortedWith(MonthKeyComparator(unknownDate))

        // Groups come out newest month first with the unknown-date group last, and the stable sort
        // keeps insertion order among equal keys.
        for ((key, groupReports) in sortedGroups) {
            val monthKey = when (key) {
                is Pair<*, *> -> {
                    val year = key.first as? Int ?: 0
                    val month = key.second as? Int ?: 0
                    // A year or month of zero, including the Pair(0, 0) fallback, gives no header,
                    // so the whole group is skipped.
                    if (year > 0 && month > 0) "${year}年${month}月" else null
                }

                unknownDate -> unknownDate
                else -> null
            }

            if (monthKey != null) {
                // 添加年月分类标题
                val header = ReportItem.createMonthHeader(monthKey)
                groupedItems.add(header)

                // 年月分组按开始日期倒序排列，未知日期分组保持原顺序
                val sortedItems = if (key is Pair<*, *>) groupReports.sortedWith(StartDateComparator()) else groupReports

                // 为每个项设置年月信息，再添加到结果列表
                for (item in sortedItems) {
                    // This sets monthYear on the report objects themselves, including the ones
                    // carried over from items during load more.
                    item.monthYear = monthKey
                }
                groupedItems.addAll(sortedItems)
            }
        }

        return groupedItems
    }

    /**
     * 刷新数据
     */
    override fun onRefresh() {
        // Resets paging and clears items, then requests page 1 with a page size of 20. The map
        // step turns that page into the grouped list before it reaches loadWithCallback.
        LogUtils.logInfoWithTag(TAG, "refreshData")
        // 数据源是Observable<List<ReportItem>>，需要通过map转换
        pageIndex = 1
        items.clear()
        loadWithCallback(
            model.getImprovementWeekReports(pageIndex, 20, projectId).map { response ->
                // 对数据进行分组处理
                groupReportsByMonth(response)
            },
            items,
            false,
            true,
            20,
            object : BaseRefreshListViewModel.RefreshCallback {
                override fun onStart() {
                    // Loading is switched on here and switched off in both onError and onComplete,
                    // so it clears however the request ends.
                    setLoadingDelayed(true)
                }

                override fun onSuccess(response: Any?) {
                    LogUtils.logInfoWithTag(
                        TAG,
                        "refreshData onSuccess, size=${(response as List<*>?)?.size}"
                    )
                }

                override fun onError(t: Throwable?) {
                    LogUtils.logErrorWithTag(
                        TAG,
                        "refreshData error: ${GsonUtils.toJson(t)}"
                    )
                    setLoadingDelayed(false)
                }

                override fun onComplete() {
                    LogUtils.logInfoWithTag(TAG, "refreshData onComplete")
                    setLoadingDelayed(false)
                }
            })
    }

    /**
     * 加载更多数据
     */
    override fun onLoadMore() {
        pageIndex++
        // 数据源是Observable<List<ReportItem>>，需要通过map转换
        // 对合并后的数据进行分组处理
        loadWithCallback(
            model.getImprovementWeekReports(pageIndex, 20, projectId)
                .map { response ->
                    // 重新分组：提取所有非header项，合并新数据，重新分组
                    val existingNonHeaders = items.filter { !it.isHeader }
                    // Headers are filtered out first because groupReportsByMonth builds new ones.
                    // Merging and then regrouping lets new reports join a month already on screen
                    // instead of adding a second header for it.
                    val allReports = existingNonHeaders + response
                    groupReportsByMonth(allReports)
                }, items,
            false,
            false,
            20,
            LoadMoreCallBack()
        )
    }

    companion object {
        private const val TAG: String = "HealthReportListViewModel"
    }
}
