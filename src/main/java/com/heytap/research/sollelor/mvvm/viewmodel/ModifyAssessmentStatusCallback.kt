/*
 * Callback for a request that changes assessment status. Every stage, including success, only
 * writes a log line under the shared home view model tag. Nothing is stored or forwarded, so the
 * caller gets no result back through this class.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException

private const val TAG = "SollelorHomeViewModel"

class ModifyAssessmentStatusCallback : CallBack<Any>() {
    override fun onStart() {
        LogUtils.logInfoWithTag(TAG, "modifyAssessmentStatus:onStart")
    }

    override fun onCompleted() {
        LogUtils.logInfoWithTag(TAG, "modifyAssessmentStatus:onCompleted")
    }

    override fun onSuccess(t: Any?) {
        doSomething(t as String)
    }

    override fun onError(e: ApiException) {
        LogUtils.logErrorWithTag(TAG, "modifyAssessmentStatus error: ${GsonUtils.toJson(e)}")
    }

    private fun doSomething(t: String) {
        LogUtils.logErrorWithTag(TAG, "modifyAssessmentStatus onSuccess")
    }
}
