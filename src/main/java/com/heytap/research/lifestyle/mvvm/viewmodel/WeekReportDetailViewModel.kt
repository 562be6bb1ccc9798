/*
 * Builds the data behind a weekly report detail screen and loads that report. The build methods
 * are pure transformations: they turn server overview beans into chart points, radar entries,
 * sport cards and a weekday row, and they touch no view model state. requestWeekReportDetail is
 * the one network path. It fetches on the IO scheduler, switches to the main thread, toggles the
 * loading flag, and on success publishes the bean once through detailEvent, from which the screen
 * can feed the builders.
 */
package com.heytap.research.lifestyle.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import app.lifestyle.api.WeekReportDetailApi
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.bean.CurveLineChartBean
import com.heytap.research.common.bean.WeekCalendarBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.view.chart.RadarChart
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.bean.DietReportOverviewBean
import com.heytap.research.lifestyle.bean.SleepOverviewBean
import com.heytap.research.lifestyle.bean.SportDataBean
import com.heytap.research.lifestyle.bean.SportReportOverview
import com.heytap.research.lifestyle.bean.TaskOverviewBean
import com.heytap.research.lifestyle.bean.WeekReportDetailBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import subscriber.CallBackSubscriber

class WeekReportDetailViewModel(application: Application, model: WeekReportDetailApi) : BaseViewModel<WeekReportDetailApi>(application, model) {
    companion object {

    }
    /**
     * Set only on the main thread inside onSuccess, so each loaded report is published through
     * this one-shot event rather than held as lasting state.
     */
    private val detailEvent: SingleLiveEvent<WeekReportDetailBean> = SingleLiveEvent()

    fun getDetailEvent(): SingleLiveEvent<WeekReportDetailBean> {
        return detailEvent
    }

    /**
     * 生成饮食数据曲线
     */
    fun buildDietCurve(startDate: String, dietDataList: List<DietReportOverviewBean.DietData>, type: Int): List<CurveLineChartBean> {
        // Always returns exactly seven points, one per day starting at startDate.
        val dataList = mutableListOf<CurveLineChartBean>()
        for (i in 0..6) {
            val bean = CurveLineChartBean()
            // Day i is startDate at midnight plus i whole days; for example i = 3 adds 259200000
            // ms.
            val timestamp = DateUtil.parseTimeMillis(startDate, "yyyy-MM-dd") + i * 86400000L
            bean.label = DateUtil.formatTime(timestamp, "M-d")
            // -1 marks a day with no matching record; the value stays -1 when no entry's date
            // equals this day.
            bean.value = -1F
            for (data in dietDataList) {
                // A record counts only when its yyyyMMdd date parses to exactly the same
                // millisecond as this day. If several records match, the last one in the list
                // wins.
                if (timestamp - DateUtil.parseTimeMillis(data.date, "yyyyMMdd") == 0L) {
                    // type selects the series: 0 heat, 1 na, 2 oil. Any other type turns a matched
                    // day into 0 while unmatched days stay -1.
                    when (type) {
                        0 -> {
                            bean.value = data.heat
                        }
                        1 -> {
                            bean.value = data.na
                        }
                        2 -> {
                            bean.value = data.oil
                        }
                        else -> {
                            bean.value = 0F
                        }
                    }
                }
            }
            dataList.add(bean)
        }
        return dataList
    }

    /**
     * 生成雷达图
     */
    fun buildRadarData(taskOverviewBean: TaskOverviewBean?): List<RadarChart.RadarChartBean> {
        // Always three entries in the order sport, sleep, diet. A null overview yields three zero
        // rates instead of an empty list.
        val dataList = mutableListOf<RadarChart.RadarChartBean>()
        val sportRate = taskOverviewBean?.sportRate ?: 0
        val sleepRate = taskOverviewBean?.sleepRate ?: 0
        val dietRate = taskOverviewBean?.dietRate ?: 0

        val sportBean = RadarChart.RadarChartBean(StringUtils.getStringResource(R.string.lifestyle_health_tab_sport_title), sportRate)
        val sleepBean = RadarChart.RadarChartBean(StringUtils.getStringResource(R.string.lifestyle_health_tab_sleep_title), sleepRate)
        val foodBean = RadarChart.RadarChartBean(StringUtils.getStringResource(R.string.lifestyle_health_tab_diet_title), dietRate)
        dataList.add(sportBean)
        dataList.add(sleepBean)
        dataList.add(foodBean)

        return dataList
    }

