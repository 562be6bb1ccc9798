/*
 * Shows a sleep report for a stored project under two tabs, week (1) and month (2), each with its
 * own anchor timestamp, cached report and pending flag. initView reads the project and the
 * starting timestamp, setTabPosition or the date bar picks the period, and initData asks the view
 * model for that period's report. Reports come back through reportEvent; initBindings draws one
 * only if it belongs to the visible tab and otherwise caches it. showReport fills four summary
 * texts and rebuilds both charts, on a 7-slot axis for a week or a fixed 31-slot axis for a month.
 * A diary-save event marks both tabs pending so the next tab selection reloads.
 */
package com.heytap.research.sleep.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.heytap.research.base.mvvm.BaseMvvmFragment
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.LineOverlayChartBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.resource.R as ResourceR
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.SleepWeekReportBean
import com.heytap.research.sleep.databinding.SleepWeeklyReportFragmentBinding
import com.heytap.research.sleep.mvvm.factory.SleepViewModelFactory
import com.heytap.research.sleep.mvvm.viewmodel.SleepWeekReportViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import storage.SpHelper
import sleep.util.styleSegments

class SleepWeeklyReportFragment :
    BaseMvvmFragment<SleepWeeklyReportFragmentBinding, SleepWeekReportViewModel>() {

    companion object

    /**
     * Read once in initView; while it is null, setTabPosition and onPlatformShown request nothing.
     */
    private var project: ProjectBean? = null
    /**
     * Any moment inside the shown week; the request range and the week axis are both derived from
     * it. It stays 0 until initView sets it.
     */
    private var weekTimestamp: Long = 0L
    /**
     * Any moment inside the shown month; the request range and the month axis's year and month are
     * derived from it.
     */
    private var monthTimestamp: Long = 0L
    private var tabPosition = 0   // 1=周, 2=月
    /**
     * Last report drawn or received for each tab, redrawn on a tab switch without a new request.
     */
    private var weekReport: SleepWeekReportBean? = null
    private var monthReport: SleepWeekReportBean? = null

    /**
     * Both start true so the first visit to each tab loads. initData clears them and a diary save
     * sets them again.
     */
    private var weekDataPending = true
    private var monthDataPending = true
    
    /**
     * Clamps the month's end to now, so for the current month the range stops at the present
     * instead of a later day.
     */
    private fun getMonthEnd(time: Long): Long {
        val d = DateUtil.getMonthEnd(time)
        return if (d > System.currentTimeMillis()) System.currentTimeMillis() else d
    }
    
    /**
     * Same clamp for the week's end.
     */
    private fun getWeekEnd(time: Long): Long {
        val d = DateUtil.getWeekEnd(time)
        return if (d > System.currentTimeMillis()) System.currentTimeMillis() else d
    }

    override fun getTitle(): String = ""

    override fun initListener() {
        super.initListener()
        // The bar passes the start of the period the user moved to; it becomes the current tab's
        // anchor and a report is requested at once, whatever the pending flags say.
        binding.dateSwitchBar.setListener(object : com.heytap.research.common.view.DateSwitchBar.DateSwitchListener {
            override fun onEdgeReached(isLatest: Boolean) {
                if (isLatest) {
                    ToastUtils.showLongToast(ResourceR.string.lib_res_already_latest_data)
                } else {
                    ToastUtils.showLongToast(ResourceR.string.lib_res_no_more_data)
                }
            }

            override fun onDateChanged(startTime: Long, endTime: Long) {
                // Any tab other than 1, including the initial 0, updates the month anchor.
                if (tabPosition == 1) {
                    weekTimestamp = startTime
                } else {
                    monthTimestamp = startTime
                }
                initData()
            }
        })
    }

    override fun getLayoutId() = R.layout.sleep_weekly_report_fragment

    override fun onPlatformShown(platform: LoadSirPlatform) {
        super.onPlatformShown(platform)
        // Content is shown before any data arrives; the load is skipped when initView found no
        // project.
        showSuccess()
        if (project != null) initData()
    }

    fun setTabPosition(position: Int) {
        // Selecting the same tab again neither reloads nor redraws unless its data is pending.
        if (tabPosition == position && !(if (position == 1) weekDataPending else monthDataPending)) return
        tabPosition = position
        // Without a project only tabPosition changes; nothing is drawn or requested.
        project?.let {
            // The bar is reset to the new tab's anchor first, so the range it shows matches what
            // initData sends.
            updateDateSwitchBar()
            if ((tabPosition == 1 && weekDataPending) || (tabPosition == 2 && monthDataPending)) {
                initData()
            } else {
                // The cached report may be null, in which case showReport shows dashes and empty
                // charts.
                showReport(if (tabPosition == 1) weekReport else monthReport)
            }
        }
    }

    /**
     * This needs project to be non-null, which initView ensures. Both tabs call loadWeekReport and
     * differ only in the date range sent and the tab that the report is for.
     */
    override fun initData() {
        if (tabPosition == 1) {
            // The flag is cleared when the request is made, not when the report arrives, so
            // switching back before then redraws the cached report instead of asking again.
            if (weekDataPending) weekDataPending = false
            // The week runs from DateUtil.getWeekStart of the anchor to the clamped week end, both
            // sent as yyyy-MM-dd strings.
            viewModel.loadWeekReport(
                project!!.projectId,
                DateUtil.formatTime(DateUtil.getWeekStart(weekTimestamp), "yyyy-MM-dd"),
                DateUtil.formatTime(getWeekEnd(weekTimestamp), "yyyy-MM-dd"),
                tabPosition
            )
        } else {
            // With tabPosition 0 this branch still requests the month range but leaves
            // monthDataPending set.
            if (tabPosition == 2) monthDataPending = false
            viewModel.loadWeekReport(
                project!!.projectId,
                DateUtil.formatTime(
                    DateUtil.getMonthStartMillis(monthTimestamp),
                    "yyyy-MM-dd"
                ),
                DateUtil.formatTime(getMonthEnd(monthTimestamp), "yyyy-MM-dd"),
                tabPosition
            )
        }
    }

    override fun initView(view: View?) {
        // Without a stored project initView stops here, leaving both anchors at 0 and the date bar
        // unset.
        project = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
            ?: return
        var selectedTimestamp = 0L
        arguments?.let {
            selectedTimestamp = it.getLong("SLEEP_DIARY_SHOW_TIMESTAMP", 0)
        }
        // A missing or 0 argument means now; otherwise both tabs open on the periods containing
        // the given timestamp.
        if (selectedTimestamp == 0L) {
            weekTimestamp = System.currentTimeMillis()
            monthTimestamp = System.currentTimeMillis()
        } else {
            weekTimestamp = selectedTimestamp
            monthTimestamp = selectedTimestamp
        }
        updateDateSwitchBar()
        // The bar can move from the project join time, parsed as yyyy-MM-dd HH:mm:ss, up to now.
        binding.dateSwitchBar.setTimeRange(DateUtil.parseTimeMillis(project!!.joinProjectTime, "yyyy-MM-dd HH:mm:ss"), System.currentTimeMillis())
    }

    private fun updateDateSwitchBar() {
        if (tabPosition == 1) {
            // Mode 1 is used for the week; every other tab, including 0, uses the month anchor
            // with mode 2.
            binding.dateSwitchBar.resetTo(weekTimestamp, 1)
        } else {
            binding.dateSwitchBar.resetTo(monthTimestamp, 2)
        }
        // The upper limit is refreshed to the current time on every reset.
        binding.dateSwitchBar.setMaxTime(System.currentTimeMillis())
    }

    override fun initBindings() {
        // A report that arrives after its tab was left is kept for that tab and not drawn.
        viewModel.reportEvent.observe(this) {
            // Any reportTab other than 1 that does not match the visible tab is stored as
            // monthReport; a matching report is drawn, and showReport caches it itself.
            if (viewModel.reportTab == tabPosition) showReport(it) else if (viewModel.reportTab == 1) weekReport = it else monthReport = it
        }
        
        LiveEventBus.get("sleep_sleep_diary_save_success", String::class.java)
            .observe(this) {
                // The current tab is kept; its pending flag lets the next setTabPosition call through
                // instead of returning early. Both tabs are marked for reload after a diary save.
                weekDataPending = true
                // No request is made here; the reload waits for the next setTabPosition or date
                // change.
                monthDataPending = true
            }
    }

    override fun getVariableId() = 0

    override fun getViewModelClass() = SleepWeekReportViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory =
        SleepViewModelFactory.getInstance(activity.application)

    /**
     * Fills the four summary texts, then caches the bean for the current tab and rebuilds both
     * charts; with tab 0 only the texts change.
     */
    private fun showReport(bean: SleepWeekReportBean?) {
        val sleepRateRange: String
        val avgSleepRate: String
        val avgSleepTime: String
        val avgBedTime: String
        // A null report shows dashes everywhere; String.format turns %% into a single %, giving
        // "-- %".
        if (null == bean) {
            sleepRateRange = String.format("-- %%")
            avgSleepRate = String.format("-- %%")
            avgSleepTime = getString(R.string.sleep_show_str_time, "--", "--")
            avgBedTime = getString(R.string.sleep_show_str_time, "--", "--")
        } else {
            // An average rate of 0 is shown as no rate data, yet both durations are still
            // formatted from the bean.
            if (bean.avgSleepRate == 0) {
                sleepRateRange = String.format("-- %%")
                avgSleepRate = String.format("-- %%")
            } else {
                // A spread prints as a range, e.g. 80 and 92 give "80-92 %"; equal bounds print
                // one value, e.g. "85 %".
                if (bean.minSleepRate != bean.maxSleepRate) {
                    sleepRateRange =
                        String.format("%d-%d %%", bean.minSleepRate, bean.maxSleepRate)
                } else {
                    sleepRateRange = String.format("%d %%", bean.minSleepRate)
                }
                avgSleepRate = String.format("%d %%", bean.avgSleepRate)
            }
            // Durations are split by 60 into a whole part and a remainder, e.g. 455 gives 7 and
            // 35.
            avgSleepTime = getString(
                R.string.sleep_show_space_time, bean.avgSleepTime / 60,
                bean.avgSleepTime % 60
            )
            avgBedTime = getString(
                R.string.sleep_show_space_time,
                bean.avgBedTime / 60,
                bean.avgBedTime % 60
            )
        }

        binding.tvSleepRateRange.text =
            styleSegments(sleepRateRange, 24, null, "%")
        binding.tvAvgSleepRate.text =
            styleSegments(avgSleepRate, 24, null, "%")
        binding.tvAvgSleepTime.setText(
            styleSegments(avgSleepTime, 24, null,
                getString(R.string.sleep_show_time_hour), getString(
                    R.string.sleep_show_time_minute))
        )
        binding.tvAvgBedTime.setText(
            styleSegments(avgBedTime, 24, null,
                getString(R.string.sleep_show_time_hour), getString(
                    R.string.sleep_show_time_minute))
        )

        // Caching here also keeps a report that arrived through initBindings for later tab
        // switches.
        if (tabPosition == 1) {
            weekReport = bean
            setupWeekRateChart(bean)
            setupWeekTimeChart(bean)
        } else if (tabPosition == 2) {
            monthReport = bean
            setupMonthRateChart(bean)
            setupMonthTimeChart(bean)
        }
    }

    /**
     * Each rate entry becomes one bar from 0 to its sleepRate in the slot for its date; days
     * without an entry keep the empty slot built by the axis helper.
     */
    private fun fillRateChart(
        bean: SleepWeekReportBean?,
        chartBeans: MutableList<LineOverlayChartBean>,
        isWeek: Boolean
    ) {
        bean?.sleepRateList?.forEach { rate ->
            val childBars = ArrayList<LineOverlayChartBean.ChildBar>()
            val title = ArrayList<String>()
            val textColor = ArrayList<Int>()
            title.add(getString(R.string.sleep_efficient_percent, rate.sleepRate))
            textColor.add(activity.getColor(ResourceR.color.lib_res_color_2AD181))
            // The last argument is true only when validStatus is exactly "0".
            val childBar = LineOverlayChartBean.ChildBar(
                listOf(0f),
                listOf(rate.sleepRate.toFloat()),
                listOf(activity.getColor(ResourceR.color.lib_res_color_03C76F)) ,
                listOf(activity.getColor(ResourceR.color.lib_res_color_37E5A2)),
                title,
                textColor,
                requireContext().getColor(ResourceR.color.lib_res_color_CCCCCC),
                rate.validStatus != null && rate.validStatus == "0"
            )
            childBars.add(childBar)
            // Weekday index 0 goes to the last slot, 6, and any other index n to slot n-1, e.g. 3
            // to slot 2.
            if (isWeek) {
                val time = DateUtil.parseTimeMillis(rate.date, "yyyy-MM-dd")
                val index = DateUtil.getSundayBasedWeekdayIndex(time)
                if (index == 0) {
                    chartBeans[6].childBars = childBars
                } else {
                    chartBeans[index - 1].childBars = childBars
                }
            } else {
                val time = DateUtil.parseTimeMillis(rate.date, "yyyy-MM-dd")
                val dayOfMonth = DateUtil.getDayOfMonth(time)
                // Month slots are indexed by day of month minus one, so day 1 lands in slot 0 and
                // day 31 in slot 30 of the 31-slot axis.
                chartBeans[dayOfMonth - 1].childBars = childBars
            }
        }
    }

    /**
     * Always builds 31 slots whatever the month's length. Slot 1 is labelled month-day, e.g. "3-1"
     * when getMonth returns 3, and slots past the month's end restart at 1, so slot 31 of a 30-day
     * month is labelled "1". Bubble titles keep the raw index i for every slot.
     */
    private fun buildMonthAxis(chartBeans: MutableList<LineOverlayChartBean>) {
        val month = DateUtil.getMonth(monthTimestamp)
        val year = DateUtil.getYear(monthTimestamp)
        val daysInMonth = DateUtil.getDaysInMonth(year, month)
        for (i in 1..31) {
            val lineOverlayChartBean = LineOverlayChartBean()
            if (i == 1) {
                lineOverlayChartBean.xLabel = String.format("%d-%d", month, i)
            } else if (i > daysInMonth) {
                lineOverlayChartBean.xLabel = (i - daysInMonth).toString()
            } else {
                lineOverlayChartBean.xLabel = i.toString()
            }
            lineOverlayChartBean.bubbleTitle = String.format("%d-%d-%d", year, month, i)
            chartBeans.add(lineOverlayChartBean)
        }
    }

    private fun setupMonthRateChart(bean: SleepWeekReportBean?) {
        val params = binding.sleepRateChart.layoutParams
        // The rate chart is taller when there are entries: 233dp against 181dp.
        params.height = if (!bean?.sleepRateList.isNullOrEmpty()) DisplayUtils.dp2px(233f) else DisplayUtils.dp2px(181f)
        binding.sleepRateChart.layoutParams = params
        // The y axis is fixed at 0 to 100 in steps of 20; the x axis takes 31 slots with an
        // interval of 3.
        binding.sleepRateChart.setFixedYAxis(arrayOf("0", "20", "40", "60", "80", "100"))
        binding.sleepRateChart.setAxisXMaximumNum(31)
        binding.sleepRateChart.setAxisXInterval(3)

        val chartBeans = ArrayList<LineOverlayChartBean>()
        buildMonthAxis(chartBeans)
        fillRateChart(bean, chartBeans, false)
        binding.sleepRateChart.setChartData(chartBeans)
    }

    private fun setupMonthTimeChart(bean: SleepWeekReportBean?) {
        val params = binding.sleepTimeChart.layoutParams
        // Time chart heights are 253dp with entries and 181dp without; unlike the rate chart, no
        // fixed y axis is set.
        params.height = if (!bean?.sleepTimeList.isNullOrEmpty()) DisplayUtils.dp2px(253f) else DisplayUtils.dp2px(181f)
        binding.sleepTimeChart.layoutParams = params
        binding.sleepTimeChart.setAxisXMaximumNum(31)
        binding.sleepTimeChart.setAxisXInterval(3)

        val chartBeans = ArrayList<LineOverlayChartBean>()
        buildMonthAxis(chartBeans)
        fillTimeChart(bean, chartBeans, false)
        binding.sleepTimeChart.setChartData(chartBeans)
    }

    /**
     * Each entry gives one bar of two segments: the first from 0 to bedTime/60, the second from
     * beforeSleepTime/60 to (beforeSleepTime+sleepTime)/60. For example bedTime 480,
     * beforeSleepTime 30 and sleepTime 420 give 0 to 8.0 and 0.5 to 7.5.
     */
    private fun fillTimeChart(
        bean: SleepWeekReportBean?,
        chartBeans: MutableList<LineOverlayChartBean>,
        isWeek: Boolean
    ) {
        bean?.sleepTimeList?.forEach { time ->
            val childBars = ArrayList<LineOverlayChartBean.ChildBar>()
            val title = ArrayList<String>()
            val textColor = ArrayList<Int>()
            // The two titles split bedTime and sleepTime by 60 and follow the same order as the
            // two segments and the two text colors.
            title.add(
                getString(
                    R.string.sleep_bed_duration_percent,
                    time.bedTime / 60,
                    time.bedTime % 60
                )
            )
            title.add(
                getString(
                    R.string.sleep_duration_percent,
                    time.sleepTime / 60,
                    time.sleepTime % 60
                )
            )
            textColor.add(activity.getColor(ResourceR.color.lib_res_color_2BD4D2))
            textColor.add(activity.getColor(ResourceR.color.lib_res_color_9263F8))
            val childBar = LineOverlayChartBean.ChildBar(
                listOf(0f, time.beforeSleepTime / 60.0f),
                listOf(time.bedTime / 60.0f, (time.beforeSleepTime + time.sleepTime) / 60.0f),
                listOf(
                    activity.getColor(ResourceR.color.lib_res_color_20D0CD),
                    activity.getColor(ResourceR.color.lib_res_color_9262F8)
                ),
                listOf(
                    activity.getColor(ResourceR.color.lib_res_color_7FEFF8),
                    activity.getColor(ResourceR.color.lib_res_color_D0BCFD)
                ),
                title,
                textColor
            )
            childBars.add(childBar)
            if(isWeek) {
                // This local time shadows the loop's entry; slot placement is the same as in
                // fillRateChart.
                val time = DateUtil.parseTimeMillis(time.date, "yyyy-MM-dd")
                val index = DateUtil.getSundayBasedWeekdayIndex(time)
                if (index == 0) {
                    chartBeans[6].childBars = childBars
                } else {
                    chartBeans[index - 1].childBars = childBars
                }
            }else{
                val time = DateUtil.parseTimeMillis(time.date, "yyyy-MM-dd")
                val dayOfMonth = DateUtil.getDayOfMonth(time)
                chartBeans[dayOfMonth - 1].childBars = childBars
            }
        }
    }
    /**
     * Seven slots one day apart from DateUtil.getWeekStart of the week anchor; labels use M-d and
     * bubble titles add the year.
     */
    private fun buildWeekAxis(chartBeans: MutableList<LineOverlayChartBean>) {
        val weekStart = DateUtil.getWeekStart(weekTimestamp)
        for (i in 1..7) {
            val lineOverlayChartBean = LineOverlayChartBean()
            val currentDay = DateUtil.plusDays(weekStart, i - 1)
            lineOverlayChartBean.xLabel = DateUtil.formatTime(currentDay, "M-d")
            lineOverlayChartBean.bubbleTitle = DateUtil.formatTime(currentDay, "yyyy-M-d")
            chartBeans.add(lineOverlayChartBean)
        }
    }

    private fun setupWeekRateChart(bean: SleepWeekReportBean?) {
        val params = binding.sleepRateChart.layoutParams
        params.height = if (!bean?.sleepRateList.isNullOrEmpty()) DisplayUtils.dp2px(233f) else DisplayUtils.dp2px(181f)
        binding.sleepRateChart.layoutParams = params
        binding.sleepRateChart.setFixedYAxis(arrayOf("0", "20", "40", "60", "80", "100"))
        // Seven slots with an x interval of 1, against 31 slots and an interval of 3 for the
        // month.
        binding.sleepRateChart.setAxisXMaximumNum(7)
        binding.sleepRateChart.setAxisXInterval(1)

        val chartBeans = ArrayList<LineOverlayChartBean>()
        buildWeekAxis(chartBeans)
        fillRateChart(bean, chartBeans, true)
        binding.sleepRateChart.setChartData(chartBeans)
    }


    private fun setupWeekTimeChart(bean: SleepWeekReportBean?) {
        val params = binding.sleepTimeChart.layoutParams
        params.height = if (!bean?.sleepTimeList.isNullOrEmpty()) DisplayUtils.dp2px(253f) else DisplayUtils.dp2px(181f)
        binding.sleepTimeChart.layoutParams = params
        // Same week axis setup as the rate chart, without a fixed y axis.
        binding.sleepTimeChart.setAxisXMaximumNum(7)
        binding.sleepTimeChart.setAxisXInterval(1)

        val chartBeans = ArrayList<LineOverlayChartBean>()
        buildWeekAxis(chartBeans)
        fillTimeChart(bean, chartBeans, true)
        binding.sleepTimeChart.setChartData(chartBeans)
    }
}
