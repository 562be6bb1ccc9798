/*
 * Fetches the weekly improvement report for one date and project and hands it to the screen as a
 * single event. queryImprovementWeekReport runs the repository request on the io scheduler and
 * delivers its callbacks on the main thread. It turns the request loading state on and off around
 * the request, and a successful response is pushed into weekReportLiveData, which observers get
 * through getWeekReportLiveData. On failure no value is emitted; the user sees either a toast or a
 * loading update, depending on the kind of error.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import android.app.Application
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.sollelor.bean.ImprovementWeekReportBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import subscriber.CallBackSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.sollelor.api.ImprovementWeekRepository

/**
 * 改善周报详情ViewModel
 *
 * Description: 处理改善周报详情相关业务逻辑，包括查询周报详情数据等功能。
 * 采用MVVM架构模式，继承BaseViewModel，通过SingleLiveEvent传递单次事件数据。
 * 使用RxJava处理网络请求。
 */
class ImprovementWeekReportViewModel(application: Application, model: ImprovementWeekRepository) : BaseViewModel<ImprovementWeekRepository>(application, model) {
    /**
     * 周报数据LiveData，用于传递改善周报详情数据
     */
    private val weekReportLiveData = SingleLiveEvent<ImprovementWeekReportBean?>()

    /**
     * 获取周报数据LiveData
     *
     * @return LiveData周报数据
     */
    fun getWeekReportLiveData(): SingleLiveEvent<ImprovementWeekReportBean?> {
        return weekReportLiveData
    }

    /**
     * 查询改善周报详情
     *
     * Description: 查询改善周报详情，调用模型层执行查询周报详情操作。
     *
     * @param date 查询日期
     * @param projectId 项目ID
     */
    fun queryImprovementWeekReport(date: String, projectId: Int) {
        LogUtils.logInfoWithTag(
            TAG,
            "queryImprovementWeekReport: date=$date, projectId=$projectId"
        )

        // The subscription is handed to this ViewModel through doOnSubscribe. observeOn moves the
        // callbacks to the main thread, which is why onSuccess can assign LiveData.value directly
        // instead of posting it.
        model.getImprovementWeekReport(date, projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication(),
                    object : CallBack<ImprovementWeekReportBean>() {
                        override fun onSuccess(response: ImprovementWeekReportBean) {
                            LogUtils.logInfoWithTag(
                                TAG,
                                "queryImprovementWeekReport success: weekNumber=${response.weekInfo?.weekNumber}, dateRange=${response.weekInfo?.dateRange}"
                            )
                            weekReportLiveData.value = response
                        }

                        override fun onStart() {
                            // Loading is set under this ViewModel's tag and reset in onCompleted
                            // or onError, whichever one ends the request.
                            setRequestLoading(tag, true)
                        }

                        override fun onCompleted() {
                            setRequestLoading(tag, false)
                        }

                        override fun onError(e: ApiException) {
                            LogUtils.logErrorWithTag(
                                TAG,
                                "queryImprovementData error: ${GsonUtils.toJson(e)}"
                            )
                            setRequestLoading(tag, false)
                            // A network error produces a toast, and every other ApiException goes
                            // through postLoading instead. In both cases weekReportLiveData is
                            // left unchanged.
                            if (e.checkIsNetError()) {
                                postToast()
                            } else {
                                postLoading()
                            }
                        }
                    }
                )
            )
    }

    companion object {
        private const val TAG: String = "ImprovementWeekReportViewModel"
    }
}
