/*
 * Shows a range of months as a swipeable month grid or as a one-week strip, and keeps one selected
 * day in step across both. initCalendar builds one flat list of day beans, one block per month
 * page padded to whole weeks with days from the neighbouring months, plus parallel lists holding
 * each page's size, first index and month start. Both pagers are built from that data: the month
 * pages share the bean objects, while each week page holds copies of one row. Taps from either
 * adapter and calls to selectDay all go through onDaySelected, which moves the selection flags,
 * updates the titles and notifies the listener. setWeekMode chooses which pager is shown.
 */
package com.heytap.research.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.R
import com.heytap.research.common.adapter.MonthCalendarAdapter
import com.heytap.research.common.bean.WeekCalendarBean
import com.heytap.research.common.databinding.LibCommonMonthCalendarViewBinding
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils

class MonthCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {
    
    /**
     * Inflated and attached to this layout as the object is constructed, so every bound view
     * already exists when the init block runs.
     */
    private val binding = DataBindingUtil.inflate<LibCommonMonthCalendarViewBinding>(
        LayoutInflater.from(context), R.layout.lib_common_month_calendar_view, this, true
    )
    
    /**
     * Receives the bean of every day selected through onDaySelected, whether the selection came
     * from a tap or from selectDay.
     */
    private var onDaySelectedListener: WeekCalendarView.OnDaySelectedListener? = null
    /**
     * Month page holding the selected day, written by addMonthDays during a build; it keeps its
     * earlier value when the selected day lies outside the built range.
     */
    private var selectedMonthPage: Int = 0
    /**
     * Start of day of the selectedTime given to initCalendar; setupMonthPager compares it with the
     * first cell to choose the opening selection.
     */
    private var initialSelectedMills: Long = 0
    
    /**
     * Holds whatever onDaySelected received as its page argument.
     */
    private var selectedPageIndex: Int = 0
    /**
     * Page the pagers should show. It is updated on every swipe and selection and restored when
     * switching modes. Both pagers use it because week page i stands for month page i.
     */
    private var currentPageIndex: Int = 0
    /**
     * Month page and cell index of today's in-month cell. They are written during a build only
     * when today lies inside the range, and otherwise keep their earlier values (0 at first).
     */
    private var todayPageIndex: Int = 0
    private var todayIndexInPage: Int = 0
    /**
     * Selected day in millis, compared with today to decide whether a back-to-today button is
     * shown.
     */
    private var selectedDateMills: Long = 0
    
    private var monthAdapter: MonthCalendarAdapter? = null
    /**
     * A second adapter instance that works over weekPages rather than over the month page lists.
     */
    private var weekAdapter: MonthCalendarAdapter? = null
    private var expandClickListener: OnExpandClickListener? = null
    /**
     * Cells of all pages concatenated in page order. A date near a month edge can appear twice:
     * once in its own month and once as padding on the neighbouring page.
     */
    private val calendarDays = ObservableArrayList<WeekCalendarBean>()
    
    /**
     * pageSizes, pageStartIndices and pageMonthMills are parallel lists indexed by month page.
     * Example: pages of 35, 35 and 42 cells give start indices 0, 35 and 70.
     */
    private val pageSizes = ArrayList<Int>()
    private val pageStartIndices = ArrayList<Int>()
    private val pageMonthMills = ArrayList<Long>()
    /**
     * (page, index in page) of each cell currently flagged as selected. onDaySelected adds at most
     * two, while a build adds one for every cell matching the selected date.
     */
    private val selectedPositions = ArrayList<Pair<Int, Int>>()
    /**
     * Always the same outer list that the week adapter holds, so refreshes change its contents in
     * place instead of replacing it.
     */
    private val weekPages = ObservableArrayList<ObservableArrayList<WeekCalendarBean>>()

    /**
     * Until a day is selected, both titles show the current month.
     */
    init {
        val title = DateUtil.formatTime(System.currentTimeMillis(), "yyyy年M月")
        binding.selectDayText.text = title
        binding.atvExpandSelectDayText.text = title
    }

