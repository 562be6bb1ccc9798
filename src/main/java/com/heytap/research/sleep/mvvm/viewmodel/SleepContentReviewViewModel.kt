/*
 * Loads the review summary for one stage of a project and hands it to the screen through
 * reviewLiveData. The request runs on the IO scheduler and its callbacks arrive on the main
 * thread. The loading flag under this view model's tag is raised on start and cleared on
 * completion or error.
 */
package com.heytap.research.sleep.mvvm.viewmodel

import android.app.Application
import app.sleep.api.ImproveSummaryApi
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.sleep.bean.SleepContentReviewBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import subscriber.CallBackSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 干预复盘
 */
class SleepContentReviewViewModel(
    application: Application, model: ImproveSummaryApi
) : BaseViewModel<ImproveSummaryApi>(application, model) {

    /**
     * Receives the summary on success and null on any failure, so observers are notified either
     * way.
     */
    val reviewLiveData = SingleLiveEvent<SleepContentReviewBean>()

    fun loadContentReview(stageSort: Int, projectId: Int) {
        // doOnSubscribe passes the subscription's Disposable to this view model, which must
        // therefore be a Consumer of Disposable.
        model.getImproveSummary(stageSort, projectId).doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication<Application>(), object :
                        CallBack<SleepContentReviewBean>() {
                        override fun onStart() {
                            setRequestLoading(tag, true)
                        }

                        override fun onCompleted() {
                            setRequestLoading(tag, false)
                        }

                        override fun onSuccess(contentReview: SleepContentReviewBean?) {
                            reviewLiveData.value = contentReview
                        }

                        override fun onError(e: ApiException?) {
                            setRequestLoading(tag, false)
                            // the error text is built but not logged
                            "getImproveSummary error: ${GsonUtils.toJson(e)}"
                            if (e != null && e.checkIsNetError()) {
                                postToast()
                            }
                            // Set after the optional toast, so non-network errors also reach
                            // observers, as a null.
                            reviewLiveData.value = null
                        }
                    })
            )
    }
}
