/*
 * Loads blood-pressure measurements for the selected project and publishes the results to views
 * through single-fire events. onRefresh reads the selected project from SpHelper, flags
 * refreshing, calls loadBpMeasurement and posts a manual-refresh signal on LiveEventBus.
 * loadBpMeasurement queries the repository on the IO scheduler and handles results on the main
 * thread. A successful response feeds the tip and converted chart events. A failure clears both
 * events and passes the error to handleError. Views read the events through the getter methods.
 */
package com.heytap.research.collect.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import app.bloodpressure.BloodPressureRepository
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.collect.bean.BpMeasurementBean
import com.heytap.research.collect.bean.ProjectStageInfo
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.device.router.provider.IDeviceProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import com.zhouyou.http.mvvm.BaseRefreshListViewModel
import chart.BpChartConverter
import subscriber.CallBackSubscriber
import storage.SpHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import router.ServiceRouter

class CollectHomeViewModel(application: Application, model: BloodPressureRepository) :
    BaseRefreshListViewModel<ProjectStageInfo, BloodPressureRepository>(application, model) {
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Holds the output of BpChartConverter.appConvertWeekData after a successful load, or null
     * after a failed one.
     */
    private val bpStaticsEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    /**
     * Set on every successful response (null when the response body is null) and cleared to null
     * on error.
     */
    private val tipEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    /**
     * Set to true only by onRefresh, and only when a selected project is stored.
     */
    private val refreshingEvent: SingleLiveEvent<Any> = SingleLiveEvent()


    fun getTipEvent(): SingleLiveEvent<Any> {
        return tipEvent
    }

    fun getBpStaticsEvent(): SingleLiveEvent<Any> {
        return bpStaticsEvent
    }

    fun getRefreshingEvent(): SingleLiveEvent<Any> {
        return refreshingEvent
    }

    /**
     * Looks up the device provider through ServiceRouter on each call and returns the event that
     * provider hands back for this project.
     */
    fun getProjectDevices(projectId: Int): SingleLiveEvent<Any>{
        return ServiceRouter.getInstance().navigation(IDeviceProvider::class.java).getProjectAllDeviceBean(projectId)
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        this.lifecycleOwner = owner
    }

    override fun onLoadMore() {
    }

    /**
     * Network errors go to postToast(), codes 22004 and 20003 are only logged, and every other failure
     * goes to postLoading().
     */
    private fun handleError(apiException: ApiException) {
        if (apiException.checkIsNetError()) {
            postToast()
        } else if (apiException.code == 22004 || apiException.code == 20003) {
            LogUtils.logErrorWithTag("CollectHomeViewModel", "handleProgressError: project stage reverse")
        } else {
            postLoading()
        }
    }

    // 刷新
    override fun onRefresh() {
        LogUtils.logInfoWithTag("CollectHomeViewModel", "refreshData")
        // With no stored project nothing happens: no refreshing flag, no load and no bus post.
        val projectBean: ProjectBean? = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        if (projectBean != null) {
            refreshingEvent.setValue(true)
            loadBpMeasurement(projectBean.projectId)
            // The empty string is only a payload; what matters is the event on the
            // "home_manual_refresh_task" channel.
            LiveEventBus.get("home_manual_refresh_task", String::class.java).post("")
        }
    }

    fun loadBpMeasurement(projectId: Int) {
        val currentTime: Long = System.currentTimeMillis()
        val endTime = DateUtil.formatTime(currentTime, "yyyy-MM-dd HH:mm:ss")
        // Both ends use the same "yyyy-MM-dd HH:mm:ss" format, and the start is DateUtil.minusDays
        // applied to the same current time with 6, so the window is computed from one clock
        // reading.
        val startTime = DateUtil.formatTime(DateUtil.minusDays(currentTime, 6), "yyyy-MM-dd HH:mm:ss")
        // doOnSubscribe hands the subscription's Disposable to this ViewModel as the consumer,
        // before the io/main scheduler switch.
        model.getBloodPressureData(projectId, startTime, endTime)
            .doOnSubscribe(this@CollectHomeViewModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<BpMeasurementBean>() {
                fun handleBpMeasurement(bpMeasurementBean: BpMeasurementBean?) {
                    tipEvent.setValue(bpMeasurementBean?.measureTip)
                    // An empty or missing list returns after the tip is set, so bpStaticsEvent
                    // keeps its previous value rather than being cleared.
                    if (bpMeasurementBean?.bpStaticList.isNullOrEmpty()) {
                        return
                    }
                    // The null check above makes the non-null assertion hold here.
                    bpStaticsEvent.setValue(BpChartConverter.appConvertWeekData(bpMeasurementBean?.bpStaticList!!))
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }

                override fun onError(e: ApiException) {
                    LogUtils.logInfoWithTag("CollectHomeViewModel", "getBpMeasurementData error: " + GsonUtils.toJson(e));
                    setRequestLoading(tag, false)
                    // Both events are nulled before handleError runs, so observers see an emptied
                    // state whatever branch the error takes.
                    tipEvent.setValue(null)
                    bpStaticsEvent.setValue(null)
                    handleError(e)
                }

                override fun onStart() {
                    // setRequestLoading(tag, true) on start is matched by setRequestLoading(tag, false) on both completion and
                    // error.
                    setRequestLoading(tag, true)
                }

                override fun onSuccess(data: BpMeasurementBean?) {
                    handleBpMeasurement(data)
                }
            }))
    }

    companion object
}
