/*
 * Fetches one sleep-improvement report detail for a project and report type, and hands it to the
 * screen through reportDetailEvent. loadReportDetail builds an RxJava chain that runs the request
 * on the IO scheduler and delivers callbacks on the main thread, so the callback bodies can write
 * LiveData directly. The callback sets the base class's request-loading flag in onStart and clears
 * it in onCompleted or onError. On success, handleDetail calls postDismiss before it publishes the
 * bean.
 */
package com.heytap.research.sleep.mvvm.viewmodel

import android.app.Application
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.sleep.bean.SleepImproveReportDetailBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import subscriber.CallBackSubscriber
import app.sleep.api.ImproveReportDetailApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SleepImproveReportViewModel(application: Application, model: ImproveReportDetailApi) :
    BaseViewModel<ImproveReportDetailApi>(application, model) {

    /**
     * Written only by handleDetail with value, which must happen on the main thread; the observeOn
     * step in loadReportDetail ensures that.
     */
    val reportDetailEvent = SingleLiveEvent<SleepImproveReportDetailBean>()

    fun loadReportDetail(projectId: Int, reportType: String) {
        model.queryImproveReport(projectId, reportType)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(getApplication(), object : CallBack<SleepImproveReportDetailBean>() {
                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                    }

                    override fun onError(e: ApiException) {
                        setRequestLoading(tag, false)
                        // Network failures call postToast and every other ApiException calls
                        // postLoading; in both cases the loading flag has already been cleared.
                        if (e.checkIsNetError()) {
                            //没网
                            postToast()
                        } else {
                            postLoading()
                        }
                        LogUtils.e("BaseViewModel", "getSleepImproveReportDetail error: " + GsonUtils.toJson(e))
                    }

                    override fun onSuccess(detail: SleepImproveReportDetailBean) {
                        handleDetail(detail)
                    }
                })
            )
    }

    /**
     * Runs on the main thread after a successful reply; postDismiss comes before the event, so
     * observers of reportDetailEvent run after it.
     */
    private fun handleDetail(detail: SleepImproveReportDetailBean) {
        postDismiss()
        reportDetailEvent.value = detail
    }
}
