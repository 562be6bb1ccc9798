/*
 * Drives the sport home screen by loading today's sport totals, a recommendation list and a sport
 * tip. Each request is subscribed on the IO scheduler and delivered on the main thread. Sport info
 * passes through SportInfoCallBack, which may overwrite the server totals with the first bean held
 * by HealthDataClient before publishing them. It then triggers an SDK daily-activity query, so
 * later loads can merge fresh SDK data. Results reach the view through single-fire events and an
 * observable list. Each request's start and end callbacks toggle the loading indicator.
 */
package com.heytap.research.lifestyle.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.SdkReportDataBean
import com.heytap.research.lifestyle.bean.HealthTipCardBean
import com.heytap.research.lifestyle.bean.LifestyleHealthSportInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import app.health.HealthDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.lifestyle.api.ExerciseSuggestionApi
import storage.SpHelper
import subscriber.CallBackSubscriber
import app.activity.ThreadManager
import com.heytap.research.lifestyle.bean.HealthSportRecommendBean

/**
 * @Desc: 运动首页
 */
class LifestyleSportHomeViewModel(application: Application, model: ExerciseSuggestionApi?): BaseRefreshViewModel<LifestyleHealthSportInfo, ExerciseSuggestionApi>(application, model) {

    /**
     * A var rather than a val because SportInfoCallBack reads its last value. A null value there
     * means nothing has been published yet, which decides whether SDK totals are merged.
     */
    private var sportInfoEvent = SingleLiveEvent<LifestyleHealthSportInfo>()
    private val healthTipEvent = SingleLiveEvent<HealthTipCardBean>()
    private val tipEvent = SingleLiveEvent<String>()
    /**
     * Bound directly by the view and mutated in place rather than replaced. It is emptied on a
     * failed load, so stale recommendations do not stay on screen.
     */
    private val sportRecommendList = ObservableArrayList<HealthSportRecommendBean>()

    /**
     * Sent with the sport info and recommendation requests. It stays 0 until setProjectId is
     * called, so it should be set before the first refresh.
     */
    private var projectId = 0

    fun getSportInfoEvent(): SingleLiveEvent<LifestyleHealthSportInfo> {
        return sportInfoEvent
    }

    fun getHealthTipEvent(): SingleLiveEvent<HealthTipCardBean> {
        return healthTipEvent
    }

    fun getSportRecommendList(): ObservableArrayList<HealthSportRecommendBean> {
        return sportRecommendList
    }

    fun getTipEvent(): SingleLiveEvent<String> {
        return tipEvent
    }

    fun setProjectId(projectId: Int) {
        this.projectId = projectId
    }

    /**
     * The three loads are started back to back without waiting for each other, so their results
     * can arrive in any order. Only the sport info load shows loading and reports errors.
     */
    override fun onRefresh() {

        //通过event bus取刷新
        LiveEventBus.get("lifestyle_refresh_todo_list", String::class.java).post("")

        loadSportInfo(true)
        loadRecommendList()
        loadSportTip()
    }

    override fun onLoadMore() {

    }

    /**
     * showLoading gates both the loading indicator and all error handling. With false, a failed
     * request leaves the current value and state untouched and posts nothing.
     */
    class SportInfoCallBack(private val showLoading: Boolean, private val viewModel: LifestyleSportHomeViewModel): CallBack<LifestyleHealthSportInfo>() {

        override fun onStart() {
            if (showLoading) {
                viewModel.setLoadingDelayed(true)
            }
        }

        /**
         * The first response (event value still null) is always published unchanged, even if SDK
         * beans exist. Only after a value has been published, and while HealthDataClient holds
         * beans, does fillReportData overwrite the totals.
         */
        override fun onSuccess(healthSportInfo: LifestyleHealthSportInfo) {
            // 没有SDK数据或尚无运动数据时，直接使用接口数据
            if (HealthDataClient.getInstance().getBeans() == null || HealthDataClient.getInstance().getBeans().isEmpty() || viewModel.sportInfoEvent.value == null) {
                viewModel.sportInfoEvent.value = healthSportInfo
            } else {
                // 否则用SDK上报的数据填充
                viewModel.fillReportData(healthSportInfo)
            }
            // Runs after either branch, so every successful load also asks the SDK for fresh daily
            // activity that a later load can merge.
            viewModel.requestSdkIfNeeded()
        }

        override fun onCompleted() {
            if (showLoading) {
                viewModel.setLoadingDelayed(false)
            }
        }

        override fun onError(e: ApiException) {
            if (showLoading) {
                viewModel.setLoadingDelayed(false)
                LogUtils.logErrorWithTag("BaseViewModel", GsonUtils.toJson(e))
                // Network errors only toast and keep the last value. Any other error clears the
                // event and posts the loading state instead.
                if (e.checkIsNetError()) {
                    viewModel.postToast()
                } else {
                    viewModel.sportInfoEvent.value = null
                    viewModel.postLoading()
                }
            }
        }
    }

    /**
     * On the first call ever, the SDK query is delayed 200 ms so the authorization result can be
     * stored first. The flag is cleared inside the delayed block, so every later call queries at
     * once.
     */
    fun requestSdkIfNeeded() {

        if (SpHelper.getInstance().getBoolean("Lifestyle_is_first_request_sdk", true)) {
            // 延时读取授权结果
            ThreadManager.getInstance().mainExecuteDelayed(
                {
                    SpHelper.getInstance().putBoolean("Lifestyle_is_first_request_sdk", false)
                    syncFitnessData()
                }, 200L
            )
        } else {
            syncFitnessData()
        }
    }

