/*
 * Shows a health checklist, made of a calendar and a daily cultivation card, for the project
 * stored under "common_selectedProject". setupViews reads the project, its join time and the
 * screen's start time. initData asks the view model for the checklist dates between those times.
 * The dateListEvent observer builds the calendar from the earliest date and loads today's
 * improvement data when the last date is today. The card stays hidden until both calendarLoaded
 * and historyLoaded are true. The calendar switches between week and month mode through its own
 * expand buttons and through AppBarLayout offset changes.
 */
package com.heytap.research.sollelor.activity

import binding.BR
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.improvement.DayImprovementRepo
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.utils.EmptyCheckUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.view.MonthCalendarView
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.databinding.SollelorActivityHealthChecklistBinding
import com.heytap.research.sollelor.mvvm.factory.SollelorViewModelFactory
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorHealthChecklistViewModel
import storage.SpHelper

class SollelorHealthChecklistActivity : BaseMvvmActivity<SollelorActivityHealthChecklistBinding, SollelorHealthChecklistViewModel>() {

    private lateinit var mProjectBean: ProjectBean
    /**
     * Defaults to the current time and is replaced by the parsed joinProjectTime only when that
     * string is not empty.
     */
    private var joinTimeMillis = 0L
    private var startTimeMillis = 0L
    /**
     * Last handled AppBarLayout offset; it changes only when a move exceeds SCROLL_THRESHOLD.
     */
    private var lastScrollOffset = 0
    private val SCROLL_THRESHOLD = 3
    private var calendarLoaded = false
    private var historyLoaded = false

    override fun getVariableId(): Int = BR.viewModel

    override fun hasToolbar(): Boolean = false

    override fun getViewModelClass(): Class<SollelorHealthChecklistViewModel> =
            SollelorHealthChecklistViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory =
            SollelorViewModelFactory.getInstance(application)

