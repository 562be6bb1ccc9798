/*
 * Fetches one night's sleep data from SleepDataApi and hands each result to the UI through its own
 * SingleLiveEvent: diary, diary dates, quality, snore risk, heart rate, blood oxygen and sleep
 * guide. Each loader follows the same path. It builds an Rx call from the model, subscribes on the
 * io scheduler and observes on the Android main thread. It then wraps a CallBack in
 * CallBackSubscriber, which writes the result, or on most failures null, into the matching event.
 * Four of the loaders take their project id from the project stored under common_selectedProject,
 * so they do nothing until one is stored. The sleep guide request first collects phone usage
 * before bedtime inside ThreadManager, and device connection status is relayed from the device
 * provider into deviceEvent.
 */
package com.heytap.research.sleep.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import app.activity.ThreadManager
import app.sleep.api.SleepDataApi
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import router.ServiceRouter
import subscriber.CallBackSubscriber
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.PhoneUsageBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.UsageStatsUtils
import com.heytap.research.device.router.bean.DeviceBean
import com.heytap.research.device.router.provider.IDeviceProvider
import com.heytap.research.sleep.bean.SleepDiaryBean
import com.heytap.research.sleep.bean.SleepNightBloodOxygenBean
import com.heytap.research.sleep.bean.SleepNightHeartRateBean
import com.heytap.research.sleep.bean.SleepQualityBean
import com.heytap.research.sleep.bean.SleepSnoreRiskBean
import com.heytap.research.sleep.bean.SleepStageBean
import storage.SpHelper
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SleepDiaryViewModel(application: Application, model: SleepDataApi) :
    BaseViewModel<SleepDataApi>(application, model) {

    /**
     * Helpers for the sleep guide and device relay; they take the view model as a parameter so the
     * ThreadManager lambda and the observer lambda can reach its model and its private events.
     */
    companion object {
        // Phone usage in the hour before bed, only sessions longer than three minutes
        private fun getPhoneUsageBeforeBed(gotoBedTime: Long?): List<PhoneUsageBean> {
            // A null bedtime gives an empty list, so the guide request is still sent, just without
            // before-bed sessions.
            if (gotoBedTime == null) {
                return ArrayList()
            }
            // The window is [bedtime - 1 h, bedtime]: for gotoBedTime = 100,000,000 ms the query
            // covers 96,400,000 to 100,000,000.
            val list = UsageStatsUtils.getUsageList(gotoBedTime - 3600000L, gotoBedTime)
            val arrayList = ArrayList<PhoneUsageBean>()
            for (phoneUsageBean in list) {
                // The comparison is strict: a session of exactly 180,000 ms (3 min) is dropped,
                // while one of 180,001 ms is kept.
                if (phoneUsageBean.duration > 180000L) {
                    arrayList.add(phoneUsageBean)
                }
            }
            return arrayList
        }

        // Phone usage in the three hours before bed
        private fun getPhoneUsageInWindow(gotoBedTime: Long?): List<PhoneUsageBean> {
            // Unlike the one-hour list, nothing is filtered here; for gotoBedTime = 100,000,000 ms
            // the window starts at 89,200,000.
            return if (gotoBedTime == null) {
                ArrayList()
            } else UsageStatsUtils.getUsageList(gotoBedTime - 10800000, gotoBedTime)
        }

        /**
         * Called only from the lambda that requestDiary gives to ThreadManager's execute2. Both
         * usage lists are built before the request, and the result lands in sleepGuideEvent
         * through SleepGuideCallback, not in diaryEvent.
         */
        private fun requestDiaryWithUsage(
            model: SleepDiaryViewModel,
            gotoBedTime: Long?,
            projectId: Int
        ) {
            val phoneUsageBeforeBed: List<PhoneUsageBean> = getPhoneUsageBeforeBed(gotoBedTime)
            val phoneUsageInWindow: List<PhoneUsageBean> = getPhoneUsageInWindow(gotoBedTime)
            // model.model is the SleepDataApi held by the base view model; observeOn hands results
            // to the main thread before SleepGuideCallback writes its event.
            model.model.getSleepGuide(projectId, phoneUsageBeforeBed, phoneUsageInWindow)
                .doOnSubscribe(model).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallBackSubscriber(model.getApplication(),
                    SleepGuideCallback(model)))
        }

        /**
         * Lets the observer lambda in observeDevice write the private deviceEvent; each value is
         * set as given, with no filtering or deduplication.
         */
        private fun postDeviceValue(model: SleepDiaryViewModel, it: DeviceBean) {
            model.deviceEvent.value = it
        }
    }

    /**
     * Callback for the guide request: it sets no loading state and shows no toast, so a failure
     * reaches the UI only as a null sleepGuideEvent value.
     */
    class SleepGuideCallback(private val model: SleepDiaryViewModel) : CallBack<ArrayList<*>>() {
        public override fun onStart() {}
        override fun onCompleted() {}
        override fun onError(e: ApiException) {
            LogUtils.logErrorWithTag(
                "BaseViewModel",
                "getSleepGuideData onError:" + GsonUtils.toJson(e)
            )
            // Null marks failure, which is why sleepGuideEvent is typed ArrayList<*>?; observers
            // must handle it.
            model.sleepGuideEvent.value = null
        }

        override fun onSuccess(t: ArrayList<*>) {
            model.sleepGuideEvent.value = t
        }
    }

    /**
     * Holds the list returned by getDateList; it is typed non-null and loadDiaryDates posts
     * nothing to it on error, so observers get no value when that request fails.
     */
    private val diaryDatesEvent = SingleLiveEvent<ArrayList<*>>()
    /**
     * This event and the other nullable ones below are set to null when their request fails.
     */
    private val diaryEvent = SingleLiveEvent<SleepDiaryBean?>()
    private val sleepQualityEvent = SingleLiveEvent<SleepQualityBean?>()
    private val heartRateEvent = SingleLiveEvent<SleepNightHeartRateBean?>()
    private val bloodOxygenEvent = SingleLiveEvent<SleepNightBloodOxygenBean?>()
    private val snoreRiskEvent = SingleLiveEvent<SleepSnoreRiskBean?>()
    /**
     * Carries the latest device bean that observeDevice relays from the device provider.
     */
    private val deviceEvent = SingleLiveEvent<DeviceBean>()
    private val sleepGuideEvent = SingleLiveEvent<ArrayList<*>?>()
    fun getSleepQualityEvent(): SingleLiveEvent<SleepQualityBean?> {
        return sleepQualityEvent
    }

    fun getSnoreRiskEvent(): SingleLiveEvent<SleepSnoreRiskBean?> {
        return snoreRiskEvent
    }

    /**
     * bloodOxygenType is passed to the API unchanged; timeInMillis only selects the yyyy-MM-dd day
     * string that is sent.
     */
    fun loadBloodOxygen(bloodOxygenType: Int, timeInMillis: Long) {
        val projectBean: ProjectBean? =
            SpHelper.get("common_selectedProject", ProjectBean::class.java)
        // With no project selected the method returns before loading starts, so bloodOxygenEvent
        // receives nothing, not even null.
        if (projectBean == null) {
            return
        }
        model.getNightBloodOxygenHourStatic(
            projectBean.projectId,
            DateUtil.formatTime(timeInMillis, "yyyy-MM-dd"),
            bloodOxygenType
        ).doOnSubscribe(this).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            CallBackSubscriber(
                getApplication(),
                object : CallBack<SleepNightBloodOxygenBean?>() {
                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                    }

                    override fun onSuccess(t: SleepNightBloodOxygenBean?) {
                        getBloodOxygenEvent().value = t
                    }

                    override fun onError(e: ApiException?) {
                        LogUtils.logErrorWithTag(
                            "BaseViewModel",
                            "getNightBloodOxygenHourStatic onError: " + GsonUtils.toJson(
                                e
                            )
                        )
                        // Loading is cleared here as well as in onCompleted, so the flag is reset
                        // whichever of the two ends the call.
                        setRequestLoading(tag, false)
                        // e is nullable in this callback, so the null check guards
                        // checkIsNetError; only network errors show the toast, and every error
                        // posts null.
                        if (e != null && e.checkIsNetError()) {
                            postToast()
                        }
                        getBloodOxygenEvent().value = null
                    }
                })
        )
    }

    /**
     * Same flow as loadBloodOxygen, using getNightHeartRateHourStatic and heartRateEvent.
     */
    fun loadHeartRate(heartRateType: Int, timeInMillis: Long) {
        val projectBean: ProjectBean? =
            SpHelper.get("common_selectedProject", ProjectBean::class.java)
        // With no stored project the method returns silently and heartRateEvent is left unchanged.
        if (projectBean == null) {
            return
        }
        model.getNightHeartRateHourStatic(
            projectBean.projectId,
            DateUtil.formatTime(timeInMillis, "yyyy-MM-dd"),
            heartRateType
        ).doOnSubscribe(this).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            CallBackSubscriber(
                getApplication(),
                object : CallBack<SleepNightHeartRateBean?>() {
                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                    }

                    override fun onSuccess(t: SleepNightHeartRateBean?) {
                        getHeartRateEvent().value = t
                    }

                    override fun onError(e: ApiException?) {
                        LogUtils.logErrorWithTag(
                            "BaseViewModel",
                            "getNightHeartRateHourStatic onError: " + GsonUtils.toJson(
                                e
                            )
                        )
                        setRequestLoading(tag, false)
                        if (e != null && e.checkIsNetError()) {
                            postToast()
                        }
                        getHeartRateEvent().value = null
                    }
                })
        )
    }

    /**
     * Unlike the day-keyed loaders, the caller supplies projectId and a date range as strings,
     * which are passed through as given.
     */
    fun loadSleepDiary(projectId: Int, startDate: String, endDate: String) {
        // The stage comes from the stored sleep_project_stage; if none is stored, a null stageName
        // is sent and the call is not skipped.
        val sleepStageBean: SleepStageBean? =
            SpHelper.get("sleep_project_stage", SleepStageBean::class.java)
        model.getSleepDiary(projectId,
            sleepStageBean?.stageName,
            startDate,
            endDate).doOnSubscribe(this).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            CallBackSubscriber(
                getApplication(),
                object : CallBack<SleepDiaryBean>() {
                    override fun onStart() {
                        // This is the only loader here that uses setLoadingDelayed rather than
                        // setRequestLoading.
                        setLoadingDelayed(true)
                    }

                    override fun onCompleted() {
                        setLoadingDelayed(false)
                    }

                    override fun onSuccess(t: SleepDiaryBean) {
                        diaryEvent.value = t
                    }

                    override fun onError(e: ApiException) {
                        setLoadingDelayed(false)
                        // Logged at info level, while the other failures in this class use
                        // logErrorWithTag.
                        LogUtils.logInfoWithTag(
                            "BaseViewModel",
                            "getSleepDiary error: " + GsonUtils.toJson(e)
                        )
                        if (e.checkIsNetError()) {
                            postToast()
                        }
                        diaryEvent.value = null
                    }
                })
        )
    }

    /**
     * The argument order is startDate, endDate, projectId, unlike loadSleepDiary, which takes
     * projectId first.
     */
    fun loadDiaryDates(startDate: String, endDate: String, projectId: Int) {
        model.getDateList(startDate, endDate, projectId).doOnSubscribe(this).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            CallBackSubscriber(
                getApplication(),
                object : CallBack<ArrayList<*>>() {
                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                    }

                    override fun onSuccess(t: ArrayList<*>) {
                        diaryDatesEvent.value = t
                    }

                    // Only logs and clears loading: it shows no toast and posts no value.
                    override fun onError(e: ApiException) {
                        LogUtils.logErrorWithTag(
                            "BaseViewModel",
                            "getSleepDiaryDate error: " + GsonUtils.toJson(e)
                        )
                        setRequestLoading(tag, false)
                    }
                })
        )
    }

    /**
     * Entry point for the sleep guide: the caller only queues the work, and the result later
     * arrives in sleepGuideEvent. A null gotoBedTime still sends the request, with two empty usage
     * lists.
     */
    fun requestDiary(projectId: Int, gotoBedTime: Long?) {
        ThreadManager.getInstance().execute2 {
            requestDiaryWithUsage(
                this@SleepDiaryViewModel,
                gotoBedTime, projectId
            )
        }
    }

    /**
     * The request is keyed by the selected project and the yyyy-MM-dd string of timeInMillis, so
     * any two times that format to the same day request the same data.
     */
    fun loadSleepQuality(timeInMillis: Long) {
        val projectBean: ProjectBean? =
            SpHelper.get("common_selectedProject", ProjectBean::class.java)
        if (projectBean == null) {
            return
        }
        model.getSleepQuality(
            projectBean.projectId,
            DateUtil.formatTime(timeInMillis, "yyyy-MM-dd")
        ).doOnSubscribe(this).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            CallBackSubscriber(
                getApplication(),
                object : CallBack<SleepQualityBean>() {
                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                    }

                    override fun onSuccess(t: SleepQualityBean) {
                        getSleepQualityEvent().value = t
                    }

                    override fun onError(e: ApiException) {
                        LogUtils.logErrorWithTag(
                            "BaseViewModel",
                            "getSleepQuality onError: " + GsonUtils.toJson(
                                e
                            )
                        )
                        setRequestLoading(tag, false)
                        // checkIsNetError decides whether the toast is shown; every error still
                        // posts null below.
                        if (e.checkIsNetError()) {
                            postToast()
                        }
                        getSleepQualityEvent().value = null
                    }
                })
        )
    }

    /**
     * Same flow as loadSleepQuality, using getSnoreRisk and snoreRiskEvent.
     */
    fun loadSnoreRisk(timeInMillis: Long) {
        val projectBean: ProjectBean? =
            SpHelper.get("common_selectedProject", ProjectBean::class.java)
        if (projectBean == null) {
            return
        }
        model.getSnoreRisk(
            projectBean.projectId,
            DateUtil.formatTime(timeInMillis, "yyyy-MM-dd")
        ).doOnSubscribe(this).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            CallBackSubscriber(
                getApplication(),
                object : CallBack<SleepSnoreRiskBean?>() {
                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                    }

                    override fun onSuccess(t: SleepSnoreRiskBean?) {
                        getSnoreRiskEvent().value = t
                    }

                    override fun onError(e: ApiException?) {
                        LogUtils.logErrorWithTag(
                            "BaseViewModel",
                            "getSnoreRisk onError: " + GsonUtils.toJson(
                                e
                            )
                        )
                        setRequestLoading(tag, false)
                        if (e != null && e.checkIsNetError()) {
                            postToast()
                        }
                        getSnoreRiskEvent().value = null
                    }
                })
        )
    }

    /**
     * Looks up IDeviceProvider through ServiceRouter and observes its connectStatusEvent for the
     * owner's lifecycle, copying each emitted value into deviceEvent. Each value must be a
     * DeviceBean, because the lambda casts it.
     */
    fun observeDevice(owner: LifecycleOwner) {
        (ServiceRouter.getInstance().getService(
            IDeviceProvider::class.java
        ) as IDeviceProvider).connectStatusEvent.observe(
            owner,
            { postDeviceValue(this@SleepDiaryViewModel, it as DeviceBean) }
        )
    }

    fun getDeviceEvent(): SingleLiveEvent<DeviceBean> {
        return deviceEvent
    }

    fun getDiaryEvent(): SingleLiveEvent<SleepDiaryBean?> {
        return diaryEvent
    }

    fun getDiaryDatesEvent(): SingleLiveEvent<ArrayList<*>> {
        return diaryDatesEvent
    }

    fun getSleepGuideEvent(): SingleLiveEvent<ArrayList<*>?> {
        return sleepGuideEvent
    }

    /**
     * The blood oxygen callback writes through this getter, so the writer and the observers share
     * one event instance.
     */
    fun getBloodOxygenEvent(): SingleLiveEvent<SleepNightBloodOxygenBean?> {
        return bloodOxygenEvent
    }

    fun getHeartRateEvent(): SingleLiveEvent<SleepNightHeartRateBean?> {
        return heartRateEvent
    }
}
