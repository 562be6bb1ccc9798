/*
 * Handles the response of a request whose result carries a hasUploadBindingEvent flag. Start,
 * completion and errors are only logged. A successful DataComparisonBean payload has its flag
 * logged as JSON and then set on the SingleLiveEvent given at construction, which is how observers
 * learn the outcome.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.sollelor.bean.DataComparisonBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException

private const val TAG = "SollelorHomeViewModel"

class HasUploadBindingEventCallback(
    private val event: SingleLiveEvent<Boolean>
) :
    CallBack<Any>() {
    override fun onStart() {
        LogUtils.logInfoWithTag(TAG, "getHasUploadBindingEvent:onStart")
    }

    override fun onCompleted() {
        LogUtils.logInfoWithTag(TAG, "getHasUploadBindingEvent:onCompleted")
    }

    override fun onSuccess(t: Any?) {
        doSomething(t as DataComparisonBean)
    }

    override fun onError(e: ApiException) {
        LogUtils.logErrorWithTag(TAG, "getHasUploadBindingEvent error: ${GsonUtils.toJson(e)}")
    }

    private fun doSomething(t: DataComparisonBean) {
        LogUtils.logInfoWithTag(
            TAG,
            "getHasUploadBindingEvent onSuccess: ${GsonUtils.toJson(t.hasUploadBindingEvent)}"
        )
        // Only a success reaches observers: onError leaves the event untouched, so it keeps its
        // last value after a failed request.
        event.value = t.hasUploadBindingEvent
    }
}