    /**
     * true shows only the week strip with the expand icon; false shows the month grid with the
     * fold icon. Each mode shows its own back-to-today button only when the selected day is not
     * today.
     */
    fun setWeekMode(isShow: Boolean) {
        if (isShow) {
            // Despite the name, this is true when the selected day is today, and in that case the
            // button is hidden.
            val dayHasSelect = DateUtil.getStartOfDay(selectedDateMills) == DateUtil.getStartOfDay(System.currentTimeMillis())
            binding.backTodayWeekOnlyBtn.visibility = if (dayHasSelect) View.INVISIBLE else View.VISIBLE
            binding.backTodayBtn.visibility = View.INVISIBLE
            binding.monthCalendarVp.visibility = View.INVISIBLE
            binding.ivExpand.visibility = View.VISIBLE
            binding.ivFold.visibility = View.INVISIBLE
            binding.selectDayText.visibility = View.INVISIBLE
            binding.atvExpandSelectDayText.visibility = View.VISIBLE
            binding.weekOnlyVp.visibility = View.VISIBLE
            refreshWeekPages()
        } else {
            val dayNotSelect = DateUtil.getStartOfDay(selectedDateMills) == DateUtil.getStartOfDay(System.currentTimeMillis())
            binding.backTodayBtn.visibility = if (dayNotSelect) View.INVISIBLE else View.VISIBLE
            binding.backTodayWeekOnlyBtn.visibility = View.INVISIBLE
            binding.monthCalendarVp.visibility = View.VISIBLE
            binding.ivExpand.visibility = View.INVISIBLE
            binding.ivFold.visibility = View.VISIBLE
            binding.atvExpandSelectDayText.visibility = View.INVISIBLE
            binding.selectDayText.visibility = View.VISIBLE
            binding.weekOnlyVp.visibility = View.INVISIBLE
            // On the way back to the month grid, jump without animation to the page the week strip
            // was on, so both views show the same month.
            val currentMonthItem = binding.monthCalendarVp.currentItem
            if (currentMonthItem != currentPageIndex && currentPageIndex >= 0) {
                LogUtils.logInfoWithTag(
                    "MonthCalendarView",
                    "Month calendar jump: ${binding.monthCalendarVp.currentItem} → $currentPageIndex"
                )
                binding.monthCalendarVp.setCurrentItem(currentPageIndex, false)
            }
        }
    }

    /**
     * Click handler for both back-to-today buttons. It points currentPageIndex at today's month
     * page and then acts on whichever pager is visible.
     */
    private fun toggleExpand() {
        currentPageIndex = todayPageIndex
        if (binding.monthCalendarVp.visibility == View.VISIBLE) {
            syncMonthPage()
        } else {
            showWeekView()
        }
    }

    /**
     * Scrolls the month pager to today's page and asks its adapter to select today's cell. That
     * adapter selection is expected to come back through the select listener into onDaySelected.
     */
    private fun syncMonthPage() {
        val currentMonthItem = binding.monthCalendarVp.currentItem
        if (currentMonthItem != todayPageIndex) {
            binding.monthCalendarVp.setCurrentItem(todayPageIndex)
        }
        monthAdapter?.selectDayInPage(todayPageIndex, todayIndexInPage)
    }

    /**
     * Selects today, which updates the flags and selectedPositions, then regroups the week pages
     * so today's row is shown, and scrolls to today's page.
     */
    private fun showWeekView() {
        selectDay(System.currentTimeMillis())
        refreshWeekPages()

        val currentWeekItem = binding.weekOnlyVp.currentItem
        if (currentWeekItem != todayPageIndex) {
            binding.weekOnlyVp.setCurrentItem(todayPageIndex, true)
        }
        // Posted so that the redraw of today's page runs after the pager has processed the scroll.
        binding.weekOnlyVp.post {
            weekAdapter?.notifyItemChanged(todayPageIndex)
        }
    }

