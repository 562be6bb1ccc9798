/*
 * Shows one day's sport summary for the stored project, a week calendar for picking the day, and a
 * seven-day bar chart of one metric. Picking a calendar day asks the view model for that day's
 * detail and trend. The detail observer clamps the values and fills the goal card by target type.
 * When today is selected, it also writes today's totals into the trend lists before the chart is
 * redrawn. The chart is built from the trend data and whichever radio button is checked, and the
 * goal-card methods check that button, so rendering the card also picks the chart metric. The
 * calendar collapses and expands with the AppBar offset and the scroll position.
 */
package com.heytap.research.lifestyle.activity

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.BarChartBean
import com.heytap.research.common.bean.BarChartBean.ChildBar
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.bean.WeekCalendarBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.LifestyleHealthSportDetailInfo
import com.heytap.research.lifestyle.bean.LifestyleSportTrendBean
import com.heytap.research.lifestyle.bean.LifestyleSportTrendValueBean
import com.heytap.research.lifestyle.databinding.LifestyleActivitySportDetailBinding
import com.heytap.research.lifestyle.mvvm.factory.LifestyleViewModelFactory
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleSportDetailViewModel
import com.heytap.research.resource.R.color
import app.health.HealthDataClient
import app.health.HealthJumpUtils
import storage.SpHelper
import app.activity.ThreadManager
import app.wear.TalveTorClient
import app.wear.TalveTorUtils
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min

/**
 * 运动详情页面
 */
class LifestyleSportDetailActivity : BaseMvvmActivity<LifestyleActivitySportDetailBinding, LifestyleSportDetailViewModel>() {

    companion object

    // 最大计量
    private val maxSteps = 99999
    /**
     * Upper bounds that applyDetailInfo applies together with maxSteps: a steps value of 123456 is
     * stored as 99999 and calories of 12000 as 9999, before goal progress is computed.
     */
    private val maxCalories = 9999
    /**
     * Last AppBar vertical offset that passed the threshold check; offsets are 0 when the bar is
     * fully expanded and grow more negative as it collapses.
     */
    private var scrollOffset = 0
    /**
     * Pixel change the offset must exceed before the calendar state is reconsidered; scrollOffset
     * is only updated past this, so small moves add up until their total exceeds 3.
     */
    private val scrollThreshold = 3

    /**
     * Goal completion value from the view model, recomputed in applyDetailInfo and pushed to
     * goalProgressView by updateTargetView; showEmptyGoal resets it to 0.
     */
    private var progress = 0

    /**
     * Goal type read from the launch intent and forwarded unchanged with every detail and trend
     * request; it may be null.
     */
    private var goalType: String? = null

    /**
     * Detail for the selected day as last delivered by healthSportEvent. applyDetailInfo clamps it
     * in place, and the format helpers dereference it without a null check, so they may only run
     * while it is set.
     */
    private var detailInfo: LifestyleHealthSportDetailInfo? = null

    /**
     * Time of the last accepted retry; because it starts at 0, the first retry is always accepted.
     */
    private var lastRefreshTime: Long = 0
    /**
     * Minimum gap in milliseconds between two accepted retries.
     */
    private val refreshInterval = 2000L

    /**
     * Project read from SpHelper in initData; its join time is the first selectable calendar day
     * and the start of the date-list request.
     */
    private var selectedProject: ProjectBean? = null
    /**
     * Day picked in the calendar, null until the first selection. It decides whether live data and
     * the today snapshot are applied, and which seven days the chart covers.
     */
    private var selectedWeek: WeekCalendarBean? = null

    /**
     * Seven bars built by updateChart, index-aligned with dateLabels so that fillChartBars can
     * find a bar by the position of its date.
     */
    private val barChartData = ArrayList<BarChartBean>()
    /**
     * Number of x-axis slots on the chart, matching the seven days generated in updateChart.
     */
    private val axisMaxNum = 7
    /**
     * yyyyMMdd keys for the seven charted days, oldest first, compared against the staticDate of
     * trend entries.
     */
    private val dateLabels = ArrayList<String>()