    /**
     * fitness_auth_result defaults to false, so until an authorization result is stored as true no
     * SDK query is made.
     */
    private fun syncFitnessData() {

        //授权成功后，才请求SDK的方法
        if (SpHelper.getInstance().getBoolean("fitness_auth_result", false)) {
            HealthDataClient.getInstance().queryDailyActivity()
        }
    }

    /**
     * Only the first bean is used, and it must be an SdkReportDataBean whose four totals are all
     * non-null. Otherwise the cast or the !! throws. postValue lets this run off the main thread.
     * A null argument still posts null, while an empty bean list posts nothing.
     */
    fun fillReportData(healthSportInfo: LifestyleHealthSportInfo?) {

        if (HealthDataClient.getInstance().getBeans() != null && !HealthDataClient.getInstance().getBeans().isEmpty()) {
            val baseSportReportBean = HealthDataClient.getInstance().getBeans()[0]
            if (healthSportInfo != null) {
                val sdkReportDataBean = baseSportReportBean as SdkReportDataBean
                healthSportInfo.totalCalories = sdkReportDataBean.totalCalories!!
                healthSportInfo.totalSteps = sdkReportDataBean.totalSteps!!
                healthSportInfo.totalTime = sdkReportDataBean.totalTime!!
                healthSportInfo.exerciseNum = sdkReportDataBean.exerciseNum!!
            }
            val value = healthSportInfo
            sportInfoEvent.postValue(value)
        }
    }

    fun loadSportInfo(showLoading: Boolean) {
        model.targetInfo(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), SportInfoCallBack(showLoading, this)))
    }

    /**
     * Returns the percentage of the target reached for the metric named by targetType. Example:
     * 3500 of 10000 steps gives 35. 20 of 10000 gives 0.2, which is raised to 1 so any progress
     * shows. 15000 gives 150, since there is no upper cap. Totals of 0 or less, or an unknown
     * type, give 0. A targetValue of 0 with a positive total makes the quotient infinite, which
     * toInt turns into Int.MAX_VALUE.
     */
    fun calculateTargetProgress(healthSportInfo: LifestyleHealthSportInfo): Int {

        return when (healthSportInfo.targetType) {
            "Steps" -> {
                if (healthSportInfo.totalSteps > 0) {
                    Math.max(healthSportInfo.totalSteps * 100f / healthSportInfo.targetValue, 1f).toInt()
                } else 0
            }
            "Calories" -> {
                if (healthSportInfo.totalCalories > 0) {
                    Math.max(healthSportInfo.totalCalories * 100f / healthSportInfo.targetValue, 1f).toInt()
                } else 0
            }
            "Num" -> {
                if (healthSportInfo.exerciseNum > 0) {
                    Math.max(healthSportInfo.exerciseNum * 100f / healthSportInfo.targetValue, 1f).toInt()
                } else 0
            }
            "Time" -> {
                if (healthSportInfo.totalTime > 0) {
                    Math.max(healthSportInfo.totalTime * 100f / healthSportInfo.targetValue, 1f).toInt()
                } else 0
            }
            else -> {
                0
            }
        }
    }

    /**
     * Week numbers up to 2, including 0 and negatives, map to level 1. Weeks 3 to 8 map to level
     * 2, and 9 or more map to level 3.
     */
    fun getWeekLevel(weekNum: Int): Int {

        return if (weekNum <= 2) {
            1
        } else if (weekNum > 2 && weekNum <= 8) {
            2
        } else {
            3
        }
    }

    // 加载今日头条
    fun loadHealthTip() {
        // Not started by onRefresh, so the caller decides when the health tip loads. Any error
        // publishes null, which the observer must handle.
        model.healthTip()
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<HealthTipCardBean>() {

                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onSuccess(healthTipCardBean: HealthTipCardBean) {
                    healthTipEvent.value = healthTipCardBean
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override fun onError(e: ApiException) {
                    setLoadingDelayed(false)
                    healthTipEvent.value = null
                    LogUtils.logErrorWithTag("BaseViewModel", GsonUtils.toJson(e))
                }
            }))
    }

    // 运动tab推荐列表
    fun loadRecommendList() {
        model.recommendCombination(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<ArrayList<HealthSportRecommendBean>>() {
                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override fun onError(e: ApiException) {
                    setLoadingDelayed(false)
                    LogUtils.logErrorWithTag("BaseViewModel", GsonUtils.toJson(e))
                    sportRecommendList.clear()
                }

                override fun onSuccess(list: ArrayList<HealthSportRecommendBean>) {
                    // Clearing before adding means the list fires a removal and then an insertion
                    // notification rather than one replacement.
                    sportRecommendList.clear()
                    sportRecommendList.addAll(list)
                }
            }))
    }

    // 加载运动tip
    fun loadSportTip() {
        // Sends no project id, unlike the other two refresh requests. An error publishes null to
        // tipEvent.
        model.suggestion()
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<String>() {
                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override fun onError(e: ApiException) {
                    setLoadingDelayed(false)
                    tipEvent.value = null
                    LogUtils.logErrorWithTag("BaseViewModel", GsonUtils.toJson(e))
                }

                override fun onSuccess(tip: String) {
                    tipEvent.value = tip
                }
            }))
    }

}
