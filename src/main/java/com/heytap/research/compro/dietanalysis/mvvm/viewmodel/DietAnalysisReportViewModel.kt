/*
 * Loads the diet analysis report for one date and project and publishes it to the UI.
 * queryDietAnalysisReport runs the request on the io scheduler and toggles the request-loading
 * flag for this view model's tag. On success it delivers the result, cast to
 * DietAnalysisReportBean, through reportEvent. On failure it publishes null, and a non-network
 * failure is also kept in error before postFinish is called.
 */
package com.heytap.research.compro.dietanalysis.mvvm.viewmodel

import android.app.Application
import diet.DietAnalysisService
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.compro.dietanalysis.bean.DietAnalysisReportBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import subscriber.CallBackSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DietAnalysisReportViewModel(application: Application, model: DietAnalysisService) :
    BaseViewModel<DietAnalysisService>(application, model) {

    /**
     * Emits the report on success and null on any failure, so observers must handle null.
     */
    val reportEvent = SingleLiveEvent<DietAnalysisReportBean>()

    fun queryDietAnalysisReport(analysisDate: String, projectId: Int){
        model.queryDietAnalysisByDate(analysisDate, projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication<Application>(),
                    object : CallBack<Any?>(){
                        // Loading is keyed by tag, unlike the delayed loading flag used by the
                        // food submission view model.
                        override fun onStart() {
                            setRequestLoading(tag, true)
                        }

                        override fun onCompleted() {
                            setRequestLoading(tag, false)
                        }

                        override fun onSuccess(result: Any?) {
                            handleReport(result as DietAnalysisReportBean)
                        }

                        override fun onError(e: ApiException) {
                            setRequestLoading(tag, false)
                            LogUtils.logInfoWithTag("BaseViewModel",
                                "getSleepDiary error: ${GsonUtils.toJson(e)}")
                            if (e.checkIsNetError()) {
                                postToast()
                            } else {
                                // A non-network failure is stored before postFinish, so anything
                                // reacting to it can read the cause from error.
                                error = e
                                postFinish()
                            }
                            reportEvent.value = null
                        }

                        private fun handleReport(reportBean: DietAnalysisReportBean) {
                            // Clearing error first keeps an earlier failure from being read
                            // alongside a fresh report.
                            error = null
                            reportEvent.value = reportBean
                        }

                    })
            )

    }

    /**
     * Last non-network ApiException from the report query; reset to null after a successful load.
     */
    var error: ApiException? = null
}
