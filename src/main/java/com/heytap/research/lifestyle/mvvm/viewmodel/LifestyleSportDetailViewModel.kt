/*
 * Loads one sport project's daily detail, seven-day trend and list of dates through SportApi, and
 * publishes each result or a null on failure through single-shot live events. Every request
 * subscribes on the io scheduler, delivers on the main thread and switches the loading state on
 * start, completion and error. When requested, the daily detail is overlaid with the first record
 * the health SDK client already holds, and an SDK daily-activity query is then scheduled.
 * setProjectId should be called before loadSportDetail and loadSportTrend, because both read the
 * stored projectId.
 */
package com.heytap.research.lifestyle.mvvm.viewmodel

import android.app.Application
import android.text.TextUtils
import app.lifestyle.api.SportApi
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.lifestyle.bean.LifestyleHealthSportDetailInfo
import com.heytap.research.lifestyle.bean.LifestyleSportTrendBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import app.health.HealthDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.max
import storage.SpHelper
import subscriber.CallBackSubscriber
import app.activity.ThreadManager

class LifestyleSportDetailViewModel(application: Application, model: SportApi) :
    BaseViewModel<SportApi>(application, model) {
    /**
     * Stays 0 until setProjectId is called, so detail and trend requests made earlier send 0.
     */
    private var projectId: Int = 0

    val healthSportEvent = SingleLiveEvent<LifestyleHealthSportDetailInfo>()

    var dateListEvent = SingleLiveEvent<ArrayList<String>>()
        private set

    val trendEvent = SingleLiveEvent<LifestyleSportTrendBean>()

    /**
     * Queries the SDK only if the stored authorization flag is true; a missing preference counts
     * as false, so nothing is queried.
     */
    private fun syncSdkReportData() {
        val isAuthSuccess: Boolean = SpHelper.getPreferences()
            .getBoolean("fitness_auth_result", false)
        if (!isAuthSuccess) {
            return
        }
        HealthDataClient.getInstance().queryDailyActivity()
    }

    /**
     * True when both times have the same start of day as computed by DateUtil, for example 08:00
     * and 23:59 of one date.
     */
    fun isSameDay(currentTimeMillis: Long): Boolean {
        return DateUtil.getStartOfDay(currentTimeMillis) == DateUtil.getStartOfDay(
            System.currentTimeMillis()
        )
    }

    /**
     * With isGetSdkData false the server detail is published unchanged; with true it may be
     * overwritten by SDK totals and an SDK sync follows.
     */
    fun loadSportDetail(date: String, targetType: String?, isGetSdkData: Boolean) {
        model.getDayDetail(date, projectId, targetType).doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication<Application>(), object : CallBack<LifestyleHealthSportDetailInfo>() {
                override fun onSuccess(data: LifestyleHealthSportDetailInfo) {
                    // The SDK sync is scheduled only after publishing, so the merge uses whatever
                    // records the client holds at this moment.
                    if (isGetSdkData) {
                        // Values already reported by the health SDK take precedence
                        val beans = HealthDataClient.getInstance().beans
                        if (beans != null && beans.isNotEmpty()){
                            // mergeSdkReportData publishes with postValue, so this branch updates
                            // observers asynchronously, unlike the direct assignments.
                            mergeSdkReportData(data)
                        }else{
                            healthSportEvent.value = data
                        }
                        scheduleSdkReport()
                    } else {
                        healthSportEvent.value = data
                    }
                }

                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                // A network error only shows a toast and keeps the last detail; any other error
                // publishes null and calls postLoading.
                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    LogUtils.logErrorWithTag("BaseViewModel", GsonUtils.toJson(e))
                    if (e.checkIsNetError()) {
                        postToast()
                    } else {
                        healthSportEvent.value = null
                        postLoading()
                    }
                }
            }))
    }

    fun setProjectId(projectId: Int) {
        this.projectId = projectId;
    }

    /**
     * Returns the achieved share of targetValue in percent, rounded down, with at least 1 for any
     * positive total. For example, 2500 steps with a target of 10000 gives 25, 30 steps gives 0.3,
     * which is lifted to 1, and 15000 steps gives 150, because the result is not capped.
     */
    fun calculateGoalProgress(healthSportDetailInfo: LifestyleHealthSportDetailInfo): Int {
        if (TextUtils.isEmpty(healthSportDetailInfo.targetType)) {
            return 0
        }

        // Only the exact strings below match; any other type gives 0.
        return when (healthSportDetailInfo.targetType) {
            "Steps" -> {
                if (healthSportDetailInfo.totalSteps > 0) max(
                    (healthSportDetailInfo.totalSteps * 100f / healthSportDetailInfo.targetValue),
                    1f
                ).toInt() else 0
            }
            "Time" -> {
                if (healthSportDetailInfo.totalTime > 0) max(
                    (healthSportDetailInfo.totalTime * 100f / healthSportDetailInfo.targetValue),
                    1f
                ).toInt() else 0
            }
            "Calories" -> {
                if (healthSportDetailInfo.totalCalories > 0) max(
                    (healthSportDetailInfo.totalCalories * 100f / healthSportDetailInfo.targetValue),
                    1f
                ).toInt() else 0
            }
            "Num" -> {
                if (healthSportDetailInfo.exerciseNum > 0) max(
                    (healthSportDetailInfo.exerciseNum * 100f / healthSportDetailInfo.targetValue),
                    1f
                ).toInt() else 0
            }
            else -> {
                0
            }
        }
    }

    /**
     * A start or end of 0 or less is sent as null, so that bound is left open; positive
     * millisecond values are formatted as date-time strings.
     */
    fun loadDateList(projectId: Int, start: Long, end: Long, projectDataType: String) {
        val startTime = if (start > 0) DateUtil.formatTime(
            start,
            "yyyy-MM-dd HH:mm:ss"
        ) else null
        val endTime = if (end > 0) DateUtil.formatTime(
            end,
            "yyyy-MM-dd HH:mm:ss"
        ) else null

        model.getDateList(projectDataType, startTime, endTime, projectId)
            .doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication<Application>(), object : CallBack<ArrayList<String>>() {
                override fun onSuccess(data: ArrayList<String>) {
                    dateListEvent.value = data
                }

                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                // Observers receive null on failure and must handle it.
                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag("BaseViewModel", GsonUtils.toJson(e))
                    dateListEvent.value = null
                    setRequestLoading(tag, false)
                }
            }))
    }

    /**
     * Uses the stored projectId, not a parameter.
     */
    fun loadSportTrend(date: String, targetType: String?) {
        model.getSevenDayTrend(date, projectId, targetType).doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication<Application>(), object : CallBack<LifestyleSportTrendBean>() {
                override fun onSuccess(data: LifestyleSportTrendBean) {
                    trendEvent.value = data
                }

                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    LogUtils.logErrorWithTag("BaseViewModel", GsonUtils.toJson(e))
                    trendEvent.value = null
                }
            }))
    }

    /**
     * On the first run the preference is absent and defaults to true, so the sync waits 200 ms on
     * the main thread. The flag is cleared inside that delayed task before syncing, and it is
     * cleared even when authorization then stops the query. Later calls sync at once.
     */
    fun scheduleSdkReport() {
        // The very first SDK request is delayed briefly and the flag is cleared afterwards
        if (SpHelper.getPreferences()
                .getBoolean("Lifestyle_is_first_request_sdk", true)
        ) {
            ThreadManager.getInstance().mainExecuteDelayed({
                SpHelper.getDefault().putBoolean("Lifestyle_is_first_request_sdk", false)
                syncSdkReportData()
            }
                , 200
            )
        } else {
            syncSdkReportData()
        }
    }

    /**
     * Overwrites the totals with the first record reported by the health SDK and publishes the result.
     */
    fun mergeSdkReportData(healthSportDetailInfo: LifestyleHealthSportDetailInfo?) {
        // If the client has no records nothing is published. With records, a null detail is still
        // posted as null. A non-null detail takes all four totals from the first record, and a
        // null total in that record throws at its !! assertion.
        val beans = HealthDataClient.getInstance().beans
        if (beans != null && beans.isNotEmpty()){
            // Re-reads beans from the client instead of reusing the local list checked above.
            val sdkReportDataBean = HealthDataClient.getInstance().beans.get(0)
            if (healthSportDetailInfo != null){
                healthSportDetailInfo.totalCalories = sdkReportDataBean.totalCalories!!
                healthSportDetailInfo.totalSteps = sdkReportDataBean.totalSteps!!
                healthSportDetailInfo.totalTime = sdkReportDataBean.totalTime!!
                healthSportDetailInfo.exerciseNum = sdkReportDataBean.exerciseNum!!
            }
            healthSportEvent.postValue(healthSportDetailInfo)
        }
    }
}
