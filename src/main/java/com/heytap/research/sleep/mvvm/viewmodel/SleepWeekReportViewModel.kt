/*
 * Loads the sleep diary board for a date range and publishes the SleepWeekReportBean through
 * reportEvent. Each delivery is tagged with the tab that requested it. loadWeekReport runs the
 * request on the IO scheduler and handles callbacks on the main thread. Every reply, successful or
 * failed, sets reportTab and then reportEvent, so observers should read reportTab when the event
 * arrives.
 */
package com.heytap.research.sleep.mvvm.viewmodel

import android.app.Application
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.sleep.bean.SleepWeekReportBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import subscriber.CallBackSubscriber
import app.sleep.api.SleepReportApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SleepWeekReportViewModel(application: Application, model: SleepReportApi) :
    BaseViewModel<SleepReportApi>(application, model) {

    val reportEvent = SingleLiveEvent<SleepWeekReportBean>()

    /** The tab (1 week, 2 month) whose request gave the report that reportEvent delivers. */
    var reportTab = 0

    /**
     * tab is not sent to the server; the callback captures it so the reply can be matched to the
     * tab that asked for it.
     */
    fun loadWeekReport(projectId: Int, startDate: String, endDate: String, tab: Int) {
        model.getSleepDiaryBoard(projectId, startDate, endDate)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(getApplication(), object : CallBack<SleepWeekReportBean>() {

                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                    }

                    override fun onError(e: ApiException) {
                        setRequestLoading(tag, false)
                        LogUtils.e("BaseViewModel", "getSleepWeekReport error: " + GsonUtils.toJson(e))
                        // Only network failures call postToast; other errors are logged and then
                        // delivered as a null report.
                        if (e.checkIsNetError()) {
                            postToast()
                        }
                        // reportTab is written before reportEvent because setting value on the
                        // main thread notifies active observers at once; the other order would let
                        // them read the tab of an earlier request.
                        reportTab = tab
                        // A null value tells observers that the request for this tab failed.
                        reportEvent.value = null
                    }

                    override fun onSuccess(weekReport: SleepWeekReportBean) {
                        reportTab = tab
                        handleWeekReport(weekReport)
                    }
                }))
    }

    private fun handleWeekReport(weekReport: SleepWeekReportBean) {
        reportEvent.value = weekReport
    }
}
