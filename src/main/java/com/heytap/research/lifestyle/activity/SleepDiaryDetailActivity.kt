/*
 * Shows one day's sleep diary for the selected project, lets the user record or refill the sleep
 * times of recent days, and charts sleep efficiency over the 7 or 30 days ending at that day.
 * initData reads the selected day and project, bounds the calendar from the join day (or today) to
 * the end of the current week, and requests the days to mark. Picking a day calls loadDay, which
 * requests that day's diary and rate list. The LiveData observers in initViews2 then choose the
 * empty state, the time editor or the diary view. isRefill and skipSave tie the discard-changes
 * dialog to calendar selection and back navigation.
 */
package com.heytap.research.lifestyle.activity

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.BarChartBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.SleepDiaryBean
import com.heytap.research.lifestyle.bean.SleepRateBean
import com.heytap.research.lifestyle.databinding.LifestyleActivitySleepDiaryDetailBinding
import com.heytap.research.lifestyle.mvvm.factory.LifestyleViewModelFactory
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleSleepDiaryViewModel
import com.heytap.research.lifestyle.widget.SleepDiaryTimeEditView
import com.heytap.research.resource.R as ResourceR
import com.jeremyliao.liveeventbus.LiveEventBus
import storage.SpHelper
import app.track2.NearxTrackHelper
import kotlin.math.abs

class SleepDiaryDetailActivity : BaseMvvmActivity<LifestyleActivitySleepDiaryDetailBinding, LifestyleSleepDiaryViewModel>() {

    /**
     * Last app bar offset the listener acted on; events within the threshold of it do not update
     * it.
     */
    private var scrollOffset = 0
    /**
     * Offset changes of 3 px or less from scrollOffset are ignored, so small moves add up until
     * they pass it.
     */
    private val offsetThreshold = 3 // 滚动阈值

    /**
     * Set to the start of its day in initData and replaced by each loaded day.
     */
    private var selectedTime = 0L // 跳转页面时传递过来的日期
    /**
     * Stays 0 when the project has no join time.
     */
    private var joinTime = 0L // 参与项目的时间
    /**
     * Start of the join day, or of today when there is no join time; it is the lower bound of the
     * calendar and of the marked-date query.
     */
    private var startTime = 0L // 记录开始时间
    private var endTime = 0L // 记录结束时间
    /**
     * Kept so onDestroy can dismiss a dialog that is still open.
     */
    private var dialog: AlertDialog? = null
    /**
     * Read in initData; the queries in onRetry, loadDay and the save event all need it set first.
     */
    private lateinit var mSelectedProject: ProjectBean
    /**
     * First record of the last diary list, or null; the refill editor is filled from it and a
     * confirmed back press shows it again.
     */
    private var sleepDiary: SleepDiaryBean? = null
    /**
     * True while the editor was opened through the refill link; back presses and day picks then go
     * through the confirm dialog.
     */
    private var isRefill: Boolean = false
    /**
     * Set when the dialog is cancelled and the calendar reselects the old day, so that selection
     * neither prompts nor reloads; the next selection or showSleepDiary clears it.
     */
    private var skipSave: Boolean = false

    /**
     * loadDay resets it to 7; it sets both the query window and the chart slots.
     */
    private var dayRange: Int = 7 // 睡眠效率范围 默认值为一周

    companion object {
        /**
         * Any String posted to LiveEventBus under this key reloads the marked dates and the chart.
         */
        private const val EVENT_SLEEP_DIARY_SUCCESS_KEY = "lifestyle_sleep_diary_save_suceess"
    }

    override fun getVariableId(): Int = 0

    override fun getLayoutId(): Int = R.layout.lifestyle_activity_sleep_diary_detail

    override fun getViewModelClass(): Class<LifestyleSleepDiaryViewModel> = LifestyleSleepDiaryViewModel::class.java

    override fun hasToolbar(): Boolean = true

    override fun getTitleText(): String = activityContext.getString(R.string.lifestyle_sleep_diary)

    override fun showBackArrow(): Boolean = true

    override fun getViewModelFactory(): ViewModelProvider.Factory = LifestyleViewModelFactory.getInstance(application)

