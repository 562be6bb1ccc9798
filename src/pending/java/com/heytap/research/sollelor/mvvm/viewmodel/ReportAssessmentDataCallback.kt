/*
 * Runs after assessment data has been reported and tells the wearable side to drop what was sent.
 * The result beans' ids go out in one serialized delete message, and the evaluate state's
 * action-history times go out in a second message. Each local cache is cleared only when its send
 * callback reports data as true. Start, completion and errors are only logged, so a failed report
 * sends nothing and leaves both caches untouched.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.sollelor.bean.SollelorEvaluateState
import com.heytap.research.sollelor.bean.SollelorResultBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import sollelor.SollelorCacheManager
import sollelor.SollelorManager
import app.messages.UserAgentHandler
import app.messages.UserInfoDao

private const val TAG = "SollelorHomeViewModel"

class ReportAssessmentDataCallback(
    private val list: List<SollelorResultBean>?,
    private val state: SollelorEvaluateState
) :
    CallBack<Any>() {
    override fun onStart() {
        LogUtils.logInfoWithTag(TAG, "reportAssessmentData:onStart")
    }

    override fun onCompleted() {
        LogUtils.logInfoWithTag(TAG, "reportAssessmentData:onCompleted")
    }

    override fun onSuccess(t: Any?) {
        doSomething(t as String)
    }

    override fun onError(e: ApiException) {
        LogUtils.logErrorWithTag(TAG, "reportAssessmentData error: ${GsonUtils.toJson(e)}")
    }

    private fun doSomething(t: String) {
        LogUtils.logInfoWithTag(TAG, "reportAssessmentData onSuccess: $t")
        if (!list.isNullOrEmpty()){
            // Ids are collected into a set so duplicates among the beans are sent and removed
            // once. For example, beans with ids 5, 5 and 7 give the set {5, 7}.
            val idSet = mutableSetOf<Long>()
            for (sollelorResultBean in list) idSet.add(sollelorResultBean.id)
            val dataBody = UserInfoDao.newBuilder().setAction("delete").addAllIds(idSet).build().toByteArray()
            SollelorManager.getInstance().sendMessageToWear2("127", dataBody, "reportAssessmentData"){ status,data->
                if(data) SollelorCacheManager.getInstance().removeWatchEvaluateRecordCache(idSet)
            }
        }
        // This send does not depend on the first one and still runs when the list is null or
        // empty.
        if (!state.actionHistoryTime.isNullOrEmpty()){
            val dataBody = UserAgentHandler.newBuilder().addAllActionHistoryTime(state.actionHistoryTime).build().toByteArray()
            SollelorManager.getInstance().sendMessageToWear2("128", dataBody, "deletionSentSuccessfully"){ status,data->
                if(data) SollelorCacheManager.getInstance().clearWatchRiskResult()
            }
        }
    }
}