    /**
     * 生成睡眠曲线
     */
    fun buildSleepCurve(startDate: String, sleepDataList: List<SleepOverviewBean.SleepData>): List<CurveLineChartBean> {
        val dataList = mutableListOf<CurveLineChartBean>()
        // Same seven-day layout and date matching as buildDietCurve, with sleepRate as the only
        // series.
        for (i in 0..6) {
            val bean = CurveLineChartBean()
            val timestamp = DateUtil.parseTimeMillis(startDate, "yyyy-MM-dd") + i * 86400000L
            bean.label = DateUtil.formatTime(timestamp, "M-d")
            bean.value = -1F
            for (data in sleepDataList) {
                if (timestamp - DateUtil.parseTimeMillis(data.date, "yyyyMMdd") == 0L) {
                    bean.value = data.sleepRate.toFloat()
                }
            }
            dataList.add(bean)
        }
        return dataList
    }

    /**
     * 生成运动信息
     */
    fun buildSportData(overviewBean: SportReportOverview?): ObservableArrayList<SportDataBean> {
        // The four cards are always created in the order consume, steps, count and time, each
        // starting at 0 so the list renders even without data.
        val sportDataList = ObservableArrayList<SportDataBean>()
        val consumeBean = SportDataBean(StringUtils.getStringResource(R.string.lifestyle_sport_consume_title), 0,
            StringUtils.getStringResource(R.string.lifestyle_sport_type_calories), R.drawable.lifestyle_ic_motion_consume, com.heytap.research.resource.R.drawable.lib_res_shape_radius_12_fff6f7)
        val stepsBean = SportDataBean(StringUtils.getStringResource(R.string.lifestyle_steps_title), 0,
            StringUtils.getStringResource(R.string.lifestyle_sport_type_steps), R.drawable.lifestyle_ic_steps, com.heytap.research.resource.R.drawable.lib_res_shape_radius_12_fdf3e2)
        val numBean = SportDataBean(StringUtils.getStringResource(R.string.lifestyle_sport_num_title), 0,
            StringUtils.getStringResource(R.string.lifestyle_sport_type_num), R.drawable.lifestyle_ic_motion_count, com.heytap.research.resource.R.drawable.lib_res_shape_radius_12_e2ecff)
        val timeBean = SportDataBean(StringUtils.getStringResource(R.string.lifestyle_sport_time_title), 0,
            StringUtils.getStringResource(R.string.lifestyle_sport_type_time), R.drawable.lifestyle_ic_timer, com.heytap.research.resource.R.drawable.lib_res_shape_radius_12_e6f9f0)
        // With a null overview all four values stay 0.
        if (overviewBean != null) {
            consumeBean.value = overviewBean.calories
            stepsBean.value = overviewBean.steps
            numBean.value = overviewBean.counts
            timeBean.value = overviewBean.durations
        }
        sportDataList.add(consumeBean)
        sportDataList.add(stepsBean)
        sportDataList.add(numBean)
        sportDataList.add(timeBean)
        return sportDataList
    }

    /**
     * 周任务日历数据
     */
    fun buildWeekCalendar(completeDaySet: List<Number>?): ObservableArrayList<WeekCalendarBean> {
        // Only indices 0 to 6 are read, so the array must hold at least seven entries.
        val weekTextArr = getApplication<Application>().resources.getStringArray(com.heytap.research.common.R.array.lib_common_week_calendar_title)
        val weekList = ObservableArrayList<WeekCalendarBean>()
        for (i in 0..6) {
            // Each label is the "周" prefix joined to the array entry.
            val bean = WeekCalendarBean("周" + weekTextArr[i])
            weekList.add(bean)
        }

        // 生成默认展示
        completeDaySet?.let {
            if (it.isNotEmpty()) {
                // Entries are 1-based day numbers, so 1 selects index 0 and 7 selects index 6.
                // Values must lie in 1..7, or the list index is out of range. Repeated numbers
                // just select the same day again. Null or empty input leaves every day unselected.
                for (item in completeDaySet) {
                    weekList[item.toInt() - 1].isSelected = true
                }
            }
        }

        return weekList
    }

    /**
     * 周报所有数据
     */
    fun requestWeekReportDetail(reportId: Int) {
        // The stream runs on the IO scheduler, and its callbacks arrive on the main thread, which
        // is why onSuccess can assign detailEvent.value directly.
        model.weekReportDetail(reportId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication<Application>(), object : CallBack<WeekReportDetailBean>() {

                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                // Loading is cleared first. A network error then shows a toast, and any other
                // error shows the loading-state view instead.
                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    if (e.checkIsNetError()) {
                        postToast()
                    } else {
                        postLoading()
                    }
                    LogUtils.error("BaseViewModel", "getWeekReportDetail error: ${GsonUtils.toJson(e)}")
                }

                override fun onSuccess(weekReportDetail: WeekReportDetailBean) {
                    // The status view is dismissed before the event fires, so observers see the
                    // loaded report with no overlay.
                    postDismiss()
                    detailEvent.value = weekReportDetail
                }
            }))
    }
}
