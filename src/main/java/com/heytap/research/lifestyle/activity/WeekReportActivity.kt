/*
 * Shows a weekly lifestyle report. The activity reads a report id from its launch intent and asks
 * the view model for the report detail. Each detail event fills a date-range header and the task,
 * Bp, sport, diet and sleep sections. The Bp, diet and sleep sections sit in view stubs that are
 * inflated on first bind; their bindings are kept in nullable fields, so every later write goes
 * through safe calls. Highlighted text uses LifestyleUtils span helpers, with character offsets
 * computed from the digit lengths of the numbers formatted into string resources.
 */
package com.heytap.research.lifestyle.activity

import binding.BR
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.view.GridSpaceDecoration
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.adapter.SportDataAdapter
import com.heytap.research.lifestyle.adapter.WeekReportCalendarAdapter
import com.heytap.research.lifestyle.bean.BpOverviewBean
import com.heytap.research.lifestyle.bean.DietReportOverviewBean
import com.heytap.research.lifestyle.bean.SleepOverviewBean
import com.heytap.research.lifestyle.bean.SportReportOverview
import com.heytap.research.lifestyle.bean.TaskOverviewBean
import com.heytap.research.lifestyle.databinding.LifestyleActivityWeekReportBinding
import com.heytap.research.lifestyle.databinding.LifestyleBpOverviewLayoutBinding
import com.heytap.research.lifestyle.databinding.LifestyleWeekReportDietBinding
import com.heytap.research.lifestyle.databinding.LifestyleWeekReportSleepBinding
import com.heytap.research.lifestyle.mvvm.factory.LifestyleViewModelFactory
import com.heytap.research.lifestyle.mvvm.viewmodel.WeekReportDetailViewModel
import com.heytap.research.resource.R as ResourceR
import com.jeremyliao.liveeventbus.LiveEventBus
import lifestyle.LifestyleUtils

/**
 * Registered with ARouter under this path, so other modules can open the screen by route string.
 */
@Route(path = "/BpLifestyle/WeekReportActivity")
class WeekReportActivity : BaseMvvmActivity<LifestyleActivityWeekReportBinding, WeekReportDetailViewModel>() {

    /**
     * Null until bindBpOverview inflates the Bp stub, so every use is a safe call.
     */
    private var bpOverviewBinding: LifestyleBpOverviewLayoutBinding? = null

    /**
     * Null until bindDietReport inflates the diet stub; later diet writes go through safe calls.
     */
    private var dietBinding: LifestyleWeekReportDietBinding? = null

    /**
     * Null until bindSleepReport inflates the sleep stub; later sleep writes go through safe
     * calls.
     */
    private var sleepBinding: LifestyleWeekReportSleepBinding? = null

    /**
     * initData overwrites this from the intent, defaulting to false, and the detail observer posts
     * the read event only while it is false.
     */
    private var isWeekReportRead: Boolean = true

    override fun getVariableId(): Int = BR.viewModel

    override fun hasToolbar(): Boolean = false

    override fun getViewModelClass(): Class<*> = WeekReportDetailViewModel::class.java

