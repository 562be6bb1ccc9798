package com.heytap.research.sleep.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.device.router.bean.DeviceBean
import com.heytap.research.device.router.provider.IDeviceProvider
import com.heytap.research.sleep.bean.SeekMedicalWarmBean
import com.heytap.research.sleep.bean.SleepAidBean
import com.heytap.research.sleep.bean.SleepCourseBean
import com.heytap.research.sleep.bean.SleepDiaryCardBean
import com.heytap.research.sleep.bean.SleepHabitBean
import com.heytap.research.sleep.bean.SleepImproveReportBean
import com.heytap.research.sleep.bean.SleepRiskCardBean
import com.heytap.research.sleep.bean.SleepStageBean
import com.heytap.research.sleep.bean.SleepTodoDailyBean
import com.heytap.research.sleep.bean.SleepTodoListBean
import com.heytap.research.sleep.bean.StageIntroductionBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import router.ServiceRouter
import app.sleep.api.SleepStageApi
import storage.SpHelper
import subscriber.CallBackSubscriber
import java.util.Comparator

/**
 * Passes ProjectBean and SleepStageApi as the base class's type arguments; the model is the
 * SleepStageApi through which every request in this class goes.
 */
class SleepHomeViewModel(application: Application, model: SleepStageApi) :
    BaseRefreshViewModel<ProjectBean, SleepStageApi>(application, model) {

    /**
     * Used only by observeDevice; it is null until setLifecycleOwner runs, and observeDevice
     * throws a NullPointerException through !! if it is still null.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Written by ProjectStageCallback, with null when the stage request fails, and by stopTrial
     * after the trial has been ended successfully.
     */
    private val stageEvent = SingleLiveEvent<SleepStageBean?>()
    private val diaryCardEvent = SingleLiveEvent<SleepDiaryCardBean?>()
    private val todoListEvent = SingleLiveEvent<SleepTodoListBean>()
    private val deviceEvent = SingleLiveEvent<DeviceBean>()
    private val riskCardEvent = SingleLiveEvent<SleepRiskCardBean?>()
    /**
     * Carries completeEvaluateNum only when the conclusion response has no non-empty conclusion;
     * it is null if the response could not be parsed.
     */
    private val evaluateNumEvent = SingleLiveEvent<Int?>()
    private val appointmentEvent = SingleLiveEvent<SleepHabitBean>()
    private val stageIntroductionEvent = SingleLiveEvent<StageIntroductionBean>()
    private val improveReportEvent = SingleLiveEvent<SleepImproveReportBean>()
    /**
     * Always receives a Boolean: the bean's flag on success, and false on failure or when the bean
     * is null.
     */
    private val medicalWarmEvent = SingleLiveEvent<Boolean>()
    private val courseEvent = SingleLiveEvent<SleepCourseBean>()
    /**
     * Set to null when the request fails.
     */
    private val aidEvent = SingleLiveEvent<SleepAidBean?>()
    /**
     * Holds the Int returned by whetherRestartImprove; failures post nothing.
     */
    private val operationResultEvent = SingleLiveEvent<Int>()


    /**
     * Looks up the device provider through ServiceRouter and forwards each connection status into
     * deviceEvent, bound to lifecycleOwner; a value that is not a DeviceBean makes the cast throw.
     */
    fun observeDevice() {
        (ServiceRouter.getInstance().navigation(IDeviceProvider::class.java) as IDeviceProvider).connectStatusEvent.observe(
            lifecycleOwner!!
        ) { t -> deviceEvent.value = t as DeviceBean }
    }

    /**
     * No paging here: load-more does nothing.
     */
    override fun onLoadMore() {}
    /**
     * A refresh repeats the whole initial load for the stored project.
     */
    override fun onRefresh() {
        loadSelectedProject()
    }

    /**
     * A successful removal posts no event; only failures have an effect, sending network errors to
     * postToast and any other error to postLoading.
     */
    fun deleteExpirationTime(projectId: Int) {
        model.removeInvalidTime(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<Boolean?>() {
                override fun onStart() {}
                override fun onCompleted() {}
                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag("BaseViewModel", "deleteExpirationTime error: " + GsonUtils.toJson(e))
                    if (e.checkIsNetError()) {
                        postToast()
                    } else {
                        postLoading()
                    }
                }

                // The result is ignored, so true and false are treated alike.
                override fun onSuccess(b: Boolean?) {

                }

            })
            )
    }

    /**
     * ConclusionCallback routes the result to riskCardEvent or evaluateNumEvent; showLoading
     * decides whether the delayed loading state is toggled.
     */
    fun loadConclusion(projectId: Int, showLoading: Boolean) {
        model.getConclusion(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), ConclusionCallback(showLoading, this)))
    }

    /**
     * AppointmentCallback parses the returned string and posts it to appointmentEvent.
     */
    fun loadAppointment(projectId: Int, showLoading: Boolean) {
        model.getSleepAppointmentStatus(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), AppointmentCallback(showLoading, this)))
    }

    /**
     * date is passed to the model unchanged; DiaryCardCallback posts the card, or null on failure.
     */
    fun loadDiaryCard(projectId: Int, date: String, showLoading: Boolean) {
        model.getSleepDiaryCard(projectId, date)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), DiaryCardCallback(showLoading, this)))
    }

    /**
     * No loading state is shown; failures are only logged and post nothing.
     */
    fun loadImproveReport(projectId: Int) {
        model.getImproveReportStatus(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<SleepImproveReportBean>() {
                override fun onStart() {}
                override fun onCompleted() {}
                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag("BaseViewModel", "getSleepImproveReport onError:" + GsonUtils.toJson(e))
                }

                override fun onSuccess(sleepImproveReport: SleepImproveReportBean) {
                    improveReportEvent.value = sleepImproveReport
                }
            }))
    }

    /**
     * ProjectStageCallback posts the stage, calls postDismiss on success and clears the stage on
     * failure.
     */
    fun loadProjectStage(projectId: Int, showLoading: Boolean) {
        model.getStageDisplay(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), ProjectStageCallback(showLoading, this)))
    }

    fun loadMedicalWarm(projectId: Int) {
        model.getWarmTips(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<SeekMedicalWarmBean?>() {
                override fun onStart() {}
                override fun onCompleted() {}
                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag("BaseViewModel", "getSleepSeekMedicalData onError:" + GsonUtils.toJson(e))
                    medicalWarmEvent.value = false
                }

                override fun onSuccess(seekMedicalWarmBean: SeekMedicalWarmBean?) {
                    if (seekMedicalWarmBean != null) {
                        medicalWarmEvent.value = seekMedicalWarmBean.flag
                    } else {
                        medicalWarmEvent.value = false
                    }
                }
            }))
    }

    /**
     * Sends the request only when a stage is stored under sleep_project_stage and that stage
     * allows it; otherwise it returns with no request and no event.
     */
    fun loadTodoList(projectId: Int, showLoading: Boolean) {
        val stageBean = SpHelper.getObject(
            "sleep_project_stage", SleepStageBean::class.java
        ) as SleepStageBean?
        if (stageBean == null) {
            return
        }
        val isTrialStage = stageBean.code == "trial_period"
        // Because && binds tighter than ||, this returns when stageSort is 0 outside the trial
        // period, or when stageSort is 6. Examples: stageSort 0 with code trial_period goes on;
        // stageSort 0 with any other code returns; stageSort 6 returns whatever the code;
        // stageSort 3 goes on.
        if (stageBean.stageSort == 0 && !isTrialStage || stageBean.stageSort == 6) {
            return
        }
        // Remember when the todo list was last requested
        SpHelper.getEditor().putLong("sleep_todo_list_refresh_time", System.currentTimeMillis())
        model.queryTodoTask(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), TodoListCallback(showLoading, this)))
    }

    /**
     * stage is passed as given; failures are only logged and post nothing.
     */
    fun loadCourse(projectId: Int, stage: String) {
        model.pushCourseInfo(projectId, stage)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<SleepCourseBean>() {
                override fun onStart() {}
                override fun onCompleted() {}
                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag("BaseViewModel", "getSleepCourse onError:" + GsonUtils.toJson(e))
                }

                override fun onSuccess(sleepCourseBean: SleepCourseBean) {
                    courseEvent.value = sleepCourseBean
                }
            }))
    }

    /**
     * Failures are only logged; stageIntroductionEvent is written only on success.
     */
    fun loadStageIntroduction(projectId: Int) {
        model.queryStageImproveInitData(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<StageIntroductionBean>() {
                override fun onStart() {}
                override fun onCompleted() {}
                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag("BaseViewModel", "getStageIntroduction onError:" + GsonUtils.toJson(e))
                }

                override fun onSuccess(stageIntroduction: StageIntroductionBean) {
                    stageIntroductionEvent.value = stageIntroduction
                }
            }))
    }

    /**
     * Unlike the course and introduction loads, a failure here posts null to aidEvent.
     */
    fun loadSleepAid(projectId: Int) {
        model.getRandomMusics(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<SleepAidBean>() {
                override fun onStart() {}
                override fun onCompleted() {}
                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag("BaseViewModel", "getSleepAid onError:" + GsonUtils.toJson(e))
                    aidEvent.value = null
                }

                override fun onSuccess(sleepAidBean: SleepAidBean) {
                    aidEvent.value = sleepAidBean
                }
            }))
    }

    fun loadSelectedProject() {
        val projectBean = SpHelper.getObject("common_selectedProject", ProjectBean::class.java) as ProjectBean?
        if (projectBean == null) {
            return
        }
        loadProjectStage(projectBean.projectId, true)
        // loadTodoList checks the stage already stored in SpHelper, not the answer to the stage
        // request started on the line above, which is delivered asynchronously.
        loadTodoList(projectBean.projectId, true)
        observeDevice()
    }

    /**
     * Chains two requests: endTrial, and only if it returns true, getStageDisplay, whose stage
     * goes to stageEvent. The request loading flag under tag is on from start until completion or
     * error.
     */
    fun stopTrial(projectId: Int) {
        model.endTrial(projectId)
            .doOnSubscribe(this)
            .flatMap(object : Function<Boolean, Observable<SleepStageBean>> {
                override fun apply(stopResult: Boolean): Observable<SleepStageBean> {
                    LogUtils.logInfoWithTag("BaseViewModel", "stopTrial result: $stopResult")
                    // Observable.empty ends without an item, so a false result reaches no
                    // onSuccess and posts no stage.
                    return if (stopResult) {
                        model.getStageDisplay(projectId)
                    } else Observable.empty()
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<SleepStageBean>() {
                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                // The flag is cleared here as well, so a failure in either request does not leave
                // it set.
                override fun onError(e: ApiException?) {
                    setRequestLoading(tag, false)
                    LogUtils.logErrorWithTag("BaseViewModel", "stopTrial: " + GsonUtils.toJson(e))
                }

                override fun onSuccess(sleepStageBean: SleepStageBean) {
                    stageEvent.value = sleepStageBean
                }
            }))
    }

    /**
     * The result is only logged, through UpdatePointerCallback.
     */
    fun updatePointer(projectId: Int) {
        model.updatePointer(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), UpdatePointerCallback()))
    }

    /**
     * operationType is passed unchanged to whetherRestartImprove.
     */
    fun submitOperation(projectId: Int, operationType: Int) {
        model.whetherRestartImprove(projectId, operationType)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<Int>() {
                override fun onStart() {}
                override fun onCompleted() {}
                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag("BaseViewModel", "onError:" + e.message)
                }

                override fun onSuccess(integer: Int) {
                    operationResultEvent.value = integer
                }

            }))
    }

    /**
     * These getters hand out the mutable events themselves; the private callbacks below write
     * their results through them.
     */
    fun getRiskCardEvent(): SingleLiveEvent<SleepRiskCardBean?> {
        return riskCardEvent
    }

    fun getEvaluateNumEvent(): SingleLiveEvent<Int?> {
        return evaluateNumEvent
    }

    fun getStageEvent(): SingleLiveEvent<SleepStageBean?> {
        return stageEvent
    }

    fun getDiaryCardEvent(): SingleLiveEvent<SleepDiaryCardBean?> {
        return diaryCardEvent
    }

    fun getTodoListEvent(): SingleLiveEvent<SleepTodoListBean> {
        return todoListEvent
    }

    fun getDeviceEvent(): SingleLiveEvent<DeviceBean> {
        return deviceEvent
    }

    fun getAppointmentEvent(): SingleLiveEvent<SleepHabitBean> {
        return appointmentEvent
    }

    fun getStageIntroductionEvent(): SingleLiveEvent<StageIntroductionBean> {
        return stageIntroductionEvent
    }

    fun getImproveReportEvent(): SingleLiveEvent<SleepImproveReportBean> {
        return improveReportEvent
    }

    fun getMedicalWarmEvent(): SingleLiveEvent<Boolean> {
        return medicalWarmEvent
    }

    fun getCourseEvent(): SingleLiveEvent<SleepCourseBean> {
        return courseEvent
    }

    fun getAidEvent(): SingleLiveEvent<SleepAidBean?> {
        return aidEvent
    }

    fun getOperationResultEvent(): SingleLiveEvent<Int> {
        return operationResultEvent
    }

    /**
     * Must run before observeDevice, which loadSelectedProject and onRefresh call.
     */
    fun setLifecycleOwner(owner: LifecycleOwner) {
        this.lifecycleOwner = owner
    }

    /**
     * Receives the appointment status as a JSON string and parses it itself.
     */
    private class AppointmentCallback(
        private val showLoading: Boolean,
        private val viewModel: SleepHomeViewModel
    ) : CallBack<String?>() {
        override fun onStart() {
            if (showLoading) {
                viewModel.setLoadingDelayed(true)
            }
        }

        override fun onCompleted() {
            if (showLoading) {
                viewModel.setLoadingDelayed(false)
            }
        }

        /**
         * A failure is only logged: appointmentEvent gets nothing, and neither postToast nor
         * postLoading is called.
         */
        override fun onError(e: ApiException) {
            if (showLoading) {
                viewModel.setLoadingDelayed(false)
            }
            LogUtils.logErrorWithTag("BaseViewModel", "getSleepAppointment error: " + GsonUtils.toJson(e))
        }

        override fun onSuccess(s: String?) {
            // The parse result, null included, goes straight to appointmentEvent.
            val sleepAppointmentStatus = GsonUtils.fromJson(s, SleepHabitBean::class.java) as SleepHabitBean?
            // The debug text is built but never written out
            StringBuilder().append("getSleepAppointment data:").append(sleepAppointmentStatus)
            viewModel.getAppointmentEvent().value = sleepAppointmentStatus
        }

    }

    /**
     * Receives the conclusion as a JSON string and decides between posting a risk card and posting
     * the count of completed evaluations.
     */
    private class ConclusionCallback(
        private val showLoading: Boolean,
        private val viewModel: SleepHomeViewModel
    ) : CallBack<String>() {
        override fun onStart() {
            if (showLoading) {
                viewModel.setLoadingDelayed(true)
            }
        }

        override fun onCompleted() {
            if (showLoading) {
                viewModel.setLoadingDelayed(false)
            }
        }

        /**
         * Logs before clearing the loading state; network errors go to postToast, other errors to
         * postLoading.
         */
        override fun onError(e: ApiException) {
            LogUtils.logErrorWithTag("BaseViewModel", "getConclusion error: " + GsonUtils.toJson(e))
            if (showLoading) {
                viewModel.setLoadingDelayed(false)
            }
            if (e.checkIsNetError()) {
                viewModel.postToast()
            } else {
                viewModel.postLoading()
            }
        }

        override fun onSuccess(data: String) {
            val riskCard = GsonUtils.fromJson(data, SleepRiskCardBean::class.java) as SleepRiskCardBean?
            val hasRiskCard = riskCard != null && !riskCard.conclusion.isNullOrEmpty()
            if (hasRiskCard) {
                viewModel.getRiskCardEvent().value = riskCard
            } else {
                viewModel.getEvaluateNumEvent().value = riskCard?.completeEvaluateNum
                viewModel.getRiskCardEvent().value = null
            }
        }
    }

    /**
     * Unlike the stage and conclusion callbacks, a failure here calls neither postToast nor
     * postLoading; it only clears the card by posting null.
     */
    private class DiaryCardCallback(
        private val showLoading: Boolean,
        private val viewModel: SleepHomeViewModel
    ) : CallBack<SleepDiaryCardBean?>() {
        override fun onStart() {
            if (showLoading) {
                viewModel.setLoadingDelayed(true)
            }
        }

        override fun onCompleted() {
            if (showLoading) {
                viewModel.setLoadingDelayed(false)
            }
        }

        override fun onError(e: ApiException?) {
            val error = GsonUtils.toJson(e)
            // The debug text is built but never written out
            StringBuilder().append("getSleepDiaryCard:onError: ").append(error)
            if (showLoading) {
                viewModel.setLoadingDelayed(false)
            }
            viewModel.getDiaryCardEvent().value = null
        }

        /**
         * A null card from the server is posted the same way as a failure.
         */
        override fun onSuccess(diaryCard: SleepDiaryCardBean?) {
            viewModel.getDiaryCardEvent().value = diaryCard
        }

    }

    /**
     * The only callback in this class that calls postDismiss; on failure it posts null to
     * stageEvent after the error feedback.
     */
    private class ProjectStageCallback(
        private val showLoading: Boolean,
        private val viewModel: SleepHomeViewModel
    ) : CallBack<SleepStageBean?>() {
        override fun onStart() {
            if (showLoading) {
                viewModel.setLoadingDelayed(true)
            }
        }

        override fun onCompleted() {
            if (showLoading) {
                viewModel.setLoadingDelayed(false)
            }
        }

        override fun onError(e: ApiException) {
            LogUtils.logErrorWithTag(
                "BaseViewModel",
                "getSleepProjectStage onError: " + GsonUtils.toJson(e)
            )
            if (showLoading) {
                viewModel.setLoadingDelayed(false)
            }
            if (e.checkIsNetError()) {
                viewModel.postToast()
            } else {
                viewModel.postLoading()
            }
            // Null is posted last, after the loading state is cleared and the error has been
            // reported.
            viewModel.getStageEvent().value = null
        }

        override fun onSuccess(stageBean: SleepStageBean?) {
            // The stage is what the home shows: the page shown while it loaded (or after a failed
            // load) gives way to the content.
            viewModel.postDismiss()
            viewModel.getStageEvent().value = stageBean
        }

    }

    private class TodoListCallback(
        private val showLoading: Boolean,
        private val viewModel: SleepHomeViewModel
    ) : CallBack<String>() {
        override fun onStart() {
            if (showLoading) {
                viewModel.setLoadingDelayed(true)
            }
        }

        override fun onCompleted() {
            if (showLoading) {
                viewModel.setLoadingDelayed(false)
            }
        }

        /**
         * Error feedback depends on showLoading: when showLoading is false, a failure is only
         * logged.
         */
        override fun onError(e: ApiException) {
            LogUtils.logErrorWithTag("BaseViewModel", "getSleepTodoList error: " + GsonUtils.toJson(e))
            if (showLoading) {
                viewModel.setLoadingDelayed(false)
                if (e.checkIsNetError()) {
                    viewModel.postToast()
                } else {
                    viewModel.postLoading()
                }
            }
        }

        /**
         * If parsing yields null, nothing is posted; a null taskList is posted as it is, unsorted.
         */
        override fun onSuccess(data: String) {
            val sleepTodoInfo = GsonUtils.fromJson(data, SleepTodoListBean::class.java) as SleepTodoListBean?
            if (sleepTodoInfo != null) {
                val dailyTodoList = sleepTodoInfo.taskList
                if (dailyTodoList != null) {
                    // sortedWith is stable and returns a new list, which replaces taskList on the
                    // parsed bean. Example: dayTimeStamp values 300, 100, 200 become 100, 200,
                    // 300, and entries with equal stamps keep their order.
                    sleepTodoInfo.taskList = dailyTodoList.sortedWith(TodoDateComparator())
                }
                viewModel.getTodoListEvent().value = sleepTodoInfo
            }
        }

        /**
         * Orders by dayTimeStamp ascending; compareValues puts a null stamp before any non-null
         * one.
         */
        private class TodoDateComparator : Comparator<SleepTodoDailyBean> {
            override fun compare(o1: SleepTodoDailyBean, o2: SleepTodoDailyBean): Int {
                return compareValues(o1.dayTimeStamp, o2.dayTimeStamp)
            }
        }

    }

    /**
     * Logs the Boolean result of updatePointer and posts no event; failures are only logged too.
     */
    private class UpdatePointerCallback : CallBack<Boolean>() {
        override fun onStart() {}
        override fun onCompleted() {}
        override fun onError(e: ApiException) {
            LogUtils.logErrorWithTag("BaseViewModel", "updatePointer onError:" + GsonUtils.toJson(e))
        }

        override fun onSuccess(b: Boolean) {
            LogUtils.logInfoWithTag("BaseViewModel", "updatePointer result: $b")
        }
    }
}
