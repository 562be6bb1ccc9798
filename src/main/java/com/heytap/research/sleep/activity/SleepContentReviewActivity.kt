/*
 * Shows a stage review screen for the stored project. It reads the stage number from the intent,
 * asks the view model to load the review, and fills text views, a course list and a combined
 * bar/line chart when the review LiveData emits. setupViews must store mProjectBean before
 * initData runs, because initData returns early otherwise. Each review replaces contentList, which
 * the adapter watches through a list-changed callback. bindChart then sets the shared fields
 * axisStep and hasBedTimeData before buildChartEntries reads them to fill barEntries and
 * lineEntries, and both buttons close the page behind a one-second repeat-click guard.
 */
package com.heytap.research.sleep.activity

import android.util.Log
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coui.responsiveui.config.ResponsiveUIConfig
import com.coui.responsiveui.config.UIConfig
import com.gyf.immersionbar.ImmersionBar
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.adapter.LinearRecyclerViewDivider
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.resource.R as ResR
import com.heytap.research.sleep.R
import com.heytap.research.sleep.adapter.SleepLearningCourseAdapter
import com.heytap.research.sleep.bean.BarChartBean
import com.heytap.research.sleep.bean.LineChartBean
import com.heytap.research.sleep.bean.SleepContentReviewBean
import com.heytap.research.sleep.databinding.SleepActivityContentReviewBinding
import com.heytap.research.sleep.mvvm.factory.SleepViewModelFactory
import com.heytap.research.sleep.mvvm.viewmodel.SleepContentReviewViewModel
import storage.SpHelper

/**
 * 阶段回顾页面
 */
class SleepContentReviewActivity : BaseMvvmActivity<SleepActivityContentReviewBinding, SleepContentReviewViewModel>() {

    /**
     * Set only in setupViews from stored preferences; initData checks isInitialized before using
     * it.
     */
    private lateinit var mProjectBean: ProjectBean

    /**
     * Chosen per review in bindChart from the first chart item. It selects either stacked duration
     * bars with an efficiency line, or efficiency bars with a mood line, and buildChartEntries
     * reads it for every item.
     */
    private var hasBedTimeData = false
    /**
     * Read from the intent; -1 means no stage was passed and ends setupViews before the list is
     * wired up.
     */
    private var stage = -1
    /**
     * Backing list for the course adapter; changes reach the adapter through the callback added in
     * setupViews.
     */
    private val contentList = ObservableArrayList<String>()
    /**
     * Number of bars per x-axis label group. bindChart sets it before buildChartEntries divides by
     * it, and leaves it unchanged when the chart has seven or fewer items.
     */
    private var axisStep = 1
    /**
     * Both entry lists are cleared at the start of buildChartEntries, so each new review rebuilds
     * them instead of appending.
     */
    private val barEntries = ArrayList<BarChartBean>()
    private val lineEntries = ArrayList<LineChartBean>()

    private fun applyDefaultStageBackground() {
        binding.backgroundTop.setBackgroundResource(R.drawable.sleep_improve_report_stage_bg)
        binding.tvSleepRate.setBackgroundResource(R.drawable.sleep_text_header_bg)
    }

    private fun applyLargeStageBackground() {
        binding.backgroundTop.setBackgroundResource(R.drawable.sleep_improve_report_stage_bg_large)
        binding.tvSleepRate.setBackgroundResource(R.drawable.sleep_text_header_bg_large)
    }

    /**
     * Swaps the header backgrounds by fold state; other statuses, including null, leave the
     * current backgrounds in place.
     */
    private fun onUiStatusChanged(status: UIConfig.Status?) {
        when (status) {
            UIConfig.Status.UNFOLD -> {
                applyLargeStageBackground()
            }

            UIConfig.Status.FOLD -> {
                applyDefaultStageBackground()
            }

            else -> {}
        }
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.sleep_activity_content_review
    }

    override fun getViewModelClass(): Class<SleepContentReviewViewModel> {
        return SleepContentReviewViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return SleepViewModelFactory.getInstance(application)
    }