    /**
     * Dates marked on the calendar; dateListEvent replaces the whole list and
     * addTodayToSelectedDates appends today.
     */
    private val selectedDates = ArrayList<String>()
    /**
     * The detailInfo object captured by hasSportData, only while today is selected;
     * updateTrendValues writes its totals into the trend lists and does nothing while it is null.
     */
    private var sportInfoSnapshot: LifestyleHealthSportDetailInfo? = null

    override fun getLayoutId(): Int {
        return R.layout.lifestyle_activity_sport_detail
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun isStartupEnabled(): Boolean {
        return true
    }

    override fun getViewModelClass(): Class<LifestyleSportDetailViewModel> {
        return LifestyleSportDetailViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return LifestyleViewModelFactory.getInstance(application)
    }

    override fun getTitleText(): String {
        return getString(R.string.lifestyle_sport_detail_card_title)
    }

    override fun initData() {
        // Reads the project stored under the common key; this method also runs again from onRetry.
        selectedProject = SpHelper.get("common_selectedProject", ProjectBean::class.java) as ProjectBean?
        if (selectedProject == null) {
            // Without a stored project nothing is loaded and the calendar is never set up, so the
            // later selectedProject!! uses are not reached.
            return
        }
        // Set before the loads below are started.
        viewModel.setProjectId(selectedProject!!.projectId)
        goalType = intent.getStringExtra("sport_current_goal_type")
        // A missing or zero showTime makes setupCalendar select today.
        val showTime: Long = intent.getLongExtra("showTime", 0L)
        // setupCalendar dereferences selectedProject, which is known non-null here.
        setupCalendar(showTime)
        // Requests the days with records from the project join time up to now; the result arrives
        // in dateListEvent and is marked on the calendar.
        viewModel.loadDateList(selectedProject!!.projectId,
                DateUtil.parseTimeMillis(selectedProject!!.joinProjectTime, "yyyy-MM-dd HH:mm:ss"),
                System.currentTimeMillis(), "DAILY_SPORT");
    }

    override fun initViews2() {
        // Replaces the marked days instead of adding to them, so a today mark added earlier is
        // dropped unless the loaded list contains it or a later detail adds it again.
        viewModel.dateListEvent.observe(this) { dateList ->
            selectedDates.clear()
            selectedDates.addAll(dateList)
            binding.weekCalendarView.markEvents(selectedDates)
        }

        // Each new detail is stored, clamped and rendered first, so hasSportData and
        // updateTrendValues below see the clamped values.
        viewModel.healthSportEvent.observe(this,
                { data ->
                    this.detailInfo = data
                    applyDetailInfo()

                    // Only when today is selected and at least one total is non-zero; the call
                    // also sets the sportInfoSnapshot that updateTrendValues relies on.
                    if (hasSportData()) {
                        addTodayToSelectedDates()
                    }

                    // Patches today's totals into the trend and redraws the chart.
                    updateTrendValues()

                    // The content layout is revealed 150 ms later on the main thread rather than
                    // at once.
                    ThreadManager.getInstance().mainExecuteDelayed({
                        binding.contentLayout.visibility = View.VISIBLE
                    }, 150)
                })

        // A new trend draws the chart, then updateTrendValues patches today's totals and redraws
        // once more, unless it returns early.
        viewModel.trendEvent.observe(this) { _ ->
            updateChart()
            updateTrendValues()
        }

        // Live health data is used only while today is selected and the list is non-empty; the
        // view model then merges it into the current detail value.
        HealthDataClient.getInstance().liveData.observe(this) { dataList ->
            // 更新所有数据
            selectedWeek ?: return@observe
            if (!viewModel.isSameDay(selectedWeek!!.dateMills)) {
                return@observe
            }
            if (dataList.isNullOrEmpty()) {
                return@observe
            }
            viewModel.mergeSdkReportData(viewModel.healthSportEvent.value as LifestyleHealthSportDetailInfo?)
        }
    }

    /**
     * Seven x-axis slots one step apart, one per day built in updateChart.
     */
    override fun setupViews() {
        binding.barChartView.setAxisXMaximumNum(axisMaxNum)

        binding.barChartView.setAxisXInterval(1)
    }

    override fun afterInit() {
        // 设置选项变化监听器
        binding.rgTrendType.setOnCheckedChangeListener { _, _ ->
            updateChart()
        }
        // Opening the health app first checks a device permission through TalveTorClient; error
        // code 0 opens the app, and any other code shows an error dialog for that code.
        binding.healthAppEntry.setOnClickListener {
            TalveTorClient.getInstance().checkPermissions(arrayOf("oplus.ocs.talvetor.permission.P2P_DEVICE_INFO")) { errCode, _, _ ->
                if (errCode == 0) {
                    HealthJumpUtils.jumpToHealthApp(activityContext, "healthap://app/path=102?extra_launch_type=7&moveToBack=0")
                } else {
                    TalveTorUtils.showErrorDialog(activityContext, errCode)
                }
            }
        }
        // 添加滑动监听
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            // 设置滑动阈值，避免微小滑动触发状态切换
            if (abs(verticalOffset - scrollOffset) > scrollThreshold) {
                // 向下滑动时立即收起
                if (verticalOffset - scrollOffset > 0 && binding.weekCalendarView.isExpanded) {
                    // An offset rising toward 0 means the AppBar is expanding; for example, a move
                    // from -100 to -90 (difference 10) collapses an expanded calendar.
                    binding.weekCalendarView.isExpanded = false
                }
                // 向上滑动且接近顶部时展开
                if (abs(verticalOffset) >= (binding.weekCalendarView.height - DisplayUtils.dp2px(56f)) &&
                        verticalOffset - scrollOffset < 0) {
                    // Expands once the AppBar has collapsed by at least the calendar height minus
                    // 56dp and is still collapsing; for example, with a 400px calendar and 56dp =
                    // 168px, a move from -230 to -240 expands it.
                    binding.weekCalendarView.isExpanded = true
                }
                // Stored only after a change larger than the threshold, so each comparison is
                // against the last significant offset.
                scrollOffset = verticalOffset
            }
        })
        // Collapses the calendar when the scroll view reaches the top while moving back toward it.
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY <= 0 && scrollY < oldScrollY && binding.weekCalendarView.isExpanded) {
                binding.weekCalendarView.isExpanded = false
            }
        })
        // The expand control collapses the calendar, fully expands the AppBar and scrolls the
        // content to the top.
        binding.weekCalendarView.setOnExpandClickListener {
            binding.weekCalendarView.isExpanded = false
            binding.appBarLayout.setExpanded(true) // 展开AppBar
            binding.scrollView.scrollTo(0, 0)
        }
    }

    /**
     * Limits the calendar to the days from the project join time to now, wires day selection to
     * the detail and trend loads and selects the start day; it dereferences selectedProject, so it
     * must run after the null check in initData.
     */
    fun setupCalendar(selectTime: Long) {
        binding.weekCalendarView.setDateRange(
            DateUtil.parseTimeMillis(selectedProject!!.joinProjectTime, "yyyy-MM-dd HH:mm:ss"),
            System.currentTimeMillis(),
            if (selectTime > 0) selectTime else System.currentTimeMillis()
        )
        binding.weekCalendarView.setOnDaySelectedListener { talveTorDate ->
            selectedWeek = talveTorDate
            binding.weekCalendarView.visibility = View.VISIBLE
            val queryDate = DateUtil.formatTime(
                DateUtil.getStartOfDay(
                    talveTorDate.dateMills
                ), "yyyyMMdd"
            )
            // The picked day's start is formatted as yyyyMMdd for both requests, and the third
            // argument is true only when that day is today.
            viewModel.loadSportDetail(
                queryDate,
                goalType,
                viewModel.isSameDay(talveTorDate.dateMills)
            )
            viewModel.loadSportTrend(queryDate, goalType)
        }

        // Selects the start of the requested day, or of today when showTime was 0; the listener
        // above is registered first, so it is in place for this selection.
        binding.weekCalendarView.selectDay(
            DateUtil.getStartOfDay(
                if (selectTime > 0) selectTime else System.currentTimeMillis()
            )
        )
    }

    override fun onRetry(platform: LoadSirPlatform) {
        val currentTime = System.currentTimeMillis()
        // For example, a retry 1500 ms after the last accepted one only shows a toast, while one
        // after 2500 ms reruns initData.
        if (currentTime - lastRefreshTime < refreshInterval) { // 2秒间隔
            ToastUtils.showLongToast(R.string.lifestyle_refresh_frequently)
        } else {
            // The success state is shown before reloading, and the timestamp is taken after
            // initData returns.
            showSuccess()
            initData()
            lastRefreshTime = System.currentTimeMillis()
        }
    }

    // 目标为 空
    private fun showEmptyGoal() {
        // Uses the calories layout with placeholders. Unlike the other goal views it checks no
        // trend radio button, so the chart metric stays as it was.
        binding.tvFirstTitle.text = getString(R.string.lifestyle_health_sport_total_step)
        binding.tvSecondTitle.text = getString(R.string.lifestyle_health_sport_activity_num)
        binding.tvThirdTitle.text = getString(R.string.lifestyle_health_sport_exercise_time)
        binding.tvGoalTitle.text = getString(R.string.lifestyle_health_sport_calorie_consume_title)
        binding.tvGoalValue.text =
                ("--" + getString(R.string.lifestyle_health_sport_goal_unit_kilocalorie))

        // step 步数
        binding.tvFirstValue.text = buildValueSpan("--",
                getString(R.string.lifestyle_health_sport_goal_unit_step), 12)

        // 运动次数
        binding.tvSecondValue.text = buildValueSpan("--",
                getString(R.string.lifestyle_health_sport_goal_unit_num), 12)

        // 运动时长
        binding.tvThirdValue.text =
                buildValueSpan("--", getString(R.string.lifestyle_health_sport_goal_unit_minute),
                        12)
        // Resets both the stored progress and the view, because updateTargetView's setProgress is
        // not reached on the paths that call this.
        progress = 0
        binding.goalProgressView.progress = 0f
    }


    // 目标为 热量
    private fun showCaloriesGoal() {
        // Calories target: the goal line shows calories and the three cells show steps, count and
        // time, each falling back to -- when it is 0 or less.
        binding.tvFirstTitle.text = getString(R.string.lifestyle_health_sport_total_step)
        binding.tvSecondTitle.text = getString(R.string.lifestyle_health_sport_activity_num)
        binding.tvThirdTitle.text = getString(R.string.lifestyle_health_sport_exercise_time)
        binding.tvGoalTitle.text = getString(R.string.lifestyle_health_sport_calorie_consume_title)
        binding.tvGoalValue.text =
                (formatTotalCalories() + getString(R.string.lifestyle_health_sport_goal_unit_kilocalorie))

        // Makes calories the chart metric; if the checked button changes, the rgTrendType listener
        // redraws the chart.
        binding.rbCalories.isChecked = true

        // step 步数
        binding.tvFirstValue.text = buildValueSpan(formatTotalSteps(),
                getString(R.string.lifestyle_health_sport_goal_unit_step), 12)

        // 运动次数
        binding.tvSecondValue.text = buildValueSpan(formatExerciseNum(),
                getString(R.string.lifestyle_health_sport_goal_unit_num), 12)

        // 运动时长
        binding.tvThirdValue.text = buildValueSpan(formatTotalTime(),
                getString(R.string.lifestyle_health_sport_goal_unit_minute), 12)
    }

    // 目标为 次数
    private fun showNumGoal() {
        // Count target: the goal line shows the exercise count and the cells show calories, steps
        // and time.
        binding.tvFirstTitle.text = getString(R.string.lifestyle_health_sport_total_calorie)
        binding.tvSecondTitle.text = getString(R.string.lifestyle_health_sport_total_step)
        binding.tvThirdTitle.text = getString(R.string.lifestyle_health_sport_exercise_time)
        binding.tvGoalTitle.text = getString(R.string.lifestyle_health_sport_activity_consume_title)
        binding.tvGoalValue.text =
                (formatExerciseNum() + getString(R.string.lifestyle_health_sport_goal_unit_num))

        // Makes count the chart metric, with the same redraw as the other goal views.
        binding.rbNum.isChecked = true

        // step 步数
        binding.tvFirstValue.text = buildValueSpan(formatTotalCalories(),
                getString(R.string.lifestyle_health_sport_goal_unit_kilocalorie), 12)

        // 运动次数
        binding.tvSecondValue.text = buildValueSpan(formatTotalSteps(),
                getString(R.string.lifestyle_health_sport_goal_unit_step), 12)

        // 运动时长
        binding.tvThirdValue.text = buildValueSpan(formatTotalTime(),
                getString(R.string.lifestyle_health_sport_goal_unit_minute), 12)
    }

    // 目标为 步数
    private fun showStepsGoal() {
        // Steps target: the goal line shows steps and the cells show calories, count and time.
        binding.tvFirstTitle.text = getString(R.string.lifestyle_health_sport_total_calorie)
        binding.tvSecondTitle.text = getString(R.string.lifestyle_health_sport_activity_num)
        binding.tvThirdTitle.text = getString(R.string.lifestyle_health_sport_exercise_time)
        binding.tvGoalTitle.text = getString(R.string.lifestyle_health_sport_step_consume_title)
        binding.tvGoalValue.text =
                (formatTotalSteps() + getString(R.string.lifestyle_health_sport_goal_unit_step))

        binding.rbSteps.isChecked = true

        // step 步数
        binding.tvFirstValue.text = buildValueSpan(formatTotalCalories(),
                getString(R.string.lifestyle_health_sport_goal_unit_kilocalorie), 12)

        // 运动次数
        binding.tvSecondValue.text = buildValueSpan(formatExerciseNum(),
                getString(R.string.lifestyle_health_sport_goal_unit_num), 12)

        // 运动时长
        binding.tvThirdValue.text = buildValueSpan(formatTotalTime(),
                getString(R.string.lifestyle_health_sport_goal_unit_minute), 12)
    }

    // 目标为 时长
    private fun showTimeGoal() {
        // Time target: the goal line shows minutes and the cells show calories, steps and count.
        binding.tvFirstTitle.text = getString(R.string.lifestyle_health_sport_total_calorie)
        binding.tvSecondTitle.text = getString(R.string.lifestyle_health_sport_total_step)
        binding.tvThirdTitle.text = getString(R.string.lifestyle_health_sport_activity_num)
        binding.tvGoalTitle.text = getString(R.string.lifestyle_health_sport_exercise_consume_title)
        binding.tvGoalValue.text =
                (formatTotalTime() + getString(R.string.lifestyle_health_sport_goal_unit_minute))

        binding.rbTime.isChecked = true

        // step 步数
        binding.tvFirstValue.text = buildValueSpan(formatTotalCalories(),
                getString(R.string.lifestyle_health_sport_goal_unit_kilocalorie), 12)

        // 运动次数
        binding.tvSecondValue.text = buildValueSpan(formatTotalSteps(),
                getString(R.string.lifestyle_health_sport_goal_unit_step), 12)

        // 运动时长
        binding.tvThirdValue.text = buildValueSpan(formatExerciseNum(),
                getString(R.string.lifestyle_health_sport_goal_unit_num), 12)
    }

    /**
     * 显示总消耗热量
     */
    private fun formatTotalCalories(): String {
        // Values of 0 or below, negatives included, show as --; the same rule holds in the three
        // helpers below, and all require detailInfo to be non-null.
        return if (detailInfo!!.totalCalories <= 0) "--" else detailInfo!!.totalCalories.toString()
    }

    /**
     * 显示总步数
     */
    private fun formatTotalSteps(): String {
        return if (detailInfo!!.totalSteps <= 0) "--" else detailInfo!!.totalSteps.toString()
    }

    /**
     * 显示运动次数
     */
    private fun formatExerciseNum(): String {
        return if (detailInfo!!.exerciseNum <= 0) "--" else detailInfo!!.exerciseNum.toString()
    }

    /**
     * 显示运动时间
     */
    private fun formatTotalTime(): String {
        return if (detailInfo!!.totalTime <= 0) "--" else detailInfo!!.totalTime.toString()
    }

    /**
     * Chooses the goal layout from targetType. An unknown non-empty type leaves the previous
     * titles and values in place but still updates progress and tips.
     */
    private fun updateTargetView() {
        if (detailInfo == null) {
            showEmptyGoal()
        } else {
            if (TextUtils.isEmpty(detailInfo!!.targetType)) {
                showEmptyGoal()
            } else {
                when (detailInfo!!.targetType) {
                    "Calories" -> showCaloriesGoal()
                    "Num" -> showNumGoal()
                    "Time" -> showTimeGoal()
                    "Steps" -> showStepsGoal()
                    else -> {}
                }
                // 设置进度
                binding.goalProgressView.setProgress(progress.toFloat())
                // Tips are hidden when empty and shown otherwise, and this happens only on the
                // non-empty target path.
                if (TextUtils.isEmpty(detailInfo!!.tips)) {
                    binding.tvTips.visibility = View.GONE
                } else {
                    binding.tvTips.visibility = View.VISIBLE
                    binding.tvTips.text = detailInfo!!.tips
                }
            }
        }
    }

    /**
     * Joins the value and unit with one space, sizes the unit to unitSize dp and bolds the value.
     * For example, 8000 and kcal give "8000 kcal" (length 9), with the unit span at 5..9 and the
     * bold span at 0..4.
     */
    private fun buildValueSpan(value: String, unit: String, unitSize: Int): SpannableStringBuilder {
        val text = String.format("%s %s", value, unit)
        val builder = SpannableStringBuilder(text)
        builder.setSpan(
                AbsoluteSizeSpan(unitSize, true),
                builder.length - unit.length,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                value.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    /**
     * Clamps the values in place, computes progress from the clamped values and renders the goal
     * card; with no detail, the empty card is shown.
     */
    fun applyDetailInfo() {
        if (detailInfo != null) {
            // 限制数据在合理范围内
            val rawCalories = detailInfo!!.totalCalories
            // min on Double followed by toInt leaves values at or below the cap unchanged, and
            // negatives pass through as well.
            detailInfo!!.totalCalories = min(
                rawCalories.toDouble(),
                maxCalories.toDouble()
            ).toInt()

            val rawSteps = detailInfo!!.totalSteps
            detailInfo!!.totalSteps = min(rawSteps.toDouble(), maxSteps.toDouble()).toInt()

            // 计算目标完成进度
            progress = viewModel.calculateGoalProgress(detailInfo!!)

            // 更新UI显示
            updateTargetView()
        } else {
            // 显示空目标UI
            showEmptyGoal()
        }
    }

    /**
     * True only when today is selected and the detail has at least one non-zero total. detailInfo
     * is captured into sportInfoSnapshot only after the today check passes, so on other days the
     * snapshot keeps its previous value.
     */
    fun hasSportData(): Boolean {
        // 1. 检查日期合法性
        val date = selectedWeek ?: return false
        if (!viewModel.isSameDay(date.dateMills)) {
            return false
        }
        // 2. 获取数据快照
        sportInfoSnapshot = detailInfo

        // 3. 数据有效性验证
        return sportInfoSnapshot != null
                && (sportInfoSnapshot!!.totalCalories != 0
                || sportInfoSnapshot!!.totalSteps != 0
                || sportInfoSnapshot!!.exerciseNum != 0
                || sportInfoSnapshot!!.totalTime != 0)
    }

    /**
     * Today is formatted as yyyy-MM-dd, so the duplicate check only matches entries in that same
     * format; the calendar is re-marked only when today was actually added.
     */
    fun addTodayToSelectedDates() {
        val today = DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
        if (!selectedDates.contains(today)) {
            selectedDates.add(today)
            binding.weekCalendarView.markEvents(selectedDates)
        }
    }

    /**
     * Writes the snapshot totals into the four lists of the current trend value in place, then
     * redraws the chart.
     */
    fun updateTrendValues() {
        // Past days return before patching or redrawing, but a null selection does not stop the
        // update; with today selected, both starts of day are equal, so the update proceeds.
        val week = selectedWeek
        // 只在选中当天或之后的日期时，用当天数据更新趋势
        if (week != null && DateUtil.getStartOfDay(week.dateMills) < DateUtil.getStartOfDay(System.currentTimeMillis())) {
            return
        }
        // Without a snapshot the method returns before redrawing.
        val info = sportInfoSnapshot ?: return
        val today = DateUtil.formatTime(System.currentTimeMillis(), "yyyyMMdd")
        // With no trend loaded yet, nothing is patched, but the chart is still redrawn below.
        val trend = viewModel.trendEvent.value as LifestyleSportTrendBean?
        if (trend != null) {
            // In each list, the first entry keyed by today's yyyyMMdd is overwritten; if there is
            // none, a new entry is appended.
            val caloriesItem = trend.calories.firstOrNull { it.staticDate == today }
            if (caloriesItem != null) {
                caloriesItem.value = info.totalCalories
            } else {
                trend.calories.add(LifestyleSportTrendValueBean(info.totalCalories, today))
            }
            val stepsItem = trend.steps.firstOrNull { it.staticDate == today }
            if (stepsItem != null) {
                stepsItem.value = info.totalSteps
            } else {
                trend.steps.add(LifestyleSportTrendValueBean(info.totalSteps, today))
            }
            val numItem = trend.num.firstOrNull { it.staticDate == today }
            if (numItem != null) {
                numItem.value = info.exerciseNum
            } else {
                trend.num.add(LifestyleSportTrendValueBean(info.exerciseNum, today))
            }
            val timeItem = trend.time.firstOrNull { it.staticDate == today }
            if (timeItem != null) {
                timeItem.value = info.totalTime
            } else {
                trend.time.add(LifestyleSportTrendValueBean(info.totalTime, today))
            }
        }
        updateChart()
    }

    /**
     * Rebuilds seven labelled bars for the selected day and the six days before it, then fills
     * them from the trend list of the checked metric; with no selected day, the bar list stays
     * empty.
     */
    private fun updateChart() {
        barChartData.clear()
        dateLabels.clear()
        if (selectedWeek != null) {
            // 生成从最早到今天的7天数据结构
            for (i in 6 downTo 0) {
                // i runs from 6 down to 0, so index 0 is the oldest day and index 6 is the
                // selected day; each step subtracts 86,400,000 ms from the selected day's start.
                val convertDateString = DateUtil.formatTime(
                    DateUtil.getStartOfDay(
                        selectedWeek!!.dateMills
                    ) - i * (24 * 60 * 60 * 1000).toLong(), "yyyyMMdd"
                )
                dateLabels.add(convertDateString)
                val barData = BarChartBean()
                barData.xLabel = DateUtil.formatTime(
                    DateUtil.getStartOfDay(
                        selectedWeek!!.dateMills
                    ) - i * (24 * 60 * 60 * 1000).toLong(), "MM-dd"
                )
                barChartData.add(barData)
            }
        }
        // With no trend loaded, only the empty labelled bars are set, and visibility is left as it
        // is.
        if (viewModel.trendEvent.value == null) {
            binding.barChartView.setChartData(barChartData)
            return
        }
        val layoutParams = binding.barChartView.layoutParams
        val marginLayoutParams = layoutParams as ConstraintLayout.LayoutParams
        val data = viewModel.trendEvent.value as LifestyleSportTrendBean?
        var tempList: ArrayList<LifestyleSportTrendValueBean> = ArrayList()
        // If no radio button is checked, the list stays empty and the empty view is shown.
        if (data != null) {
            if (binding.rbCalories.isChecked) {
                tempList = data.calories
            } else if (binding.rbTime.isChecked) {
                tempList = data.time
            } else if (binding.rbSteps.isChecked) {
                tempList = data.steps
            } else if (binding.rbNum.isChecked) {
                tempList = data.num
            }
        }
        // The check covers every entry, including dates outside the seven-day window, so a
        // non-zero value there shows the chart even when all seven bars are empty.
        if (!isAllValueZero(tempList)) {
            // The height is set on the shared params object here and applied by setLayoutParams
            // below.
            marginLayoutParams.height = DisplayUtils.dp2px(236f)
            fillChartBars(tempList)
            binding.barChartView.setVisibility(View.VISIBLE)
            binding.emptyChartView.setVisibility(View.GONE)
        } else {
            binding.barChartView.setVisibility(View.GONE)
            binding.emptyChartView.setVisibility(View.VISIBLE)
            // Returns without calling setChartData, so the hidden chart keeps its previous data.
            return
        }
        binding.barChartView.setLayoutParams(layoutParams)
        binding.barChartView.setChartData(barChartData)
    }

    /**
     * Null or empty lists count as all zero.
     */
    private fun isAllValueZero(dataList: ArrayList<LifestyleSportTrendValueBean>?): Boolean {
        if (dataList == null || dataList.isEmpty()) {
            return true
        }

        for (dataBean in dataList) {
            if (dataBean.value != 0) {
                return false
            }
        }
        return true
    }

    /**
     * For each trend entry, finds the charted day with the same yyyyMMdd key and gives that bar
     * one gradient child bar with the value and a description. Entries outside the window are
     * skipped, and a later entry for the same date replaces the earlier child bars.
     */
    private fun fillChartBars(dataList: ArrayList<LifestyleSportTrendValueBean>) {
        for (dataBean in dataList) {
            var index = 0
            val dateCount = dateLabels.size
            while (index < dateCount) {
                if (dataBean.staticDate == dateLabels[index]) {
                    val barData = barChartData[index]
                    // The bubble label is the date key converted between the two DateUtil formats.
                    val label = String.format(
                        Locale.getDefault(), "%s",
                        DateUtil.convertFormat(
                            dateLabels[index],
                            DateUtil.Format.YYYYMMDD_SHORT,
                            DateUtil.Format.YYYYMMDD
                        )
                    )
                    barData.bubbleLabel = label
                    val childBars = ArrayList<ChildBar>()
                    val childBar = ChildBar()
                    // Stays 0, and description stays null, when no metric button is checked.
                    var yValue = 0
                    childBar.barStartColor = getColor(color.lib_res_color_03C76F)
                    childBar.barEndColor = getColor(color.lib_res_color_37E5A2)
                    var description: String? = null
                    if (binding.rbCalories.isChecked) {
                        yValue = dataBean.value
                        // The description is the title, a colon and space, then the value followed
                        // directly by the unit.
                        description = String.format(
                            Locale.getDefault(), "%s: %s%s",
                            getString(R.string.lifestyle_sport_consume_title), yValue,
                            getString(R.string.lifestyle_sport_type_calories)
                        )
                    } else if (binding.rbSteps.isChecked) {
                        yValue = dataBean.value
                        description = String.format(
                            Locale.getDefault(), "%s: %s%s",
                            getString(R.string.lifestyle_steps_title), yValue,
                            getString(R.string.lifestyle_sport_type_steps)
                        )
                    } else if (binding.rbNum.isChecked) {
                        yValue = dataBean.value
                        description = String.format(
                            Locale.getDefault(), "%s: %s%s",
                            getString(R.string.lifestyle_sport_num_title), yValue,
                            getString(R.string.lifestyle_sport_type_num)
                        )
                    } else if (binding.rbTime.isChecked) {
                        yValue = dataBean.value
                        description = String.format(
                            Locale.getDefault(), "%s: %s%s",
                            getString(R.string.lifestyle_sport_time_title), yValue,
                            getString(R.string.lifestyle_sport_type_time)
                        )
                    }
                    childBar.yValue = yValue.toFloat()
                    childBar.description = description
                    childBars.add(childBar)
                    barData.childBars = childBars
                    // Stops searching at the first matching date.
                    break
                }
                index++
            }
        }
    }
}
