/*
 * Fetches Cuffless statistics for one project and delivers them as a single event through
 * statisticsLiveData. queryPeriodsStatistics subscribes to the repository request on the io
 * scheduler, observes on the main thread and wraps its callbacks in CallBackSubscriber. onStart
 * turns the request loading state on, and onCompleted or onError turns it off again. A failure is
 * only logged and clears loading, with no toast and no value emitted.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import android.app.Application
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.sollelor.bean.HbpPeriodsStatisticsBean
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import subscriber.CallBackSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.sollelor.api.PeriodsRepository

/**
 * Cuffless统计详情ViewModel
 *
 * Description: 处理Cuffless统计数据查询，通过SingleLiveEvent传递查询结果。
 * 采用MVVM架构模式，使用RxJava处理网络请求。
 */
class SollelorLineDetailViewModel(application: Application, model: PeriodsRepository) : BaseViewModel<PeriodsRepository>(application, model) {
    /**
     * 统计数据LiveData，用于传递Cuffless统计数据
     */
    private var statisticsLiveData = SingleLiveEvent<HbpPeriodsStatisticsBean?>()

    /**
     * 获取统计数据LiveData
     *
     * @return LiveData统计数据
     */
    fun getStatisticsLiveData(): SingleLiveEvent<HbpPeriodsStatisticsBean?> {
        return statisticsLiveData
    }

    /**
     * 调用模型层执行Cuffless统计查询操作，并更新加载状态.
     */
    fun queryPeriodsStatistics(projectId: Int) {
        // observeOn delivers the callbacks on the main thread, which is what allows the direct
        // LiveData.value assignment in onSuccess.
        model.getPeriodsStatistics(projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication(),
                    object : CallBack<HbpPeriodsStatisticsBean>() {
                        override fun onSuccess(result: HbpPeriodsStatisticsBean) {
                            // Writes through the getter, so the value lands on the same event
                            // instance that observers hold.
                            getStatisticsLiveData().value = result
                        }

                        override fun onStart() {
                            LogUtils.logInfoWithTag(TAG, "queryHbpPeriodsStatistics:onStart")
                            setRequestLoading(tag, true)
                        }

                        override fun onCompleted() {
                            LogUtils.logInfoWithTag(TAG, "queryHbpPeriodsStatistics:onCompleted")
                            setRequestLoading(tag, false)
                        }

                        override fun onError(e: ApiException) {
                            LogUtils.logErrorWithTag(TAG, "queryHbpPeriodsStatistics error: ${GsonUtils.toJson(e)}")
                            // Unlike the weekly report query, errors are not split into network
                            // and other kinds, and observers simply receive nothing.
                            setRequestLoading(tag, false)
                        }
                    }
                )
            )
    }

    companion object {
        private const val TAG: String = "SollelorLineDetailViewModel"
    }
}
