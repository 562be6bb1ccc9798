/*
 * Loads the list of weekly reports for a month and project into an observable list that bound
 * views watch. The request runs on the IO scheduler with callbacks on the main thread. The loading
 * flag is set on start and cleared on completion or error, and the callbacks choose between a
 * dismissed, finished, toast or loading state.
 */
package com.heytap.research.lifestyle.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import app.lifestyle.api.WeekReportApi
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import subscriber.CallBackSubscriber
import com.heytap.research.lifestyle.bean.WeekReportTimeBean

class WeekReportListViewModel(application: Application, model: WeekReportApi) : BaseViewModel<WeekReportApi>(application, model) {

    /**
     * Replaced wholesale on every successful response and left untouched on error, so a failed
     * reload keeps the previous items.
     */
    val reportList = ObservableArrayList<WeekReportTimeBean>()

    /**
     * 周报列表
     */
    fun requestWeekReportList(monthStr: String, projectId: Int) {
        model.weekReportList(monthStr, projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication<Application>(), object : CallBack<ArrayList<WeekReportTimeBean>>() {

                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    if (e.checkIsNetError()) {
                        postToast()
                    } else {
                        postLoading()
                    }
                    LogUtils.error("BaseViewModel", "getWeekReportList error: ${GsonUtils.toJson(e)}")
                }

                override fun onSuccess(newList: ArrayList<WeekReportTimeBean>) {
                    // Clearing first means an empty response empties the list instead of leaving
                    // stale reports.
                    reportList.clear()
                    // A non-empty result dismisses the status view. An empty one calls postFinish
                    // instead.
                    if (newList.isNotEmpty()) {
                        postDismiss()
                        reportList.addAll(newList)
                    } else {
                        postFinish()
                    }
                }
            }))
    }

}
