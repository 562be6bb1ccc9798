/*
 * Connects an HTTP callback's lifecycle to SollelorHomeViewModel. Start and completion turn the
 * model's delayed loading flag on and off unless the callback is silent. Success publishes the
 * ProjectStageInfo to projectInfoEvent. Failure logs the exception as JSON, clears that event and
 * passes the error to handleApiError.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.sollelor.bean.ProjectStageInfo
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException

private const val TAG = "SollelorHomeViewModel"

class ProjectStageInfoCallback(private val isSilent: Boolean,
                               val model: SollelorHomeViewModel) :
    CallBack<Any>() {
    /**
     * Loading is toggled here only when isSilent is false.
     */
    override fun onStart() {
        if (!isSilent) model.setLoadingDelayed(true)
    }

    override fun onCompleted() {
        if (!isSilent) model.setLoadingDelayed(false)
    }

    override fun onSuccess(t: Any?) {
        // A null payload, or one that is not a ProjectStageInfo, makes this cast throw before
        // doSomething runs.
        doSomething(t as ProjectStageInfo)
    }

    /**
     * On every failure, whatever isSilent is, projectInfoEvent is cleared and the shared error
     * handling runs.
     */
    override fun onError(e: ApiException) {
        LogUtils.logInfoWithTag(TAG, "getProjectStageInfo error: ${GsonUtils.toJson(e)}")
        model.projectInfoEvent.value = null
        if (!isSilent) model.setLoadingDelayed(false)
        handleApiError(model, e)
    }

    private fun doSomething(t: ProjectStageInfo) {
        model.projectInfoEvent.value = t
    }
}
