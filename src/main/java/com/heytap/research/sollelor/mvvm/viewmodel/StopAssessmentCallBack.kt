/*
 * Callback for reporting stop-assessment data that only writes each stage of the request to the
 * log under the SollelorHomeViewModel tag: start, success with the response string, completion,
 * and the error serialized with Gson. It changes no state and shows nothing to the user.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException

/**
 * 上报停止评估数据的回调，只记录日志
 */
class StopAssessmentCallBack : CallBack<String>() {
    override fun onSuccess(success: String) {
        LogUtils.logInfoWithTag(
            "SollelorHomeViewModel",
            "reportStopAssessmentData onSuccess: $success"
        )
    }

    override fun onCompleted() {
        LogUtils.logInfoWithTag("SollelorHomeViewModel", "reportStopAssessmentData:onCompleted")
    }

    override fun onError(e: ApiException) {
        LogUtils.logErrorWithTag(
            "SollelorHomeViewModel",
            "reportStopAssessmentData error: ${GsonUtils.toJson(e)}"
        )
    }

    override fun onStart() {
        LogUtils.logInfoWithTag("SollelorHomeViewModel", "reportStopAssessmentData:onStart")
    }
}