    override fun updateStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .navigationBarColor(ResR.color.lib_res_color_FFFFFF)
            .init()
    }

    override fun afterInit() {
        super.afterInit()
        binding.backIcon.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                // Ignore repeated clicks on the same view within one second
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                // The first click always passes because lastTime starts at 0. A second click on
                // the same view within 1000 ms is logged and dropped, while a click on a different
                // view passes.
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/activity/SleepContentReviewActivity\$initListener\$1"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                exitPage()
            }
        })

        binding.btNextStage.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                // Ignore repeated clicks on the same view within one second
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                // Same guard as the back icon, but each listener keeps its own lastClickTime, so
                // the two buttons do not debounce each other.
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/activity/SleepContentReviewActivity\$initListener\$2"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                exitPage()
            }
        })
    }

    override fun setupViews() {
        super.setupViews()

        // Without a stored project, setup stops and mProjectBean stays unset. initData then skips
        // loading.
        val projectBean = SpHelper.getObject(
            "common_selectedProject",
            ProjectBean::class.java
        ) ?: return

        this.mProjectBean = projectBean

        stage = intent.getIntExtra("stage", -1)

        if (stage == -1) {
            return
        }

        // For stage 5 the button shows the shared OK string; its click still calls exitPage like
        // any other stage.
        if (stage == 5) {
            binding.btNextStage.text = getString(ResR.string.lib_res_ok)
        }

        val fromSleepPlanIntroduction =
            intent.getBooleanExtra("from_sleep_plan_introduction", false)
        // Hides the bottom buttons when the page is opened from the plan introduction.
        if (fromSleepPlanIntroduction) {
            binding.llBottomButton.visibility = View.GONE
        }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        val sleepLearningCourseAdapter = SleepLearningCourseAdapter(this, contentList)
        binding.rvLearningCourses.layoutManager = layoutManager
        binding.rvLearningCourses.adapter = sleepLearningCourseAdapter
        // Adds 10 dp of spacing between course rows.
        binding.rvLearningCourses.addItemDecoration(
            LinearRecyclerViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL,
                DisplayUtils.dp2px(10F),
                0
            )
        )
        // Without this callback, the clear and addAll calls in the review observer would not
        // refresh the RecyclerView.
        contentList.addOnListChangedCallback(ObservableListUtil.createListChangedCallback(sleepLearningCourseAdapter))
    }

    override fun onRetry(platform: LoadSirPlatform) {
        super.onRetry(platform)
        // Switches the load state back to content, then reloads with the same stage and project.
        showSuccess()
        initData()
    }

    override fun initData() {
        super.initData()
        if (!::mProjectBean.isInitialized) {
            return
        }
        // The result arrives through reviewLiveData, which initViews2 observes.
        viewModel.loadContentReview(stage, mProjectBean.projectId)
    }

    override fun initViews2() {
        viewModel.reviewLiveData.observe(this) { bean ->
            if (bean != null) {
                // Clearing first makes each emission replace the list; a null content leaves the
                // list empty.
                contentList.clear()
                bean.content?.let {
                    contentList.addAll(it)
                }
                bindReview(bean)
            }
        }
        ResponsiveUIConfig.getDefault(this).getUiStatus().observe(this, this::onUiStatusChanged)
    }

    private fun bindReview(bean: SleepContentReviewBean) {
        binding.tvStage.text = getString(R.string.sleep_complet_stage_name, bean.stageName)
        binding.tvLearningCoursesUseTimeValue.text = String.format(" %d ", bean.userStageDays)
        binding.tvSleepRateTip.text = bean.sleepEfficiencyMsg

        // The mood tip is made visible only when moodText is present.
        if (bean.moodText != null) {
            binding.tvSleepRateMoodTip.visibility = View.VISIBLE
            binding.tvSleepRateMoodTip.text = bean.moodText
        }

        // A value of 0 is shown as the no-data symbol; any other value is printed as is.
        binding.tvHighSleepEfficiencyValue.text = if (bean.maxSleepEfficiency == 0) {
            getString(R.string.sleep_no_data_symbol)
        } else {
            "${bean.maxSleepEfficiency}"
        }
        binding.tvAvgSleepEfficiencyValue.text = if (bean.avgSleepEfficiency == 0) {
            getString(R.string.sleep_no_data_symbol)
        } else {
            "${bean.avgSleepEfficiency}"
        }

        bindChart(bean)
    }

    private fun bindChart(bean: SleepContentReviewBean) {
        bean.chart?.let { list ->
            when {
                // Up to 7 items use 7 slots with a label on every bar. Over 28 items use 28 slots
                // and step 4. Otherwise the slot count equals the item count and the step is size
                // / 7 rounded up. For example, 15 items give 15 / 7 = 2 remainder 1, so the step
                // is 3.
                list.size <= 7 -> {
                    binding.barChart.setAxisXMaximumNum(7)
                    binding.barChart.setAxisXInterval(1)
                }

                list.size > 28 -> {
                    binding.barChart.setAxisXMaximumNum(28)
                    axisStep = 4
                    binding.barChart.setAxisXInterval(4)
                }

                else -> {
                    binding.barChart.setAxisXMaximumNum(list.size)
                    axisStep = if (list.size % 7 == 0) {
                        list.size / 7
                    } else {
                        list.size / 7 + 1
                    }
                    binding.barChart.setAxisXInterval(axisStep)
                }
            }

            // Only the first item decides the mode for the whole chart; an empty list gives false.
            hasBedTimeData = list.getOrNull(0)?.totalBedTime != null

            if (hasBedTimeData) {
                binding.llSleepEfficiencyIconOld.visibility = View.GONE
                binding.llSleepEfficiencyIcon.visibility = View.VISIBLE
                // In this mode only the right axis of 0 to 100 is set, for the efficiency line,
                // and the recommend line at 85 is passed the flag true.
                binding.barChart.setRightFixedYAxis(arrayOf("0", "20", "40", "60", "80", "100"))
                binding.barChart.setRecommendLine(
                    85F,
                    getColor(ResR.color.lib_res_color_2AD181),
                    true
                )
            } else {
                binding.llSleepEfficiencyIconOld.visibility = View.VISIBLE
                binding.llSleepEfficiencyIcon.visibility = View.GONE
                // Left axis of 0 to 100 for the efficiency bars and right axis of 0 to 10 for the
                // mood line values.
                binding.barChart.setFixedYAxis(arrayOf("0", "20", "40", "60", "80", "100"))
                binding.barChart.setRightFixedYAxis(arrayOf("0", "2", "4", "6", "8", "10"))
                binding.barChart.setRecommendLine(
                    85F,
                    getColor(ResR.color.lib_res_color_2AD181),
                    false
                )
            }

            binding.barChart.setYAxisSpace(DisplayUtils.dp2pxWithContext(activityContext, 30F).toFloat())

            buildChartEntries(list)
            // Every chart item adds one line entry in both modes, so lineEntries is empty only
            // when the chart list is empty.
            if (lineEntries.isEmpty()) {
                binding.barChart.setEnableRightFixedYAxis(false)
                binding.barChart.setData2(barEntries, null)
            } else {
                binding.barChart.setEnableRightFixedYAxis(true)
                binding.barChart.setData2(barEntries, lineEntries)
            }
        }
    }

    private fun buildChartEntries(chart: List<SleepContentReviewBean.Chart>) {
        barEntries.clear()
        lineEntries.clear()
        var barAxisIndex = -1
        // index is 1-based, so each item is read at index - 1.
        for (index in 1..chart.size) {
            BarChartBean().let { bar ->
                if (hasBedTimeData) {
                    // Stacked values: latency, latency + awake, latency + awake + sleep
                    val latencyValue = chart[index - 1].sleepLatency?.toInt()?.div(60f)
                    val awakeValue = chart[index - 1].nightWakeTime?.toInt()?.div(60f)
                        ?.plus(latencyValue ?: 0f)
                    val totalSleepValue = chart[index - 1].totalSleepTime?.toInt()?.div(60f)
                        ?.plus(awakeValue ?: latencyValue ?: 0f)

                    bar.yValues = mutableListOf(
                        latencyValue,
                        awakeValue,
                        totalSleepValue
                    )

                    val colors = mutableListOf(
                        R.color.sleep_color_7EC1FA, R.color.sleep_color_FABD3A,
                        R.color.sleep_color_5476F2
                    )

                    bar.barColors = colors.map { getColor(it) }.toMutableList()
                } else {
                    // A missing efficiency becomes -1, and a status of 0 marks the bar invalid so
                    // it is drawn in the gray invalid color.
                    bar.yValue = chart[index - 1].sleepEfficiency?.toFloat() ?: -1F
                    bar.barStartColor = getColor(R.color.sleep_color_03C76F)
                    bar.barEndColor = getColor(R.color.sleep_color_37E5A2)
                    bar.barInvalidColor = getColor(ResR.color.lib_res_color_CCCCCC)
                    bar.isInvalidData = chart[index - 1].sleepEfficiencyStatus == 0
                }

                // Bars are grouped by axisStep; with step 3, items 0 to 2 fall in group 0 and
                // items 3 to 5 in group 1.
                val axisIndex = (index - 1) / axisStep

                // Seven or fewer items label every bar. Longer charts label only the first bar of
                // each group, tracked by barAxisIndex, and chart[axisIndex * axisStep] is that
                // same first bar. Dates convert from the short year-month-day format to month-day.
                if (chart.size <= 7) {
                    bar.xLabel = DateUtil.convertFormat(
                        chart[index - 1].dateIndex, DateUtil.Format.YYYYMMDD_SHORT, DateUtil.Format.MD
                    )
                } else if (axisIndex != barAxisIndex) {
                    bar.xLabel = DateUtil.convertFormat(
                        chart[axisIndex * axisStep].dateIndex,
                        DateUtil.Format.YYYYMMDD_SHORT,
                        DateUtil.Format.MD
                    )
                    barAxisIndex = axisIndex
                }
                barEntries.add(bar)
            }

            if (hasBedTimeData) {
                // Efficiency line: a status of 0 or a missing efficiency becomes -1, matching how
                // invalid bars are marked in the other mode.
                LineChartBean().let { line ->
                    line.value = if (chart[index - 1].sleepEfficiencyStatus == 0) {
                        -1F
                    } else {
                        chart[index - 1].sleepEfficiency?.toFloat() ?: -1F
                    }
                    lineEntries.add(line)
                }
            } else {
                // Mood line: a missing moodScore becomes -1, plotted against the 0 to 10 right
                // axis.
                LineChartBean().let { line ->
                    line.value = chart[index - 1].moodScore?.toFloat() ?: -1F
                    lineEntries.add(line)
                }
            }
        }
    }

    companion object
}
