/*
 * Shows the sleep improvement report for the project saved in SpHelper, for the report type passed
 * in the intent. initData reads the project and the type, starts viewModel.loadReportDetail and
 * sets the stage header. initViews2 observes viewModel.reportDetailEvent and runs every bind
 * method on each non-null bean to fill the summary, assessments, efficiency chart, advice,
 * feedback question and feeling pie chart. The chosen feedback answer is kept in SpHelper so it
 * persists between visits. bindSleepChart sets isTotalSleepTime and step before it calls
 * fillChartEntries, which reads both, so that order must hold.
 */
package com.heytap.research.sleep.activity

import binding.BR
import android.content.Intent
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.coui.responsiveui.config.ResponsiveUIConfig
import com.coui.responsiveui.config.UIConfig
import com.gyf.immersionbar.ImmersionBar
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.PlanTaskBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.view.PieChartView
import com.heytap.research.common.view.PieSlice
import com.heytap.research.sleep.R
import com.heytap.research.sleep.bean.BarChartBean
import com.heytap.research.sleep.bean.LineChartBean
import com.heytap.research.sleep.bean.SleepImproveReportDetailBean
import com.heytap.research.sleep.databinding.SleepActivityImproveReportBinding
import com.heytap.research.sleep.mvvm.factory.SleepViewModelFactory
import com.heytap.research.sleep.mvvm.viewmodel.SleepImproveReportViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import app.track.CommonProjectRouter
import storage.SpHelper
import sleep.util.createSpannableText
import java.util.Locale

/**
 * Opened by route path. Without a non-empty "sleep_improve_report_type" extra, initData loads
 * nothing and the report stays empty.
 */
@Route(path = "/Sleep/SleepImproveReportActivity")
class SleepImproveReportActivity : BaseMvvmActivity<SleepActivityImproveReportBinding, SleepImproveReportViewModel>() {

    /**
     * Read from SpHelper in initData. It is dereferenced with !! when loading and when opening the
     * sub questionnaire, so a selected project must already be stored.
     */
    private var project: ProjectBean? = null
    /**
     * Compared against "middle_improvement_report" and "final_improvement_report" in initData and
     * bindCurrentAssessment. Any other non-empty value still loads data, but the stage header and
     * the current assessment title are left unset.
     */
    private var reportType: String? = null
    /**
     * True when the first chart entry has a totalBedTime. It selects stacked bars with an
     * efficiency line; otherwise each bar is one efficiency value and the line is the mood score.
     */
    private var isTotalSleepTime = false
    /**
     * The number of consecutive chart entries that share one x-axis label. It starts at 1 and is
     * reassigned only by bindSleepChart when the chart has more than seven entries.
     * fillChartEntries divides each position by it.
     */
    private var step = 1
    /**
     * Both lists are filled by fillChartEntries, one bar and one line point per chart entry, and
     * are then passed to binding.sleepBarChart.
     */
    private val barList: MutableList<BarChartBean> = ArrayList()
    private val lineList: MutableList<LineChartBean> = ArrayList()

    override fun getVariableId() = BR.viewModel

    override fun hasToolbar(): Boolean = false

    override fun getViewModelClass() = SleepImproveReportViewModel::class.java

    /**
     * The view model is created through the shared sleep factory bound to the application, not to
     * this activity.
     */
    override fun getViewModelFactory(): ViewModelProvider.Factory =
        SleepViewModelFactory.getInstance(application)

