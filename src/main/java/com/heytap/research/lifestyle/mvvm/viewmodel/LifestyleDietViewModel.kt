/*
 * Backs the diet screen: for one project it loads the diet stage, diet diary, target details,
 * target options, a health tip and a classroom question, and it sends answers, target choices and
 * feedback back through model. Every request follows one pattern: subscribe on the IO scheduler,
 * deliver on the main thread, turn delayed loading on at start and off on completion or error,
 * then publish the result into an event field or the list. onRefresh reuses the project id stored
 * by setProjectId, so that call must come first. A true target choice and every successful answer
 * post to the lifestyle_refresh_todo_list bus key.
 */
package com.heytap.research.lifestyle.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import subscriber.CallBackSubscriber
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.lifestyle.bean.AnswerBean
import com.heytap.research.lifestyle.bean.DietDiaryBean
import com.heytap.research.lifestyle.bean.DietTargetDetailsBean
import com.heytap.research.lifestyle.bean.HealthTipCardBean
import com.heytap.research.lifestyle.bean.SleepSmallClassroomBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.lifestyle.api.LifestyleClassroomApi
import app.track2.NearxTrackHelper
import com.heytap.research.lifestyle.bean.LifestyleDietTargetBean

class LifestyleDietViewModel(application: Application, model: LifestyleClassroomApi) :
    BaseRefreshViewModel<String, LifestyleClassroomApi>(application, model) {
    /**
     * Receives the raw stage string from queryDietStage; every refresh reloads it.
     */
    val stageEvent = SingleLiveEvent<String>()
    val setTargetResult = SingleLiveEvent<Boolean>()

    /**
     * Unlike the other results, this list is kept and changed in place, so views bound to it get
     * list-change notifications and not a new object; it is typed Any?, but the loader only adds
     * LifestyleDietTargetBean items.
     */
    val dietList = ObservableArrayList<Any?>()
    val dietTargetDetails = SingleLiveEvent<DietTargetDetailsBean>()
    val smallClassroomDetail = SingleLiveEvent<SleepSmallClassroomBean>()
    val answerResult = SingleLiveEvent<AnswerBean>()
    val dietDiary = SingleLiveEvent<DietDiaryBean>()
    val updateOptionResult = SingleLiveEvent<Boolean>()

    /**
     * Only this class writes it; healthTip returns the same instance, so outside code observes it
     * under that name.
     */
    private val healthTipEvent = SingleLiveEvent<HealthTipCardBean>()
    val healthTip: SingleLiveEvent<HealthTipCardBean>
        get() = healthTipEvent

    /**
     * Project id used by onRefresh; it stays 0 until setProjectId is called, so a refresh before
     * that requests project 0.
     */
    private var mProjectId = 0


    /**
     * Starts the stage request and the diary request back to back without waiting, so both run at
     * once and their results can arrive in either order.
     */
    override fun onRefresh() {
        loadDietStage(mProjectId)
        loadDietDiary(mProjectId)
    }

    /**
     * Load-more has no effect; only refresh fetches data.
     */
    override fun onLoadMore() {
    }

    fun setProjectId(projectId: Int) {
        mProjectId = projectId
    }

    fun loadDietTargetDetails(projectId: Int) {
        // Same chain as the other loaders: the disposable goes to this view model, the request
        // runs on the IO scheduler, and the callbacks run on the main thread.
        model.getDietTargetDetail(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber<DietTargetDetailsBean>(getApplication(), object : CallBack<DietTargetDetailsBean>() {
                override fun onSuccess(dietTargetDetailsBean: DietTargetDetailsBean) {
                    dietTargetDetails.value = dietTargetDetailsBean
                }

                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                // e is nullable here, so e?.message is used; a null exception logs
                // "getDietTargetDetail onErrornull". Posting null lets observers tell a failure
                // apart from no update.
                override fun onError(e: ApiException?) {
                    setLoadingDelayed(false)
                    dietTargetDetails.value = null
                    LogUtils.logError("getDietTargetDetail onError" + e?.message)
                }
            }))
    }

    fun loadDietList(projectId: Int) {
        model.queryDietList(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber<ObservableArrayList<LifestyleDietTargetBean>>(getApplication(),
                object : CallBack<ObservableArrayList<LifestyleDietTargetBean>>() {
                    override fun onSuccess(dietList: ObservableArrayList<LifestyleDietTargetBean>) {
                        // Clearing before addAll replaces the contents, so reloading the same 3
                        // items leaves 3 and not 6.
                        this@LifestyleDietViewModel.dietList.clear()
                        this@LifestyleDietViewModel.dietList.addAll(dietList)
                    }

                    override fun onStart() {
                        setLoadingDelayed(true)
                    }

                    override fun onCompleted() {
                        setLoadingDelayed(false)
                    }

                    override fun onError(e: ApiException) {
                        setLoadingDelayed(false)
                        if (e.checkIsNetError())
                            postToast()
                        else
                            postLoading()
                        // On error the old items are dropped too, so the list ends up empty and
                        // holds no stale entries.
                        this@LifestyleDietViewModel.dietList.clear()
                        LogUtils.logError("getDietList onError" + e.message)
                    }
                }))
    }

    fun setDietTarget(projectId: Int, dietTargetCode: String) {
        model.selectDietTarget(projectId, dietTargetCode)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber<Boolean>(getApplication(), object : CallBack<Boolean>() {
                override fun onSuccess(success: Boolean) {
                    // setTargetResult gets the server's value either way, but the bus post happens
                    // only when that value is true.
                    setTargetResult.value = success
                    if (success)
                        // This is the same bus key that commitAnswer posts to after a successful
                        // answer.
                        LiveEventBus.get("lifestyle_refresh_todo_list", String::class.java).post("")
                }

                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override fun onError(e: ApiException?) {
                    setLoadingDelayed(false)
                    // Null marks a failed request, as distinct from a false returned by the
                    // server.
                    setTargetResult.value = null
                    LogUtils.logError("setDietTarget onError" + e?.message)
                }
            }))
    }

    fun loadHealthTip() {
        model.getHealthTip()
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber<HealthTipCardBean>(getApplication(), object : CallBack<HealthTipCardBean>() {
                override fun onSuccess(healthTipCardBean: HealthTipCardBean) {
                    // Writes the private backing event, which outside code reads through
                    // healthTip.
                    healthTipEvent.value = healthTipCardBean
                }

                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override  fun onError(e: ApiException) {
                    setLoadingDelayed(false)
                    healthTipEvent.value = null
                    // Logs the whole exception serialized by GsonUtils under the BaseViewModel
                    // tag, not just its message.
                    LogUtils.logError("BaseViewModel", GsonUtils.toJson(e))
                }
            }))
    }

    fun loadSmallClassroom(projectId: Int) {
        model.queryDietQuestionsDetail(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber<SleepSmallClassroomBean>(getApplication(), object : CallBack<SleepSmallClassroomBean>() {
                override fun onSuccess(sleepSmallClassroomBean: SleepSmallClassroomBean) {
                    smallClassroomDetail.value = sleepSmallClassroomBean
                }

                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override fun onError(e: ApiException?) {
                    setLoadingDelayed(false)
                    // Null tells observers that the classroom question could not be loaded.
                    smallClassroomDetail.value = null
                    LogUtils.logError("getQuestionsDetail onError" + e?.message)
                }
            }))
    }

    //饮食阶段信息
    fun loadDietStage(projectId: Int) {
        // Unlike the detail loaders, a failure publishes nothing to stageEvent; it calls postToast
        // for network errors and postLoading otherwise.
        model.queryDietStage(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber<String>(getApplication(), object : CallBack<String>() {
                override fun onSuccess(stage: String) {
                    stageEvent.value = stage
                }

                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override fun onError(e: ApiException) {
                    setLoadingDelayed(false)
                    if (e.checkIsNetError())
                        postToast()
                    else
                        postLoading()
                    LogUtils.logError("getDietStage onError" + e.message)
                }
            }))

    }

    fun loadDietDiary(projectId: Int) {
        model.getDietDiaryHome(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber<DietDiaryBean>(getApplication(), object : CallBack<DietDiaryBean>() {
                override fun onSuccess(dietDiaryBean: DietDiaryBean) {
                    dietDiary.value = dietDiaryBean
                }

                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override fun onError(e: ApiException?) {
                    setLoadingDelayed(false)
                    // Null marks a failed diary load for observers.
                    dietDiary.value = null
                    LogUtils.logError("getDietCommitAnswering onError" + e?.message)
                }
            }))
    }

    fun commitAnswer(projectId: Int, questionId: Int, selectAnswer: String) {
        // Tracking is reported before the request starts, so it is sent even when submitting the
        // answer fails.
        NearxTrackHelper.reportSmallClassroomDiet()
        model.commitAnswering(projectId, questionId, selectAnswer)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber<AnswerBean>(getApplication(), object : CallBack<AnswerBean>() {
                override fun onSuccess(answerBean: AnswerBean) {
                    // Unlike setDietTarget, the bus post here does not depend on the response's
                    // content: every successful response triggers it.
                    answerResult.setValue(answerBean)
                    LiveEventBus.get("lifestyle_refresh_todo_list", String::class.java).post("")
                }

                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override fun onError(e: ApiException?) {
                    setLoadingDelayed(false)
                    // Null tells observers the answer was not recorded.
                    answerResult.value = null
                    LogUtils.logError("getDietCommitAnswering onError" + e?.message)
                }
            }))
    }

    fun updateOption(projectId: Int, option: Boolean) {
        // Sends the boolean option for the project through commitFeedback.
        model.commitFeedback(projectId, option)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber<Boolean>(getApplication(), object : CallBack<Boolean>() {
                override fun onSuccess(aBoolean: Boolean) {
                    updateOptionResult.value = aBoolean
                }

                override fun onStart() {
                    setLoadingDelayed(true)
                }

                override fun onCompleted() {
                    setLoadingDelayed(false)
                }

                override fun onError(e: ApiException?) {
                    setLoadingDelayed(false)
                    // A failure is published as false, not null, so observers see a failed request
                    // the same way as a false reply from the server.
                    updateOptionResult.setValue(false)
                    LogUtils.logError("BaseViewModel", "getDietCommitAnswering onError" + e?.message)
                }
            }))
    }
}
