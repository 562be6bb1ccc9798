/*
 * Callback for an update request tagged as updateUserOperateByRisk. Start, completion and errors
 * are only logged under the home view model tag. On success the payload is cast to String and
 * handed to a private handler.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException

private const val TAG = "SollelorHomeViewModel"

class UpdateUserOperateCallback :
    CallBack<Any>() {
    override fun onStart() {
        LogUtils.logInfoWithTag(TAG, "updateUserOperateByRisk: onStart")
    }

    override fun onCompleted() {
        LogUtils.logInfoWithTag(TAG, "updateUserOperateByRisk: onCompleted")
    }

    override fun onSuccess(t: Any?) {
        doSomething(t as String)
    }

    override fun onError(e: ApiException) {
        LogUtils.logErrorWithTag(TAG, "updateUserOperateByRisk error: ${GsonUtils.toJson(e)}")
    }

    private fun doSomething(t: String) {
    }
}
