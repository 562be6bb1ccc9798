/*
 * Fetches one evaluation report as a JSON string from AssessmentReportApi, parses it with
 * GsonUtils into SleepEvaluationReportBean and posts it through reportEvent. The project id comes
 * from the project stored under common_selectedProject, while the report stage and id come from
 * the caller. A report that parses to null or has an empty stage triggers postFinish instead of
 * being posted.
 */
package com.heytap.research.sleep.mvvm.viewmodel

import android.app.Application
import android.text.TextUtils
import app.sleep.api.AssessmentReportApi
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import subscriber.CallBackSubscriber
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.sleep.bean.SleepEvaluationReportBean
import storage.SpHelper
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SleepEvaluationReportViewModel(application: Application, model: AssessmentReportApi) :
    BaseViewModel<AssessmentReportApi>(application, model) {

    private val reportEvent = SingleLiveEvent<SleepEvaluationReportBean?>()

    fun getReportEvent(): SingleLiveEvent<SleepEvaluationReportBean?> {
        return reportEvent
    }

    fun loadEvaluationReport(reportStage: String?, reportId: Int) {
        val projectBean: ProjectBean? =
            SpHelper.get("common_selectedProject", ProjectBean::class.java)
        // With no stored project the request is not sent; an error is logged and reportEvent stays
        // unchanged.
        if (projectBean == null) {
            LogUtils.logErrorWithTag(
                "BaseViewModel",
                "getEvaluationReport: 项目信息为null"
            )
            return
        }
        model.getReport(reportStage, projectBean.projectId, reportId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(getApplication(),
                    object : CallBack<String>() {
                        override fun onStart() {
                            setRequestLoading(tag, true)
                        }

                        // Ends with postDismiss, not setRequestLoading(tag, false), which is the
                        // call the other view models use to end loading.
                        override fun onCompleted() {
                            postDismiss()
                        }

                        override fun onSuccess(evaluationReportJson: String) {
                            // The body is parsed here from raw text, and the result may be null;
                            // the check below handles that case together with an empty stage.
                            val result: SleepEvaluationReportBean? =
                                GsonUtils.fromJson(
                                    evaluationReportJson,
                                    SleepEvaluationReportBean::class.java
                                ) as SleepEvaluationReportBean?
                            if (result == null || TextUtils.isEmpty(result.stage)) {
                                postFinish()//当请求的json解析为空对象/stage为空
                            } else {
                                reportEvent.value = result
                            }
                        }

                        override fun onError(e: ApiException) {
                            // Dismisses first; then a network error shows a toast and any other
                            // error calls postLoading, and reportEvent gets no value on failure.
                            postDismiss()
                            if (e.checkIsNetError()) {
                                postToast()
                            } else {
                                postLoading()
                            }
                        }
                    }))
    }
}