    /**
     * Rebuilds the week rows from the current flags. The first time it is called, it creates the
     * week pager instead. It does nothing while no calendar has been built.
     */
    private fun refreshWeekPages() {
        if (calendarDays.isEmpty()) return
        // If the week adapter does not exist yet, setupWeekPager does the grouping itself, so the
        // code below is skipped.
        if (weekAdapter == null) {
            setupWeekPager()
            return
        }

        val newWeekPages = groupWeekPages()
        if (newWeekPages.isEmpty()) return
        LogUtils.logInfoWithTag("MonthCalendarView", "Week grouped data size: ${newWeekPages.size}")
        val currentWeekItem = binding.weekOnlyVp.currentItem

        // Update data
        for (i in newWeekPages.indices) {
            // Existing inner lists are refilled in place and extra pages are appended, so the list
            // object held by the adapter stays valid. Pages beyond the new count are left
            // untouched.
            if (i < weekPages.size) {
                weekPages[i].clear()
                weekPages[i].addAll(newWeekPages[i])
            } else {
                weekPages.add(newWeekPages[i])
            }
        }
        // Redraws all pages, because any row copy may have changed.
        weekAdapter?.notifyItemRangeChanged(0, pageSizes.size)

        // Sync the view once
        if (currentPageIndex >= 0 && currentPageIndex < newWeekPages.size && currentWeekItem != currentPageIndex) {
            // Posted so the pager jumps only after it has applied the range change; animation is
            // off to avoid a visible swipe.
            binding.weekOnlyVp.post {
                binding.weekOnlyVp.setCurrentItem(currentPageIndex, false)
            }
        }
    }

    /**
     * Applies a selection. It updates the titles and the back-to-today button of the visible mode,
     * clears every flag recorded in selectedPositions, flags each matching cell (up to two),
     * redraws the touched month cells and finally calls the listener.
     */
    private fun onDaySelected(bean: WeekCalendarBean, dateMills: Long, pageIndex: Int) {
        LogUtils.logInfoWithTag("MonthCalendarView", "Selected: ${DateUtil.formatTime(dateMills, "yyyy年M月d日")} at page $pageIndex")
        selectedPageIndex = pageIndex
        selectedDateMills = dateMills
        val title = DateUtil.formatTime(dateMills, "yyyy年M月")
        binding.selectDayText.text = title
        binding.atvExpandSelectDayText.text = title

        val dayHasNow = DateUtil.isSameDay(dateMills, System.currentTimeMillis())
        val visibility = if (dayHasNow) View.INVISIBLE else View.VISIBLE
        if (binding.monthCalendarVp.visibility == View.VISIBLE) binding.backTodayBtn.visibility = visibility
        else binding.backTodayWeekOnlyBtn.visibility = visibility

        // Clearing goes through selectedPositions instead of scanning all cells, so that list must
        // always match the flags actually set.
        for ((page, indexInPage) in selectedPositions) {
            val globalIndex = pageStartIndices[page] + indexInPage
            calendarDays[globalIndex].isSelected = false
            monthAdapter?.notifyDayChanged(page, indexInPage)
        }
        selectedPositions.clear()

        // A day may appear in the neighbouring month pages too, so search the month and its neighbours
        val monthIndex = pageMonthMills.indexOfFirst { DateUtil.isSameMonth(it, dateMills) }
        val startPageIndex: Int
        val endPageIndex: Int
        if (monthIndex == -1) {
            if (dateMills < (pageMonthMills.firstOrNull() ?: 0L)) {
                startPageIndex = 0
                endPageIndex = 0
            } else {
                startPageIndex = pageStartIndices.lastIndex
                endPageIndex = pageStartIndices.lastIndex
            }
        } else {
            // Both ends are clamped to valid pages, so the first and last months search two pages
            // instead of three.
            startPageIndex = (monthIndex - 1).coerceAtLeast(0)
            endPageIndex = (monthIndex + 1).coerceAtMost(pageStartIndices.lastIndex)
        }
        
        val startGlobalIndex = pageStartIndices[startPageIndex]
        // The exclusive end is the start of the page after the window, or the list size when the
        // window reaches the last page.
        val endGlobalIndex = if (endPageIndex < pageStartIndices.lastIndex) {
            pageStartIndices[endPageIndex + 1]
        } else {
            calendarDays.size
        }
        
        // A date appears at most once in its own month and once as padding on a neighbour, so the
        // scan stops after the second match.
        var foundCount = 0
        for (i in startGlobalIndex until endGlobalIndex) {
            if (DateUtil.isSameDay(calendarDays[i].dateMills, dateMills)) {
                calendarDays[i].isSelected = true
                // Maps the flat index back to a page within the window. Example: with start
                // indices 0, 35 and 70, flat index 40 gives page 1 and local index 5.
                val pageIdx = findPageIndex(i, startPageIndex, endPageIndex)
                val localIndex = i - pageStartIndices[pageIdx]
                selectedPositions.add(Pair(pageIdx, localIndex))
                monthAdapter?.notifyDayChanged(pageIdx, localIndex)
                foundCount++
                if (foundCount >= 2) break
            }
        }
        // Called even when no cell matched, with the bean supplied by the caller.
        onDaySelectedListener?.onDaySelected(bean)
    }

