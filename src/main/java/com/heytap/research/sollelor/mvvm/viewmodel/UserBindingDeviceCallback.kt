/*
 * Fetches the user's bound-device result into a SingleLiveEvent. On success it logs a masked ssoid
 * and the device list size, then publishes the whole BindingDeviceBean. An error publishes null,
 * so observers receive either the bean or null when the request ends.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.sollelor.bean.BindingDeviceBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException

private const val TAG = "SollelorHomeViewModel"

class UserBindingDeviceCallback(private val event: SingleLiveEvent<BindingDeviceBean?>) :
    CallBack<Any>() {
    override fun onStart() {
        LogUtils.logInfoWithTag(TAG, "getUserBindingDevice:onStart")
    }

    override fun onCompleted() {
        LogUtils.logInfoWithTag(TAG, "getUserBindingDevice:onCompleted")
    }

    override fun onSuccess(t: Any?) {
        doSomething(t as BindingDeviceBean)
    }

    override fun onError(e: ApiException) {
        LogUtils.logErrorWithTag(TAG, "getUserBindingDevice error: ${GsonUtils.toJson(e)}")
        // Publishing null lets observers treat a failure as having no binding data.
        event.value = null
    }

    private fun doSomething(t: BindingDeviceBean) {
        // A null ssoid becomes an empty string before maskHalf masks it, and a null device list is
        // logged as size 0.
        LogUtils.logInfoWithTag(TAG,
            "getUserBindingDevice onSuccess result: ssoid=${StringUtils.maskHalf(t.ssoid.orEmpty())}," +
                    " userDeviceList size=${t.userDeviceList?.size ?: 0}")
        event.value = t
    }
}
