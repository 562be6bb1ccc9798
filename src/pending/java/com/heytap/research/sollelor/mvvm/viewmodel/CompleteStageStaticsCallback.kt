/*
 * Loads completed-stage statistics for the home view model. toBpBarChartList turns the successful
 * list of StaticsCompleteStageBean into chart data, which is stored in evaluationEvent. isSilent
 * decides whether loading state and error handling are applied, following the same pattern as the
 * monitoring-process callback.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import chart.toBpBarChartList
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.sollelor.bean.StaticsCompleteStageBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import java.util.ArrayList

private const val TAG = "SollelorHomeViewModel"

class CompleteStageStaticsCallback(private val isSilent: Boolean,
                                   val model: SollelorHomeViewModel) :
    CallBack<Any>() {
    override fun onStart() {
        if (!isSilent) model.setLoadingDelayed(true)
    }

    override fun onCompleted() {
        if (!isSilent) model.setLoadingDelayed(false)
    }

    override fun onSuccess(t: Any?) {
        doSomething(t as ArrayList<StaticsCompleteStageBean>)
    }

    override fun onError(e: ApiException) {
        LogUtils.logInfoWithTag(TAG, "getCompleteStageStatics error: ${GsonUtils.toJson(e)}")
        // Non-silent errors set evaluationEvent to null, which replaces any chart data from an
        // earlier success. Loading is then switched off and the error goes to handleApiError.
        if (!isSilent) {
            model.evaluationEvent.value = null
            model.setLoadingDelayed(false)
            handleApiError(model, e)
        }
    }

    private fun doSomething(t: ArrayList<StaticsCompleteStageBean>) {
        model.evaluationEvent.value = toBpBarChartList(t)
    }
}
