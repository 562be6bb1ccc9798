/*
 * Sends a revoke request through the model and reports its Boolean outcome on clearCloudResult for
 * the screen to observe. clearCloudData() runs the request on an io thread and delivers its
 * callbacks on the main thread, switching the request-loading state keyed by tag on at start and
 * off on completion or error. Any error is logged and turned into false, so observers only ever
 * receive a Boolean.
 */
package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.mine.request.AssignmentRevokeApi
import subscriber.CallBackSubscriber

class AgreementViewModel(application: Application, model: AssignmentRevokeApi) :
    BaseViewModel<AssignmentRevokeApi>(application, model) {

    /**
     * Created lazily on first access; holds the server's Boolean on success and false on any
     * error.
     */
    val clearCloudResult: SingleLiveEvent<Boolean> by lazy { newLiveEvent() }

    private fun newLiveEvent(): SingleLiveEvent<Boolean> = SingleLiveEvent()

    fun clearCloudData() {
        model.revokeAssignment()
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<Boolean>() {
                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    LogUtils.logError("clearCloudData e:" + GsonUtils.toJson(e))
                    clearCloudResult.value = false
                }

                override fun onSuccess(t: Boolean) {
                    clearCloudResult.value = t
                }
            }))
    }
}
