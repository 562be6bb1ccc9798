/*
 * Receives a monitoring progress response and forwards only the completeTasks field of the
 * BpMonitoringBean to the injected event. Start and completion do nothing, and errors are just
 * logged.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.sollelor.bean.BpMonitoringBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException

private const val TAG = "SollelorHomeViewModel"

class MonitoringProgressCallback(
    private val event: SingleLiveEvent<Any?>
) :
    CallBack<Any>() {
    override fun onStart() {}

    override fun onCompleted() {}

    override fun onSuccess(t: Any?) {
        doSomething(t as BpMonitoringBean)
    }

    override fun onError(e: ApiException) {
        LogUtils.logInfoWithTag(TAG, "getMonitoringProgress error: ${GsonUtils.toJson(e)}")
    }

    private fun doSomething(t: BpMonitoringBean) {
        // Only completeTasks reaches observers, and the rest of the bean is dropped here.
        event.value = t.completeTasks
    }
}