    /**
     * Programmatic selection. It searches only the page of the day's own month and ignores days
     * whose month is outside the built range. On a match it points currentPageIndex at that page
     * and then runs onDaySelected.
     */
    fun selectDay(dayMills: Long) {
        LogUtils.logInfoWithTag("MonthCalendarView", "selectDay: ${DateUtil.formatTime(dayMills, "yyyy-MM-dd")}")
        if (calendarDays.isEmpty()) {
            LogUtils.logErrorWithTag("MonthCalendarView", "calendar can't be empty")
            return
        }
        
        val targetPage = pageMonthMills.indexOfFirst { DateUtil.isSameMonth(it, dayMills) }
        if (targetPage == -1) return
        val pageStart = pageStartIndices[targetPage]
        val pageEnd = if (targetPage < pageStartIndices.size - 1) {
            pageStartIndices[targetPage + 1]
        } else {
            calendarDays.size
        }
        
        // The search stops at the first match, which lies on the page of the date's own month, so
        // the padding copy on a neighbouring page is never the one passed along.
        for (i in pageStart until pageEnd) {
            if (DateUtil.isSameDay(calendarDays[i].dateMills, dayMills)) {
                val bean = calendarDays[i]
                currentPageIndex = targetPage
                onDaySelected(bean, dayMills, targetPage)
                break
            }
        }
    }

    /**
     * Marks each listed date with an event and as not completed. Marks only accumulate: dates
     * missing from the list keep marks set by earlier calls. A null list changes nothing but still
     * triggers the redraws.
     */
    fun markEventDates(taskDateList: List<String>?) {
        if (calendarDays.isEmpty()) {
            LogUtils.logErrorWithTag("MonthCalendarView", "calendar can't be empty")
            return
        }
        // Every copy of a date is marked, including padding cells on neighbouring pages.
        taskDateList?.forEach { dateText ->
            val parsedDate = DateUtil.parseTimeMillis(dateText, "yyyy-MM-dd")
            // Each date is parsed with the year-month-day pattern, and all cells are scanned for
            // every date.
            calendarDays.indices
                .filter { DateUtil.isSameDay(calendarDays[it].dateMills, parsedDate) }
                .forEach { index ->
                    calendarDays[index].apply {
                        isHasEvent = true
                        isCompleted = false
                    }
                }
        }

        // Month pages share these bean objects, so redrawing them is enough to show the marks.
        monthAdapter?.notifyItemRangeChanged(0, pageSizes.size)
        // Week pages hold copies, so they must be regrouped to show the new marks. This is posted
        // to run after the current frame, and only when the week strip is visible.
        if (weekAdapter != null && binding.weekOnlyVp.visibility == View.VISIBLE) {
            binding.root.post { refreshWeekPages() }
        }
    }

    fun setOnDaySelectedListener(onDaySelectedListener: WeekCalendarView.OnDaySelectedListener) {
        this.onDaySelectedListener = onDaySelectedListener
    }

    fun setOnExpandClickListener(onExpandFoldClickListener: OnExpandClickListener) {
        expandClickListener = onExpandFoldClickListener
    }

