/*
 * Loads a week of diet trend data and turns it into a seven-day check-in calendar and daily chart
 * points. loadWeekReport publishes the server's data date and overview, then rebuilds weekList.
 * buildCurveData reads dataDate.value as its cut-off, so it gives meaningful output only after a
 * load has set that value. In init, weekList starts with seven unselected days so bound views have
 * entries before any response arrives.
 */
package com.heytap.research.compro.dietanalysis.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import diet.DietReportService
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.R
import com.heytap.research.common.bean.WeekCalendarBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.compro.bean.DietCurveLineChartBean
import com.heytap.research.compro.dietanalysis.bean.DietReportBean
import com.heytap.research.compro.dietanalysis.bean.DietReportOverviewBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import subscriber.CallBackSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DietIntakeHistoryViewModel(application: Application, model: DietReportService?) :
    BaseViewModel<DietReportService>(application, model) {

    val dietReport = SingleLiveEvent<DietReportOverviewBean?>()
    val dataDate = SingleLiveEvent<String?>()

    /**
     * Cleared and refilled in place rather than replaced, so views bound to this same instance see
     * each change.
     */
    val weekList = ObservableArrayList<WeekCalendarBean>()

    init {
        val weekTitle =
            application.resources.getStringArray(R.array.lib_common_week_calendar_title)
        // Needs the title array to have at least seven entries; each label is "周" followed by the
        // title at that index.
        for (index in 0 until 7) {
            weekList.add(WeekCalendarBean("周${weekTitle[index]}"))
        }
    }

    fun loadWeekReport(startDate: Long, endDate: Long) {
        // Epoch-millisecond bounds are sent as strings in PATTERN_DATE_TIME.
        model.queryWeeklyDietTrend(
            DateUtil.formatTime(startDate, PATTERN_DATE_TIME),
            DateUtil.formatTime(endDate, PATTERN_DATE_TIME)
        ).doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<DietReportBean>() {
                fun handleReport(report: DietReportBean) {

                    dataDate.value = report.dataDate

                    dietReport.value = report.dietReport
                    weekList.clear()
                    // dietReport may be null, and buildWeekCalendar then returns seven unselected
                    // days.
                    weekList.addAll(buildWeekCalendar(report.dietReport?.weekList))
                }

                override fun onSuccess(result: DietReportBean) {
                    handleReport(result)
                }

                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                // On failure, both events get null and the calendar resets to seven unselected
                // days, so no data from the previous week remains on screen.
                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    LogUtils.logError("getWeekTaskReport exception:${GsonUtils.toJson(e)}")
                    if (e.checkIsNetError()) {
                        postToast()
                    }

                    dataDate.value = null

                    dietReport.value = null
                    weekList.clear()
                    weekList.addAll(buildWeekCalendar(null))
                }

            }))
    }

    /**
     * Entries in weekList are 1-based day positions. For example, [1, 3] selects entries 0 and 2,
     * and 2.0 becomes index 1 through toInt(). A value outside 1..7 throws
     * IndexOutOfBoundsException.
     */
    fun buildWeekCalendar(weekList: List<Number>?): ObservableArrayList<WeekCalendarBean> {
        val weekTitle =
            getApplication<Application>().resources.getStringArray(R.array.lib_common_week_calendar_title)

        val calendar = ObservableArrayList<WeekCalendarBean>()
        for (index in 0 until 7) {
            calendar.add(WeekCalendarBean("周${weekTitle[index]}"))
        }
        weekList?.let {
            if (weekList.isNotEmpty()) {
                for (day in weekList) {
                    calendar[day.toInt()-1].isSelected = true
                }
            }
        }
        return calendar;
    }

    /**
     * Produces exactly seven points, starting at startDate and stepping 86400000 ms (one day) each
     * time. Each point is labelled "M-d". A point whose time equals a dietData.date parsed as
     * "yyyyMMdd" gets that day's values; unmatched days keep the bean's defaults.
     */
    fun buildCurveData(
        startDate: String,
        dietDataList: List<DietReportOverviewBean.DietData>,
        type: Int
    ): List<DietCurveLineChartBean> {
        val barChartList = ArrayList<DietCurveLineChartBean>()
        val todayTime = DateUtil.parseTimeMillis(dataDate.value, "yyyy-MM-dd")
        for (index in 0 until 7) {
            val curveTime =
                DateUtil.parseTimeMillis(startDate, "yyyy-MM-dd") + index * 86400000L
            val chartBean = DietCurveLineChartBean()
            // 早于数据日期的日期不显示数值
            val valueType = if (curveTime < todayTime) 3 else type
            chartBean.label = DateUtil.formatTime(curveTime, "M-d")
            dietDataList.forEach { dietData ->
                if (curveTime == DateUtil.parseTimeMillis(dietData.date, "yyyyMMdd")) {
                    fillChartValues(chartBean, valueType, dietData)
                }
            }
            barChartList.add(chartBean)
        }
        return barChartList
    }

    /**
     * Sets the point's value from the field chosen by type. For types 0 and 2 it also copies the
     * recommended min and max so the chart can draw a range. Any other type, including 3, gives
     * -1.0f.
     */
    private fun fillChartValues(
        chartBean: DietCurveLineChartBean,
        type: Int,
        dietData: DietReportOverviewBean.DietData
    ) {
        // 0 热量 1 纳 2 提油
        chartBean.value = when (type) {
            0 -> {
                // 推荐热量显示
                chartBean.heatMin = dietData.recommendedHeat?.heatMin?.toFloat()
                chartBean.heatMax = dietData.recommendedHeat?.heatMax?.toFloat()
                dietData.heat
            }
            1 -> {
                dietData.na
            }
            2 -> {
                // 推荐油量显示
                chartBean.oilMin = dietData.recommendedOil?.oilMin?.toFloat()
                chartBean.oilMax = dietData.recommendedOil?.oilMax?.toFloat()
                dietData.oil
            }
            else -> -1.0f
        }
    }

    companion object {
        /**
         * Used only to format the request bounds; the curve code parses with "yyyy-MM-dd" and
         * "yyyyMMdd" instead.
         */
        private const val PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss"
    }
}
