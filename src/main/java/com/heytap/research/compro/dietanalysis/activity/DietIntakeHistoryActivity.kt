/*
 * Shows a weekly diet intake history: a date bar picks a week, the view model loads a report for
 * that range, and an observer of the report refreshes the overview sentence and the sodium and
 * staple/meat line charts. A seven-column calendar grid is bound to the view model's observable
 * week list through a list-changed callback. That callback is registered in initData and removed
 * in onDestroy. rangeStart and rangeEnd are shared state: they are set at start-up and on each
 * date change, then reused by onRetry and by the chart's start date.
 */
package com.heytap.research.compro.dietanalysis.activity

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.common.view.DateSwitchBar
import com.heytap.research.common.view.GridSpaceDecoration
import com.heytap.research.compro.R
import com.heytap.research.compro.databinding.ComProActivityDietIntakeHistoryBinding
import com.heytap.research.compro.dietanalysis.adapter.DietRecordCalendarAdapter
import com.heytap.research.compro.dietanalysis.bean.DietReportOverviewBean
import com.heytap.research.compro.dietanalysis.mvvm.factory.DietViewModelFactory
import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.DietIntakeHistoryViewModel
import com.heytap.research.resource.R as ResourceR

class DietIntakeHistoryActivity : BaseMvvmActivity<ComProActivityDietIntakeHistoryBinding, DietIntakeHistoryViewModel>() {

    companion object {
        private const val EXTRA_PROJECT_ID = "project_id"
        private const val EXTRA_JOIN_TIME = "join_time"
    }

    private var projectId: Int = 0
    /**
     * Lower bound passed to the date bar's selectable range; it is 0 when the extra is absent.
     */
    private var joinTime: Long = 0L

    /**
     * Bounds of the week most recently requested; onRetry reloads exactly this range, and the
     * report observer formats rangeStart as the chart start date.
     */
    private var rangeStart: Long = 0L
    private var rangeEnd: Long = 0L

    private lateinit var mCalendarAdapter: DietRecordCalendarAdapter
    /**
     * Lazy, so it is built only after initData assigns mCalendarAdapter; touching it earlier would
     * read an uninitialised lateinit property and throw.
     */
    private val mListChangedCallback by lazy { ObservableListUtil.createListChangedCallback(mCalendarAdapter) }

