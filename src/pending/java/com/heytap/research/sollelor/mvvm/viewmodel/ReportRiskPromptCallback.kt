/*
 * Reports a risk prompt and acts only when the server says it has been handled. In that case it
 * clears the cached risk result, stamps the matching cached device with the last risk date and
 * posts the last risk time to the view model. A response with hasHandle false changes nothing
 * beyond the log line.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.sollelor.bean.UpdateRiskPromptBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import sollelor.SollelorCacheManager

private const val TAG = "SollelorHomeViewModel"

class ReportRiskPromptCallback(
    private val deviceId: String?,
    private val model: SollelorHomeViewModel
) :
    CallBack<Any>() {
    override fun onStart() {
        LogUtils.logInfoWithTag(TAG, "reportRiskPrompt:onStart")
    }

    override fun onCompleted() {
        LogUtils.logInfoWithTag(TAG, "reportRiskPrompt:onCompleted")
    }

    override fun onSuccess(t: Any?) {
        doSomething(t as UpdateRiskPromptBean)
    }

    override fun onError(e: ApiException) {
        LogUtils.logErrorWithTag(TAG, "reportRiskPrompt error: ${GsonUtils.toJson(e)}")
    }

    private fun doSomething(t: UpdateRiskPromptBean) {
        LogUtils.logInfoWithTag(TAG, "reportRiskPrompt onSuccess: $t")
        if (t.hasHandle){
            SollelorCacheManager.getInstance().clearWatchRiskResult()
            // If deviceId is null or no cached device matches, only the cache clear and the event
            // post happen, and the device update is skipped.
            val matchDevice = deviceId?.let { SollelorCacheManager.getInstance().getCorrespondingIDDevice(it) }
            // lastRiskTimeMillis is formatted as yyyy-MM-dd, so only the date is kept in
            // startDate.
            matchDevice?.let { data ->
                data.sollelorEvaluateState.startDate =
                    DateUtil.formatTime(t.lastRiskTimeMillis, "yyyy-MM-dd")
            }
            matchDevice?.let { SollelorCacheManager.getInstance().updateDevicesStatus(matchDevice) }
            model.lastRiskTimeEvent.postValue(t.lastRiskTimeMillis)
        }
    }
}