    /**
     * Entry point; it must be called before selectDay, markEventDates or setWeekMode can act on
     * any data. The build must come first, because both pager setups read the page lists and
     * selectedPositions it fills.
     */
    fun initCalendar(startTime: Long, endTime: Long, selectedTime: Long) {
        // A range starting after now builds nothing and leaves any earlier calendar in place.
        if (startTime > System.currentTimeMillis()) return
        initialSelectedMills = DateUtil.getStartOfDay(selectedTime)
        buildCalendar(startTime, DateUtil.getStartOfDay(endTime), selectedTime)
        setupMonthPager()
        setupWeekPager()
    }

    /**
     * Resets all page data and then adds one page per calendar month from the month of startMills
     * through the month of endMills, inclusive. It records each page's first flat index, size and
     * month start as the pages are appended.
     */
    private fun buildCalendar(startMills: Long, endMills: Long, selectedMills: Long) {
        calendarDays.clear()
        pageSizes.clear()
        pageStartIndices.clear()
        pageMonthMills.clear()
        selectedPositions.clear()
        
        val weekStrings = context.resources.getStringArray(R.array.lib_common_week_calendar_title)
        var currentMonthStart = DateUtil.getMonthStart(startMills)
        val lastMonthStart = DateUtil.getMonthStart(endMills)
        var runningIndex = 0

        // The month-start comparison makes a range within a single month still produce exactly one
        // page.
        while (currentMonthStart <= lastMonthStart) {
            val monthDays = buildMonthBeans(currentMonthStart, selectedMills, weekStrings)
            pageStartIndices.add(runningIndex)
            pageSizes.add(monthDays.size)

            calendarDays.addAll(monthDays)
            pageMonthMills.add(currentMonthStart)
            
            runningIndex += monthDays.size
            currentMonthStart = DateUtil.getNextMonthStart(currentMonthStart)
        }
        
        LogUtils.logInfoWithTag("MonthCalendarView", "Month page sizes: $pageSizes")
    }

    /**
     * A page is the leading days of the previous month, then the month's own days, then trailing
     * days of the next month, which gives whole rows of seven.
     */
    private fun buildMonthBeans(monthStartMills: Long, selectedMills: Long, weekStrings: Array<String>): List<WeekCalendarBean> {
        val beans = mutableListOf<WeekCalendarBean>()
        val monthEndMills = DateUtil.getDayEnd(monthStartMills)
        val monthEndDay = DateUtil.getStartOfDay(monthEndMills)
        
        addLeadingDays(monthStartMills, selectedMills, weekStrings, beans)
        addMonthDays(monthStartMills, monthEndDay, selectedMills, weekStrings, beans)
        addTrailingDays(monthEndDay, selectedMills, weekStrings, beans)
        
        return beans
    }

    // Fills the first row with the days of the previous month
    private fun addLeadingDays(monthStartMills: Long, selectedMills: Long, weekStrings: Array<String>, beans: MutableList<WeekCalendarBean>) {
        // Example: if the month starts in column 3, three earlier days are created going
        // backwards. Each is inserted at the front, so they end in date order at positions 0 to 2.
        // A month starting in column 0 gets no leading row.
        val monthStartWeekIndex = DateUtil.getMondayBasedWeekdayIndex(monthStartMills)
        if (monthStartWeekIndex == 0) return
        
        // A fixed 24-hour step is used throughout to move between days.
        var dayMills = monthStartMills - 86400000L
        for (i in 0 until monthStartWeekIndex) {
            val bean = WeekCalendarBean()
            bean.dateMills = dayMills
            bean.weekDay = weekStrings[DateUtil.getMondayBasedWeekdayIndex(dayMills)]
            if (DateUtil.isSameDay(dayMills, selectedMills)) {
                bean.isSelected = true
                // Leading cells are inserted at the front, so the final position is counted from
                // the end of the row: the day before the month (i = 0) lands at
                // monthStartWeekIndex - 1.
                selectedPositions.add(Pair(pageSizes.size, monthStartWeekIndex - 1 - i))
            } else {
                bean.isSelected = false
            }
            bean.isHasEvent = false
            bean.isCompleted = false
            bean.isOutOfMonth = true
            // At most six leading days exist, so this is always false here; only cells after the
            // first row hide their week title.
            bean.hideWeekTitle = beans.size >= 7
            beans.add(0, bean)
            dayMills -= 86400000L
        }
    }

