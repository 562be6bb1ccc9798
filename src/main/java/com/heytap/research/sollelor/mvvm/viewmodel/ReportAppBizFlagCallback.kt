/*
 * Logs the outcome of a report request whose success payload is a Boolean. The value is written to
 * the log and never stored, and failures are logged as JSON of the ApiException.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException

private const val TAG = "SollelorHomeViewModel"

class ReportAppBizFlagCallback : CallBack<Any>() {

    override fun onStart() {}

    override fun onCompleted() {}

    override fun onSuccess(t: Any?) {
        handleBizFlagResult(t as Boolean)
    }

    override fun onError(e: ApiException) {
        LogUtils.logInfoWithTag(TAG, "reportAppBizFlag error: ${GsonUtils.toJson(e)}")
    }

    private fun handleBizFlagResult(t: Boolean) {
        LogUtils.logInfoWithTag(TAG, "reportAppBizFlag success: ${t}")
    }
}
