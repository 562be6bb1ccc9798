/*
 * Uploads a health profile and reports the outcome through a SingleLiveEvent holding a (state,
 * joinTime) pair. A JSON response with a numeric state posts that state and the optional joinTime.
 * It also saves the last projectHistoryTime entry, with the given flag, through the home provider.
 * Errors and responses without a numeric state post (-1, null).
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import com.google.gson.JsonObject
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.bean.HealthProfileBean
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import router.ServiceRouter
import kotlin.Pair

private const val TAG = "SollelorHomeViewModel"

class UploadHealthProfileCallback(
    private val event: SingleLiveEvent<Pair<Int, Long?>>,
    private val healthProfile: HealthProfileBean,
    private val flag: String,
) :
    CallBack<Any>() {
    override fun onStart() {
        LogUtils.logInfoWithTag(TAG, "uploadHealthProfile:onStart")
    }

    override fun onCompleted() {
        LogUtils.logInfoWithTag(TAG, "uploadHealthProfile:onCompleted")
    }

    override fun onSuccess(t: Any?) {
        doSomething(t as String)
    }

    override fun onError(e: ApiException) {
        LogUtils.logErrorWithTag(TAG, "uploadHealthProfile error: ${GsonUtils.toJson(e)}")
        event.postValue(Pair(-1, null))
    }

    private fun doSomething(t: String) {
        val result = GsonUtils.fromJson(t, JsonObject::class.java)
        // A missing state field, or one that is not numeric such as "ok", takes the else branch.
        // For example, {"state":"2","joinTime":1700} posts (2, 1700), and the same response
        // without joinTime posts (2, null).
        if (result?.get("state") != null && StringUtils.isNumeric(result["state"].asString)) {
            event.postValue(Pair(result["state"].asInt,
                result["joinTime"]?.asLong))
            val homeProvider = ServiceRouter.getInstance().getService(IHomeProvider::class.java)
            // Nothing is saved when projectHistoryTime is null or empty, and only its last element
            // is passed on.
            healthProfile.projectHistoryTime?.lastOrNull()?.let {
                LogUtils.logInfoWithTag(TAG, "SEND_900 clearWatchProjectHistoryState")
                homeProvider!!.saveProfileTimestamp(it, flag)
            }
        } else {
            event.postValue(Pair(-1, null))
        }
    }
}