    /**
     * Appends each day of the month. The selected day records the page in selectedMonthPage and
     * selectedPositions, and today's day records todayPageIndex and todayIndexInPage.
     * pageSizes.size is the index of the page being built, because the page is registered only
     * after its cells are made.
     */
    private fun addMonthDays(monthStartMills: Long, monthEndDay: Long, selectedMills: Long, weekStrings: Array<String>, beans: MutableList<WeekCalendarBean>) {
        var dayMills = monthStartMills
        val todayDayStart = DateUtil.getStartOfDay(System.currentTimeMillis())
        while (dayMills <= monthEndDay) {
            val bean = WeekCalendarBean()
            bean.dateMills = dayMills
            bean.weekDay = weekStrings[DateUtil.getMondayBasedWeekdayIndex(dayMills)]
            bean.isHasEvent = false
            bean.isCompleted = false
            if (DateUtil.isSameDay(dayMills, selectedMills)) {
                bean.isSelected = true
                selectedMonthPage = pageSizes.size
                selectedPositions.add(Pair(pageSizes.size, beans.size))
            } else {
                bean.isSelected = false
            }
            // Days after today are also flagged as out of month, so future days look like padding
            // cells.
            bean.isOutOfMonth = dayMills > todayDayStart
            bean.hideWeekTitle = beans.size >= 7
            
            if (DateUtil.isSameDay(dayMills, System.currentTimeMillis())) {
                todayPageIndex = pageSizes.size
                todayIndexInPage = beans.size
            }
            
            beans.add(bean)
            dayMills += 86400000L
        }
    }

    // Fills the last row with the days of the next month
    private fun addTrailingDays(monthEndDay: Long, selectedMills: Long, weekStrings: Array<String>, beans: MutableList<WeekCalendarBean>) {
        // Example: if the last day falls in column 4, days for columns 5 and 6 are appended. A
        // month ending in column 6 needs no padding.
        val monthEndWeekIndex = DateUtil.getMondayBasedWeekdayIndex(monthEndDay)
        if (monthEndWeekIndex == 6) return
        
        var dayMills = monthEndDay + 86400000L
        for (i in monthEndWeekIndex + 1 until 7) {
            val bean = WeekCalendarBean()
            bean.dateMills = dayMills
            bean.weekDay = weekStrings[DateUtil.getMondayBasedWeekdayIndex(dayMills)]
            if (DateUtil.isSameDay(dayMills, selectedMills)) {
                bean.isSelected = true
                selectedPositions.add(Pair(pageSizes.size, beans.size))
            } else {
                bean.isSelected = false
            }
            bean.isHasEvent = false
            bean.isCompleted = false
            bean.isOutOfMonth = true
            bean.hideWeekTitle = beans.size >= 7
            beans.add(bean)
            dayMills += 86400000L
        }
    }

