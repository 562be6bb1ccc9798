/*
 * Shows one day's sleep quality next to a calendar that marks the days that have sleep data.
 * initData reads the launch time and the stored project, sets the calendar range from the
 * project's join day to the end of the current week, and requests the marked dates. Picking a day
 * in the calendar leads to onDaySelected, which requests that day's quality. Results come back
 * through two LiveData streams observed in initViews2 and are drawn by bindSleepQuality and
 * bindSleepList. project, selectedDate, startTime and endTime are filled by initData and reused by
 * onDaySelected and onRetry, which dereference project with !! and so need a project to have been
 * found.
 */
package com.heytap.research.lifestyle.activity

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.bean.WeekCalendarBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.SleepQualityBean
import com.heytap.research.lifestyle.databinding.LifestyleActivitySleepQualityDetailBinding
import com.heytap.research.lifestyle.mvvm.factory.LifestyleViewModelFactory
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleSleepQualityDetailViewModel
import com.heytap.research.resource.R.color.lib_res_color_D9000000
import storage.SpHelper

class SleepQualityDetailActivity :
    BaseMvvmActivity<LifestyleActivitySleepQualityDetailBinding, LifestyleSleepQualityDetailViewModel>() {

    /**
     * Stays null when no project is stored, in which case initData returns before setting up the
     * calendar or issuing any request.
     */
    private var project: ProjectBean? = null
    /**
     * Start of the chosen day in epoch millis, sent as a yyyy-MM-dd string when requesting
     * quality.
     */
    private var selectedDate: Long = 0L
    /**
     * startTime and endTime bound both the calendar range and the marked-dates query, which
     * formats them as yyyy-MM-dd HH:mm:ss.
     */
    private var startTime: Long = 0L
    private var endTime: Long = 0L

    /**
     * Repeats both requests from the stored state: quality for selectedDate, then marked dates for
     * the whole startTime..endTime range.
     */
    override fun onRetry(platformContext: LoadSirPlatform) {
        showSuccess()
        viewModel.getSleepQuality(project!!.projectId, DateUtil.formatTime(selectedDate, "yyyy-MM-dd"))
        viewModel.getSleepQualityDates(
            DateUtil.formatTime(startTime, "yyyy-MM-dd HH:mm:ss"),
            DateUtil.formatTime(endTime, "yyyy-MM-dd HH:mm:ss"),
            project!!.projectId
        )
    }

    override fun setupViews() {
        binding.actionButton.setDrawableColor(0)
        binding.actionButton.setBackgroundDrawable(
            AppCompatResources.getDrawable(activityContext, R.drawable.lifestyle_sleep_check_detail_btn_bg)
        )
    }

    override fun initViews2() {
        viewModel.getQualityLiveData().observe(this, Observer<SleepQualityBean?>(::bindSleepQuality))
        viewModel.getDateListLiveData().observe(this, Observer<List<String>?>(::bindSleepList))
    }

    /**
     * A non-null bean shows the quality views and a styled duration title, while null hides them
     * and shows only bottomLayout.
     */
    private fun bindSleepQuality(it: SleepQualityBean?) {
        if (null != it) {
            binding.bottomLayout.visibility = View.GONE
            binding.actionButton.visibility = View.GONE
            binding.subtitleText.visibility = View.VISIBLE
            binding.qualityView.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.VISIBLE
            // totalSleepTime is split into whole hours and the remaining minutes, so 455 becomes 7
            // and 35 in the formatted string.
            val totalSleepTimeStr: String = activityContext.getString(
                R.string.lifestyle_sleep_show_space_time,
                it.totalSleepTime / 60,
                it.totalSleepTime % 60
            )
            val sp = SpannableStringBuilder(totalSleepTimeStr)
            val hourStr = activityContext.getString(R.string.lifestyle_sleep_show_time_hour)
            // The last positions of the hour and minute labels mark where each number ends, and
            // the spans below assume both labels are present.
            val hourIndex = totalSleepTimeStr.lastIndexOf(hourStr)
            val minuteStr = activityContext.getString(R.string.lifestyle_sleep_show_time_minute)
            val minuteIndex = totalSleepTimeStr.lastIndexOf(minuteStr)
            // The hour number, from index 0 up to the hour label, is set to 20sp, bold and the
            // dark text colour.
            sp.setSpan(AbsoluteSizeSpan(20, true), 0, hourIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sp.setSpan(StyleSpan(Typeface.BOLD), 0, hourIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sp.setSpan(
                ForegroundColorSpan(activityContext.getColor(lib_res_color_D9000000)),
                0,
                hourIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The minute number is taken to start two characters after the start of the hour
            // label, which fits a one-character hour label plus one separator, and to end at the
            // minute label.
            sp.setSpan(AbsoluteSizeSpan(20, true), hourIndex + 2, minuteIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sp.setSpan(StyleSpan(Typeface.BOLD), hourIndex + 2, minuteIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sp.setSpan(
                ForegroundColorSpan(activityContext.getColor(lib_res_color_D9000000)),
                hourIndex + 2,
                minuteIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.titleText.setText(sp)
            binding.qualityView.bindSleepData(
                2,
                it
            )
            binding.qualityView.showContentView()
        } else {
            // With no data for the day, the bottom layout replaces the quality view, subtitle and
            // content.
            binding.qualityView.visibility = View.GONE
            binding.actionButton.visibility = View.GONE
            binding.subtitleText.visibility = View.GONE
            binding.contentLayout.visibility = View.GONE
            binding.bottomLayout.visibility = View.VISIBLE
        }
    }

    private fun bindSleepList(list: List<String>?) {
        binding.calendarView.markEvents(list)
    }

    override fun initData() {
        // The "showTime" extra falls back to 0 when absent, and a value of 0 or below selects
        // today.
        val startIntentTime = intent.getLongExtra("showTime", 0)
        selectedDate =
            if (startIntentTime <= 0) DateUtil.getStartOfDay(System.currentTimeMillis()) else DateUtil.getStartOfDay(
                startIntentTime
            )
        project = SpHelper.getObject(
            "common_selectedProject",
            ProjectBean::class.java
        ) as ProjectBean?
        if (project == null) {
            return
        }

        // Falls back to the current time if the start-of-day value is not positive.
        selectedDate =
            if (selectedDate <= 0) System.currentTimeMillis() else selectedDate

        // The range starts today unless the project has a join time, in which case it starts at
        // the start of that day.
        startTime = DateUtil.getStartOfDay(System.currentTimeMillis())
        if (!TextUtils.isEmpty(project!!.joinProjectTime)) {
            startTime = DateUtil.getStartOfDay(
                DateUtil.parseTimeMillis(
                    project!!.joinProjectTime,
                    "yyyy-MM-dd HH:mm:ss"
                )
            )
        }
        endTime = DateUtil.getCurrentWeekEnd()
        // initData itself never requests quality; the listener is attached before selectDay so
        // that a selection made there reaches onDaySelected, the only place that asks for it.
        binding.calendarView.setDateRange(startTime, endTime, DateUtil.getStartOfDay(selectedDate))
        binding.calendarView.setOnDaySelectedListener(::onDaySelected)
        binding.calendarView.selectDay(selectedDate)
        viewModel.getSleepQualityDates(
            DateUtil.formatTime(startTime, "yyyy-MM-dd HH:mm:ss"),
            DateUtil.formatTime(endTime, "yyyy-MM-dd HH:mm:ss"),
            project!!.projectId
        )
    }

    private fun onDaySelected(dateBean: WeekCalendarBean) {
        // The bean's second component is used as the picked day's time in millis.
        selectedDate = dateBean.component2()
        viewModel.getSleepQuality(project!!.projectId, DateUtil.formatTime(selectedDate, "yyyy-MM-dd"))
    }

    override fun getTitleText(): String {
        return activityContext.getString(R.string.lifestyle_sleep_quality)
    }

    override fun showBackArrow(): Boolean {
        return true
    }

    override fun getViewModelClass(): Class<LifestyleSleepQualityDetailViewModel> {
        return LifestyleSleepQualityDetailViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return LifestyleViewModelFactory.getInstance(application)
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.lifestyle_activity_sleep_quality_detail
    }
}
