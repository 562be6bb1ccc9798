/*
 * Shows one day's sleep diary under a week calendar, with guide cards, an encouragement banner and
 * night monitoring data. initView reads the stored project and fixes the calendar range and the
 * shown day. initData, run once the platform view is shown, asks the view model for the marked
 * dates and that day's diary. initBindings sends view-model and LiveEventBus events to the
 * on*Changed handlers, which keep the latest beans in fields and update the binding. A day pick or
 * a save event goes through setSelectedDate, which reloads the diary and lets resetQueryState load
 * monitor data once per pick.
 */
package com.heytap.research.sleep.fragment

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.coui.responsiveui.config.UIConfig
import com.google.android.material.appbar.AppBarLayout
import com.heytap.research.base.mvvm.BaseMvvmFragment
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.bean.WeekCalendarBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.view.WeekCalendarView
import com.heytap.research.device.router.bean.DeviceBean
import com.heytap.research.sleep.R
import com.heytap.research.sleep.activity.SleepDiaryEditActivity
import com.heytap.research.sleep.bean.SleepDiaryBean
import com.heytap.research.sleep.bean.SleepDiaryCardBean
import com.heytap.research.sleep.bean.SleepGuideBean
import com.heytap.research.sleep.bean.SleepGuideListBean
import com.heytap.research.sleep.bean.SleepNightBloodOxygenBean
import com.heytap.research.sleep.bean.SleepNightHeartRateBean
import com.heytap.research.sleep.bean.SleepQualityBean
import com.heytap.research.sleep.bean.SleepSnoreRiskBean
import com.heytap.research.sleep.databinding.SleepDiaryFragmentBinding
import com.heytap.research.sleep.mvvm.factory.SleepViewModelFactory
import com.heytap.research.sleep.mvvm.viewmodel.SleepDiaryViewModel
import com.heytap.research.sleep.widget.SleepMonitorView
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import storage.SpHelper

/**
 * Relies on BaseMvvmFragment to call initView, initListener and initBindings; the handlers assume
 * initView has set projectBean.
 */
public final class SleepDiaryFragment : BaseMvvmFragment<SleepDiaryFragmentBinding, SleepDiaryViewModel>() {
    /**
     * Set only in initView, and only when a selected project is stored; initData returns early
     * when it is still unset.
     */
    private lateinit var projectBean: ProjectBean
    /**
     * Millis of the day being shown; initView turns a missing or zero argument into the current
     * time.
     */
    private var showTimestamp: Long = 0

    /**
     * i is the AppBarLayout offset: 0 when fully expanded, more negative as it collapses. A change
     * of at most scrollThreshold pixels returns before scrollOffset is stored, so small moves add
     * up until one passes the threshold. Example: stored -10, new -12 is ignored; new -20 is
     * handled and stored.
     */
    private fun updateScrollState(i: Int) {
        if (Math.abs(i - this.scrollOffset) <= this.scrollThreshold) {
            return;
        }
        // The offset grew toward 0, so the app bar is opening; fold the calendar.
        if (i - this.scrollOffset > 0 && binding.calendar.isExpanded()) {
            binding.calendar.setExpanded(false);
        }
        // Reopen the calendar only while collapsing further, once the offset is within 56dp of the
        // calendar's full height.
        if (Math.abs(i) >= binding.calendar.getHeight() - DisplayUtils.dp2px(56.0f) && i - this.scrollOffset < 0) {
            binding.calendar.setExpanded(true);
        }
        this.scrollOffset = i;
    }
    /**
     * Start of the calendar range: the join day if known, otherwise today. endTime is the end of
     * the current week.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * Filled by onDiaryChanged while needRefreshToday is set; publishTodaySaveSuccess builds its
     * card from it.
     */
    private var todayDiary: SleepDiaryBean? = null
    /**
     * One-shot: set only when the shown day is today after an edit, cleared by the next
     * onDiaryChanged.
     */
    private var needRefreshToday = false
    private var jumpFromEdit = false
    // Scroll offset tracking
    private var scrollOffset = 0
    /**
     * Pixels of app bar movement that updateScrollState treats as noise.
     */
    private val scrollThreshold = 3
    /**
     * Set by onSaveSuccess when today is shown; the next non-null diary for today then calls
     * requestDiary instead of using cached guides.
     */
    private var pendingSave = false
    /**
     * These beans hold the latest data for the shown day so onMonitorTypeChanged can redraw
     * without reloading; resetQueryState clears the monitor beans before each load.
     */
    private var diaryBean: SleepDiaryBean? = null
    private var qualityBean: SleepQualityBean? = null
    private var heartRateBean: SleepNightHeartRateBean? = null
    private var bloodOxygenBean: SleepNightBloodOxygenBean? = null
    private var snoreRiskBean: SleepSnoreRiskBean? = null
    /**
     * Lets resetQueryState load once per day pick; setSelectedDate sets it to true and a load sets
     * it to false.
     */
    private var canQuery = true


