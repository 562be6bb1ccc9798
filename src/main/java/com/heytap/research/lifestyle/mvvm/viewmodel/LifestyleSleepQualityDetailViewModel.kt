/*
 * Loads one day's sleep quality and the list of days that have quality data, publishing each
 * through a single-shot live event on the main thread. The day's quality comes from a SleepApi
 * built on the application, while the date list comes from the SleepQualityApi model passed in.
 * Both requests set the shared request-loading state on start and clear it on completion and on
 * error.
 */
package com.heytap.research.lifestyle.mvvm.viewmodel

import android.app.Application
import app.lifestyle.api.SleepApi
import app.lifestyle.api.SleepQualityApi
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.lifestyle.bean.SleepQualityBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import subscriber.CallBackSubscriber

class LifestyleSleepQualityDetailViewModel(application: Application, model: SleepQualityApi) : BaseViewModel<SleepQualityApi>(application, model) {
    /**
     * A new instance is built from the application for each view model, and only getSleepQuality
     * uses it.
     */
    private val qualityRepository: SleepApi = SleepApi(application)
    private val qualityLiveData = SingleLiveEvent<SleepQualityBean>()
    private val dateListLiveData = SingleLiveEvent<List<String>>()

    fun getSleepQuality(projectId: Int, date: String) {
        val observable =
            qualityRepository.getSleepQuality(projectId, date)
        observable.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<SleepQualityBean>() {
                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    LogUtils.logInfoWithTag(
                        "BaseViewModel",
                        "getSleepQuality error: " + GsonUtils.toJson(e)
                    )
                    // Only network errors raise a toast, while any failure publishes null so the
                    // detail view can clear.
                    if (e.checkIsNetError()) {
                        postToast()
                    }
                    qualityLiveData.setValue(null)
                }

                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onSuccess(sleepQualityBean: SleepQualityBean) {
                    qualityLiveData.setValue(sleepQualityBean)
                }
            }))
    }

    /**
     * Dates come before projectId here, the order that sleepQualityDates takes.
     */
    fun getSleepQualityDates(startDate: String, endDate: String, projectId: Int) {
        val observable =
            model.sleepQualityDates(startDate, endDate, projectId)
        observable.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<ArrayList<String>>() {
                override fun onError(e: ApiException) {
                    // A failure only logs and clears loading, so dateListLiveData keeps its last
                    // list.
                    LogUtils.logError(
                        "BaseViewModel",
                        "getSleepQualityDate error: " + GsonUtils.toJson(e)
                    )
                    setRequestLoading(tag, false)
                }

                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onSuccess(list: ArrayList<String>) {
                    dateListLiveData.setValue(list)
                }
            }))
    }

    fun getQualityLiveData(): SingleLiveEvent<SleepQualityBean> {
        return qualityLiveData
    }

    fun getDateListLiveData(): SingleLiveEvent<List<String>> {
        return dateListLiveData
    }
}
