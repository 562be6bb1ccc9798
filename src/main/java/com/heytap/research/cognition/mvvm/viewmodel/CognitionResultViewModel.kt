/*
 * Fetches one evaluation result by its id and publishes it once through resultLiveData for the
 * result screen. The request subscribes on the io scheduler and delivers callbacks on the main
 * thread, with the ViewModel receiving the subscription. A loading flag keyed by tag is raised
 * when the request starts and cleared on completion or error.
 */
package com.heytap.research.cognition.mvvm.viewmodel

import android.app.Application
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.cognition.bean.EvaluationResultsBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import subscriber.CallBackSubscriber
import api.research.EvaluationResultApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CognitionResultViewModel(application: Application, model: EvaluationResultApi) :
    BaseViewModel<EvaluationResultApi>(application, model) {

    val resultLiveData = SingleLiveEvent<EvaluationResultsBean>()

    /**
     * Each call starts a new independent request. Its result is delivered as a single event, and
     * its payload is cast to EvaluationResultsBean in onSuccess.
     */
    fun loadResult(evaluationId: Int) {
        model.fetchEvaluationResultById(evaluationId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber<Any>(getApplication<Application>(), object : CallBack<Any>() {
                fun onResultLoaded(bean: EvaluationResultsBean) {
                    resultLiveData.value = bean
                }

                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    // Network errors post a toast and other API errors call postLoading. In both
                    // cases resultLiveData is left unset and the message is logged.
                    if (e.checkIsNetError()) {
                        postToast()
                    } else {
                        postLoading()
                    }
                    LogUtils.logError("getHaveDataDate" + e.message)
                }

                override fun onSuccess(t: Any?) {
                    onResultLoaded(t as EvaluationResultsBean)
                }
            }))
    }
}