    public override fun getTitle(): String? {
        return ""
    }

    protected override fun onScreenStatusChanged(status: UIConfig.Status?) {
        super.onScreenStatusChanged(status)
        // Forwards the new screen status with the true flag to the daily view.
        binding.dailySleepView.applyLayoutStatus(status, true)
    }

    public override fun getLayoutId(): Int {
        return R.layout.sleep_diary_fragment
    }

    public override fun getVariableId(): Int {
        return 0
    }

    public override fun onPlatformShown(platformView: LoadSirPlatform?) {
        super.onPlatformShown(platformView)
        // Shows content before loading, so the diary loads whenever the platform view appears.
        showSuccess()
        initData()
    }

    public override fun initData() {
        if (!::projectBean.isInitialized) return
        // Both range ends are sent as full date-time strings, while the diary call below uses the
        // shown date as both start and end.
        val startTimeStr = DateUtil.formatTime(startTime, "yyyy-MM-dd HH:mm:ss")
        val endTimeStr = DateUtil.formatTime(endTime, "yyyy-MM-dd HH:mm:ss")
        viewModel.loadDiaryDates(startTimeStr, endTimeStr, projectBean.projectId)
        viewModel.loadSleepDiary(projectBean.projectId, DateUtil.formatTime(showTimestamp, "yyyy-MM-dd"), DateUtil.formatTime(showTimestamp, "yyyy-MM-dd"))
        viewModel.observeDevice(this)
    }

    public override fun initView(view: View?) {
        // Without a stored project nothing below runs: the calendar gets no range and projectBean
        // stays unset.
        val selectedProject = SpHelper.getObject("common_selectedProject", ProjectBean::class.java) as ProjectBean?
        if (selectedProject == null) {
            return
        }
        projectBean = selectedProject
        val bundle = getArguments()
        if (bundle != null) {
            showTimestamp = bundle.getLong("SLEEP_DIARY_SHOW_TIMESTAMP", 0L)
            jumpFromEdit = bundle.getBoolean("sleep_diary_jump_from_edit", false)
            // Only an edit screen that opened today's diary asks to capture today's diary.
            needRefreshToday = jumpFromEdit && DateUtil.isSameDay(showTimestamp, System.currentTimeMillis())
        }
        if (showTimestamp == 0L) {
            showTimestamp = System.currentTimeMillis()
        }
        startTime = DateUtil.getStartOfDay (System.currentTimeMillis())
        if (TextUtils.isEmpty(projectBean.joinProjectTime) == false) {
            // The join time is parsed, then cut to the start of that day, so the first calendar
            // day is the whole join day.
            startTime = DateUtil.getStartOfDay(DateUtil.parseTimeMillis(projectBean.joinProjectTime, "yyyy-MM-dd HH:mm:ss"))
        }
        endTime = DateUtil.getCurrentWeekEnd()
        // The selected day is passed as a start-of-day value, while selectDay gets the raw
        // timestamp.
        binding.calendar.setDateRange(startTime, endTime, DateUtil.getStartOfDay(showTimestamp))
        binding.calendar.selectDay(showTimestamp)
        binding.dailySleepView.setFragment(this)
    }