    /**
     * Applies a colour span, and a bold span when asked, to each range from indexBase[i] up to,
     * but not including, indexPlus[i]. The arrays are paired by position, so indexPlus must be at
     * least as long as indexBase. For example, (4, 9) with (5, 10) marks the characters at 4 and
     * 9.
     */
    private fun buildHighlightSpan(content: CharSequence, highlightColor: Int, bold: Boolean,
                                   indexBase: IntArray, indexPlus: IntArray): SpannableStringBuilder {
        return SpannableStringBuilder(content).apply {
            for (i in indexBase.indices) {
                setSpan(ForegroundColorSpan(highlightColor), indexBase[i], indexPlus[i],
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (bold) {
                    setSpan(StyleSpan(Typeface.BOLD), indexBase[i], indexPlus[i],
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    /**
     * With both counts as "0", each highlighted number is one character, at offsets 4 and 9. These
     * match what updateOverviewText computes for one-digit counts: index1 = 1 + 8 = 9.
     */
    private fun showDefaultOverview() {
        val overviewContent = getString(R.string.com_pro_diet_overview_text, 0, 0)
        val plan = buildHighlightSpan(overviewContent,
            getColor(ResourceR.color.lib_res_color_D9000000), true,
            intArrayOf(4, 9), intArrayOf(5, 10))
        binding.overviewText.typeface = Typeface.DEFAULT_BOLD
        binding.overviewText.text = plan
    }

    /**
     * Switches between the chart views and the empty icon and hint; a null report or an empty list
     * shows the empty state. Series 0, 1 and 2 from buildCurveData are used as sodium, staple and
     * meat.
     */
    private fun updateCharts(startDate: String, data: DietReportOverviewBean?) {
        val dataList = data?.dietDataList
        if (dataList.isNullOrEmpty()) {
            binding.chartTitle.visibility = View.GONE
            binding.chartLegend.visibility = View.GONE
            binding.singleLineChart.visibility = View.GONE
            binding.chartGroup.visibility = View.GONE
            binding.emptyIcon.visibility = View.VISIBLE
            binding.emptyHint.visibility = View.VISIBLE
        } else {
            binding.chartTitle.visibility = View.VISIBLE
            binding.chartLegend.visibility = View.VISIBLE
            binding.singleLineChart.visibility = View.VISIBLE
            binding.chartGroup.visibility = View.VISIBLE
            binding.emptyIcon.visibility = View.GONE
            binding.emptyHint.visibility = View.GONE

            val sodium = viewModel.buildCurveData(startDate, dataList, 0)
            val staple = viewModel.buildCurveData(startDate, dataList, 1)
            val meat = viewModel.buildCurveData(startDate, dataList, 2)

            binding.singleLineChart.apply {
                // The x axis holds at most 7 points, one per day of the week.
                setAxisXMaximumNum(7)
                setSingleLineData(sodium)
            }

            binding.multiLineChart.apply {
                setAxisXMaximumNum(7)
                // The recommended sodium line comes from the first entry only; if that value is
                // null, no recommend line is set.
                val recommendedNa = dataList[0].recommendedNa
                recommendedNa?.let {
                    setRecommendValues(intArrayOf(it.toInt()), intArrayOf(getColor(ResourceR.color.lib_res_color_FF4C25)))
                }
                apply {
                    // Staple and meat share one chart, and the colours are matched to the curves
                    // by list order.
                    setLineData(
                        listOf(staple, meat),
                        listOf(getColor(ResourceR.color.lib_res_color_2AD181), getColor(ResourceR.color.lib_res_color_FABD3A))
                    )
                }
            }
        }
    }

    private fun updateOverviewText(data: DietReportOverviewBean?) {
        if (data == null) {
            showDefaultOverview()
            return
        }
        // A report without records shows the zero-count text, as a null report does.
        if (data.recordCount > 0) {
            val highlightColor = getColor(ResourceR.color.lib_res_color_D9000000)
            val overviewContent = getString(R.string.com_pro_diet_overview_text, data.recordCount, data.analyseCount)
            // Highlight the record count and the analyse count inside the overview text
            val index1 = data.recordCount.toString().length + 8
            val index2 = data.analyseCount.toString().length + index1
            val indexBase = intArrayOf(4, index1)
            val indexPlus = intArrayOf(data.recordCount.toString().length + 4, index2)
            val plan = buildHighlightSpan(overviewContent, highlightColor, true, indexBase, indexPlus)
            binding.overviewText.typeface = Typeface.DEFAULT_BOLD
            binding.overviewText.text = plan
        } else {
            showDefaultOverview()
        }
    }

    override fun getVariableId(): Int = 0

    override fun hasToolbar(): Boolean = false

    override fun getViewModelClass(): Class<DietIntakeHistoryViewModel> = DietIntakeHistoryViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory = DietViewModelFactory.obtainInstance(application)

    /**
     * Sets a white status bar with dark icons, and the content is laid out to fit the system
     * windows.
     */
    override fun updateStatusBar() {
        ImmersionBar.with(this)
            .reset()
            .statusBarColor(ResourceR.color.lib_res_color_FFFFFF)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
    }

    override fun afterInit() {
        super.afterInit()
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        // The callback is removed only when the adapter exists. Evaluating the lazy callback
        // before initData would touch the uninitialised lateinit adapter.
        if (::mCalendarAdapter.isInitialized) {
            viewModel.weekList.removeOnListChangedCallback(mListChangedCallback)
        }
        super.onDestroy()
    }

    override fun getLayoutId(): Int = R.layout.com_pro_activity_diet_intake_history

    override fun onRetry(platform: LoadSirPlatform) {
        // Clears the error state and requests the last selected week again.
        showSuccess()
        viewModel.loadWeekReport(rangeStart, rangeEnd)
    }

    override fun initData() {
        super.initData()
        projectId = intent.getIntExtra(EXTRA_PROJECT_ID, 0)
        joinTime = intent.getLongExtra(EXTRA_JOIN_TIME, 0)

        // The date bar is anchored at the end of the current week.
        binding.dateSwitchBar.resetTo(DateUtil.getWeekEnd(System.currentTimeMillis()), 1)
        // The first request covers the current week, as the date bar's later ranges do.
        rangeStart = DateUtil.getWeekStart(System.currentTimeMillis())
        rangeEnd = DateUtil.getWeekEnd(System.currentTimeMillis())
        // Selection runs from joinTime to the end of the current week; stepping past either end
        // triggers onEdgeReached instead of a load.
        binding.dateSwitchBar.setTimeRange(joinTime, DateUtil.getWeekEnd(System.currentTimeMillis()))
        binding.dateSwitchBar.setListener(object : DateSwitchBar.DateSwitchListener {
            override fun onDateChanged(start: Long, end: Long) {
                rangeStart = start
                rangeEnd = end
                viewModel.loadWeekReport(start, end)
            }

            override fun onEdgeReached(tag: Boolean) {
                // The flag picks which of the two edge messages is shown.
                if (tag) {
                    ToastUtils.showLongToast(R.string.com_pro_diet_report_no_more_least)
                } else {
                    ToastUtils.showLongToast(R.string.com_pro_diet_report_no_more_early)
                }
            }

        })
        // The zero-count overview stays visible until the first report arrives.
        showDefaultOverview()
        mCalendarAdapter = DietRecordCalendarAdapter(this, viewModel.weekList)
        // Seven columns so each row is one week, with 6dp horizontal spacing between cells.
        binding.calendarList.layoutManager = GridLayoutManager(this, 7)
        binding.calendarList.addItemDecoration(GridSpaceDecoration(7, DisplayUtils.dp2px(6F), 0))
        binding.calendarList.adapter = mCalendarAdapter
        // Registered after the adapter is attached, so week-list changes caused by the load below
        // reach the grid.
        viewModel.weekList.addOnListChangedCallback(mListChangedCallback)
        viewModel.loadWeekReport(rangeStart, rangeEnd)
    }

    override fun initViews2() {
        // On each report emission, the overview text and the charts are redrawn; the chart start
        // date is read from rangeStart at that moment, formatted as yyyy-MM-dd.
        viewModel.dietReport.observe(this, Observer {
            updateOverviewText(it)
            updateCharts(DateUtil.formatTime(rangeStart, "yyyy-MM-dd"), it)
        })
    }
}
