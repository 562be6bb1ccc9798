package app.improvement

import app.wear.TalveTorUtils
import com.google.gson.reflect.TypeToken
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.db.entity.DayImprovementEntity
import com.heytap.research.sollelor.bean.DayImprovement
import database.ImprovementDatabase
import sollelor.SollelorCacheManager

/**
 * The daily improvement records of the watch in use: the records the watch sends ("128") and those
 * downloaded from the server are kept per day and watch in the day_improvement table, their parts
 * (sport, activity, sleep, HRV, blood pressure measurements) as JSON.
 */
object DayImprovementRepo {

    private val improvementEvent = SingleLiveEvent<List<DayImprovement.BpMeasureRecord>?>()

    /** Posted with today's blood pressure records whenever the watch's records have been stored. */
    @JvmStatic
    fun getImprovementEvent(): SingleLiveEvent<List<DayImprovement.BpMeasureRecord>?> = improvementEvent

    /**
     * The watch whose records are shown: the one in use in the study, else (activeFallback) the
     * connected watch.
     */
    @JvmStatic
    @JvmOverloads
    fun getCurrentDeviceId(activeFallback: Boolean = false): String? {
        val using = SollelorCacheManager.getInstance().getUsingDevice()?.sollelorEvaluateState?.deviceId
        return using ?: if (activeFallback) TalveTorUtils.getActiveDevice()?.deviceUniqueId else null
    }

    @JvmStatic
    fun getCurrentDeviceIdOrEmpty(): String = getCurrentDeviceId(true) ?: ""

    /** The model of the given watch, or of the current one. */
    @JvmStatic
    fun getCurrentDeviceModel(deviceId: String?, activeFallback: Boolean): String? {
        val using = SollelorCacheManager.getInstance().getUsingDevice()?.sollelorEvaluateState
        if (using != null && (deviceId == null || deviceId == using.deviceId)) {
            return using.deviceModel
        }
        val active = TalveTorUtils.getActiveDevice()
        return if (activeFallback && (deviceId == null || deviceId == active?.deviceUniqueId)) active?.model else null
    }

    @JvmStatic
    fun getDayImprovementByDate(date: String): DayImprovement? {
        val entity = ImprovementDatabase.getDatabase().getByDate(date, getCurrentDeviceIdOrEmpty()) ?: return null
        return toDayImprovement(entity)
    }

    /** The days of the range (yyyy-MM-dd) that have a started task. */
    @JvmStatic
    fun getDayImprovementDatesByDateRange(startDate: String, endDate: String): List<String> =
        ImprovementDatabase.getDatabase().getAllDatesByDateRange(startDate, endDate, getCurrentDeviceIdOrEmpty())

    /**
     * This week's (from Monday) moderate and high intensity sport minutes, and whether any day has
     * sport data; null when no day of the week has a record.
     */
    @JvmStatic
    fun getWeekSportMinutes(): Triple<Int, Int, Boolean>? {
        val now = System.currentTimeMillis()
        val start = DateUtil.formatTime(DateUtil.getWeekStart(now), "yyyy-MM-dd")
        val end = DateUtil.formatTime(now, "yyyy-MM-dd")
        val days = ImprovementDatabase.getDatabase().getByDateRange(start, end, getCurrentDeviceIdOrEmpty())
            .map { toDayImprovement(it) }
        if (days.isEmpty()) {
            return null
        }
        return Triple(days.sumOf { it.sport?.mediumMinute ?: 0 }, days.sumOf { it.sport?.highMinute ?: 0 },
            days.any { it.sport != null })
    }

    /**
     * Adds blood pressure records to the day's record of the current watch (a record with the same
     * time and device is not added twice); returns the day's records, null when nothing could be stored.
     */
    @JvmStatic
    fun mergeBpRecordsToDatabase(date: String, records: List<DayImprovement.BpMeasureRecord>): List<DayImprovement.BpMeasureRecord>? {
        val deviceId = getCurrentDeviceIdOrEmpty()
        val day = getDayImprovementByDate(date) ?: DayImprovement(date = date, deviceId = deviceId)
        val measure = day.bpMeasure ?: DayImprovement.BloodPressureMeasure()
        val merged = (measure.record ?: emptyList()).toMutableList()
        records.forEach { r ->
            if (merged.none { it.measureTime == r.measureTime && it.deviceUniqueId == r.deviceUniqueId }) merged.add(r) }
        measure.record = merged.sortedBy { it.measureTime }
        day.bpMeasure = measure
        day.deviceId = deviceId
        day.time = System.currentTimeMillis()
        val entity = toDayImprovementEntity(day).apply { taskStarted = DayImprovementEntity.TASK_STARTED }
        return if (ImprovementDatabase.getDatabase().insert(entity) >= 0) measure.record else null
    }

    /** Stores the days the watch sent under the current watch and posts today's blood pressure records. */
    @JvmStatic
    fun saveWatchImprovements(days: List<DayImprovement>) {
        val deviceId = getCurrentDeviceIdOrEmpty()
        days.forEach { day ->
            if (day.deviceId.isNullOrEmpty()) {
                day.deviceId = deviceId
            }
            ImprovementDatabase.getDatabase()
                .insert(toDayImprovementEntity(day).apply { taskStarted = DayImprovementEntity.TASK_STARTED })
        }
        val today = DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
        improvementEvent.postValue(getDayImprovementByDate(today)?.bpMeasure?.record)
    }

    @JvmStatic
    fun toDayImprovementEntity(day: DayImprovement): DayImprovementEntity = DayImprovementEntity(
        date = day.date ?: "",
        percent = day.percent,
        marks = day.marks?.let { GsonUtils.toJson(it) },
        sport = day.sport?.let { GsonUtils.toJson(it) },
        activity = day.activity?.let { GsonUtils.toJson(it) },
        sleep = day.sleep?.let { GsonUtils.toJson(it) },
        hrv = day.hrv?.let { GsonUtils.toJson(it) },
        bpMeasure = day.bpMeasure?.let { GsonUtils.toJson(it) },
        deviceModel = day.deviceModel,
        deviceFirmware = day.deviceFirmware,
        deviceId = day.deviceId ?: "",
        version = day.version,
        time = day.time
    )

    private fun toDayImprovement(entity: DayImprovementEntity) = DayImprovement(
        date = entity.date,
        percent = entity.percent,
        marks = entity.marks?.let { GsonUtils.fromJsonType<List<Int>>(it, object : TypeToken<List<Int>>() {}.type) },
        sport = entity.sport?.let { GsonUtils.fromJson(it, DayImprovement.Sport::class.java) },
        activity = entity.activity?.let { GsonUtils.fromJson(it, DayImprovement.Activity::class.java) },
        sleep = entity.sleep?.let { GsonUtils.fromJson(it, DayImprovement.Sleep::class.java) },
        hrv = entity.hrv?.let { GsonUtils.fromJson(it, DayImprovement.Hrv::class.java) },
        bpMeasure = entity.bpMeasure?.let { GsonUtils.fromJson(it, DayImprovement.BloodPressureMeasure::class.java) },
        deviceModel = entity.deviceModel,
        deviceFirmware = entity.deviceFirmware,
        deviceId = entity.deviceId,
        time = entity.time,
        version = entity.version
    )
}