    /**
     * Splits calendarDays into one list per page and feeds them to the month pager. The page lists
     * hold the same bean objects as calendarDays, so flag changes appear after a notify.
     */
    private fun setupMonthPager() {
        if (calendarDays.isEmpty()) {
            LogUtils.logErrorWithTag("MonthCalendarView", "calendar can't be empty")
            return
        }

        val allPageData = ObservableArrayList<ObservableArrayList<WeekCalendarBean>>()
        for (i in pageStartIndices.indices) {
            val pageStartIdx = pageStartIndices[i]
            val pageSize = pageSizes[i]
            val pageData = ObservableArrayList<WeekCalendarBean>()
            for (dayIndex in 0 until pageSize) {
                val globalIndex = pageStartIdx + dayIndex
                if (globalIndex < calendarDays.size) {
                    pageData.add(calendarDays[globalIndex])
                }
            }
            allPageData.add(pageData)
        }
        // A selection before the first cell falls back to the first cell on page 0. Otherwise the
        // page found during the build is used.
        if (initialSelectedMills < calendarDays[0].dateMills) {
            selectedMonthPage = 0
            selectedDateMills = calendarDays[0].dateMills
        } else {
            selectedPageIndex = selectedMonthPage
            selectedDateMills = initialSelectedMills
        }
        monthAdapter = MonthCalendarAdapter(context, allPageData)
        monthAdapter?.setOnDaySelectListener(object : MonthCalendarAdapter.OnDaySelectListener {
            override fun onDaySelect(bean: WeekCalendarBean?, globalIndex: Int) {
                bean ?: return
                onDaySelected(bean, bean.dateMills, globalIndex)
            }
        })
        binding.monthCalendarVp.adapter = monthAdapter
        // Unregistering first keeps repeated initCalendar calls from stacking duplicate page
        // callbacks.
        binding.monthCalendarVp.unregisterOnPageChangeCallback(monthPageCallback)
        binding.monthCalendarVp.registerOnPageChangeCallback(monthPageCallback)
        binding.monthCalendarVp.setPageTransformer(MarginPageTransformer(DisplayUtils.dp2px(14f)))
        binding.backTodayBtn.setOnClickListener {
            toggleExpand()
        }
        // Jumps without animation to the page with the selection. The callback registered above
        // then sets the title and currentPageIndex.
        binding.monthCalendarVp.setCurrentItem(selectedMonthPage, false)
        binding.ivFold.setOnClickListener {
            expandClickListener?.onMonthExpandClick()
        }
    }

    /**
     * Builds the week pager from one row per month page, reusing currentPageIndex to open on the
     * matching week. It also wires the week-mode back-to-today button and the expand icon.
     */
    private fun setupWeekPager() {
        if (calendarDays.isEmpty()) {
            LogUtils.logErrorWithTag("MonthCalendarView", "calendar can't be empty")
            return
        }

        val weekPageGroups = groupWeekPages()

        if (weekPageGroups.isEmpty()) {
            LogUtils.logErrorWithTag("MonthCalendarView", "Week calendar data is empty")
            return
        }

        weekPages.clear()
        weekPages.addAll(weekPageGroups)

        // Shares the month page adapter type; here each page lists one row of seven copies.
        weekAdapter = MonthCalendarAdapter(context, weekPages)
        weekAdapter?.setOnDaySelectListener(object : MonthCalendarAdapter.OnDaySelectListener {
            override fun onDaySelect(bean: WeekCalendarBean?, globalIndex: Int) {
                bean ?: return
                onDaySelected(bean, bean.dateMills, globalIndex)
                // The tapped cell in a week page is a copy, so the new selection shows only after
                // the rows are regrouped from calendarDays.
                refreshWeekPages()
            }
        })
        binding.weekOnlyVp.adapter = weekAdapter
        binding.weekOnlyVp.unregisterOnPageChangeCallback(weekPageCallback)
        binding.weekOnlyVp.registerOnPageChangeCallback(weekPageCallback)
        binding.weekOnlyVp.setPageTransformer(MarginPageTransformer(DisplayUtils.dp2px(14f)))

        // The range check keeps an out-of-range index away from setCurrentItem.
        if (currentPageIndex >= 0 && currentPageIndex < weekPageGroups.size) {
            binding.weekOnlyVp.setCurrentItem(currentPageIndex, false)
        }
        LogUtils.logInfoWithTag("MonthCalendarView", "Week calendar initialized with ${weekPageGroups.size} pages")

        binding.backTodayWeekOnlyBtn.setOnClickListener {
            toggleExpand()
        }

        binding.ivExpand.setOnClickListener {
            expandClickListener?.onWeekToggleClick()
        }
    }

    /**
     * Produces the week rows in month page order, one per page, skipping any empty row.
     */
    private fun groupWeekPages(): List<ObservableArrayList<WeekCalendarBean>> {
        val weekPageGroups = ArrayList<ObservableArrayList<WeekCalendarBean>>()
        for (pageIndex in pageStartIndices.indices) {
            val pageData = createWeekPage(pageIndex)

            if (pageData.isNotEmpty()) {
                weekPageGroups.add(pageData)
            }
        }
        return weekPageGroups
    }