    override fun updateStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).autoDarkModeEnable(true)
            .navigationBarColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF).init()
    }

    override fun setupViews() {
        super.setupViews()
        // With no stored project, setup stops here and mProjectBean stays uninitialised; initData
        // checks for this before querying.
        mProjectBean = SpHelper.getObject(
            "common_selectedProject",
            ProjectBean::class.java
        ) ?: return

        // 1. 记录加入项目时间
        joinTimeMillis = System.currentTimeMillis()
        mProjectBean.joinProjectTime?.let {
            val trimmed = EmptyCheckUtils.nullIfEmptyString(it)
            if (trimmed != null) {
                joinTimeMillis = DateUtil.parseTimeMillis(mProjectBean.joinProjectTime, "yyyy-MM-dd HH:mm:ss")
            }
        }

        // 2. 记录当前时间
        startTimeMillis = System.currentTimeMillis()

        // 3. 初始化状态 - 默认隐藏AppBarLayout
        binding.appBarLayout.visibility = View.GONE
    }

    override fun afterInit() {
        binding.backIconView.setOnClickListener(object : View.OnClickListener {
            // A second click on the same view within 1000 ms is dropped. For example, a click at
            // t=0 exits, a click at t=600 is logged and ignored, and a click at t=1200 exits
            // again.
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                if (lastClickTime != 0L && (currentTime - lastClickTime) < 1000 && lastClickView === v) {
                    Log.d(
                        "ClickDebounce",
                        "重复点击被拦截[onClick]: com/heytap/research/sollelor/activity/SollelorHealthChecklistActivity\$initListener\$1"
                    )
                    return
                }
                lastClickTime = currentTime
                lastClickView = v
                exitPage()
            }
        })

        // 日历日期选中事件
        binding.calendarView.setOnDaySelectedListener { weekCalendarBean ->
            if (weekCalendarBean.isHasEvent) {
                // The same timestamp is passed as start and end, so only the selected day is
                // loaded.
                viewModel.loadDayImprovement(
                    weekCalendarBean.dateMills,
                    weekCalendarBean.dateMills,
                    mProjectBean.projectId
                )
            } else {
                // 当天无数据时，清空或显示空数据
                binding.dailyHealthCultivationCard.setHistoryData(null)
            }
        }

        // 展开/收起事件
        binding.calendarView.setOnExpandClickListener(object : MonthCalendarView.OnExpandClickListener {
            override fun onWeekToggleClick() {
                collapseCalendar()
            }

            override fun onMonthExpandClick() {
                expandCalendar()
            }
        })

        // AppBarLayout滚动监听
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            updateCalendarVisibility(verticalOffset)
        })
    }

    override fun getLayoutId(): Int = R.layout.sollelor_activity_health_checklist

    override fun onRetry(platform: LoadSirPlatform) {
        super.onRetry(platform)
        // Reloads with the join and start times captured in setupViews, without a debounce.
        showSuccess()
        // 点击重试按钮后立即重新加载接口数据（无防抖）
        initData()
    }

    override fun initData() {
        // Guards against the early return in setupViews.
        if (!::mProjectBean.isInitialized) return
        viewModel.loadChecklistDates(
            joinTimeMillis,
            startTimeMillis,
            mProjectBean.projectId,
            DayImprovementRepo.getCurrentDeviceIdOrEmpty()
        )
    }

    override fun initViews2() {
        viewModel.dateListEvent.observe(this) { dates ->
            // 日历初始化和数据处理
            binding.apply {
                appBarLayout.visibility = View.VISIBLE
            }
            val todayMillis = System.currentTimeMillis()

            // 获取最早有数据的日期时间戳
            val earliestDataTimeMillis = dates?.firstOrNull()?.let {
                DateUtil.parseTimeMillis(it, "yyyy-MM-dd")
            } ?: joinTimeMillis  // 如果没有数据，使用加入项目时间

            binding.apply {
                // 使用最早有数据的时间戳作为起点
                calendarView.initCalendar(
                    earliestDataTimeMillis,
                    startTimeMillis,
                    todayMillis
                )
                calendarView.selectDay(todayMillis)
                calendarView.markEventDates(dates)
            }

            // 处理初始日期加载
            if (dates?.lastOrNull()?.let { DateUtil.parseTimeMillis(it, "yyyy-MM-dd") }?.let { DateUtil.isSameDay(todayMillis, it) } == true) {
                viewModel.loadDayImprovement(todayMillis, todayMillis, mProjectBean.projectId)
            } else {
                historyLoaded = true
                binding.dailyHealthCultivationCard.setHistoryData(null)
            }

            // 标记日历已加载
            calendarLoaded = true
            showDailyCultivationCard()
        }

        // Each delivery, including one from a calendar day selection, refreshes the card and
        // re-checks whether it can be shown.
        viewModel.dayImprovementEvent.observe(this) {
            binding.apply {
                dailyHealthCultivationCard.setHistoryData(it)
            }
            // 标记历史数据已加载
            historyLoaded = true
            showDailyCultivationCard()
        }
    }

    private fun updateCalendarVisibility(offset: Int) {
        // Moves of 3 px or less are ignored without updating lastScrollOffset, so small steps add
        // up. From 0, an offset of -2 is ignored and a later -5 is handled.
        if (kotlin.math.abs(offset - lastScrollOffset) <= SCROLL_THRESHOLD) return
        val isScrollingDown = offset > lastScrollOffset
        val isScrollingUp = offset < lastScrollOffset

        // 计算折叠阈值
        val collapseThreshold = binding.calendarView.height - DisplayUtils.dp2px(183f)

        // 折叠触发条件：偏移量的绝对值达到阈值
        val shouldCollapse = kotlin.math.abs(offset) >= collapseThreshold

        // 仅在向下滑动且未折叠时执行
        if (isScrollingDown && binding.calendarView.isExpandVisible()) {
            binding.calendarView.setWeekMode(false)
        }

        // 仅在折叠后且向上滑动时执行
        if (shouldCollapse && isScrollingUp) {
            binding.calendarView.setWeekMode(true)
        }

        lastScrollOffset = offset
    }

    private fun expandCalendar() {
        binding.calendarView.setWeekMode(false)
        binding.appBarLayout.setExpanded(true)
        // Resets the calendar view's own scroll position so the expanded month starts at its top.
        binding.calendarView.scrollTo(0, 0)
    }

    private fun collapseCalendar() {
        binding.calendarView.setWeekMode(true)
        binding.appBarLayout.setExpanded(false)
    }

    private fun showDailyCultivationCard() {
        // Both the calendar and the day history must have arrived, whichever comes last, before
        // the card appears.
        if (calendarLoaded && historyLoaded) {
            binding.dailyHealthCultivationCard.visibility = View.VISIBLE
        }
    }
}
