/*
 * Backs a sleep-health screen by fetching diary, classroom question, sleep quality, sleep target
 * and health tip data through SleepApi, and publishes each result to its own SingleLiveEvent.
 * Every request subscribes on the IO scheduler and delivers on the main thread. Each request is
 * tied to the view model through doOnSubscribe(this), and each turns setLoadingDelayed on when it
 * starts and off when it ends. onRefresh() reads the stored projectId, so setProjectId() must run
 * first or the requests use project 0. Most failures post null to the matching event, so observers
 * must treat null as the error case.
 */
package com.heytap.research.lifestyle.mvvm.viewmodel

import android.app.Application
import app.lifestyle.api.SleepApi
import app.track2.NearxTrackHelper as TrackHelper
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.lifestyle.bean.AnswerBean
import com.heytap.research.lifestyle.bean.HealthTipCardBean
import com.heytap.research.lifestyle.bean.SleepQualityBean
import com.heytap.research.lifestyle.bean.SleepSmallClassroomBean
import com.heytap.research.lifestyle.bean.SleepTargetBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import com.zhouyou.http.mvvm.BaseRefreshListViewModel
import subscriber.CallBackSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.heytap.research.lifestyle.bean.SleepDiaryBean

class LifestyleHealthSleepViewModel(application: Application, model: SleepApi?) :
    BaseRefreshListViewModel<String, SleepApi>(
        application, model
    ) {
    /**
     * Used only by onRefresh(); the load methods take their own projectId argument and ignore this
     * field.
     */
    private var projectId = 0
    //生活健康
    private val sleepTargetLiveData = SingleLiveEvent<SleepTargetBean>()
    /**
     * Holds the entries for the requested date range; set to null on any load error, network or
     * not.
     */
    private val sleepDiaryLiveData = SingleLiveEvent<List<SleepDiaryBean>>()
    private val answerLiveData = SingleLiveEvent<AnswerBean>()
    private val sleepClassroomLiveData = SingleLiveEvent<SleepSmallClassroomBean>()
    /**
     * Set to null on any error without a toast, so observers cannot tell network failures apart.
     */
    private val sleepQualityLiveData = SingleLiveEvent<SleepQualityBean>()
    private val sleepEventLiveData = SingleLiveEvent<Any>()
    private val healthTipLiveData = SingleLiveEvent<HealthTipCardBean>()

    /**
     * Starts four independent requests whose callbacks may arrive in any order, each driving the
     * shared loading flag on and off. All four use today's date in yyyy-MM-dd form. The diary uses
     * it as both start and end, so only one day's entries come back. The health tip is not part of
     * a refresh.
     */
    override fun onRefresh() {
        loadSleepDiary(
            projectId, DateUtil.formatTime(
                System.currentTimeMillis(), "yyyy-MM-dd"
            ), DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
        )
        loadSleepClassroomQuestion(projectId)
        loadSleepQuality(projectId, DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"))
        loadSleepTarget(projectId, DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"))
    }


    /**睡眠健康小贴士 */
    fun loadHealthTip() {
        // Not triggered by onRefresh(), so the screen must call it on its own; any error posts
        // null before the error is logged.
        model.getSleepHealthTip().doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<HealthTipCardBean>() {
                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override fun onError(e: ApiException) {
                    setLoadingDelayed(false)
                    healthTipLiveData.value = null
                    LogUtils.logErrorWithTag("BaseViewModel", GsonUtils.toJson(e))
                }

                override fun onSuccess(healthTipCardBean: HealthTipCardBean) {
                    healthTipLiveData.value = healthTipCardBean
                }
            }))
    }

    /**
     * The getters hand out the events for observing, while only this view model assigns their
     * values.
     */
    fun getHealthTipLiveData(): SingleLiveEvent<HealthTipCardBean> {
        return healthTipLiveData
    }

    fun getAnswerLiveData(): SingleLiveEvent<AnswerBean> {
        return answerLiveData
    }


    fun getSleepDiaryLiveData(): SingleLiveEvent<List<SleepDiaryBean>> {
        return sleepDiaryLiveData
    }

    fun getSleepQualityLiveData(): SingleLiveEvent<SleepQualityBean> {
        return sleepQualityLiveData
    }


    fun getSleepClassroomLiveData(): SingleLiveEvent<SleepSmallClassroomBean> {
        return sleepClassroomLiveData
    }


    fun getSleepTargetLiveData(): SingleLiveEvent<SleepTargetBean> {
        return sleepTargetLiveData
    }

    //睡眠小课堂
    fun loadSleepClassroomQuestion(projectId: Int) {
        // Uses the projectId argument rather than the stored field, so callers outside onRefresh()
        // choose the project themselves.
        model.getQuestionsDetail(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<SleepSmallClassroomBean>() {
                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override fun onError(e: ApiException) {
                    setLoadingDelayed(false)
                    LogUtils.logErrorWithTag("BaseViewModel", "getSleepClassroomQuestion error: " + GsonUtils.toJson(e))
                    // Only non-network errors post null here. On a network error observers receive
                    // no event and only postToast() runs.
                    if (e.checkIsNetError()) {
                        postToast()
                    } else {
                        sleepClassroomLiveData.value = null
                    }
                }

                override fun onSuccess(sleepSmallClassroomBean: SleepSmallClassroomBean) {
                    sleepClassroomLiveData.value = sleepSmallClassroomBean
                }
            }))
    }

    //睡眠日志列表
    fun loadSleepDiary(projectId: Int, startDate: String, endDate: String) {
        // startDate and endDate are passed to the API unchanged; the caller decides the range.
        model.getSleepDiaryList(projectId, startDate, endDate)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<List<SleepDiaryBean>>() {
                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override fun onError(e: ApiException) {
                    setLoadingDelayed(false)
                    LogUtils.logInfoWithTag("BaseViewModel", "getSleepDiary error: " + GsonUtils.toJson(e))
                    if (e.checkIsNetError()) {
                        postToast()
                    } else {
                        // Non-network failures go through postLoading() instead of a toast.
                        postLoading()
                    }
                    // Unlike the classroom load, null is posted for every error, after postToast() or postLoading()
                    // has run.
                    sleepDiaryLiveData.value = null
                }

                override fun onSuccess(sleepDiaryBean: List<SleepDiaryBean>) {
                    sleepDiaryLiveData.value = sleepDiaryBean
                }
            }))
    }

    //睡眠质量
    fun loadSleepQuality(projectId: Int, date: String) {
        // The date selects which day's quality is returned; onRefresh() passes today.
        model.getSleepQuality(projectId, date)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<SleepQualityBean>() {
                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override fun onError(e: ApiException) {
                    setLoadingDelayed(false)
                    LogUtils.logErrorWithTag("BaseViewModel", "getSleepQuality error: " + GsonUtils.toJson(e))
                    sleepQualityLiveData.value = null
                }

                override fun onSuccess(sleepQualityBean: SleepQualityBean) {
                    sleepQualityLiveData.value = sleepQualityBean
                }
            }))
    }

    fun loadSleepTarget(projectId: Int, date: String) {
        // Any error, whatever its kind, posts null after logging, with no toast and no state
        // event.
        model.getSleepTargetComplete(projectId, date)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<SleepTargetBean>() {

                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override fun onError(e: ApiException) {
                    setLoadingDelayed(false)
                    LogUtils.logInfoWithTag("BaseViewModel", "getSleepHabit error: " + GsonUtils.toJson(e))
                    sleepTargetLiveData.value = null
                }

                override fun onSuccess(sleepTargetBean: SleepTargetBean) {
                    sleepTargetLiveData.value = sleepTargetBean
                }
            }))
    }

    fun setProjectId(projectId: Int) {
        this.projectId = projectId
    }

    /**
     * The tracking report fires before the request is made, so it is recorded even when the
     * submission later fails.
     */
    fun submitAnswer(projectId: Int, questionId: Int, selectAnswer: String) {
        TrackHelper.reportSmallClassroomSleep()
        model.commitAnswering(projectId, questionId, selectAnswer)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<AnswerBean>() {
                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override fun onError(e: ApiException) {
                    setLoadingDelayed(false)
                    LogUtils.logInfoWithTag("BaseViewModel", "getSleepDiary error: " + GsonUtils.toJson(e))
                    // Observers receive null for a failed submission and must handle it as the
                    // error case.
                    answerLiveData.value = null
                }

                override fun onSuccess(answerBean: AnswerBean) {
                    answerLiveData.value = answerBean
                    // Only on success, an empty string is posted on the
                    // lifestyle_refresh_todo_list bus key as a signal to any listeners elsewhere
                    // in the app.
                    LiveEventBus.get("lifestyle_refresh_todo_list", String::class.java).post("")
                }
            }))
    }

    /**
     * This screen does no paging, so only onRefresh() reloads data.
     */
    override fun onLoadMore() {
        //空操作
    }


}
