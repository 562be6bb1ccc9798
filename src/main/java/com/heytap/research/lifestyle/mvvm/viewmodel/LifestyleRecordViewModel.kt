package com.heytap.research.lifestyle.mvvm.viewmodel

import android.app.Application
import app.lifestyle.api.TrainRecordApi
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.SdkReportDataBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.lifestyle.bean.LifestyleTodoBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import app.activity.ThreadManager
import app.health.HealthDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import lifestyle.LifestyleUtils
import storage.SpHelper
import subscriber.CallBackSubscriber

class LifestyleRecordViewModel(application: Application, model: TrainRecordApi?) : BaseViewModel<TrainRecordApi>(application, model) {
    private val todoLiveData = SingleLiveEvent<LifestyleTodoBean>()
    private val todoDatesLiveData = SingleLiveEvent<List<String>>()

    private fun handleTodoBean(lifestyleTodoBean: LifestyleTodoBean) {
        val beans = HealthDataClient.getInstance().getBeans()
        if (beans != null && beans.isNotEmpty() && todoLiveData.value != null) {
            applyMotionDeplete(lifestyleTodoBean)
        } else {
            LifestyleUtils.updateTodoProgress(lifestyleTodoBean)
            todoLiveData.setValue(lifestyleTodoBean)
        }
        checkFirstRequestSdk()
    }

    fun checkFirstRequestSdk() {
        // The stored flag defaults to true, so while it has never been written the call takes the
        // delayed branch.
        if (SpHelper.getDefault().getBoolean("Lifestyle_is_first_request_sdk", true)) {
            // On the first request the flag is cleared and the query runs after a short delay
            ThreadManager.getInstance().mainExecuteDelayed({
                SpHelper.getDefault().putBoolean("Lifestyle_is_first_request_sdk", false)
                startSdkIfAuthorized()
            }, 200)
        } else {
            startSdkIfAuthorized()
        }
    }

    private fun startSdkIfAuthorized() {
        // A missing preference counts as not authorized, so no query runs until the flag has been
        // stored as true.
        val isAuthorized: Boolean = SpHelper.getDefault().getBoolean("fitness_auth_result", false)
        if (!isAuthorized) {
            return
        }
        HealthDataClient.getInstance().queryDailyActivity()
    }

    // Takes the todo's progress from the first SDK report, chosen by the todo's motion type
    fun applyMotionDeplete(lifestyleTodoBean: LifestyleTodoBean?) {
        val beans = HealthDataClient.getInstance().getBeans()
        if (beans != null && beans.isNotEmpty()) {
            val dataBean = HealthDataClient.getInstance().getBeans()[0] as SdkReportDataBean
            var motionDeplete = 0
            if (lifestyleTodoBean != null) {
                when (lifestyleTodoBean.motionType) {
                    "calories" -> {
                        motionDeplete = dataBean.totalCalories!!
                    }
                    "num" -> {
                        motionDeplete = dataBean.exerciseNum!!
                    }
                    "time" -> {
                        motionDeplete = dataBean.totalTime!!
                    }
                    "steps" -> {
                        motionDeplete = dataBean.totalSteps!!
                    }
                }
                lifestyleTodoBean.motionDeplete = motionDeplete
                LifestyleUtils.updateTodoProgress(lifestyleTodoBean)
                todoLiveData.setValue(lifestyleTodoBean)
            }
        }
    }

    fun getTodayTodoData(projectId: Int, time: Long) {
        // The time becomes an eight-digit yyyyMMdd day key for the request; the same time later
        // decides whether the result counts as today.
        val formatTimeToString = DateUtil.formatTime(time, "yyyyMMdd")
        val observable = model.getTrainRecord(projectId, formatTimeToString)
        // doOnSubscribe(this) hands the Disposable to the view model, which therefore acts as an
        // RxJava Consumer of Disposable.
        observable.doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallBackSubscriber(getApplication(), object : CallBack<LifestyleTodoBean>() {
                    override fun onError(e: ApiException) {
                        setRequestLoading(tag, false)
                        if (e.checkIsNetError()) {
                            postToast()
                        } else {
                            postLoading()
                        }
                        todoLiveData.setValue(null)
                        LogUtils.logError("BaseViewModel", "getTodayTodoData onError: " + GsonUtils.toJson(e))
                    }

                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                    }

                    override fun onSuccess(lifestyleTodoBean: LifestyleTodoBean) {
                        if (lifestyleTodoBean.todayUpComings.isNullOrEmpty()) {
                            todoLiveData.setValue(null)
                        } else {
                            // Days are compared by start-of-day, so any time on the current day
                            // counts. Only then may SDK activity data replace the server's
                            // progress.
                            if (DateUtil.getStartOfDay(time) == DateUtil.getStartOfDay(System.currentTimeMillis())) {
                                handleTodoBean(lifestyleTodoBean)
                            } else {
                                LifestyleUtils.updateTodoProgress(lifestyleTodoBean)
                                todoLiveData.setValue(lifestyleTodoBean)
                            }
                        }
                    }
                }))
    }

    fun getTodoDates(projectId: Int, startDate: String, endDate: String) {
        val observable = model.getGreenList(projectId, startDate, endDate)
        observable.doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallBackSubscriber(getApplication(), object : CallBack<ArrayList<String>>() {
                    override fun onError(e: ApiException) {
                        setRequestLoading(tag, false)
                        if (e.checkIsNetError()) {
                            postToast()
                        } else {
                            postLoading()
                        }
                        LogUtils.logError("BaseViewModel", "getTodoDates onError: " + GsonUtils.toJson(e))
                    }

                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                    }

                    override fun onSuccess(todoDates: ArrayList<String>) {
                        todoDatesLiveData.setValue(todoDates)
                    }
                }))
    }

    fun getTodoLiveData(): SingleLiveEvent<LifestyleTodoBean> {
        return todoLiveData
    }

    fun getTodoDatesLiveData(): SingleLiveEvent<List<String>> {
        return todoDatesLiveData
    }
}