    override fun initViews2() {
        //获取日期列表
        viewModel.getDateListLiveData().observe(this) {
            this.binding.calendarView.markEvents(it)
        }
        //获取睡眠日记
        viewModel.getSleepDiaryLiveData().observe(this) {
            // Cleared first so a record from the previous day is never reused for refill or back.
            sleepDiary = null
            if (it.isNullOrEmpty()) {
                // Days before joining or in the future get neither an editor nor a diary.
                if (viewModel.isDateBefore(selectedTime, joinTime) || viewModel.isFutureTime(selectedTime)) {
                    // 参与项目之前的时间或依然在未来的时间，不展示补录/记录入口，不请求睡眠起始时间
                    showEmptyState()
                } else {
                    // A recent day with no record opens the editor in new-entry mode; it stays
                    // hidden until start and end times arrive.
                    if (viewModel.isWithinRecentDays(selectedTime)) {
                        // 补录入口展示，有补录入口请求睡眠起始时间
                        showTimeEditor(false)
                    } else {
                        // Older days with no record show the empty diary view; showSleepDiary
                        // hides the refill link because the day is not recent.
                        showSleepDiary(null)
                    }
                }
            } else {
                // Only the first record of the list is used.
                sleepDiary = it[0]
                showSleepDiary(it[0])
            }
        }
        //获取睡眠起止时间
        viewModel.getStartEndTimeLiveData().observe(this) {
            // For the new-entry editor this is the point where it first becomes visible.
            this.binding.editDatePicker.setSleepData(it)
            this.binding.editDatePicker.visibility = View.VISIBLE
        }

        //获取睡眠效率图表
        viewModel.getSleepRateLiveData().observe(this) {
            // With no rates the chart is hidden and the title uses the no-data text filled with
            // the range, such as 7 or 30.
            if (it.isNullOrEmpty()) {
                if (dayRange == 7) {
                    resetScroll()
                }
                this.binding.efficentChart.visibility = View.GONE
                this.binding.efficentChartTitle.text = activityContext.getString(
                    R.string.lifestyle_sleep_diary_chart_no_data, dayRange
                )
                this.binding.efficentChartTitle.setTextColor(activityContext.getColor(
                    ResourceR.color.lib_res_color_4D000000
                ))
            } else {
                this.binding.efficentChart.visibility = View.VISIBLE
                this.binding.efficentChartTitle.text = activityContext.getString(R.string.lifestyle_sleep_efficiency_chart_title)
                this.binding.efficentChartTitle.setTextColor(activityContext.getColor(
                    ResourceR.color.lib_res_color_D9000000
                ))
                drawSleepRateChart(dayRange, it)
            }
        }



        // After a save this requests the marked dates and the rate list for the current range, but
        // not the day's diary list.
        LiveEventBus.get(EVENT_SLEEP_DIARY_SUCCESS_KEY, String::class.java).observe(this) {
            viewModel.getSleepDiaryDates(
                DateUtil.formatTime(startTime, "yyyy-MM-dd HH:mm:ss"),
                DateUtil.formatTime(endTime, "yyyy-MM-dd HH:mm:ss"),
                mSelectedProject.projectId
            )
            viewModel.getSleepRateList(
                mSelectedProject.projectId,
                DateUtil.formatTime(
                    DateUtil.minusDays(selectedTime, dayRange - 1),
                    "yyyy-MM-dd",
                ),
                DateUtil.formatTime(selectedTime, "yyyy-MM-dd")
            )
        }
    }

    override fun onRetry(platform: LoadSirPlatform) {
        // Switches back to content and re-issues all three queries for the current day and range.
        showSuccess()
        viewModel.getSleepDiaryList(
            mSelectedProject.projectId,
            DateUtil.formatTime(selectedTime, "yyyy-MM-dd"),
            DateUtil.formatTime(selectedTime, "yyyy-MM-dd")
        )
        viewModel.getSleepRateList(
            mSelectedProject.projectId,
            DateUtil.formatTime(
                DateUtil.minusDays(selectedTime, dayRange - 1),
                "yyyy-MM-dd"
            ),
            DateUtil.formatTime(selectedTime, "yyyy-MM-dd")
        )
        viewModel.getSleepDiaryDates(
            DateUtil.formatTime(startTime, "yyyy-MM-dd HH:mm:ss"),
            DateUtil.formatTime(endTime, "yyyy-MM-dd HH:mm:ss"),
            mSelectedProject.projectId
        )
    }