    /**
     * Makes the status bar transparent with dark icons, paints the navigation bar white and lets
     * the library adapt the bar colors in dark mode.
     */
    override fun updateStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().navigationBarColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF).statusBarDarkFont(true)
            .autoDarkModeEnable(true).init()
    }

    override fun initListener() {
        super.initListener()
        binding.backIcon.setOnClickListener { finish() }

        // clearCheck calls this listener with an id of -1. findViewById then finds no view and the
        // lambda returns early, so clearing never saves an answer.
        binding.rgFeedbackAnswer.setOnCheckedChangeListener { group, checkedId ->
            val rb = group.findViewById<RadioButton>(checkedId) ?: return@setOnCheckedChangeListener
            // Only the button that has just become checked is handled. Its label is both shown and
            // saved.
            if (rb.isChecked) {
                val answer = rb.text
                binding.clFeedbackContainer.visibility = View.GONE
                binding.clQuestionnaireContainer.visibility = View.VISIBLE
                // The container swap matches what bindQuestionnaire shows when it later finds a
                // saved answer, so the screen looks the same after a reopen.
                binding.tvQuestionnaireName.text = getString(R.string.sleep_improve_feeling, answer)
                // The answer text is stored so that bindQuestionnaire can show it again on the
                // next visit. It is cleared by binding.tvSleepFeedAgain, and by initData when the report type
                // changes.
                SpHelper.getDefault().putString("sleep_sleep_improve_report_feed_answer", answer.toString())
            }
        }

        // Each listener object keeps its own lastClickTime and lastView, so the one-second
        // debounce applies to each button on its own.
        binding.sleepGiveUpButton.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastView: View? = null

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore a second click on the same view within one second
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/activity/SleepImproveReportActivity\$initListener\$3"
                    )
                    return
                }
                // Only accepted clicks update the time, so the window is counted from the last
                // accepted click. With accepted clicks at 5000 ms, a click at 5800 is ignored and
                // one at 6100 is accepted, because 1100 is not below 1000.
                lastClickTime = currentTimeMillis
                lastView = v
                // Hides the whole questionnaire button group for this screen only. Nothing is
                // saved, so bindQuestionnaire can show the group again on a later load unless
                // subQuestionnaireType is 1.
                binding.sleepImproveQuestionnaireButtonGroup.visibility = View.GONE
            }
        })

        // Lets the user answer again. It shows the radio options, hides the feeling text and
        // empties the saved answer.
        binding.tvSleepFeedAgain.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastView: View? = null

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore a second click on the same view within one second
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/activity/SleepImproveReportActivity\$initListener\$4"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastView = v
                // The listener ignores the -1 callback that clearCheck fires, so clearing here
                // does not write an answer back.
                binding.rgFeedbackAnswer.clearCheck()
                binding.clFeedbackContainer.visibility = View.VISIBLE
                binding.clQuestionnaireContainer.visibility = View.GONE
                // An empty string is what bindQuestionnaire and initData treat as "no answer".
                SpHelper.getDefault().putString("sleep_sleep_improve_report_feed_answer", "")
            }
        })

        // Opens the follow-up questionnaire whose URL and page id come from the loaded report
        // detail.
        binding.sleepTodoButton.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastView: View? = null

            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore a second click on the same view within one second
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/activity/SleepImproveReportActivity\$initListener\$5"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastView = v
                // Does nothing until the view model has delivered a report.
                val detailBean = viewModel.reportDetailEvent.value ?: return
                val url = detailBean.subQuestionnaireUrl
                if (url.isNullOrEmpty()) {
                    return
                }
                val fakeTask = PlanTaskBean().apply {
                    this.taskId = -1
                    this.questionnaireId = detailBean.pageId
                    this.title = ""
                }
                // The case id is the text after the last "=". For "a?id=42" the split gives
                // ["a?id", "42"], so "42" is used. A URL with no "=" is passed whole as the case
                // id.
                val caseId = url.split("=")
                // The arguments are the sub questionnaire URL, the extracted case id, the selected
                // project's id, -1, an empty string and the report's pageId.
                CommonProjectRouter.openEnrollmentQuestionnaire(
                    detailBean.subQuestionnaireUrl,
                    caseId[caseId.size - 1],
                    project!!.projectId,
                    -1,
                    "",
                    detailBean.pageId
                )
            }
        })
    }

    /**
     * Both action buttons get the same rounded stroke drawable from code, which replaces any
     * background set in the layout.
     */
    override fun setupViews() {
        binding.sleepTodoButton.background =
            androidx.core.content.ContextCompat.getDrawable(this, R.drawable.sleep_shape_radius_36_stroke_2ad181)
        binding.sleepGiveUpButton.background =
            androidx.core.content.ContextCompat.getDrawable(this, R.drawable.sleep_shape_radius_36_stroke_2ad181)
    }

    override fun getLayoutId() = R.layout.sleep_activity_improve_report

    /**
     * A retry from the load-state view reruns initData, which requests the report again and
     * rechecks the stored report type.
     */
    override fun onRetry(baseService: LoadSirPlatform) {
        initData()
    }

    override fun initData() {
        project = SpHelper.getObject("common_selectedProject", ProjectBean::class.java) as ProjectBean?
        reportType = intent.getStringExtra("sleep_improve_report_type")
        // A missing or empty type skips everything below, including the load request and the
        // stored-type bookkeeping.
        reportType?.takeIf { it.isNotEmpty() }?.let { type ->
            viewModel.loadReportDetail(project!!.projectId, type)
            // Only the two known types set the stage text and image. Other types keep whatever the
            // layout defines.
            when (reportType) {
                "middle_improvement_report" -> {
                    binding.tvSleepStage.text = getString(R.string.sleep_complete_half_pro)
                    binding.ivSleepReportStage.setImageResource(R.drawable.sleep_ic_mid_improve_report)
                }
                "final_improvement_report" -> {
                    binding.tvSleepStage.text = getString(R.string.sleep_complete_all_pro)
                    binding.ivSleepReportStage.setImageResource(R.drawable.sleep_ic_final_improve_report)
                }
            }

            // When the type differs from the one stored last time, the new type is stored and the
            // saved feedback answer is emptied. For example, after answering on the middle report,
            // opening the final report starts with an empty answer. Reopening the same type keeps
            // the answer.
            val oldType = SpHelper.getDefault().getString("sleep_improve_report", "")
            if (oldType != reportType) {
                SpHelper.getDefault().putString("sleep_improve_report", reportType)
                SpHelper.getDefault().putString("sleep_sleep_improve_report_feed_answer", "")
            }
        }
    }

    override fun initViews2() {
        // Every emission rebinds all sections, and null emissions are ignored. bindSleepEfficiency
        // draws the chart, so it relies on barList and lineList.
        viewModel.reportDetailEvent.observe(this) { bean ->
            bean?.let {
                bindImproveSummary(it)
                bindAssessmentLevels(it)
                bindSleepEfficiency(it)
                bindAdvice(it)
                bindQuestionnaire(it)
                bindSleepFeelChart(it)
            }
        }
        // Finishing a questionnaire hides binding.sleepImproveQuestionnaireButtonGroup, the same as a click on binding.sleepGiveUpButton.
        LiveEventBus.get("common_project_questionnaire_finish", String::class.java)
            .observe(this) { binding.sleepImproveQuestionnaireButtonGroup.visibility = View.GONE }
        // The report follows the fold state. UNFOLD switches the header images to the large
        // drawables and FOLD switches them back. Any other status only builds a string and changes
        // nothing.
        val uiConfig = ResponsiveUIConfig.getDefault(this)
        uiConfig.uiStatus.observe(this) {
            when (it) {
                UIConfig.Status.UNFOLD -> applyLargeHeaderBackground()
                UIConfig.Status.FOLD -> applyNormalHeaderBackground()
                else -> "screen status change: $it"
            }
        }
    }

    /**
     * Passes results straight to the superclass, with no handling of its own here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Turns counts into percentages of a total that is passed in, not the sum of the map, and
     * keeps insertion order through LinkedHashMap. For {"a":1, "b":2} and total 3 the result is
     * {"a":33.33, "b":66.67}. The results add up to about 100 only when total equals the sum of
     * the values.
     */
    private fun toPercentages(map: Map<String, Int>, total: Int): Map<String, Double> {
        val result = LinkedHashMap<String, Double>(map.size)
        for ((k, v) in map) {
            result[k] = roundToTwoDecimals(v.toDouble() / total * 100)
        }
        return result
    }

    private fun roundToTwoDecimals(value: Double): Double {
        return String.format(Locale.ROOT, "%.2f", value).toDouble()
    }

    /**
     * Used on unfolded screens. It swaps the header image and all four section title backgrounds
     * to their large drawables.
     */
    private fun applyLargeHeaderBackground() {
        binding.ivSleepConclusionTopBg.setBackgroundResource(R.drawable.sleep_improve_report_stage_bg_large)

        binding.tvSleepAssessmentTitle.setBackgroundResource(R.drawable.sleep_text_header_bg_large)
        binding.tvSleepEfficiencyTitle.setBackgroundResource(R.drawable.sleep_text_header_bg_large)

        binding.tvSleepSuggestionsTitle.setBackgroundResource(R.drawable.sleep_text_header_bg_large)
        binding.tvSleepFeedbackTitle.setBackgroundResource(R.drawable.sleep_text_header_bg_large)
    }

    /**
     * The folded counterpart. It sets the same five views back to the normal drawables.
     */
    private fun applyNormalHeaderBackground() {
        binding.ivSleepConclusionTopBg.setBackgroundResource(R.drawable.sleep_improve_report_stage_bg)

        binding.tvSleepAssessmentTitle.setBackgroundResource(R.drawable.sleep_text_header_bg)
        binding.tvSleepEfficiencyTitle.setBackgroundResource(R.drawable.sleep_text_header_bg)

        binding.tvSleepSuggestionsTitle.setBackgroundResource(R.drawable.sleep_text_header_bg)
        binding.tvSleepFeedbackTitle.setBackgroundResource(R.drawable.sleep_text_header_bg)
    }

    /**
     * Only the first assessment message is shown, and an empty or null list leaves the content
     * text as it was.
     */
    private fun bindAssessmentLevels(report: SleepImproveReportDetailBean) {
        report.assessmentMsg?.takeIf { it.isNotEmpty() }?.let {
            binding.tvSleepAssessmentContent.text = it[0]
        }
        bindCurrentAssessment(report.currentAssessment)
        bindFirstAssessment(report.firstAssessment)

        // The depression rows are hidden only when neither assessment has a level. If one has a
        // level, both rows stay visible.
        if ((report.currentAssessment?.depressiveLevel.isNullOrEmpty() &&
                        report.firstAssessment?.depressiveLevel.isNullOrEmpty())
        ) {
            binding.llCurrentDepression.visibility = View.GONE
            binding.rlFirstDepression.visibility = View.GONE
        }
        // The anxiety rows follow the same rule as the depression rows: they are hidden only when
        // both levels are null or empty.
        if ((report.currentAssessment?.anxietyLevel.isNullOrEmpty() &&
                        report.firstAssessment?.anxietyLevel.isNullOrEmpty())
        ) {
            binding.llCurrentAnxiety.visibility = View.GONE
            binding.rlFirstAnxiety.visibility = View.GONE
        }
    }

    /**
     * Called only from bindSleepEfficiency after it has checked that chart is non-empty, which the
     * !! dereferences depend on. Up to seven entries use seven slots and an interval of 1. More
     * than 28 use 28 slots and a step of 4. Between the two, the slot count equals the entry count
     * and the step is the entry count divided by 7, rounded up.
     */
    private fun bindSleepChart(report: SleepImproveReportDetailBean) {
        val chartView = binding.sleepBarChart
        if (report.chart!!.size <= 7) {
            chartView.setAxisXMaximumNum(7)
            chartView.setAxisXInterval(1)
        } else if (report.chart!!.size > 28) {
            chartView.setAxisXMaximumNum(28)
            step = 4
            chartView.setAxisXInterval(4)
        } else {
            chartView.setAxisXMaximumNum(report.chart!!.size)
            // This is a ceiling division. For 10 entries, 10 / 7 is 1 with remainder 3, giving a
            // step of 2. For 14 entries the step is exactly 2. For 28 entries it is 4.
            step = if (report.chart!!.size % 7 == 0) {
                report.chart!!.size / 7
            } else {
                (report.chart!!.size / 7) + 1
            }
            chartView.setAxisXInterval(step)
        }

        // The mode is decided from the first entry alone. Later entries with or without
        // totalBedTime do not change it.
        val totalBedTime = report.chart?.getOrNull(0)?.totalBedTime
        isTotalSleepTime = totalBedTime != null
        // In total-sleep mode only a right axis from 0 to 100 is fixed, for the efficiency line.
        // In the other mode the left axis from 0 to 100 is for the efficiency bars and the right
        // axis from 0 to 10 is for the mood line. Both modes draw the recommend line at 85, but
        // the third argument differs.
        if (isTotalSleepTime) {
            binding.llSleepEfficiencyIconOld.visibility = View.GONE
            binding.llSleepEfficiencyIcon.visibility = View.VISIBLE
            chartView.setRightFixedYAxis(arrayOf("0", "20", "40", "60", "80", "100"))
            chartView.setRecommendLine(85f, getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181), true)
        } else {
            binding.llSleepEfficiencyIconOld.visibility = View.VISIBLE
            binding.llSleepEfficiencyIcon.visibility = View.GONE
            chartView.setFixedYAxis(arrayOf("0", "20", "40", "60", "80", "100"))
            chartView.setRightFixedYAxis(arrayOf("0", "2", "4", "6", "8", "10"))
            chartView.setRecommendLine(85f, getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181), false)
        }
        // Sets the y-axis spacing to 30 dp, converted to pixels for this context.
        chartView.setYAxisSpace(DisplayUtils.dp2pxWithContext(this, 30f).toFloat())

        fillChartEntries(report)

        // fillChartEntries adds one line point per chart entry, so with the non-empty chart
        // guaranteed by bindSleepEfficiency, lineList holds data and the right axis is enabled.
        if (lineList.isEmpty()) {
            chartView.setEnableRightFixedYAxis(false)
            chartView.setData2(barList, null)
        } else {
            chartView.setEnableRightFixedYAxis(true)
            chartView.setData2(barList, lineList)
        }
    }

    /**
     * 填充柱状图与折线图数据
     */
    private fun fillChartEntries(report: SleepImproveReportDetailBean) {
        // lastIndex is the label group that last received a label. It starts at -1 so the first
        // group always gets one.
        var lastIndex = -1
        val totalCount = report.chart!!.size
        // i runs from 1 to the entry count, and posIndex = i - 1 selects the entry.
        for (i in 1..totalCount) {
            val mBar = BarChartBean()
            val ySleepLatency: Float?  ///入眠时长
            val yWakeAfterSleep: Float?  ///睡眠期间清醒时长
            val yTotalSleepTime: Float?  ///总睡眠时间
            if (isTotalSleepTime) {
                // Each segment value is the running top of the stack, after dividing by 60. For
                // latency 30, night wake 60 and total sleep 420, the values are 0.5, 1.5 and 8.5.
                // A null latency makes the wake segment start from 0, and a null wake makes total
                // sleep stack on latency.
                ySleepLatency = report.chart!![i - 1].sleepLatency?.let { it / 60f }
                yWakeAfterSleep = report.chart!![i - 1].nightWakeTime?.let { it / 60f + (ySleepLatency ?: 0f) }
                yTotalSleepTime = report.chart!![i - 1].totalSleepTime?.let { it / 60f + (yWakeAfterSleep ?: ySleepLatency ?: 0f) }

                mBar.yValues = mutableListOf(ySleepLatency, yWakeAfterSleep, yTotalSleepTime)
                mBar.barColors = mutableListOf(
                    getColor(R.color.sleep_color_7EC1FA),
                    getColor(R.color.sleep_color_FABD3A),
                    getColor(R.color.sleep_color_5476F2)
                )
            } else {
                val posIndex = i - 1
                // A missing efficiency becomes -1, and a status of 0 marks the bar invalid so it
                // is drawn with barInvalidColor.
                mBar.yValue = report.chart!![posIndex].sleepEfficiency?.toFloat() ?: -1f

                mBar.barStartColor = getColor(R.color.sleep_color_03C76F)
                mBar.barEndColor = getColor(R.color.sleep_color_37E5A2)
                mBar.barInvalidColor = getColor(com.heytap.research.resource.R.color.lib_res_color_CCCCCC)
                mBar.isInvalidData = report.chart!![posIndex].sleepEfficiencyStatus == 0
            }

            val posIndex = i - 1
            // currentIndex is the label group of this entry. With step 2, positions 0 and 1 fall
            // in group 0 and positions 2 and 3 in group 1, so labels appear at positions 0, 2 and
            // 4.
            val currentIndex: Int = posIndex / step
            // Charts of up to seven entries label every bar with its own date, converted from the
            // short year-month-day form to month-day.
            if (report.chart!!.size <= 7) {
                mBar.xLabel = DateUtil.convertFormat(
                    report.chart!![posIndex].dateIndex,
                    DateUtil.Format.YYYYMMDD_SHORT,
                    DateUtil.Format.MD
                )
            } else {
                // 如果当前索引与上一次不同，则显示 X 轴标签
                if (currentIndex != lastIndex) {
                    // The label uses the date of the first entry in the group, currentIndex *
                    // step, which is this entry's own date when it opens a new group.
                    mBar.xLabel = DateUtil.convertFormat(
                        report.chart!![currentIndex * step].dateIndex,
                        DateUtil.Format.YYYYMMDD_SHORT,
                        DateUtil.Format.MD
                    )
                    lastIndex = currentIndex
                }
            }
            barList.add(mBar)

            // In total-sleep mode the line is efficiency, set to -1 when the status is 0 or the
            // value is missing. Otherwise the line is the mood score, or -1 when absent.
            if (isTotalSleepTime) {
                val mLine = LineChartBean()
                mLine.value = if (report.chart!![posIndex].sleepEfficiencyStatus != 0) {
                    report.chart!![posIndex].sleepEfficiency?.toFloat() ?: -1f
                } else {
                    -1f
                }
                lineList.add(mLine)
            } else {
                val mLine = LineChartBean()
                mLine.value = report.chart!![posIndex].moodScore?.toFloat() ?: -1f
                lineList.add(mLine)
            }
        }
    }

    /**
     * A null assessment leaves every current-assessment view untouched. Otherwise it builds a
     * two-line title from the report type and the reformatted assessment time, then maps each
     * level code to a localized label.
     */
    private fun bindCurrentAssessment(assessment: SleepImproveReportDetailBean.Assessment?) {
        assessment?.let {
            val spanString = SpannableStringBuilder()
            if (reportType == "middle_improvement_report") {
                spanString.append(
                    createSpannableText(
                        getString(R.string.sleep_mid_assessment),
                        AbsoluteSizeSpan(14, true),
                        true,
                        null
                    )
                )
            } else if (reportType == "final_improvement_report") {
                spanString.append(
                    createSpannableText(
                        getString(R.string.sleep_final_assessment),
                        AbsoluteSizeSpan(14, true),
                        true,
                        null
                    )
                )
            }
            spanString.append("\n")
            spanString.append(
                createSpannableText(
                    getString(
                        R.string.sleep_improve_report_time, DateUtil.reformatDateString(
                            it.assessmentTime, "yyyy年M月d日"
                        )
                    ), AbsoluteSizeSpan(14, true), false, null
                )
            )
            binding.tvSleepAssessmentStage.text = spanString

            // Any code other than the three insomnia levels, null included, shows the normal-sleep
            // label.
            when (it.psqiLevel) {
                "mild_insomnia" -> binding.tvCurrentAssessmentInsomnia.text = getString(R.string.sleep_mild_insomnia)
                "moderate_insomnia" -> binding.tvCurrentAssessmentInsomnia.text = getString(R.string.sleep_moderate_insomnia)
                "obvious_insomnia" -> binding.tvCurrentAssessmentInsomnia.text = getString(R.string.sleep_obvious_insomnia)
                else -> binding.tvCurrentAssessmentInsomnia.text = getString(R.string.sleep_insomnia_normal)
            }

            SpannableStringBuilder(
                createSpannableText(
                    it.score.toString(), AbsoluteSizeSpan(20, true), true, null
                )
            ).append(getString(R.string.sleep_score_unit))
            // Compare results are matched against the localized strings, so the server value must
            // equal the display text in the current language. A value that matches none leaves
            // binding.atvCurrentAssessmentChange unchanged.
            when (it.psqiCompareResult) {
                getString(R.string.sleep_assessment_change_batter) -> {
                    binding.atvCurrentAssessmentChange.text = getString(R.string.sleep_assessment_change_batter)
                    binding.atvCurrentAssessmentChange.background =
                        AppCompatResources.getDrawable(binding.atvCurrentAssessmentChange.context, R.drawable.sleep_shape_radius_43_solid_2ad081)
                }
                getString(R.string.sleep_assessment_change_bad) -> {
                    binding.atvCurrentAssessmentChange.text = getString(R.string.sleep_assessment_change_bad)
                    binding.atvCurrentAssessmentChange.background =
                        AppCompatResources.getDrawable(binding.atvCurrentAssessmentChange.context, R.drawable.sleep_shape_radius_43_solid_ff4c25)
                }
                getString(R.string.sleep_assessment_no_change) -> {
                    binding.atvCurrentAssessmentChange.text = getString(R.string.sleep_assessment_no_change)
                    binding.atvCurrentAssessmentChange.background =
                        AppCompatResources.getDrawable(binding.atvCurrentAssessmentChange.context, R.drawable.sleep_shape_radius_43_solid_2ad081)
                }
            }

            // Unknown or null depressive codes show the no-depression label.
            when (it.depressiveLevel) {
                "mild_depressive" -> binding.tvCurrentDepression.text = getString(R.string.sleep_depressive_mild)
                "moderate_depressive" -> binding.tvCurrentDepression.text = getString(R.string.sleep_depressive_moderate)
                "obvious_depressive" -> binding.tvCurrentDepression.text = getString(R.string.sleep_depressive_obvious)
                else -> binding.tvCurrentDepression.text = getString(R.string.sleep_depressive_none)
            }

            // A result matching the "bad" string gets the ff4c25 background, and "better" or "no
            // change" get the 2ad081 one. The same localized-string rule as the sleep comparison
            // applies.
            when (it.depressiveCompareResult) {
                getString(R.string.sleep_assessment_change_batter) -> {
                    binding.atvDepressionResult.text = getString(R.string.sleep_assessment_change_batter)
                    binding.atvDepressionResult.background =
                        AppCompatResources.getDrawable(binding.atvDepressionResult.context, R.drawable.sleep_shape_radius_43_solid_2ad081)
                }
                getString(R.string.sleep_assessment_change_bad) -> {
                    binding.atvDepressionResult.text = getString(R.string.sleep_assessment_change_bad)
                    binding.atvDepressionResult.background =
                        AppCompatResources.getDrawable(binding.atvDepressionResult.context, R.drawable.sleep_shape_radius_43_solid_ff4c25)
                }
                getString(R.string.sleep_assessment_no_change) -> {
                    binding.atvDepressionResult.text = getString(R.string.sleep_assessment_no_change)
                    binding.atvDepressionResult.background =
                        AppCompatResources.getDrawable(binding.atvDepressionResult.context, R.drawable.sleep_shape_radius_43_solid_2ad081)
                }
            }

            // Unknown or null anxiety codes show the no-anxiety label.
            when (it.anxietyLevel) {
                "mild_anxiety" -> binding.tvCurrentAnxiety.text = getString(R.string.sleep_anxiety_mild)
                "moderate_anxiety" -> binding.tvCurrentAnxiety.text = getString(R.string.sleep_anxiety_moderate)
                "obvious_anxiety" -> binding.tvCurrentAnxiety.text = getString(R.string.sleep_anxiety_obvious)
                else -> binding.tvCurrentAnxiety.text = getString(R.string.sleep_anxiety_none)
            }

            // Coloured the same way as the depression result. A value matching no localized string
            // leaves the view unchanged.
            when (it.anxietyCompareResult) {
                getString(R.string.sleep_assessment_change_batter) -> {
                    binding.atvAnxietyResult.text = getString(R.string.sleep_assessment_change_batter)
                    binding.atvAnxietyResult.background =
                        AppCompatResources.getDrawable(binding.atvAnxietyResult.context, R.drawable.sleep_shape_radius_43_solid_2ad081)
                }
                getString(R.string.sleep_assessment_change_bad) -> {
                    binding.atvAnxietyResult.text = getString(R.string.sleep_assessment_change_bad)
                    binding.atvAnxietyResult.background =
                        AppCompatResources.getDrawable(binding.atvAnxietyResult.context, R.drawable.sleep_shape_radius_43_solid_ff4c25)
                }
                getString(R.string.sleep_assessment_no_change) -> {
                    binding.atvAnxietyResult.text = getString(R.string.sleep_assessment_no_change)
                    binding.atvAnxietyResult.background =
                        AppCompatResources.getDrawable(binding.atvAnxietyResult.context, R.drawable.sleep_shape_radius_43_solid_2ad081)
                }
            }
        }
    }

    /**
     * A null or empty chart hides the whole efficiency section and skips the chart. That is why
     * bindSleepChart can assume entries exist.
     */
    private fun bindSleepEfficiency(report: SleepImproveReportDetailBean) {
        if (!report.chart.isNullOrEmpty()) {
            binding.rlSleepEfficiency.visibility = View.VISIBLE

            // A value of 0 shows the no-data symbol, while null is not equal to 0 and falls
            // through to "0". For example, max 0 gives the symbol, null gives "0" and 92 gives
            // "92".
            binding.tvSleepHighestEfficiency.text = if (report.maxSleepEfficiency == 0) {
                getString(R.string.sleep_no_data_symbol)
            } else {
                "${report.maxSleepEfficiency ?: 0}"
            }

            binding.tvSleepAverageEfficiency.text = if (report.avgSleepEfficiency == 0) {
                getString(R.string.sleep_no_data_symbol)
            } else {
                "${report.avgSleepEfficiency ?: 0}"
            }

            // Both messages present are joined on two lines, one present is shown alone, and none
            // hides binding.tvSleepEfficiencyContent.
            if (report.sleepEfficiencyMsg.isNullOrEmpty() && report.moodText.isNullOrEmpty()) {
                binding.tvSleepEfficiencyContent.visibility = View.GONE
            } else if (!report.sleepEfficiencyMsg.isNullOrEmpty() && !report.moodText.isNullOrEmpty()) {
                binding.tvSleepEfficiencyContent.text = "${report.sleepEfficiencyMsg}\n${report.moodText}"
            } else {
                binding.tvSleepEfficiencyContent.text = if (!report.sleepEfficiencyMsg.isNullOrEmpty()) {
                    report.sleepEfficiencyMsg
                } else {
                    report.moodText
                }
            }

            // The chart is bound after the text, inside the non-empty branch only.
            bindSleepChart(report)
        } else {
            binding.rlSleepEfficiency.visibility = View.GONE
        }
    }

    /**
     * Mirrors bindCurrentAssessment for the first assessment. The title is always the
     * first-assessment string, and there are no comparison results to show.
     */
    private fun bindFirstAssessment(assessment: SleepImproveReportDetailBean.Assessment?) {
        assessment?.let {
            val spanString = SpannableStringBuilder()
            spanString.append(
                createSpannableText(
                    getString(R.string.sleep_first_assessment),
                    AbsoluteSizeSpan(14, true),
                    true,
                    null
                )
            )
            spanString.append("\n")
            spanString.append(
                createSpannableText(
                    getString(
                        R.string.sleep_improve_report_time, DateUtil.reformatDateString(
                            it.assessmentTime, "yyyy年M月d日"
                        )
                    ), AbsoluteSizeSpan(14, true), false, null
                )
            )
            binding.tvSleepFirstAssessment.text = spanString

            // Any code other than the three insomnia levels, including null, maps to the
            // normal-sleep label.
            when (it.psqiLevel) {
                "mild_insomnia" -> binding.tvFirstAssessmentInsomnia.text = getString(R.string.sleep_mild_insomnia)
                "moderate_insomnia" -> binding.tvFirstAssessmentInsomnia.text = getString(R.string.sleep_moderate_insomnia)
                "obvious_insomnia" -> binding.tvFirstAssessmentInsomnia.text = getString(R.string.sleep_obvious_insomnia)
                else -> binding.tvFirstAssessmentInsomnia.text = getString(R.string.sleep_insomnia_normal)
            }

            SpannableStringBuilder(
                createSpannableText(it.score.toString(), AbsoluteSizeSpan(16, true), false, null)
            ).append(getString(R.string.sleep_score_unit))

            when (it.depressiveLevel) {
                "mild_depressive" -> binding.tvFirstDepression.text = getString(R.string.sleep_depressive_mild)
                "moderate_depressive" -> binding.tvFirstDepression.text = getString(R.string.sleep_depressive_moderate)
                "obvious_depressive" -> binding.tvFirstDepression.text = getString(R.string.sleep_depressive_obvious)
                else -> binding.tvFirstDepression.text = getString(R.string.sleep_depressive_none)
            }

            when (it.anxietyLevel) {
                "mild_anxiety" -> binding.tvFirstAnxiety.text = getString(R.string.sleep_anxiety_mild)
                "moderate_anxiety" -> binding.tvFirstAnxiety.text = getString(R.string.sleep_anxiety_moderate)
                "obvious_anxiety" -> binding.tvFirstAnxiety.text = getString(R.string.sleep_anxiety_obvious)
                else -> binding.tvFirstAnxiety.text = getString(R.string.sleep_anxiety_none)
            }
        }
    }

    /**
     * With no questionnaire name, the feedback section is hidden and no options are added.
     */
    private fun bindQuestionnaire(report: SleepImproveReportDetailBean) {
        if (report.questionnaireName.isNullOrEmpty()) {
            binding.rlSleepFeedback.visibility = View.GONE
        } else {
            binding.rlSleepFeedback.visibility = View.VISIBLE
            binding.tvFeedbackName.text = report.questionnaireName

            // One RadioButton is appended to the group per option: 52 dp tall, full width, 12 dp
            // left padding, in the sleep radio style.
            report.option.forEach {
                val radioButton = RadioButton(binding.rgFeedbackAnswer.context)
                radioButton.text = it
                radioButton.setTextAppearance(R.style.sleep_radio_button_style)
                radioButton.setPadding(DisplayUtils.dp2px(12f), 0, 0, 0)

                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
                lp.height = DisplayUtils.dp2px(52f)
                radioButton.layoutParams = lp

                binding.rgFeedbackAnswer.addView(radioButton)
            }

            // Restores the saved answer. With an answer saved, binding.clQuestionnaireContainer shows the feeling text in
            // place of binding.clFeedbackContainer.
            val answer = SpHelper.getDefault().getString("sleep_sleep_improve_report_feed_answer", "")
            if (answer.isNullOrEmpty()) {
                binding.clFeedbackContainer.visibility = View.VISIBLE
                binding.clQuestionnaireContainer.visibility = View.GONE
            } else {
                binding.clFeedbackContainer.visibility = View.GONE
                binding.clQuestionnaireContainer.visibility = View.VISIBLE
                binding.tvQuestionnaireName.text = getString(
                    R.string.sleep_improve_feeling,
                    SpHelper.getDefault().getString("sleep_sleep_improve_report_feed_answer", "")
                )

                // binding.sleepImproveQuestionnaireButtonGroup is hidden only when an answer exists and subQuestionnaireType is 1.
                if (report.subQuestionnaireType == 1) {
                    binding.sleepImproveQuestionnaireButtonGroup.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A null sleepFeelChart hides reportContentLayout. Otherwise the title and pie slices come
     * from it.
     */
    private fun bindSleepFeelChart(report: SleepImproveReportDetailBean) {
        if (report.sleepFeelChart == null) {
            binding.reportContentLayout.visibility = View.GONE
        } else {
            val tvTitle = binding.feelChartView.findViewById<TextView>(R.id.tv_title)
            tvTitle.text = report.sleepFeelChart!!.sleepFeelCopywriter

            val pieChartView = binding.feelChartView.findViewById<PieChartView>(R.id.sleep_pic_chart)
            val dataMap = report.sleepFeelChart!!.sleepFeelDetails
            val pieList = ArrayList<PieSlice>()

            // Percentages are taken against totalSize, not the sum of the details.
            // sleepFeelDetails is dereferenced with !!, so it must be present whenever
            // sleepFeelChart is.
            val percentages = toPercentages(dataMap!!, report.sleepFeelChart!!.totalSize)
            for ((key, value) in percentages) {
                // Keys are matched against the localized diary feeling strings, so a key must
                // equal the display text in the current language. Each matched key gets its own
                // colour. An unmatched key is only logged and adds no slice, so the slices can
                // cover less than 100 percent.
                when (key) {
                    getString(R.string.sleep_diary_edit_sleep_feeling_very_bad) -> {
                        pieList.add(PieSlice(value.toFloat(), getColor(R.color.sleep_color_FA897A)))
                    }

                    getString(R.string.sleep_diary_edit_sleep_feeling_poor) -> {
                        pieList.add(PieSlice(value.toFloat(), getColor(R.color.sleep_color_BDA4F6)))
                    }

                    getString(R.string.sleep_diary_edit_sleep_feeling_general) -> {
                        pieList.add(PieSlice(value.toFloat(), getColor(R.color.sleep_color_73E2C9)))
                    }

                    getString(R.string.sleep_diary_edit_sleep_feeling_very_good) -> {
                        pieList.add(PieSlice(value.toFloat(), getColor(R.color.sleep_color_C8E68D)))
                    }

                    getString(R.string.sleep_diary_edit_sleep_feeling_excellent) -> {
                        pieList.add(PieSlice(value.toFloat(), getColor(R.color.sleep_color_FFD57A)))
                    }

                    else -> {
                        LogUtils.logInfoWithTag("BaseActivity", "percentages = $percentages")
                    }
                }
            }

            pieChartView.setPieData(pieList)
        }
    }

    /**
     * A null or empty advice list hides the suggestions section.
     */
    private fun bindAdvice(report: SleepImproveReportDetailBean) {
        if (report.adviceMsg.isNullOrEmpty()) {
            binding.rlSleepSuggestions.visibility = View.GONE
        } else {
            binding.rlSleepSuggestions.visibility = View.VISIBLE
            // Handles one to four messages. One message also hides binding.tvSecondSuggestionsHeader and binding.tvSecondSuggestions. More
            // than four matches no branch, so no text is set.
            when (val size = report.adviceMsg!!.size) {
                in 1..4 -> {
                    when (size) {
                        1 -> {
                            report.adviceMsg!![0].let { binding.tvFirstSuggestions.text = it }
                            binding.tvSecondSuggestionsHeader.visibility = View.GONE
                            binding.tvSecondSuggestions.visibility = View.GONE
                            binding.tvThirdSuggestionsHeader.visibility = View.GONE
                            binding.tvThirdSuggestions.visibility = View.GONE
                            binding.tvFourthSuggestionsHeader.visibility = View.GONE
                            binding.tvFourthSuggestions.visibility = View.GONE
                        }

                        // Two messages hide the third and fourth header and text. The first two
                        // headers stay at their layout visibility.
                        2 -> {
                            report.adviceMsg!![0].let { binding.tvFirstSuggestions.text = it }
                            report.adviceMsg!![1].let { binding.tvSecondSuggestions.text = it }
                            binding.tvThirdSuggestionsHeader.visibility = View.GONE
                            binding.tvThirdSuggestions.visibility = View.GONE
                            binding.tvFourthSuggestionsHeader.visibility = View.GONE
                            binding.tvFourthSuggestions.visibility = View.GONE
                        }

                        // Three messages hide only the fourth header and text.
                        3 -> {
                            report.adviceMsg!![0].let { binding.tvFirstSuggestions.text = it }
                            report.adviceMsg!![1].let { binding.tvSecondSuggestions.text = it }
                            report.adviceMsg!![2].let { binding.tvThirdSuggestions.text = it }
                            binding.tvFourthSuggestionsHeader.visibility = View.GONE
                            binding.tvFourthSuggestions.visibility = View.GONE
                        }

                        else -> {
                            report.adviceMsg!![0].let { binding.tvFirstSuggestions.text = it }
                            report.adviceMsg!![1].let { binding.tvSecondSuggestions.text = it }
                            report.adviceMsg!![2].let { binding.tvThirdSuggestions.text = it }
                            report.adviceMsg!![3].let { binding.tvFourthSuggestions.text = it }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds four lines, each a label, a number in larger black text and a suffix: improve days,
     * diary days, completed tasks and courses. The text ends with "......". Integer values are
     * turned into text with toString, so a null value would show as "null".
     */
    private fun bindImproveSummary(report: SleepImproveReportDetailBean) {
        val spanString = SpannableStringBuilder()
        spanString.append(SpannableString(getString(R.string.sleep_improve_report_join_pro_prefix)))
        spanString.append(
            createSpannableText(
                report.improveDays.toString(), AbsoluteSizeSpan(24, true), true,
                getColor(com.heytap.research.resource.R.color.lib_res_color_000000)
            )
        )
        spanString.append(SpannableString(getString(R.string.sleep_improve_report_day_unit)))
        spanString.append(SpannableString("\n"))

        spanString.append(SpannableString(getString(R.string.sleep_improve_report_diary_prefix)))
        spanString.append(
            createSpannableText(
                report.sleepDiaryDays.toString(), AbsoluteSizeSpan(24, true), true,
                getColor(com.heytap.research.resource.R.color.lib_res_color_000000)
            )
        )
        spanString.append(SpannableString(getString(R.string.sleep_improve_report_day_unit)))
        spanString.append(SpannableString("\n"))

        spanString.append(SpannableString(getString(R.string.sleep_improve_report_complete)))
        spanString.append(
            createSpannableText(
                report.taskCompletedCount.toString(), AbsoluteSizeSpan(24, true), true,
                getColor(com.heytap.research.resource.R.color.lib_res_color_000000)
            )
        )
        spanString.append(SpannableString(getString(R.string.sleep_improve_report_complete_suffix)))
        spanString.append(SpannableString("\n"))

        spanString.append(SpannableString(getString(R.string.sleep_improve_report_learn)))
        spanString.append(
            createSpannableText(
                report.courseCount.toString(), AbsoluteSizeSpan(24, true), true,
                getColor(com.heytap.research.resource.R.color.lib_res_color_000000)
            )
        )
        spanString.append(SpannableString(getString(R.string.sleep_improve_report_learn_suffix)))
        spanString.append(SpannableString("\n"))

        spanString.append(SpannableString("......"))
        binding.tvSleepContent.text = spanString

        // A null encourageMsg keeps whatever text binding.tvSleepTips already holds.
        report.encourageMsg?.let {
            binding.tvSleepTips.text = it
        }
    }
}
