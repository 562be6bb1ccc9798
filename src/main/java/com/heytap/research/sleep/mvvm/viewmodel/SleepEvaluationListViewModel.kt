/*
 * Loads the evaluation report list for a project from AssessmentRecordApi and publishes it through
 * reportEvent, using the same io/main Rx chain and CallBackSubscriber wrapper as the other view
 * models. reportItems is exposed through getReportItems; nothing in this class adds to it, and the
 * success path only checks whether it is empty.
 */
package com.heytap.research.sleep.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import app.sleep.api.AssessmentRecordApi
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import subscriber.CallBackSubscriber
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.sleep.bean.EvaluationRecordBean
import com.heytap.research.sleep.bean.EvaluationRecordBean.ReportItemBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SleepEvaluationListViewModel(application: Application, model: AssessmentRecordApi) :
    BaseViewModel<AssessmentRecordApi>(application, model) {

    private val reportEvent = SingleLiveEvent<EvaluationRecordBean?>()
    private val reportItems = ObservableArrayList<ReportItemBean?>()

    /**
     * 请求报告列表
     */
    fun loadEvaluationList(projectId: Int) {
        model.getReportList(projectId).doOnSubscribe(this).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            CallBackSubscriber(
                getApplication(),
                object : CallBack<EvaluationRecordBean>() {
                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                    }

                    override fun onSuccess(t: EvaluationRecordBean) {
                        val list = t.reportList
                        // Null is posted only when reportItems and the new list are both empty; if
                        // reportItems already holds items, an empty or null reportList is still
                        // posted as part of t.
                        if (reportItems.isEmpty()) {//如果原有的测试报告为空
                            if (list.isNullOrEmpty()) {
                                reportEvent.value = null
                                return
                            }
                        }
                        // postDismiss is reached only on the non-empty path; the early return
                        // above skips it.
                        postDismiss()
                        reportEvent.value = t
                    }

                    override fun onError(e: ApiException) {
                        LogUtils.logErrorWithTag(
                            "BaseViewModel",
                            "getEvaluationList error: " + GsonUtils.toJson(e)
                        )
                        setRequestLoading(tag, false)
                        // Network errors show a toast and all other errors call postLoading;
                        // reportEvent is not touched in either case.
                        if (e.checkIsNetError()) {
                            postToast()
                        } else {
                            postLoading()
                        }
                    }
                })
        )
    }

    fun getReportEvent(): SingleLiveEvent<EvaluationRecordBean?> {
        return reportEvent
    }

    fun getReportItems(): ObservableArrayList<ReportItemBean?> {
        return reportItems
    }
}