    /**
     * Supplies the WeekReportDetailViewModel named by getViewModelClass, built with the
     * application context.
     */
    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return LifestyleViewModelFactory.getInstance(application)
    }

    override fun updateStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .navigationBarColor(ResourceR.color.lib_res_color_FFFFFF)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun afterInit() {
        super.afterInit()
        // Back navigation is wired to the layout's own toolbar here.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun getLayoutId(): Int = R.layout.lifestyle_activity_week_report

    /**
     * Retry from the load-state view switches back to the content state and repeats the request
     * through initData.
     */
    override fun onRetry(loadSirPlatform: LoadSirPlatform) {
        showSuccess()
        initData()
    }

    override fun initData() {
        super.initData()
        // The -1 default and the > 0 check mean a missing or non-positive id sends no request, so
        // the page stays unfilled.
        val weekReportId = intent.getIntExtra(KEY_WEEK_REPORT_ID, -1)
        isWeekReportRead = intent.getBooleanExtra(KEY_READ_WEEK_REPORT, false)
        if (weekReportId > 0) {
            viewModel.requestWeekReportDetail(weekReportId)
        }
    }

    override fun initViews2() {
        // Every emitted detail re-binds all sections, and the observer is tied to this activity's
        // lifecycle.
        viewModel.getDetailEvent().observe(this, Observer {
            // Posts true under the lifestyle_read_week_report bus key for other screens to
            // observe. This is skipped when the intent said the report was already read.
            if (!isWeekReportRead) {
                LiveEventBus.get("lifestyle_read_week_report", Boolean::class.java).post(true)
            }
            val startTimeMillis = DateUtil.parseTimeMillis(it.startDate, "yyyy-MM-dd")
            val endTimeMillis = DateUtil.parseTimeMillis(it.endDate, "yyyy-MM-dd")
            val startTimeStr = DateUtil.formatTime(startTimeMillis, "yyyy年M月d日")

            // The end date drops its year when both dates fall in the same year. For example, Mar
            // 3 to Mar 9 shows the year only at the start, while Dec 29 to Jan 4 keeps the year on
            // both ends.
            val endTimeStr = if (DateUtil.getYear(startTimeMillis) == DateUtil.getYear(endTimeMillis)) {
                DateUtil.formatTime(DateUtil.parseTimeMillis(it.endDate, "yyyy-MM-dd"),
                    "M月d日")
            } else {
                DateUtil.formatTime(DateUtil.parseTimeMillis(it.endDate, "yyyy-MM-dd"),
                    "yyyy年M月d日")
            }
            binding.tvReportDate.text = String.format("%s-%s", startTimeStr, endTimeStr)
            bindTaskReport(it.taskReport)
            bindBpOverview(it.bpReport)
            bindSportReport(it.sportReport)
            // startDate must be non-null here for the diet and sleep sections, which pass it on to
            // the view model curve builders.
            bindDietReport(it.dietReport, it.startDate!!)
            bindSleepReport(it.sleepReport, it.startDate!!)
        })
    }

    /**
     * A null bean gives 0 progress, a "--%" rate label and a count of 0. The count text is the
     * number followed by the task unit string. The colour, 16dp size and bold spans cover only
     * length - 1 to length, the last character. For example, count 12 with a one-character unit
     * gives a 3-character string, and only index 2 is styled.
     */
    private fun bindTaskReport(taskOverviewBean: TaskOverviewBean?) {
        val percent = taskOverviewBean?.totalRate ?: 0
        binding.taskProgress.progress = percent
        // A rate of exactly 0 prints "--%", the same as missing data.
        binding.tvTaskRate.text = if (percent > 0) String.format("%d%%", percent) else "--%"
        val taskCount = taskOverviewBean?.totalCount ?: 0
        val builder = SpannableStringBuilder().apply {
            append(taskCount.toString())
            append(getString(R.string.lifestyle_task_unit))
            setSpan(ForegroundColorSpan(getColor(ResourceR.color.lib_res_color_D9000000)), length - 1, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(16, true), length - 1, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvTaskCount.text = builder
        binding.tvTaskPrompt.text = taskOverviewBean?.taskPrompt
        // Radar data comes from the view model even when the bean is null.
        binding.taskRadarChart.setData(viewModel.buildRadarData(taskOverviewBean))
    }

    /**
     * Shows the empty layout and returns when there is no bean or no Bp data. Otherwise it hides
     * the empty layout, inflates the stub once and fills the summary text and bar chart.
     */
    private fun bindBpOverview(bpOverviewBean: BpOverviewBean?) {
        if (bpOverviewBean == null || bpOverviewBean.bpDataList.isNullOrEmpty()) {
            binding.layoutBpEmpty.visibility = View.VISIBLE
            return
        } else {
            binding.layoutBpEmpty.visibility = View.GONE
        }
        // Both checks keep inflation to one time; on a re-bind the saved bpOverviewBinding is
        // reused.
        if (!binding.bpOverviewStub.isInflated && binding.bpOverviewStub.viewStub != null) {
            bpOverviewBinding = DataBindingUtil.getBinding(binding.bpOverviewStub.viewStub!!.inflate())
        }
        // bpDataList was checked non-empty above, so the assertion holds.
        val entryDataResult = LifestyleUtils.buildBpBarChartData(bpOverviewBean.bpDataList!!)
        bpOverviewBinding?.tvBpOverview?.run {
            // With abnormal readings, two ranges are highlighted: the count starting at offset 6,
            // and the abnormal count ending 5 characters before the end. For example, count 14 and
            // abnormal 3 in a 30-character text give starts [6, 24] and ends [8, 25].
            text = if (bpOverviewBean.abnormalCount > 0) {
                val text = getString(R.string.lifestyle_bp_overview_with_abnormal,
                    bpOverviewBean.count,
                    bpOverviewBean.abnormalCount)
                LifestyleUtils.buildColoredSpans(text,
                    getColor(ResourceR.color.lib_res_color_D9000000),
                    true,
                    intArrayOf(6, text.length - 5 - bpOverviewBean.abnormalCount.toString().length),
                    intArrayOf(6 + bpOverviewBean.count.toString().length, text.length - 5))
            } else {
                // Without abnormal readings, only the count is highlighted from offset 6 for its
                // digit length, e.g. 6..7 for count 7.
                val text = getString(R.string.lifestyle_bp_overview_without_abnormal, bpOverviewBean.count)
                LifestyleUtils.buildColoredSpan(text,
                    getColor(ResourceR.color.lib_res_color_D9000000),
                    true,
                    6,
                    6 + bpOverviewBean.count.toString().length)
            }
        }
        // The chart gets 7 x-axis positions and the fixed target values 135 and 85 before its data
        // is set.
        bpOverviewBinding?.chartBp?.setAxisXMaximumNum(7)
        bpOverviewBinding?.chartBp?.setTargetValues(135.0f, 85.0f)
        bpOverviewBinding?.chartBp?.setChartData(entryDataResult)
    }

    /**
     * The summary falls back to the no-closed text when the bean is null, closeDay is 0 or
     * weekList is empty. The calendar and data grids are bound in every case.
     */
    private fun bindSportReport(sportReportOverview: SportReportOverview?) {
        // True only when weekList is non-null and non-empty; a null bean or list gives false.
        val isCloseDay = sportReportOverview?.weekList?.isNotEmpty() ?: false
        if (sportReportOverview == null || sportReportOverview.closeDay == 0 || !isCloseDay) {
            binding.tvSportOverview.text = getString(R.string.lifestyle_sport_overview_no_closed)
            binding.tvSportEncourage.visibility = View.GONE
        } else {
            val builder = SpannableStringBuilder(getString(R.string.lifestyle_sport_overview_days,
                sportReportOverview.closeDay))
            builder.append(LifestyleUtils.getSportOverviewText(sportReportOverview.closeDay,
                sportReportOverview.lastCloseDay))
            // Colours the closeDay digits from offset 6, e.g. 6..7 for closeDay 5. The appended
            // comparison text stays unstyled.
            builder.setSpan(ForegroundColorSpan(getColor(ResourceR.color.lib_res_color_D9000000)),
                6,
                6 + sportReportOverview.closeDay.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvSportOverview.text = builder

            binding.tvSportEncourage.text = sportReportOverview.sportEncouragePrompt
        }
        val calendarAdapter =
            WeekReportCalendarAdapter(this, viewModel.buildWeekCalendar(sportReportOverview?.weekList))
        // The sport calendar is a 7-column grid fed by the view model's week calendar, which is
        // built even from a null weekList.
        binding.rvSportCalendar.layoutManager = GridLayoutManager(this, 7)
        binding.rvSportCalendar.addItemDecoration(GridSpaceDecoration(7, DisplayUtils.dp2px(6.0f), 0))
        binding.rvSportCalendar.adapter = calendarAdapter
        // Sport metrics fill a 2-column grid built from the possibly null bean.
        val sportDataAdapter = SportDataAdapter(this, viewModel.buildSportData(sportReportOverview))
        binding.rvSportData.layoutManager = GridLayoutManager(this, 2)
        binding.rvSportData.addItemDecoration(GridSpaceDecoration(2, DisplayUtils.dp2px(12.0f),
            DisplayUtils.dp2px(12.0f)))
        binding.rvSportData.adapter = sportDataAdapter
    }

    /**
     * Inflates the diet stub once, then chooses texts by classRoomCount and recordCount. A null
     * report hides the target line and record group and shows the no-class and no-record texts.
     */
    private fun bindDietReport(dietReport: DietReportOverviewBean?, startDate: String) {
        if (!binding.dietStub.isInflated && binding.dietStub.viewStub != null) {
            dietBinding = DataBindingUtil.getBinding(binding.dietStub.viewStub!!.inflate())
        }

        if (dietReport == null) {
            dietBinding?.tvDietTarget?.visibility = View.GONE
            dietBinding?.groupDietRecord?.visibility = View.GONE
            // 无饮食课程无饮食记录
            dietBinding?.tvDietClass?.text = getString(R.string.lifestyle_diet_no_class)
            dietBinding?.tvDietOverview?.text = getString(R.string.lifestyle_diet_no_record)
            return
        }
        // The target line is set before the class switch, so the -2 case can hide it again.
        bindDietTarget(dietReport.targetType)

        // -2 hides the target and class lines, -1 hides only the class line, and 0 shows the
        // no-class text. Any other value, including other negatives, shows the completion text
        // followed by a comparison with lastClassRoomCount.
        when (dietReport.classRoomCount) {
            -2 -> {
                dietBinding?.tvDietTarget?.visibility = View.GONE
                dietBinding?.tvDietClass?.visibility = View.GONE
            }
            -1 -> {
                dietBinding?.tvDietClass?.visibility = View.GONE
            }
            0 -> {
                // 暂无饮食治疗课程
                dietBinding?.tvDietClass?.text = getString(R.string.lifestyle_diet_no_class)
            }
            else -> {
                // 饮食治疗课程完成情况
                val completeClassText = buildClassCompleteText(dietReport.classRoomCount, dietReport.correctRate)
                completeClassText.append(LifestyleUtils.getDietClassText(dietReport.classRoomCount,
                    dietReport.lastClassRoomCount))
                dietBinding?.tvDietClass?.text = completeClassText
            }
        }

        // A positive recordCount shows the record group, the overview with its calendar, and the
        // charts.
        if (dietReport.recordCount > 0) {
            // 饮食记录
            dietBinding?.groupDietRecord?.visibility = View.VISIBLE
            bindDietOverview(dietReport)
            // 绘制饮食图表
            bindDietChart(startDate, dietReport)
        } else {
            dietBinding?.tvDietOverview?.text = getString(R.string.lifestyle_diet_no_record)
        }
    }

    /**
     * Joins the title of each target type with commas and formats the result into the target
     * string. A null or empty list returns early, leaving the target line as it was.
     */
    private fun bindDietTarget(targetType: List<String>?) {
        if (targetType.isNullOrEmpty()) {
            return
        }
        val targetBuilder = StringBuilder()
        targetType.forEachIndexed { index, target ->
            targetBuilder.append(LifestyleUtils.getDietTitle(target))
            if (index < targetType.size - 1) {
                targetBuilder.append(",")
            }

        }
        // The highlight runs from offset 3 to 2 characters before the end, e.g. 3..18 for a
        // 20-character string.
        val target = getString(R.string.lifestyle_diet_target_text, targetBuilder)
        dietBinding?.tvDietTarget?.visibility = View.VISIBLE
        dietBinding?.tvDietTarget?.text = LifestyleUtils.buildColoredSpan(target,
            getColor(ResourceR.color.lib_res_color_D9000000),
            true,
            3,
            target.length - 2)
        // Only the first target type chooses the left drawable; a null icon leaves the drawable
        // unchanged.
        LifestyleUtils.getDietIconRes(targetType[0])?.let {
            dietBinding?.tvDietTarget?.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0)
        }

    }

    /**
     * Highlights recordCount from offset 4, and analyseCount starting 4 characters after
     * recordCount ends. For example, recordCount 12 and analyseCount 5 give the ranges 4..6 and
     * 10..11.
     */
    private fun bindDietOverview(dietReport: DietReportOverviewBean) {
        if (dietReport.recordCount > 0) {
            val diet = getString(R.string.lifestyle_diet_overview_text,
                dietReport.recordCount,
                dietReport.analyseCount)
            val builtSpans = LifestyleUtils.buildColoredSpans(diet,
                getColor(ResourceR.color.lib_res_color_D9000000),
                true,
                intArrayOf(4, 4 + dietReport.recordCount.toString().length + 4),
                intArrayOf(4 + dietReport.recordCount.toString().length,
                    4 + dietReport.recordCount.toString().length + 4 + dietReport.analyseCount.toString().length))
            dietBinding?.tvDietOverview?.typeface = Typeface.DEFAULT_BOLD
            dietBinding?.tvDietOverview?.text = builtSpans

            // 显示 recyclerView 日历
            val calendarAdapter = WeekReportCalendarAdapter(this, viewModel.buildWeekCalendar(dietReport.weekList))
            dietBinding?.rvDietCalendar?.layoutManager = GridLayoutManager(this, 7)
            dietBinding?.rvDietCalendar?.addItemDecoration(GridSpaceDecoration(7, DisplayUtils.dp2px(6.0f), 0))
            dietBinding?.rvDietCalendar?.adapter = calendarAdapter
        } else {
            dietBinding?.tvDietOverview?.text = getString(R.string.lifestyle_diet_no_record)
            dietBinding?.rvDietCalendar?.visibility = View.GONE
        }
    }

    /**
     * Builds three curves from the same list with selectors 0, 1 and 2. The first curve drives the
     * single-line chart. The other two share the percent chart, where each line takes the same
     * colour, in order, as the reference lines at 2 and 30. Null or empty data hides both charts.
     */
    private fun bindDietChart(reportStartDate: String, dietReport: DietReportOverviewBean) {
        val dietDataList = dietReport.dietDataList
        if (dietDataList.isNullOrEmpty()) {
            dietBinding?.chartCarbohydrate?.visibility = View.GONE
            dietBinding?.chartDietPercent?.visibility = View.GONE
            return
        }

        val carbohydrateCurveData = viewModel.buildDietCurve(reportStartDate, dietDataList, 0)
        val vegetablePercentData = viewModel.buildDietCurve(reportStartDate, dietDataList, 1)
        val colorPercentData = viewModel.buildDietCurve(reportStartDate, dietDataList, 2)
        dietBinding?.chartCarbohydrate?.setAxisXMaximumNum(7)
        dietBinding?.chartCarbohydrate?.setSingleLineData(carbohydrateCurveData.toMutableList())
        dietBinding?.chartDietPercent?.setAxisXMaximumNum(7)
        dietBinding?.chartDietPercent?.setRecommendLines(intArrayOf(2, 30),
            intArrayOf(getColor(ResourceR.color.lib_res_color_2AD181), getColor(ResourceR.color.lib_res_color_FABD3A)))
        dietBinding?.chartDietPercent?.setLineData(mutableListOf(vegetablePercentData.toMutableList(), colorPercentData.toMutableList()),
            listOf(getColor(ResourceR.color.lib_res_color_2AD181), getColor(ResourceR.color.lib_res_color_FABD3A)))
    }

    /**
     * Highlights activityCount at the start, and correctRate plus one following character
     * beginning 10 characters after the count. For example, activityCount 3 and correctRate 80
     * give 0..1 and 11..14. The result is a mutable builder, so callers can append comparison
     * text.
     */
    private fun buildClassCompleteText(activityCount: Int, correctRate: Int): SpannableStringBuilder {
        val classCompleteInfo = getString(R.string.lifestyle_class_complete_days, activityCount, correctRate)
        return LifestyleUtils.buildColoredSpans(classCompleteInfo,
            getColor(ResourceR.color.lib_res_color_D9000000),
            true,
            intArrayOf(0, 10 + activityCount.toString().length),
            intArrayOf(activityCount.toString().length, 10 + activityCount.toString().length +
                    correctRate.toString().length + 1))
    }

    /**
     * The class line follows classRoomCount as in the diet section, except that -2 and -1 both
     * hide it. With no report, the class line keeps its layout state.
     */
    private fun bindSleepReport(sleepReport: SleepOverviewBean?, startDate: String) {
        if (!binding.sleepStub.isInflated && binding.sleepStub.viewStub != null) {
            sleepBinding = DataBindingUtil.getBinding(binding.sleepStub.viewStub!!.inflate())
        }
        if (sleepReport != null) {
            when (sleepReport.classRoomCount) {
                -2, -1 -> sleepBinding?.tvSleepClass?.visibility = View.GONE
                0 -> sleepBinding?.tvSleepClass?.text = getString(R.string.lifestyle_sleep_no_class)
                else -> {
                    // 睡眠课程完成情况
                    val completeClassText = buildClassCompleteText(sleepReport.classRoomCount, sleepReport.correctRate)
                    completeClassText.append(LifestyleUtils.getSleepClassText(sleepReport.classRoomCount,
                        sleepReport.lastClassRoomCount))
                    sleepBinding?.tvSleepClass?.text = completeClassText
                }
            }
        }
        // A null report or a recordCount of 0 or below hides the record group and shows the
        // no-record text.
        if (sleepReport == null || sleepReport.recordCount <= 0) {
            sleepBinding?.groupSleepRecord?.visibility = View.GONE
            sleepBinding?.tvSleepOverview?.text = getString(R.string.lifestyle_sleep_no_record)
            return
        }
        sleepBinding?.groupSleepRecord?.visibility = View.VISIBLE
        bindSleepOverview(sleepReport)
        val rateDatas = sleepReport.rateDatas
        // The overview and calendar are already bound, so empty rateDatas skips only the quality
        // chart.
        if (rateDatas.isNullOrEmpty()) {
            return
        }
        val sleepQuantityChartData = viewModel.buildSleepCurve(startDate, rateDatas)
        // The quality chart gets a reference line at 85, a fixed y-axis from 0 to 100 in steps of
        // 20, 30dp of y-axis space and 7 x positions.
        sleepBinding?.chartSleepQuality?.setRecommendLines(intArrayOf(85),
            intArrayOf(getColor(ResourceR.color.lib_res_color_2AD181)))
        sleepBinding?.chartSleepQuality?.setAxisXMaximumNum(7)
        sleepBinding?.chartSleepQuality?.setFixedYAxis(arrayOf("0", "20", "40", "60", "80", "100"))
        sleepBinding?.chartSleepQuality?.setYAxisSpace(DisplayUtils.dp2px(30.0f).toFloat())
        sleepBinding?.chartSleepQuality?.setSingleLineData(sleepQuantityChartData.toMutableList())
    }

    /**
     * With lastDay > 0, recordCount is coloured from offset 2 and lastDay from 5 characters after
     * recordCount ends. For example, recordCount 6 and lastDay 4 give 2..3 and 8..9. Otherwise
     * only recordCount is coloured from offset 2.
     */
    private fun bindSleepOverview(sleepReport: SleepOverviewBean) {
        val builtSpans = if (sleepReport.lastDay > 0) {
            val sleep = getString(R.string.lifestyle_sleep_efficiency_normal,
                sleepReport.recordCount,
                sleepReport.lastDay)
            LifestyleUtils.buildColoredSpans(sleep,
                getColor(ResourceR.color.lib_res_color_D9000000),
                true,
                intArrayOf(2, 7 + sleepReport.recordCount.toString().length),
                intArrayOf(2 + sleepReport.recordCount.toString().length, 7 + sleepReport.recordCount.toString().length +
                        sleepReport.lastDay.toString().length))
        } else {
            val sleep = getString(R.string.lifestyle_sleep_efficiency_low, sleepReport.recordCount)
            LifestyleUtils.buildColoredSpan(sleep,
                getColor(ResourceR.color.lib_res_color_D9000000),
                true,
                2,
                2 + sleepReport.recordCount.toString().length)
        }
        sleepBinding?.tvSleepOverview?.typeface = Typeface.DEFAULT_BOLD
        sleepBinding?.tvSleepOverview?.text = builtSpans

        // 显示 recyclerView 日历
        val calendarAdapter = WeekReportCalendarAdapter(this, viewModel.buildWeekCalendar(sleepReport.weekList))
        // The sleep calendar is a 7-column grid like the sport and diet calendars.
        sleepBinding?.rvSleepCalendar?.layoutManager = GridLayoutManager(this, 7)
        sleepBinding?.rvSleepCalendar?.addItemDecoration(GridSpaceDecoration(7, DisplayUtils.dp2px(6.0f), 0))
        sleepBinding?.rvSleepCalendar?.adapter = calendarAdapter
    }

    /**
     * initData reads these intent extra keys, so a launcher must use the same strings.
     */
    companion object {
        private const val KEY_WEEK_REPORT_ID = "week_report_id"
        private const val KEY_READ_WEEK_REPORT = "is_week_report_read"
    }
}
