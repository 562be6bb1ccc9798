/*
 * Fetches blood-pressure statistics for a project and date range, converts them to bar-chart data
 * through SollelorNavigator, and routes the result by the type argument. A type of 0 feeds
 * dailyBpEvent and a type of 1 feeds periodBpEvent. Any other type still sends the request but
 * emits nothing. On failure, the event matching the type is set to null and a toast is shown.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import com.heytap.research.common.bean.BpStaticsBean
import android.app.Application
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.resource.R
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.sollelor.api.BloodPressureStatsApi
import subscriber.CallBackSubscriber
import app.sollelor.dialogs.SollelorNavigator

class SollelorHistoryViewModel(application: Application, model: BloodPressureStatsApi) :
    BaseViewModel<BloodPressureStatsApi>(application, model) {
    companion object

    /**
     * Typed Any? because it takes whatever toBpBarChartList returns, or null after an error.
     */
    val dailyBpEvent = SingleLiveEvent<Any?>()
    val periodBpEvent = SingleLiveEvent<Any?>()

    fun loadBpDetail(projectId: Int, start: String, end: String, type: Int) {
        model.queryBloodPressureStatistics(projectId, start, end)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<ArrayList<*>>() {
                override fun onSuccess(bpStatics: ArrayList<*>) {
                    when (type) {
                        0 -> {
                            // The raw list is cast as a whole and passed to the converter; the
                            // elements are not checked one by one.
                            dailyBpEvent.value = SollelorNavigator.toBpBarChartList(bpStatics as List<BpStaticsBean>)
                        }

                        1 -> {
                            periodBpEvent.value = SollelorNavigator.toBpBarChartList(bpStatics as List<BpStaticsBean>)
                        }
                    }
                }

                override fun onStart() {
                    // Loading is turned on here and cleared in both onCompleted and onError.
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onError(e: ApiException) {
                    // 错误信息仅被构建，不输出
                    val errorMessage = "getBpDetailByDay error: ${GsonUtils.toJson(e)}"
                    setRequestLoading(tag, false)
                    when (type) {
                        0 -> {
                            // A null value lets the event for the requested type still fire when
                            // the request fails.
                            dailyBpEvent.value = null
                        }

                        1 -> {
                            periodBpEvent.value = null
                        }
                    }

                    // Network errors go through postToast; any other error shows the long
                    // server-error toast.
                    if (e.checkIsNetError()) postToast() else ToastUtils.showLongToast(
                        R.string.lib_res_server_error
                    )
                }

            }))
    }
}
