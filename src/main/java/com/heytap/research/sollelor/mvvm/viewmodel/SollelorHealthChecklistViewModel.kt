/*
 * Loads a health-checklist improvement plan by combining a local store (DayImprovementRepo) with
 * the remote ImprovementDataApi, and publishes results through two single-shot events.
 * loadChecklistDates reads local dates for a range first, then requests remote dates and emits the
 * merged list. loadDayImprovement emits a local day entry when one exists, and otherwise falls
 * back to queryImprovementData. queryImprovementData normalises timestamps and writes each valid
 * remote day into ImprovementDatabase when it is new or newer, then emits the first returned item.
 * Both requests run on the IO scheduler, deliver callbacks on the main thread, and set the
 * request-loading flag on start and clear it on completion or error.
 */
package com.heytap.research.sollelor.mvvm.viewmodel

import android.app.Application
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.sollelor.bean.DayImprovement
import com.heytap.research.sollelor.bean.ImprovementNetResponse
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import database.ImprovementDatabase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import app.sollelor.api.ImprovementDataApi
import app.improvement.DayImprovementRepo
import subscriber.CallBackSubscriber

/**
 * model is handed to BaseViewModel and read back as model for both network calls below.
 */
class SollelorHealthChecklistViewModel(
    application: Application,
    model: ImprovementDataApi
) : BaseViewModel<ImprovementDataApi>(application, model) {

    companion object {
        private const val TAG = "SollelorHealthChecklistViewModel"
    }

    /**
     * Set only in onSuccess, so a failed remote call emits nothing even when local dates were
     * found.
     */
    val dateListEvent = SingleLiveEvent<List<String>>()
    /**
     * Nullable: it carries either the local entry or the first remote item, which is null when the
     * remote list is null or empty.
     */
    val dayImprovementEvent = SingleLiveEvent<DayImprovement?>()

    /**
     * 查询改善日期列表
     */
    fun loadChecklistDates(
        startDateMills: Long,
        endDateMills: Long,
        projectId: Int,
        deviceId: String?
    ) {
        // 先从本地数据库查询日期
        val startDate = DateUtil.formatTime(startDateMills, "yyyy-MM-dd")
        // The local lookup uses day-only strings, while the API below gets the same two instants
        // with time of day included.
        val endDate = DateUtil.formatTime(endDateMills, "yyyy-MM-dd")
        // Read once before the request; the onSuccess closure merges this snapshot, not whatever
        // is stored when the response arrives.
        val localDates = DayImprovementRepo.getDayImprovementDatesByDateRange(startDate, endDate)
        LogUtils.logInfoWithTag(TAG, "local dayImprovementDates: $localDates")

        // 再调用 API 查询日期
        val startDateStr = DateUtil.formatTime(startDateMills, "yyyy-MM-dd HH:mm:ss")
        val endDateStr = DateUtil.formatTime(endDateMills, "yyyy-MM-dd HH:mm:ss")
        model.listDates(startDateStr, endDateStr, projectId, deviceId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<ArrayList<String>>() {
                override fun onStart() {
                    LogUtils.logInfoWithTag(TAG, "getHealthChecklistDate onStart")
                    // onStart and onCompleted bracket the request with the same tag, so the
                    // loading state is cleared on success too.
                    setRequestLoading(tag, true)
                }

                override fun onSuccess(dates: ArrayList<String>) {
                    // 合并本地数据库和 API 的日期数据，去重并排序
                    val allDates = (localDates + dates).distinct().sorted()
                    dateListEvent.value = allDates
                }

                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag(TAG, "getHealthChecklistDate error: ${GsonUtils.toJson(e)}")
                    setRequestLoading(tag, false)
                    // Network errors show a toast; any other ApiException calls postLoading
                    // instead.
                    if (e.checkIsNetError()) postToast() else postLoading()
                }

                override fun onCompleted() {
                    LogUtils.logInfoWithTag(TAG, "getHealthChecklistDate onCompleted")
                    setRequestLoading(tag, false)
                }
            }))
    }

    /**
     * 查询当日改善计划
     */
    fun loadDayImprovement(
        startMills: Long,
        endMills: Long,
        projectId: Int
    ) {
        // This day key (start of range only) is the sole local lookup key, so a range spanning
        // several days is checked against its first day alone.
        val date = DateUtil.formatTime(startMills, "yyyy-MM-dd")
        // 先从本地数据库查询
        val localDayImprovement = DayImprovementRepo.getDayImprovementByDate(date)
        LogUtils.logInfoWithTag(TAG, "local dayImprovement: $localDayImprovement")

        // 若本地未查到，调用API查询
        if (localDayImprovement != null) {
            // A local hit skips the network entirely, so a newer cloud record for that day is not
            // fetched here.
            dayImprovementEvent.value = localDayImprovement
        } else {
            // The API takes compact yyyyMMdd strings, unlike the dashed local key. endDate in this
            // format is also compared with today's date inside queryImprovementData.
            val startDate = DateUtil.formatTime(startMills, "yyyyMMdd")
            val endDate = DateUtil.formatTime(endMills, "yyyyMMdd")
            // Unlike loadChecklistDates, the device id comes from the repository rather than from
            // the caller.
            queryImprovementData(startDate, endDate, projectId, DayImprovementRepo.getCurrentDeviceId())
        }
    }

    /**
     * 查询改善数据
     */
    fun queryImprovementData(
        startDate: String,
        endDate: String,
        projectId: Int,
        deviceId: String?
    ) {
        model.queryImprovementData(projectId, startDate, endDate, deviceId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<ImprovementNetResponse>() {
                override fun onStart() {
                    LogUtils.logInfoWithTag(TAG, "queryImprovementData onStart")
                    setRequestLoading(tag, true)
                }

                override fun onSuccess(response: ImprovementNetResponse) {
                    LogUtils.logInfoWithTag(TAG, "queryImprovementData onSuccess: ${response.dayImprovementList?.size}")
                    // 检查日期和deviceId非空
                    val validList = response.dayImprovementList?.filter {
                        // Items missing a date or deviceId are dropped because those two fields
                        // are the database lookup key. The event at the end still uses the
                        // unfiltered list.
                        !it.date.isNullOrBlank() && !it.deviceId.isNullOrBlank()
                    }
                    // 超过 10^10 的时间戳视为毫秒，转为秒
                    validList?.forEach { dayImprovement ->
                        dayImprovement.bpMeasure?.record?.forEach { record ->
                            if (record.measureTime > 10_000_000_000L) {
                                /**
                                 * Values above 10^10 are treated as milliseconds:
                                 * 1_700_000_000_000 becomes 1_700_000_000. Values at or below the
                                 * threshold stay as they are. Records are changed in place, so the
                                 * emitted item carries converted times too.
                                 */
                                record.measureTime = record.measureTime / 1000
                            }
                        }
                    }
                    // 插入或更新数据库，根据time判断，遵循insert-if-absent-else-update策略
                    validList?.forEach { dayImprovement ->
                        val entity =
                            DayImprovementRepo.toDayImprovementEntity(dayImprovement).apply {
                                // Rows written from the cloud are flagged as uploaded.
                                isUploaded = 1 // 标记为已上传
                            }
                        val dao = ImprovementDatabase.getDatabase()
                        val localEntity =
                            dao.getByDate(entity.date, entity.deviceId)
                        if (localEntity == null) {
                            // No local row exists for this date and device, so the cloud entity is
                            // written as is.
                            dao.insert(entity)
                            LogUtils.logInfoWithTag(
                                TAG,
                                "已插入云端数据到数据库：" +
                                        "date=${entity.date}, " +
                                        "deviceId=${StringUtils.maskHalf(entity.deviceId)}, " +
                                        "time=${entity.time}"
                            )
                        } else if (entity.time > localEntity.time) {
                            // Written only when the cloud time is strictly newer: local 100 and
                            // cloud 120 write the row, while equal times keep the local one.
                            dao.insert(entity)
                            LogUtils.logInfoWithTag(
                                TAG,
                                "云端数据更新，已更新数据库：" +
                                        "date=${entity.date}, " +
                                        "deviceId=${StringUtils.maskHalf(entity.deviceId)}, " +
                                        "oldTime=${localEntity.time}, " +
                                        "newTime=${entity.time}"
                            )
                        } else {
                            // A cloud time equal to or older than the local time leaves the stored
                            // row untouched.
                            LogUtils.logInfoWithTag(
                                TAG,
                                "云端数据未更新，保持本地数据：" +
                                        "date=${entity.date}, " +
                                        "deviceId=${StringUtils.maskHalf(entity.deviceId)}, " +
                                        "cloudTime=${entity.time}, " +
                                        "localTime=${localEntity.time}"
                            )
                        }
                    }
                    // 结束日期为今天时发送通知
                    val currentDate = DateUtil.formatDateByPattern(Calendar.getInstance().time, "yyyyMMdd")
                    // The broadcast fires only when the requested end day equals today in the same
                    // yyyyMMdd format.
                    if(endDate == currentDate) {
                        // Posts Pair("all", null) on this fixed bus key after the database writes
                        // above.
                        LiveEventBus.get("sollelor_watchCultivationResponse", Pair::class.java).post(Pair("all", null))
                    }

                    // Takes the first item of the original response, not of validList, so it may
                    // be an entry that was skipped for storage.
                    dayImprovementEvent.value = response.dayImprovementList?.firstOrNull()
                }

                override fun onError(e: ApiException) {
                    LogUtils.logErrorWithTag(TAG, "queryImprovementData error: ${GsonUtils.toJson(e)}")
                    setRequestLoading(tag, false)
                    if (e.checkIsNetError()) postToast() else postLoading()
                }

                override fun onCompleted() {
                    LogUtils.logInfoWithTag(TAG, "queryImprovementData onCompleted")
                    setRequestLoading(tag, false)
                }
            }))
    }
}