    override fun afterInit() {
        super.afterInit()
        // The refill link opens the editor filled with the current record.
        this.binding.efficentRefillText.setOnClickListener {
            showTimeEditor(true)
        }
        // Only the two range buttons change the range; any other id is ignored.
        this.binding.efficentTypeGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.sleep_diary_efficent_seven_rb -> {
                    setDayRange(7)
                }
                R.id.sleep_diary_efficent_thirty_rb -> {
                    setDayRange(30)
                }
            }
        }
        // 滚动监听，仅考虑上滚扩大日历和下滚收起日历的逻辑
        this.binding.appBar.addOnOffsetChangedListener { _, verticalOffset ->
            if (abs(verticalOffset - scrollOffset) <= offsetThreshold) {
                return@addOnOffsetChangedListener
            }
            // A rising offset collapses the calendar if it is open.
            if (verticalOffset - scrollOffset > 0) {
                if (this.binding.calendarView.isExpanded) {
                    this.binding.calendarView.setExpanded(false)
                }
                // 列表上滚 且日历展开时 收起日历
            }
            // Acts only when the app bar has moved by at least the calendar height less 56 dp; a
            // falling offset there expands the calendar.
            if (abs(verticalOffset) >= this.binding.calendarView.height - DisplayUtils.dp2px(56f)) {
                if (verticalOffset - scrollOffset < 0) {
                    this.binding.calendarView.setExpanded(true)
                    // 列表完全收起且下滚时 展开日历
                }
            }
            scrollOffset = verticalOffset
        }
        // At the top of the scroll view, scrolling toward a smaller Y collapses an open calendar.
        this.binding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY <= 0) {
                if (scrollY < oldScrollY) {
                    if (this.binding.calendarView.isExpanded) {
                        this.binding.calendarView.setExpanded(false)
                    }
                    // 列表滚到顶部 且下滚 收起日历
                }
            }
        }
        // 周月切换
        this.binding.calendarView.setOnExpandClickListener {
            // Switching between week and month view returns to the week calendar at the top.
            resetScroll()
        }
    }

    override fun onBackPressed() {
        // With a refill open, back asks before leaving; confirming returns to the diary view
        // instead of closing.
        if (isRefill) {
            showSaveDialog(true, selectedTime)
        } else {
            super.onBackPressed()
        }
    }

    override fun initData() {
        // A missing extra gives 0, which the next step turns into today.
        selectedTime = intent.getLongExtra("showTime", 0)
        // Normalised to midnight so the date strings and the day arithmetic line up with calendar
        // days.
        selectedTime = DateUtil.getStartOfDay(
            if (selectedTime <= 0L) System.currentTimeMillis() else selectedTime
        )
        mSelectedProject = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        selectedTime = if (selectedTime <= 0L) System.currentTimeMillis() else selectedTime
        startTime = DateUtil.getStartOfDay(System.currentTimeMillis())
        // joinTime and the calendar start move to the join day only when the project has a join
        // time.
        if (!TextUtils.isEmpty(mSelectedProject.joinProjectTime)) {
            // 根据入组项目时间来获取开始日期
            joinTime = DateUtil.parseTimeMillis(mSelectedProject.joinProjectTime, "yyyy-MM-dd HH:mm:ss")
            startTime = DateUtil.getStartOfDay(joinTime)
        }
        // The range runs to the end of the current week, so later days in this week are shown and
        // fall into the empty state.
        endTime = DateUtil.getCurrentWeekEnd()
        this.binding.calendarView.setDateRange(
            startTime,
            endTime,
            DateUtil.getStartOfDay(selectedTime)
        )
        // During a refill a day pick asks first; otherwise it loads the day unless the pick is the
        // restore after a cancel, and either way clears skipSave.
        this.binding.calendarView.setOnDaySelectedListener { (_, time) ->
            // 点击日期列表
            if (isRefill && !skipSave) {
                showSaveDialog(false, time)
            } else {
                if (!skipSave) {
                    loadDay(time)
                }
                skipSave = false
            }
        }
        this.binding.calendarView.selectDay(selectedTime)
        viewModel.getSleepDiaryDates(
            DateUtil.formatTime(startTime, "yyyy-MM-dd HH:mm:ss"),
            DateUtil.formatTime(endTime, "yyyy-MM-dd HH:mm:ss"),
            mSelectedProject.projectId
        )
    }

    /**
     * Loading a day always goes back to the 7-day chart. Example: for 10 March the rate window is
     * 4 March to 10 March, since 7 - 1 = 6 days are subtracted.
     */
    private fun loadDay(time: Long) {
        selectedTime = time
        dayRange = 7
        binding.sevenDayRadio.setChecked(true)
        viewModel.getSleepDiaryList(
            mSelectedProject.projectId,
            DateUtil.formatTime(selectedTime, "yyyy-MM-dd"),
            DateUtil.formatTime(selectedTime, "yyyy-MM-dd")
        )
        viewModel.getSleepRateList(
            mSelectedProject.projectId,
            DateUtil.formatTime(
                DateUtil.minusDays(selectedTime, dayRange - 1),
                "yyyy-MM-dd"
            ),
            DateUtil.formatTime(selectedTime, "yyyy-MM-dd")
        )
    }

    /**
     * Shows the week calendar, expands the app bar and scrolls the content to the top.
     */
    private fun resetScroll() {
        binding.calendarView.setExpanded(false) // 切换成周历
        binding.appBar.setExpanded(true)
        binding.scrollView.scrollTo(0, 0)
    }

    /**
     * Hides the diary and its title; the save listener is replaced on each call.
     */
    private fun showTimeEditor(refill: Boolean) {
        isRefill = refill
        binding.efficentLayout.visibility = View.GONE
        binding.efficentTitle.visibility = View.GONE
        binding.editDatePicker.setDate(selectedTime, refill)
        binding.editDatePicker.setSaveSleepDiaryListener(object : SleepDiaryTimeEditView.SleepDiarySaveListener {
            override fun onSave(
                chooseDate: String,
                goBedTime: String,
                fallAsleepTime: String,
                sleepOutTime: String,
                getUpTime: String
            ) {
                // A tracking event is sent before each save request.
                NearxTrackHelper.reportEvent10006()
                viewModel.saveSleepDiary(
                    mSelectedProject.projectId,
                    chooseDate,
                    goBedTime,
                    fallAsleepTime,
                    sleepOutTime,
                    getUpTime
                )
            }
        })
        // A refill shows the editor at once with the stored record; a new entry hides it and asks
        // for the day's sleep start and end times, whose observer shows it.
        if (refill) {
            binding.editDatePicker.visibility = View.VISIBLE
            binding.editDatePicker.setSleepDiary(sleepDiary)
        } else {
            binding.editDatePicker.visibility = View.GONE
            viewModel.getSleepStartEndTime(
                mSelectedProject.projectId,
                DateUtil.formatTime(selectedTime, "yyyy-MM-dd")
            )
        }
    }

    /**
     * Keeps the title but hides the diary, editor and refill link, and shows the no-content view.
     */
    private fun showEmptyState() {
        binding.efficentLayout.visibility = View.GONE
        binding.editDatePicker.visibility = View.GONE
        binding.efficentTitle.visibility = View.VISIBLE
        binding.efficentView.visibility = View.GONE
        binding.noContentView.visibility = View.VISIBLE
        binding.efficentRefillText.visibility = View.GONE
    }

    /**
     * isBack picks what the buttons do: cancel after a back press keeps the editor open, and
     * cancel after a day pick reselects the previous day with skipSave set. The dialog cannot be
     * cancelled, so one button must be chosen.
     */
    private fun showSaveDialog(isBack: Boolean, time: Long) {
        dialog = COUIAlertDialogBuilder(this, com.support.appcompat.R.style.COUIAlertDialog_Center)
            .setTitle(ResourceR.string.lib_res_check_title)
            .setMessage(activityContext.getString(R.string.lifestyle_sleep_diary_save_tips))
            .setNegativeButton(ResourceR.string.lib_res_cancel) { dialog, _ ->
                dialog.dismiss()
                if (!isBack) {
                    //恢复时间到最后一次选择的时间
                    skipSave = true
                    binding.calendarView.selectDay(selectedTime)
                }
            }
            .setPositiveButton(R.string.lifestyle_sure) { dialog, _ ->
                dialog.dismiss()
                // Confirming drops the edit: it clears isRefill, then shows the stored diary or
                // loads the newly picked day.
                isRefill = false
                if (isBack) {
                    showSleepDiary(sleepDiary)
                } else {
                    loadDay(time)
                }
            }
            .setCancelable(false)
            .show()
        // The buttons are coloured after show(), since an AlertDialog returns no buttons before it
        // is shown.
        dialog?.apply {
            getButton(AlertDialog.BUTTON_POSITIVE)?.let {
                it.setTextColor(it.context.getColor(ResourceR.color.lib_res_color_2AD181))
            }
            getButton(AlertDialog.BUTTON_NEGATIVE)?.let {
                it.setTextColor(it.context.getColor(ResourceR.color.lib_res_color_4D000000))
            }
        }
    }

    /**
     * Leaves refill mode and clears skipSave; the refill link appears only for days within the
     * recent window.
     */
    private fun showSleepDiary(sleepDiaryBean: SleepDiaryBean?) {
        isRefill = false
        skipSave = false
        binding.efficentLayout.visibility = View.VISIBLE
        binding.editDatePicker.visibility = View.GONE
        binding.efficentTitle.visibility = View.VISIBLE
        binding.efficentView.visibility = View.VISIBLE
        binding.noContentView.visibility = View.GONE
        if (viewModel.isWithinRecentDays(selectedTime)) {
            binding.efficentRefillText.visibility = View.VISIBLE
        } else {
            binding.efficentRefillText.visibility = View.GONE
        }
        binding.efficentView.setSleepDiary(sleepDiaryBean)
    }

    private fun drawSleepRateChart(day: Int, data: List<SleepRateBean>?) {
        // The Y axis is fixed at 0 to 100 in steps of 20, so rates are plotted as percentages.
        binding.efficentChart.setFixedYAxis(arrayOf("0", "20", "40", "60", "80", "100"))
        binding.efficentChart.setYAxisSpace(DisplayUtils.dp2px(30F).toFloat())
        val startDate = DateUtil.minusDays(selectedTime, day - 1)
        // The 30-day range gets 31 slots with a label every 3rd. Example: for 30 April the slots
        // run from 1 April to 1 May, one past the selected day; the 7-day range gets exactly 7
        // slots.
        val showLines: Int = if (day == 30) {
            binding.efficentChart.setAxisXMaximumNum(day + 1)
            binding.efficentChart.setAxisXInterval(3)
            day + 1
        } else {
            binding.efficentChart.setAxisXMaximumNum(day)
            binding.efficentChart.setAxisXInterval(1)
            day
        }
        val chartData: MutableList<BarChartBean> = ArrayList()
        var date = startDate
        for (i in 0 until showLines) {
            val bean = BarChartBean()
            // In the 30-day chart only the first slot shows month and day; the rest show the day
            // alone.
            if (day == 30) {
                if (i == 0) {
                    bean.xLabel = DateUtil.formatTime(date, "M-d")
                } else {
                    bean.xLabel = DateUtil.formatTime(date, "d")
                }
            } else {
                bean.xLabel = DateUtil.formatTime(date, "M-d")
            }
            // Each slot moves on by a fixed 24 hours.
            date += 1000 * 60 * 60 * 24
            chartData.add(bean)
        }
        if (!data.isNullOrEmpty()) {
            for (item in data) {
                // The slot index is the number of whole days from startDate. Example: an entry
                // dated 3 April with a start of 1 April goes to slot 2.
                val number =
                    (DateUtil.parseTimeMillis(item.date, "yyyy-MM-dd") - startDate) / (1000 * 60 * 60 * 24)
                // Entries dated before the first slot or past the last slot are dropped; each matching
                // slot gets a single child bar, and a later entry for the same day replaces it.
                if (number >= 0 && number < chartData.size) {
                    val scheDuleDate = chartData[number.toInt()]
                    val list: MutableList<BarChartBean.ChildBar> = ArrayList()
                    val childBar = BarChartBean.ChildBar()
                    childBar.barStartColor = getColor(ResourceR.color.lib_res_color_03C76F)
                    childBar.barEndColor = getColor(ResourceR.color.lib_res_color_37E5A2)
                    childBar.yValue = item.sleepRate.toFloat()
                    // The bubble shows the entry's date string as received.
                    scheDuleDate.bubbleLabel = item.date
                    // The bar text is the efficiency title, a colon and the rate with a percent
                    // sign, for example ":85%" after the title.
                    childBar.description = activityContext.getString(
                        R.string.lifestyle_sleep_efficiency_title
                    ) + ":" + item.sleepRate + "%"
                    list.add(childBar)
                    scheDuleDate.childBars = list
                }
            }
        }
        binding.efficentChart.setChartData(chartData)
    }

    private fun setDayRange(value: Int) {
        // Only requests the new window; the chart is redrawn by the rate observer with the updated
        // dayRange. The local start and end strings hide the fields of the same name.
        dayRange = value
        val startTime = DateUtil.formatTime(
            DateUtil.minusDays(selectedTime, value - 1),
            "yyyy-MM-dd"
        )
        val endTime = DateUtil.formatTime(selectedTime, "yyyy-MM-dd")
        viewModel.getSleepRateList(
            mSelectedProject.projectId,
            startTime,
            endTime
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any dialog that is still open so it does not outlive the activity.
        dialog?.dismiss()
    }
}
