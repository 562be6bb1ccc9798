/*
 * Feeds the health analysis tab from the server and reports the watch's daily records back. Each
 * request hands its Disposable to this view model through doOnSubscribe and runs on the io
 * scheduler. Most deliver to the main thread, but the upload stays on io so that the database
 * marking after success does not run on the main thread. Results leave through SingleLiveEvents. A
 * refresh runs loadAnalysis and loadHealthTip, and only loadAnalysis ends the refresh.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.improvement.DayImprovementRepo
import app.sollelor.api.HealthAnalysisApi
import app.sollelor.api.ImprovementDataApi
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.db.entity.DayImprovementEntity
import com.heytap.research.sollelor.bean.DayImprovement
import com.heytap.research.sollelor.bean.HealthAnalysisBean
import com.heytap.research.sollelor.bean.HealthTipCardBean
import com.heytap.research.sollelor.bean.ImprovementNetResponse
import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import database.ImprovementDatabase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import subscriber.CallBackSubscriber

/**
 * The health analysis tab: the last seven days' risk factors of the watch in use (items holds the
 * key focus tags the tab lists), the health tip card, today's blood pressure records in the cloud,
 * and the upload of the daily improvement records the watch sent.
 */
class SollelorAnalysisViewModel(application: Application, model: HealthAnalysisApi) :
    BaseRefreshViewModel<HealthAnalysisBean.BaseTagData, HealthAnalysisApi>(application, model) {

    /**
     * Set to the server's answer on success and to null on error, so observers also learn of
     * failures.
     */
    val analysisEvent = SingleLiveEvent<HealthAnalysisBean?>()

    /**
     * Errors are only logged, and no value is posted.
     */
    val healthTipEvent = SingleLiveEvent<HealthTipCardBean?>()

    /** Today's blood pressure records in the cloud. */
    val bpRecordsEvent = SingleLiveEvent<List<DayImprovement.BpMeasureRecord>?>()

    /**
     * A separate API for the day records, built from the application.
     */
    private val improvementApi = ImprovementDataApi(application)

    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Keeps the owner until that owner's ON_DESTROY. Because the observer compares by identity, a
     * later owner replaces the first one, and the old owner's destroy then leaves the new one in
     * place.
     */
    fun setLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
        owner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY && lifecycleOwner === source) {
                lifecycleOwner = null
            }
        })
    }

    override fun onRefresh() {
        // No loading indicator is shown for a refresh.
        loadAnalysis(false)
        loadHealthTip()
    }

    override fun onLoadMore() {
        // the analysis is one page
    }

    fun loadHealthTip() {
        model.fetchHealthTip()
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<HealthTipCardBean?>() {
                override fun onStart() {}
                override fun onCompleted() {}
                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag(TAG, "fetchHealthTip error: " + GsonUtils.toJson(e))
                }

                override fun onSuccess(bean: HealthTipCardBean?) {
                    healthTipEvent.setValue(bean)
                }
            }))
    }

    /**
     * Queries the analysis of the watch in use and posts it on analysisEvent (null on failure), which it
     * returns.
     */
    fun loadAnalysis(showLoading: Boolean = false): SingleLiveEvent<HealthAnalysisBean?> {
        // The device id and model of the watch in use are resolved before the request is made.
        val deviceId = DayImprovementRepo.getCurrentDeviceId(true)
        val deviceModel = DayImprovementRepo.getCurrentDeviceModel(deviceId, true)
        model.queryHealthAnalysis(true, 0, deviceId, deviceModel)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<HealthAnalysisBean?>() {
                override fun onStart() {
                    if (showLoading) {
                        // The same showLoading flag guards turning the indicator on and off.
                        setLoadingValue(true)
                    }
                }

                override fun onCompleted() {
                    if (showLoading) {
                        setLoadingValue(false)
                    }
                    // The refresh ends on completion and on error alike, so the indicator stops
                    // however the request ends.
                    finishRefreshEvents()
                }

                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag(TAG, "queryHealthAnalysis error: " + GsonUtils.toJson(e))
                    if (showLoading) {
                        setLoadingValue(false)
                    }
                    finishRefreshEvents()
                    analysisEvent.setValue(null)
                }

                override fun onSuccess(bean: HealthAnalysisBean?) {
                    analysisEvent.setValue(bean)
                }
            }))
        // Returns the same event object on every call; its value arrives later, once the request
        // answers.
        return analysisEvent
    }

    /** The watch was disconnected after the first assessment: the analysis is queried again. */
    fun requestAnalysisUpdate() {
        loadAnalysis(false)
    }

    /** Queries the cloud's improvement record of the given day and posts its blood pressure records. */
    fun observeBpRecords(projectId: Int, timeMillis: Long) {
        // The same date is used as start and end, so the range covers that one day.
        val date = DateUtil.formatTime(timeMillis, "yyyyMMdd")
        improvementApi.queryImprovementData(projectId, date, date, DayImprovementRepo.getCurrentDeviceId(true))
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<ImprovementNetResponse?>() {
                override fun onStart() {}
                override fun onCompleted() {}
                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag(TAG, "queryImprovementData error: " + GsonUtils.toJson(e))
                }

                override fun onSuccess(response: ImprovementNetResponse?) {
                    // Only the first day is read. An answer without days or records posts an empty
                    // list rather than null, and an error posts nothing.
                    val day = response?.dayImprovementList?.firstOrNull()
                    bpRecordsEvent.setValue(day?.bpMeasure?.record ?: emptyList())
                }
            }))
    }

    /** Uploads the improvement records of the watch in use that are not uploaded yet, then marks them. */
    fun uploadImprovementData(projectId: Int) {
        // The database is read on the calling thread, before any request is made.
        val dao = ImprovementDatabase.getDatabase()
        val pending = dao.getAll(DayImprovementRepo.getCurrentDeviceIdOrEmpty())
            .filter { it.isUploaded == DayImprovementEntity.UPLOAD_STATUS_NOT_UPLOADED }
        // No request is sent when nothing is pending.
        if (pending.isEmpty()) {
            return
        }
        // days keeps pending's order and size, nulls included, so the indices still match in
        // onSuccess.
        val days = pending.map { entity -> DayImprovementRepo.getDayImprovementByDate(entity.date) }
        // Only the days that were found are sent.
        model.reportImprovementData(projectId, days.filterNotNull())
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<String?>() {
                override fun onStart() {}
                override fun onCompleted() {}
                // Nothing is marked, so the same entities are tried again on the next call.
                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag(TAG, "reportImprovementData error: " + GsonUtils.toJson(e))
                }

                override fun onSuccess(result: String?) {
                    // For example, with pending A, B and C and days found only for A and C, those
                    // two days are uploaded and A and C are marked. B stays not uploaded and is
                    // retried on the next call.
                    pending.filterIndexed { index, _ -> days[index] != null }.forEach {
                        it.isUploaded = DayImprovementEntity.UPLOAD_STATUS_UPLOADED
                        dao.update(it)
                    }
                }
            }))
    }

    companion object {
        /**
         * Log tag used for every error in this view model.
         */
        private const val TAG = "SollelorAnalysisViewModel"
    }
}