    public override fun initListener() {
        super.initListener()
        binding.calendar.setOnDaySelectedListener { item -> this.onDaySelected(item) }
        binding.efficientRefillText.setOnClickListener(object : View.OnClickListener {
            // Debounce state belongs to this listener alone, so the close icon below keeps its
            // own.
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore a repeated click on the same view within one second
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/fragment/SleepDiaryFragment\$initListener\$2"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                val intent = Intent(activity, SleepDiaryEditActivity::class.java)
                intent.putExtra("SLEEP_DIARY_SHOW_TIMESTAMP", showTimestamp)
                // Passes the diary as loaded, which is null when the shown day has none.
                intent.putExtra("sleep_diary_data", diaryBean)
                startActivity(intent)
            }
        })
        binding.closeIcon.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore a repeated click on the same view within one second
                if (lastClickTime != 0L && currentTimeMillis - lastClickTime < 1000L && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sleep/fragment/SleepDiaryFragment\$initListener\$3"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = v
                binding.encourageLayout.setVisibility(View.GONE)
                // onDiaryChanged compares this time with the shown day, so the banner stays hidden
                // for the rest of that day.
                SpHelper.getInstance().putLong("sleep_encourage", System.currentTimeMillis())
            }
        })
        binding.sleepMonitorView.setOnMonitorChangeListener(object : SleepMonitorView.MonitorChangeListener {
            
            override fun onDeviceConnectedChanged(connected: Boolean) {
                // A new connection reloads monitor data only while canQuery is still true for this
                // pick.
                if (connected) {
                    resetQueryState()
                }
            }

            
            override fun onMonitorTypeChanged(position: Int) {
                // Redraws from the cached beans; switching tabs never starts a request.
                binding.sleepMonitorView.showMonitorData(
                    position,
                    qualityBean,
                    heartRateBean,
                    bloodOxygenBean,
                    snoreRiskBean
                )
            }
        })

        binding.calendar.setOnExpandClickListener(object:WeekCalendarView.OnExpandClickListener{
            override fun onExpandClick() {
                resetScrollPosition()
            }
        })

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, i ->
            updateScrollState(i)
        })

        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            onVerticalScroll(scrollY, oldScrollY)
        })
    }

    private fun onSnoreRiskChanged(item: SleepSnoreRiskBean?) {
        snoreRiskBean = item
        binding.sleepMonitorView.showSnoreRisk(item)
    }

    public override fun initBindings() {
        // The save event is tied to this fragment's lifecycle; the wear status event below is tied
        // to the activity's.
        LiveEventBus.get("sleep_sleep_diary_save_success", String::class.java).observe(
            this
        ) { item: String ->
            this.onSaveSuccess(item)
        }
        LiveEventBus.get("talvetor_wear_engine_status_changed", Int::class.java).observe(
            activity
        ) { talveTorStatus ->
            this.onWearStatusChanged(talveTorStatus!!)
        }
        // The list type is not checked here; onSleepListChanged casts it again to strings for the
        // calendar.
        viewModel.getDiaryDatesEvent().observe(this, FunctionObserver<ArrayList<*>> { item ->
            this.onSleepListChanged(
                item as List<Any>
            )
        })

        viewModel.getDiaryEvent().observe(this, FunctionObserver<SleepDiaryBean?> { item ->
            this.onDiaryChanged(
                item
            )
        })

        viewModel.getSleepGuideEvent().observe(this, FunctionObserver<ArrayList<*>?> { item ->
            this.onGuideListChanged(
                item as ArrayList<SleepGuideBean>?
            )
        })

        viewModel.getDeviceEvent().observe(this, FunctionObserver<DeviceBean> { item ->
            this.onDeviceChanged(
                item
            )
        })

        viewModel.getSleepQualityEvent().observe(this, FunctionObserver<SleepQualityBean?> { item ->
            this.onQualityChanged(
                item
            )
        })

        viewModel.getHeartRateEvent().observe(this, FunctionObserver<SleepNightHeartRateBean?> { item ->
            this.onHeartRateChanged(
                item
            )
        })

        viewModel.getBloodOxygenEvent().observe(this, FunctionObserver<SleepNightBloodOxygenBean?> { item ->
            this.onBloodOxygenChanged(
                item
            )
        })

        viewModel.getSnoreRiskEvent().observe(this, FunctionObserver<SleepSnoreRiskBean?> { item ->
            this.onSnoreRiskChanged(
                item
            )
        })
    }

    private fun onBloodOxygenChanged(item: SleepNightBloodOxygenBean?) {
        bloodOxygenBean = item
        binding.sleepMonitorView.showBloodOxygen(item)
    }

    private fun onDaySelected(item: WeekCalendarBean) {
        // Passes the bean's second component to setSelectedDate as the new day.
        setSelectedDate(item.component2())
    }

    public override fun getViewModelClass(): Class<SleepDiaryViewModel> {
        return SleepDiaryViewModel::class.java
    }

    public override fun getViewModelFactory(): ViewModelProvider.Factory? {
        return SleepViewModelFactory.getInstance(activity.getApplication())
    }

    fun publishTodaySaveSuccess() {
        // Posts only when the screen was reached from an edit or a save happened; a null
        // todayDiary posts null instead of a card.
        if (jumpFromEdit) {
            LiveEventBus.get("sleep_sleep_diary_today_save_success", SleepDiaryCardBean::class.java)
                .post(todayDiary?.let {
                    val cardBean = SleepDiaryCardBean()
                    cardBean.sleepStatus = it.sleepStatus
                    cardBean.sleepRate = it.sleepRate
                    cardBean.rateDifference = it.rateDifference
                    cardBean.mood = it.mood
                    cardBean
                })
        }
    }

    /**
     * Every diary refreshes the views. Guides and the banner apply only when today is shown; other
     * days clear both.
     */
    private fun onDiaryChanged(sleepDiaryBean: SleepDiaryBean?) {
        diaryBean = sleepDiaryBean
        refreshDiaryViews()
        if (DateUtil.isSameDay(showTimestamp, System.currentTimeMillis())) {
            // After a save, a diary for today goes straight to requestDiary keyed by its parsed
            // bed time.
            if ((sleepDiaryBean != null) && (pendingSave)) {
                viewModel.requestDiary(
                    projectBean.projectId,
                    DateUtil.parseTimeMillis(sleepDiaryBean.goBedTime, "yyyy-MM-dd HH:mm:ss")
                )
                pendingSave = false
                // pendingSave is cleared so only the first diary after a save takes this path. The
                // encourage banner and todayDiary below still follow this diary.
            } else {
                // Otherwise a guide cache from today wins; with no cache and no diary the guides
                // are cleared, and with a diary they are requested by bed time.
                val cachedGuide = loadGuideCache()
                if (cachedGuide != null) {
                    binding.dailySleepView.setGuideData(cachedGuide)
                } else if (sleepDiaryBean == null) {
                    binding.dailySleepView.setGuideData(null)
                } else viewModel.requestDiary(
                    projectBean.projectId,
                    DateUtil.parseTimeMillis(sleepDiaryBean.goBedTime, "yyyy-MM-dd HH:mm:ss")
                )
            }
            // The banner counts as closed when the stored close time falls on the shown day; 0
            // means it was never closed.
            val isClosed = DateUtil.isSameDay(
                SpHelper.getInstance().getLong("sleep_encourage", 0L), showTimestamp
            )
            binding.encourageLayout.setVisibility(if ((!isClosed) && (
                    !TextUtils.isEmpty(
                        sleepDiaryBean?.encourageText
                    ))
            ) View.VISIBLE else View.GONE)
            binding.encourageText.setText(sleepDiaryBean?.encourageText)
        } else {
            binding.dailySleepView.setGuideData(null)
            binding.encourageLayout.setVisibility(View.GONE)
        }
        // Runs for any shown day, but needRefreshToday is only set while today is shown.
        if (needRefreshToday) {
            todayDiary = sleepDiaryBean
            needRefreshToday = false
        }
    }

    private fun onDeviceChanged(deviceBean: DeviceBean?) {
        binding.sleepMonitorView.updateDeviceState(deviceBean)
    }

    private fun onGuideListChanged(arrayList: ArrayList<SleepGuideBean>?) {
        if (arrayList != null) {
            // The list is stored with today's date so loadGuideCache accepts it only on the same
            // day; a null list is not cached but still clears the view.
            SpHelper.putObject(
                "sleep_guide",
                SleepGuideListBean(
                    DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"),
                    arrayList
                )
            )
        }
        binding.dailySleepView.setGuideData(arrayList)
    }

    private fun onHeartRateChanged(item: SleepNightHeartRateBean?) {
        heartRateBean = item
        binding.sleepMonitorView.showHeartRate(item)
    }

    private fun onQualityChanged(item: SleepQualityBean?) {
        qualityBean = item
        binding.sleepMonitorView.showQuality(item)
    }

    private fun onSaveSuccess(it: String?) {
        // A save acts like coming from the edit screen: today's diary is captured and the next
        // diary takes the pendingSave path.
        jumpFromEdit = true
        needRefreshToday = DateUtil.isSameDay(showTimestamp, System.currentTimeMillis())
        pendingSave = DateUtil.isSameDay(showTimestamp, System.currentTimeMillis())
        // Null keeps showTimestamp and reloads the same day.
        setSelectedDate(null)
        // For past days the marked dates are reloaded too.
        if (!DateUtil.isSameDay(showTimestamp, System.currentTimeMillis())) {
            viewModel.loadDiaryDates(
                DateUtil.formatTime(startTime, "yyyy-MM-dd HH:mm:ss"),
                DateUtil.formatTime(endTime, "yyyy-MM-dd HH:mm:ss"),
                projectBean.projectId
            )
        }
    }

    private fun onSleepListChanged(item: List<Any>?) {
        binding.calendar.markEvents(item as List<String>?)
    }

    private fun onWearStatusChanged(it: Int) {
        // The status value is ignored; any change only re-observes the device.
        viewModel.observeDevice(this)
    }

    private fun refreshDiaryViews() {
        // Each new diary starts from the top with the calendar folded.
        resetScrollPosition()
        binding.dailySleepView.visibility = View.VISIBLE
        binding.dailySleepView.bindSleepDiary(
            diaryBean, showTimestamp, projectBean.joinProjectTime
        )
        updateEditEntry()
        // The monitor block is shown only when the day has a diary.
        if (diaryBean == null) {
            binding.sleepMonitorView.visibility = View.GONE
        } else {
            binding.sleepMonitorView.visibility = View.VISIBLE
            updateEditEntry()
        }
    }

    private fun setSelectedDate(time: Long?) {
        // Null keeps the current day, so a save can reload it.
        if (time != null) {
            showTimestamp = time
        }
        // Flags are reset before the loads so resetQueryState below may query the new day.
        canQuery = true
        binding.sleepMonitorView.resetFirstFlags()
        viewModel.loadSleepDiary(
            projectBean.projectId,
            DateUtil.formatTime(showTimestamp, "yyyy-MM-dd"),
            DateUtil.formatTime(showTimestamp, "yyyy-MM-dd")
        )
        resetQueryState()
    }

    private fun resetQueryState() {
        // A monitor selection of 0 skips loading, and canQuery is left unchanged for a later
        // connection or pick.
        if (binding.sleepMonitorView.getSelect() == 0) {
            return
        }
        if (!canQuery) {
            return
        }
        // Old beans are cleared first so a tab switch before the replies arrive shows no data from
        // the previous day.
        qualityBean = null
        heartRateBean = null
        bloodOxygenBean = null
        snoreRiskBean = null
        viewModel.loadSleepQuality(showTimestamp)
        viewModel.loadHeartRate(-1, showTimestamp)
        viewModel.loadBloodOxygen(-1, showTimestamp)
        viewModel.loadSnoreRisk(showTimestamp)
        canQuery = false
    }

    /**
     * Returns the cached guides only when their stored date string matches today's; a cache from
     * any other day gives null.
     */
    private fun loadGuideCache(): ArrayList<SleepGuideBean>? {
        val cache = (SpHelper.getObject("sleep_guide", SleepGuideListBean::class.java) as SleepGuideListBean?)
        if (cache == null) {
            return null
        }
        return if ((cache.time != DateUtil.formatTime(
                System.currentTimeMillis(), "yyyy-MM-dd"
            ))
        ) null else cache.data
    }

    public override fun onResume() {
        super.onResume()
        // When the daily view has this flag set, guides are reapplied from today's cache and the
        // flag is cleared.
        if (binding.dailySleepView.mIsOpenAuthorizeSetting) {
            binding.dailySleepView.setGuideData(loadGuideCache())
            binding.dailySleepView.mIsOpenAuthorizeSetting = false
        }
    }
    /**
     * Adapts a Kotlin lambda to a LiveData Observer. Equality and hash come from the wrapped
     * function, so two wrappers of one lambda are equal.
     */
    private class FunctionObserver<T>(
        private val function: (T) -> Unit
    ) : Observer<T>, FunctionAdapter {

        override fun onChanged(value: T) = function(value)

        override fun getFunctionDelegate(): Function<*> =
            function

        override fun equals(other: Any?): Boolean {
            return other is Observer<*>
                    && other is FunctionAdapter
                    && functionDelegate == other.functionDelegate
        }

        override fun hashCode(): Int = functionDelegate.hashCode()
    }

    private fun onVerticalScroll(scrollY: Int, oldScrollY: Int) {
        // When the content is at the top and still moving up, the calendar is folded if it was
        // open.
        if (scrollY <= 0 && scrollY < oldScrollY) {
            if (!binding.calendar.isExpanded()) return
            binding.calendar.setExpanded(false)
        }
    }

    /**
     * Folds the calendar, opens the app bar fully and scrolls the content to the top.
     */
    private fun resetScrollPosition() {
            binding.calendar.setExpanded(false)
            binding.appBar.setExpanded(true)
            binding.scrollView.scrollTo(0, 0)
    }

    private fun updateEditEntry() {
        val targetTime = System.currentTimeMillis()
        val todayStart = DateUtil.getStartOfDay(targetTime)
        val selectedDay = showTimestamp
        // A shown day after now hides the entry. Otherwise the gap from today's midnight to the
        // shown timestamp must be at most 172800000 ms (48 h) and a diary must exist. Example:
        // noon two days ago gives 36 h and shows it; noon three days ago gives 60 h and hides it.
        if ((targetTime - selectedDay) < 0) {
            binding.efficientRefillText.setVisibility(View.GONE)
        } else if ((todayStart - selectedDay) <= 172800000L && diaryBean != null) {
            // Editing is offered for days up to two days before today
            binding.efficientRefillText.setVisibility(View.VISIBLE)
        } else binding.efficientRefillText.setVisibility(View.GONE)
    }
}