    // One week per month page: the week holding the selected day, otherwise the first week
    private fun createWeekPage(pageIndex: Int): ObservableArrayList<WeekCalendarBean> {
        val pageStartIdx = pageStartIndices[pageIndex]
        val pageSize = pageSizes[pageIndex]
        val pageData = ObservableArrayList<WeekCalendarBean>()
        
        // Only the first recorded selection on this page decides which row is used.
        val selectedInfo = selectedPositions.firstOrNull { it.first == pageIndex }
        if (selectedInfo != null) {
            addWeekDaysFromSelectedPosition(pageStartIdx, pageSize, selectedInfo.second, pageData)
        } else {
            addWeekDaysFromPageStart(pageStartIdx, pageSize, pageData)
        }
        
        return pageData
    }

    /**
     * Copies the row containing the selected cell. Example: a selected index of 17 gives a row
     * start of 14, so cells 14 to 20 are copied. Cells beyond the page or the list are skipped.
     */
    private fun addWeekDaysFromSelectedPosition(pageStartIdx: Int, pageSize: Int, selectedPosition: Int, weekData: ObservableArrayList<WeekCalendarBean>) {
        val weekStartPos = (selectedPosition / 7) * 7
        for (dayIndex in 0 until 7) {
            val globalIndex = pageStartIdx + weekStartPos + dayIndex
            if (globalIndex < calendarDays.size && weekStartPos + dayIndex < pageSize) {
                // Copies are made so the row can always show its week title without changing the
                // shared month beans.
                weekData.add(calendarDays[globalIndex].copy(hideWeekTitle = false))
            }
        }
    }

    private fun addWeekDaysFromPageStart(pageStartIdx: Int, pageSize: Int, weekData: ObservableArrayList<WeekCalendarBean>) {
        for (dayIndex in 0 until 7) {
            val globalIndex = pageStartIdx + dayIndex
            if (globalIndex < calendarDays.size && dayIndex < pageSize) {
                weekData.add(calendarDays[globalIndex].copy(hideWeekTitle = false))
            }
        }
    }

    /**
     * Returns the page between startPageIndex and endPageIndex whose cell range contains
     * globalIndex, and startPageIndex when none does.
     */
    private fun findPageIndex(globalIndex: Int, startPageIndex: Int, endPageIndex: Int): Int {
        if (startPageIndex > endPageIndex) return startPageIndex
        for (pageIdx in startPageIndex..endPageIndex) {
            val pageStart = pageStartIndices[pageIdx]
            val pageEnd = pageStart + pageSizes[pageIdx]
            if (globalIndex >= pageStart && globalIndex < pageEnd) {
                return pageIdx
            }
            if (pageIdx == endPageIndex) return startPageIndex
        }
        return startPageIndex
    }

    /**
     * Both pagers route swipes to setPageSelected, which relies on week and month pages having the
     * same indices.
     */
    private val monthPageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            setPageSelected(position)
        }
    }

    private val weekPageCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            setPageSelected(position)
        }
    }

    /**
     * Sets both titles and currentPageIndex for the page now shown. A page holding the selection
     * shows the selected date's month; any other page shows its own month. Positions outside the
     * built pages are ignored.
     */
    private fun setPageSelected(position: Int) {
        if (pageMonthMills.isNotEmpty() && position < pageMonthMills.size) {
            val text = if (selectedPositions.any { it.first == position }) {
                DateUtil.formatTime(selectedDateMills, "yyyy年M月")
            } else {
                DateUtil.formatTime(pageMonthMills[position], "yyyy年M月")
            }
            binding.selectDayText.text = text
            binding.atvExpandSelectDayText.text = text
            currentPageIndex = position
        }
    }

    /**
     * True while the week strip is shown, since setWeekMode shows this icon only in week mode.
     */
    fun isExpandVisible(): Boolean {
        return binding.ivExpand.visibility == View.VISIBLE
    }

    /**
     * Forwards icon taps to the host: onMonthExpandClick fires from the fold icon shown in month
     * mode, and onWeekToggleClick fires from the expand icon shown in week mode.
     */
    interface OnExpandClickListener {
        fun onMonthExpandClick()
        fun onWeekToggleClick()
    }

    companion object
}
