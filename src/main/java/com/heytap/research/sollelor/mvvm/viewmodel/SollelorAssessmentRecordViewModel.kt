/*
 * Keeps a month-grouped list of assessment records for several tabs, each of which maps to a risk
 * type. loadValidMonths fetches a tab's month list, expands one month, and either fetches that
 * month through loadMonthRecords or rebuilds from the cache. rebuildRecordItems flattens the
 * current tab's cache into recordItems as month headers followed by the records of expanded
 * months, then fires emptyEvent. Changing the month filter drops every tab's cache, while
 * switchTab reuses a cache that still exists. Network callbacks compare the tab or risk type they
 * captured with the current state, so replies that arrive late are ignored.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import app.sollelor.api.AssessmentRecordApi
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.sollelor.bean.EvaluateRecordContentBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import subscriber.CallBackSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 无袖带评估记录页ViewModel
 */
class SollelorAssessmentRecordViewModel(
    application: Application,
    model: AssessmentRecordApi
) : BaseViewModel<AssessmentRecordApi>(application, model) {

    companion object {
        /**
         * Produces six-digit yyyyMM keys, e.g. year 2026 and month 3 give "202603", which are the
         * same form as the month strings compared in getVisibleMonths and loadValidMonths.
         */
        private const val MONTH_DATE_FORMAT = "%04d%02d"
    }

    /** 当前Tab索引 */
    var currentTab: Int = 0
        /**
         * Changed only by switchTab, and it selects both the cache entry and the value returned by
         * getRiskType.
         */
        private set

    /** 项目ID */
    private var projectId: Int = 0

    /** 选中年份/月份筛选 */
    var selectedMonth: String? = null
        /**
         * Null means no month filter; both setters of this value also clear all tab caches.
         */
        private set

    /** 当前显示的记录列表（含月份分组） */
    val recordItems = ObservableArrayList<AssessmentRecordItem>()

    /** 有效月份列表事件 */
    val monthListEvent = SingleLiveEvent<ArrayList<String>>()

    /** 空状态事件 */
    val emptyEvent = SingleLiveEvent<Boolean>()

    /** 删除成功事件（携带已删除的记录信息） */
    val deletedRecordEvent = SingleLiveEvent<DeletedRecordInfo>()

    /** Tab缓存数据 key:tabIndex -> 缓存 */
    private val tabCaches = HashMap<Int, TabCacheData>()

    /**
     * Tab缓存数据（内部类）
     */
    data class TabCacheData(
        var months: ArrayList<String> = ArrayList(),
        val monthRecordsCache: HashMap<String, ArrayList<EvaluateRecordContentBean.Records>> = HashMap(),
        val expandedMonths: HashSet<String> = HashSet()
    )

    /**
     * 已删除的记录信息
     */
    data class DeletedRecordInfo(
        val recordId: Long,
        private val deviceModel: String,
        val month: String
    )

    /**
     * 记录条目数据类
     */
    data class AssessmentRecordItem(
        val itemType: Int,   // 1=月份, 2=记录
        val month: String = "",
        val displayMonth: String = "",
        val isExpanded: Boolean = false,
        val record: EvaluateRecordContentBean.Records? = null
    ) {
        companion object {
            /**
             * Data-class equality includes isExpanded, so toggling a month makes its header
             * unequal to the old one, and rebuildRecordItems then replaces it.
             */
            fun createMonthItem(month: String, displayMonth: String, expanded: Boolean) =
                AssessmentRecordItem(itemType = 1, month = month, displayMonth = displayMonth, isExpanded = expanded)

            /**
             * Record rows keep the default empty displayMonth and isExpanded false.
             */
            fun createRecordItem(month: String, record: EvaluateRecordContentBean.Records): AssessmentRecordItem =
                AssessmentRecordItem(itemType = 2, month = month, record = record)
        }
    }

    /**
     * Tab对应风险等级
     */
    fun getRiskType(): Int? = when (currentTab) {
        // The result is sent as riskType and compared inside callbacks; tab 0 and any unknown tab
        // both give null.
        0 -> null
        1 -> 1
        // Tab 2 maps to 0, not 2, so tab index and risk value differ here.
        2 -> 0
        else -> null
    }

    // ============ 私有方法 ============

    /** 格式化月份标签（yyyyMM -> 202603 -> "2026年3月"） */
    private fun formatMonthLabel(month: String): String {
        // Only six-character input is split, e.g. "202603" gives year "2026" and month 3, so
        // "2026年3月". A non-numeric month part or any other length is returned unchanged.
        return if (month.length == 6) {
            val year = month.substring(0, 4)
            val m = month.substring(4, 6).toIntOrNull()
            if (m != null) "${year}年${m}月" else month
        } else {
            month
        }
    }

    /** 获取或创建当前Tab缓存 */
    private fun getOrCreateCurrentCache(): TabCacheData {
        val tab = currentTab
        // Caches are created lazily, so the first access for a tab after clearTabCaches gives
        // empty months and no records.
        return tabCaches.getOrPut(tab) { TabCacheData() }
    }

    /** 获取当前可见的月份列表 */
    private fun getVisibleMonths(cache: TabCacheData): List<String> =
        selectedMonth?.let { m -> cache.months.filter { it == m } } ?: cache.months

    /** 清空所有Tab缓存 */
    private fun clearTabCaches() {
        // After this, switchTab finds no cache and rebuilds nothing, so data returns only through
        // loadValidMonths.
        tabCaches.clear()
    }

    /** 从指定月份的缓存中删除指定记录 */
    private fun removeRecordFromMonth(recordId: Long, month: String) {
        // The record is removed from every tab's cache, not only the current one. A month whose
        // bucket becomes empty loses its header and its expanded state too.
        tabCaches.values.forEach { cache ->
            cache.monthRecordsCache[month]?.removeAll { it.recordId == recordId }
            // If the month was never loaded for a tab, the bucket is null and nothing changes for
            // that tab.
            if (cache.monthRecordsCache[month]?.isEmpty() == true) {
                cache.monthRecordsCache.remove(month)
                cache.months.remove(month)
                cache.expandedMonths.remove(month)
            }
        }
    }

    /**
     * 重建记录列表item
     */
    fun rebuildRecordItems() {
        val cache = getOrCreateCurrentCache()
        val items = ArrayList<AssessmentRecordItem>()

        // Every visible month gets a header. Records are added only for expanded months that have
        // a bucket, so an expanded month not yet loaded shows just its header.
        getVisibleMonths(cache).forEach { month ->
            val isExpanded = month in cache.expandedMonths
            val displayMonth = formatMonthLabel(month)
            items.add(AssessmentRecordItem.createMonthItem(month, displayMonth, isExpanded))

            if (isExpanded) {
                cache.monthRecordsCache[month]?.forEach { record ->
                    items.add(AssessmentRecordItem.createRecordItem(month, record))
                }
            }
        }

        // The list is empty only when no month is visible, either because the months list is empty
        // or because the filter matches none.
        if (items.isEmpty()) {
            recordItems.clear()
            emptyEvent.value = true
        } else {
            // Positions holding equal items are left alone, changed ones are set and extra ones
            // appended, so list listeners get per-position changes instead of a full reset.
            items.forEachIndexed { i, item ->
                if (i > recordItems.lastIndex) recordItems.add(item)
                else if (recordItems[i] != item) recordItems[i] = item
            }
            // Trims the leftover tail, e.g. 5 old items and 3 new ones remove indices 3 and 4.
            if (items.size < recordItems.size) recordItems.subList(items.size, recordItems.size).clear()
            emptyEvent.value = false
        }
    }

    // ============ 公开API方法 ============

    /**
     * 设置选中年月
     */
    fun setSelectedYearMonth(year: Int, month: Int) {
        // E.g. (2026, 3) gives "202603". All tabs lose their cache, so a following loadValidMonths
        // must refill them.
        selectedMonth = MONTH_DATE_FORMAT.format(year, month)
        clearTabCaches()
    }

    /**
     * 切换Tab
     */
    fun switchTab(tabIndex: Int) {
        // The tab is set before the cache check, so getRiskType and later loads follow the new tab
        // even when nothing is cached.
        currentTab = tabIndex
        val cache = tabCaches[tabIndex]
        // With no cache or no months, nothing is rebuilt here.
        if (cache != null && cache.months.isNotEmpty()) {
            val visibleMonths = getVisibleMonths(cache)
            // If the filter hides every expanded month, the first visible month is expanded. Its
            // records may still be missing, which findFirstUnloadedMonth reports.
            if (visibleMonths.isNotEmpty() && visibleMonths.none { it in cache.expandedMonths }) {
                cache.expandedMonths.add(visibleMonths.first())
            }
            rebuildRecordItems()
        }
    }

    /**
     * 展开/收起月份
     * @return true=展开且需加载数据，false=收起或已从缓存刷新
     */
    fun toggleMonthExpanded(month: String): Boolean {
        // Returns true only when a month is newly expanded and has no bucket. No rebuild happens
        // in that case, so the header shows as expanded only after loadMonthRecords finishes and
        // rebuilds.
        val cache = getOrCreateCurrentCache()
        return if (month in cache.expandedMonths) {
            cache.expandedMonths.remove(month)
            rebuildRecordItems()
            false
        } else {
            cache.expandedMonths.add(month)
            if (cache.monthRecordsCache.containsKey(month)) {
                rebuildRecordItems()
                false
            } else {
                true
            }
        }
    }

    /**
     * 清空筛选条件
     */
    fun clearMonthFilter() {
        selectedMonth = null
        clearTabCaches()
    }

    /**
     * 删除评估记录
     */
    fun deleteAssessmentRecord(projectId: Int, deviceModel: String, recordId: Long, month: String) {
        // Local caches are changed only after the server reports success. The month argument picks
        // which bucket the record is removed from.
        model.deleteAssessmentRecord(projectId, deviceModel, recordId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<String>() {
                override fun onStart() { setRequestLoading(tag, true) }
                override fun onCompleted() { setRequestLoading(tag, false) }
                // On failure the error is only logged, and caches and list stay as they were.
                override fun onError(e: ApiException?) {
                    setRequestLoading(tag, false)
                    LogUtils.logError("deleteAssessmentRecord error: " + GsonUtils.toJson(e))
                }
                override fun onSuccess(result: String?) {
                    // The list is updated before the event fires, so observers of
                    // deletedRecordEvent already see the record gone.
                    removeRecordFromMonth(recordId, month)
                    rebuildRecordItems()
                    deletedRecordEvent.value = DeletedRecordInfo(recordId, deviceModel, month)
                }
            }))
    }

    /**
     * 加载有效月份列表
     */
    fun loadValidMonths(projectId: Int, riskType: Int? = null) {
        this.projectId = projectId
        model.listMonthDates(projectId, riskType)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<ArrayList<String>>() {
                override fun onStart() { setRequestLoading(tag, true) }
                override fun onCompleted() { setRequestLoading(tag, false) }
                override fun onError(e: ApiException?) {
                    setRequestLoading(tag, false)
                    if (e != null && e.checkIsNetError()) postToast() else postLoading()
                    LogUtils.logError("getValidEvaluationMonth error: " + GsonUtils.toJson(e))
                }
                override fun onSuccess(t: ArrayList<String>) {
                    // Drops stale replies. E.g. a request made on tab 1 (riskType 1) is ignored if
                    // tab 2 (riskType 0) is current when it returns.
                    if (riskType != getRiskType()) {
                        // 响应不属于当前Tab的风险类型，忽略
                        return
                    }
                    val cache = getOrCreateCurrentCache()
                    // The month list is replaced whole, but the expanded set is reset only when
                    // the new list is non-empty.
                    cache.months = t
                    val firstMonth = if (t.isNotEmpty()) {
                        cache.expandedMonths.clear()
                        // A selected month that is present is preferred, e.g. filter "202603" with
                        // list ["202605","202603"] expands "202603"; otherwise the first month is
                        // expanded.
                        val targetMonth = if (selectedMonth != null && selectedMonth in t) selectedMonth!! else t.first()
                        cache.expandedMonths.add(targetMonth)
                        targetMonth
                    } else null
                    // Fires before the month's records arrive.
                    monthListEvent.value = t
                    // Fetches only months without a bucket; otherwise it rebuilds from the cache.
                    // An empty list rebuilds to no items and sets emptyEvent true.
                    if (firstMonth != null && !cache.monthRecordsCache.containsKey(firstMonth)) {
                        loadMonthRecords(projectId, firstMonth, riskType)
                    } else {
                        rebuildRecordItems()
                    }
                }
            }))
    }

    /** 查找第一个已展开但未加载的月份 */
    fun findFirstUnloadedMonth(): String? {
        // Null when the tab has no cache. Months are scanned in visible order for one that is
        // expanded but has no bucket.
        val cache = tabCaches[currentTab] ?: return null
        return getVisibleMonths(cache).firstOrNull {
            it in cache.expandedMonths && !cache.monthRecordsCache.containsKey(it)
        }
    }

    /** 检查当前Tab是否有缓存的月份 */
    fun hasCachedRecords(): Boolean = tabCaches[currentTab]?.months?.isNotEmpty() ?: false

    /**
     * 加载指定月份的评估记录
     */
    fun loadMonthRecords(projectId: Int, endMonth: String, riskType: Int?) {
        // The tab is captured so that a reply is dropped after a tab switch even when both tabs
        // share a risk type, e.g. tab 0 and an unknown tab both give null.
        val tab = currentTab
        model.listAssessmentRecords(projectId, endMonth, riskType)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<ArrayList<EvaluateRecordContentBean>>() {
                override fun onStart() { setRequestLoading(tag, true) }
                override fun onCompleted() { setRequestLoading(tag, false) }
                override fun onError(e: ApiException?) {
                    setRequestLoading(tag, false)
                    if (e != null && e.checkIsNetError()) postToast() else postLoading()
                    LogUtils.logError("getHbpAssessmentRecordList error: " + GsonUtils.toJson(e))
                }
                override fun onSuccess(result: ArrayList<EvaluateRecordContentBean>?) {
                    if (tab != currentTab || riskType != getRiskType()) {
                        // 响应不属于当前Tab，忽略
                        return
                    }
                    val cache = getOrCreateCurrentCache()
                    val allRecords = ArrayList<EvaluateRecordContentBean.Records>()
                    // Records of all returned entries are flattened into one bucket under
                    // endMonth. A null result still stores an empty bucket, which then counts as
                    // loaded.
                    result?.forEach { entry ->
                        entry.records?.let { allRecords.addAll(it) }
                    }
                    cache.monthRecordsCache[endMonth] = allRecords
                    rebuildRecordItems()
                }
            }))
    }
}
