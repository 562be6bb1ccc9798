/*
 * Loads two results for the evaluation screen, the latest evaluation result and today's to-do
 * count, and exposes each through its own single-shot LiveData. Both requests use the same chain.
 * The ViewModel receives the subscription, the network call runs on the io scheduler, and the
 * callbacks come back on the main thread. A loading flag keyed by tag is raised in onStart and
 * cleared on completion or on error.
 */
package com.heytap.research.cognition.mvvm.viewmodel

import android.app.Application
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.cognition.bean.EvaluationResultsBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import subscriber.CallBackSubscriber
import api.research.EvaluationApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CognitionEvaluationViewModel(application: Application, model: EvaluationApi) :
    BaseViewModel<EvaluationApi>(application, model) {

    /**
     * Carries the to-do count from joinProjectDays once it has been converted to an Int.
     */
    val todoCountLiveData = SingleLiveEvent<Int>()
    /**
     * Carries the bean from fetchEvaluationResult and is set only on success.
     */
    val evaluationResultLiveData = SingleLiveEvent<EvaluationResultsBean>()

    fun loadEvaluationResult() {
        // Passing this to doOnSubscribe hands the Disposable to the ViewModel. observeOn main
        // thread is needed because the callbacks below assign LiveData values directly.
        model.fetchEvaluationResult()
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber<Any>(getApplication<Application>(),
                object : CallBack<Any>() {
                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                    }

                    override fun onError(e: ApiException) {
                        setRequestLoading(tag, false)
                        // A network error posts a toast. Any other API error calls postLoading
                        // instead. Both paths clear the loading flag first.
                        if (e.checkIsNetError()) {
                            postToast()
                        } else {
                            postLoading()
                        }
                        LogUtils.logError("getHaveDataDate" + e.message)
                    }

                    override fun onSuccess(t: Any?) {
                        // The untyped payload is cast directly to EvaluationResultsBean before it
                        // is published.
                        onEvaluationResultLoaded(t as EvaluationResultsBean)
                    }

                    fun onEvaluationResultLoaded(bean: EvaluationResultsBean) {
                        evaluationResultLiveData.value = bean
                    }
                }))
    }

    fun loadTodayTodo(projectId: Int) {
        model.joinProjectDays(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber<Any>(getApplication<Application>(), object : CallBack<Any>() {
                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onError(e: ApiException?) {
                    setRequestLoading(tag, false)
                    LogUtils.logErrorWithTag(
                        "BaseViewModel",
                        "getTodayTodoData onError: ${GsonUtils.toJson(e)}"
                    )
                }

                override fun onSuccess(t: Any?) {
                    // The payload is read through Number, so any numeric type the parser produces
                    // works. A Double 3.0 becomes 3, and a Long 7 becomes 7.
                    onTodoCountLoaded((t as Number).toInt())
                }

                fun onTodoCountLoaded(count: Int) {
                    todoCountLiveData.value = count
                }
            }))
    }
}
