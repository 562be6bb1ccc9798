/*
 * Drives the home view model for a monitoring-process request. Unless isSilent is set, loading is
 * switched on at start and off at completion. Success stores the BpMonitoringBean in
 * bpMonitoringEvent. A non-silent error clears evaluationEvent, turns loading off and hands the
 * ApiException to handleApiError.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.sollelor.bean.BpMonitoringBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException

private const val TAG = "SollelorHomeViewModel"

class BpMonitoringProcessCallback(private val isSilent: Boolean,
                                  val model: SollelorHomeViewModel) :
    CallBack<Any>() {
    override fun onStart() {
        if (!isSilent) model.setLoadingDelayed(true)
    }

    override fun onCompleted() {
        if (!isSilent) model.setLoadingDelayed(false)
    }

    override fun onSuccess(t: Any?) {
        doSomething(t as BpMonitoringBean)
    }

    override fun onError(e: ApiException) {
        LogUtils.logInfoWithTag(TAG, "getBpMonitoringProcess error: ${GsonUtils.toJson(e)}")
        // A silent call only logs the error, and nothing in the view model changes.
        if (!isSilent) {
            model.evaluationEvent.value = null
            model.setLoadingDelayed(false)
            handleApiError(model, e)
        }
    }

    private fun doSomething(t: BpMonitoringBean) {
        model.bpMonitoringEvent.value = t
    }
}
