/*
 * Drives a batched upload of one module's stored track records of type T as a TaskQueue task. run
 * picks the destination, which is either the configured url or a host fetched from
 * SDKConfigService. upload then reads up to 100 rows from lastId, and ListCallback posts them as
 * one head/body JSON document. Each batch is deleted on success or marked failed; a full batch
 * starts another round, while a short one ends the task and reports accounting. Per-window success
 * and failure counts are stored as TrackAccountData and, at most every five minutes, sent as
 * tracking events.
 */
package com.heytap.nearx.track.internal.upload.task.dao

import android.app.Application
import androidx.annotation.CallSuper
import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.event.TrackEvent
import com.heytap.nearx.track.internal.cloudctrl.SDKConfigService
import com.heytap.nearx.track.internal.common.JsonHelper
import com.heytap.nearx.track.internal.common.TimeoutObserver
import com.heytap.nearx.track.internal.storage.TrackDbManager
import com.heytap.nearx.track.internal.storage.data.TrackAccountData
import com.heytap.nearx.track.internal.upload.net.RequestHelper
import com.heytap.nearx.track.internal.utils.ProcessUtil
import com.heytap.nearx.track.internal.utils.TrackParseUtil
import com.oplus.ocs.talvetor.core.AppContextHolder
import com.oplus.ocs.talvetor.core.LogUtil
import com.oplus.ocs.talvetor.core.TaskQueue
import com.oplus.ocs.talvetor.core.TrackBean
import org.json.JSONArray
import org.json.JSONObject
import java.util.TimeZone
import kotlin.math.abs
import kotlin.text.Charsets

abstract class BaseUploadTask<T : TrackBean>(val moduleId: Long) : TaskQueue.Task() {

    /**
     * Subclasses may add conditions but must keep this call. upload checks it before querying and
     * again before sending each batch.
     */
    @CallSuper
    open fun canUpload(): Boolean {
        return LogUtil.isUploadEnabled()
    }

    protected val app: Application = AppContextHolder.instance.getApplication()

    private val trackContext: TrackContext
    /**
     * Set to an empty string when a config url exists, otherwise to the fetched host; both values
     * go to RequestHelper.uploadTrackData.
     */
    private lateinit var uploadHost: String
    /**
     * Passed to queryList as the starting id; after each sent batch it is set to one past the
     * batch's last id, whether the batch succeeded or failed.
     */
    private var lastId: Long = 0
    private var uploadUrl: String? = null

    /**
     * Record information about the last record time, to avoid frequent reporting in a short period
     * of time
     */
    private var lastRecordTime: Long = 0
    /**
     * Concrete record type, handed to queryList and used as the type name in log lines.
     */
    abstract val beanClass: Class<T>

    init {
        trackContext = TrackContext.get(moduleId)
    }

    /**
     * A non-empty config url is used directly. Otherwise the host is fetched through an observer,
     * and a null or empty host ends the task without uploading.
     */
    override fun run() {
        trackContext.withConfig {
            uploadUrl = it?.url
            if (uploadUrl.isNullOrEmpty().not()) {
                uploadHost = ""
                upload()
            } else {
                SDKConfigService.getInstance().fetchUploadHost(object :
                    TimeoutObserver<String?>() {
                    public override fun onDataReady(uploadHost: String?) {
                        if (uploadHost.isNullOrEmpty()) {
                            LogUtil.getLogger().d(
                                "UploadTask",
                                "The host is $uploadHost, not upload"
                            )
                            this@BaseUploadTask.endTask()
                        } else {
                            this@BaseUploadTask.uploadHost = uploadHost
                            upload()
                        }
                    }
                })
            }
        }
    }

    // Returns the accounting interval that contains currentTime, counted from the start of the local day.
    private fun getTimeRange(currentTime: Long): LongArray {
        val timeRange = LongArray(2)
        // Rounds down to the UTC day boundary and shifts by the zone's raw offset, which ignores
        // daylight saving; if that lands after currentTime, one day is subtracted.
        val dayStart = currentTime / 86400000L * 86400000L - TimeZone.getDefault().rawOffset
        val time00 = if (dayStart > currentTime) dayStart - 86400000L else dayStart
        val duration = SDKConfigService.getInstance().getAccountIntervalTime()
        // Floors the time since time00 to a multiple of duration. For example, with duration
        // 3600000 and currentTime = time00 + 5400000, the range is time00 + 3600000 to time00 +
        // 7200000.
        timeRange[0] = time00 + (currentTime - time00) / duration * duration
        timeRange[1] = timeRange[0] + duration
        return timeRange
    }

    private fun saveTrackAccount(isSuccess: Boolean, currentTime: Long, dataCount: Int, error: String) {
        val timeRange = getTimeRange(currentTime)
        // A success row carries the batch size and one success; a failure row carries zero data,
        // one failure and the error text.
        val trackAccountData = TrackAccountData(
            0L,
            timeRange[0],
            timeRange[1],
            if (isSuccess) dataCount.toLong() else 0L,
            if (isSuccess) 1L else 0L,
            if (isSuccess) 0L else 1L,
            error
        )
        LogUtil.printLog(
            "save: moduleId=[$moduleId], classType=[${beanClass.simpleName}], " +
                    "data=[$trackAccountData]", "TrackAccount"
        )
        TrackDbManager.getInstance().getIOProxy(moduleId)
            .insertAccount(trackAccountData)
    }

    /**
     * Called when an upload round ends. It is skipped if under 300000 ms (five minutes) have
     * passed since the last run; abs also covers a clock set backwards.
     */
    private fun recordAccount() {
        val currentTime = System.currentTimeMillis()
        val diff: Long = abs(currentTime - lastRecordTime)
        if (diff < 300000L) {
            return
        }
        lastRecordTime = currentTime
        TrackDbManager.getInstance().getIOProxy(moduleId)
            .queryAccounts(100) {
                it?.let {
                    LogUtil.printLog(
                        "record: moduleId=[$moduleId], classType=[${beanClass.simpleName}]," +
                                " data=[$it]", "TrackAccount"
                    )
                    for (trackAccountData in it) {
                        TrackEvent(
                            "01_0000",
                            "01_0000_02"
                        ).add(trackAccountData)
                            .commit(TrackContext.get((moduleId)))
                    }
                }
            }
    }

    // A full batch means more data may be waiting, so the next batch is uploaded; otherwise the task ends.
    private fun uploadListCallback(list: List<T>?) {
        // Example: 100 returned rows start another upload round, while 37 rows, an empty list or
        // null end the task and then record accounting.
        if (list != null && list.size >= MAX_DB_DATA_SIZE) {
            upload()
        } else {
            endTask()
            recordAccount()
        }
    }

    /**
     * Sends one non-empty batch. isReady is a fresh canUpload result, and false ends the task
     * without sending or touching the rows.
     */
    private inner class ListCallback(val listData: List<T>) : (Boolean) -> Unit {
        override fun invoke(isReady: Boolean) {
            if (!isReady) {
                endTask()
                return
            }
            lastId = listData.last().get_id() + 1

            // Everything below runs in the callback that receives the built common head.
            TrackParseUtil.packCommonHead(moduleId) { headJson ->
                val jsonBody = JSONArray()
                listData.forEach {
                    jsonBody.put(TrackParseUtil.toJsonBean(it))
                }
                val uploadData = JSONObject()
                uploadData.put("head", headJson)
                uploadData.put("body", jsonBody)
                val response = RequestHelper.uploadTrackData(
                    uploadUrl, uploadHost,
                    moduleId, uploadData.toString()
                )
                val body: String? = response.body()?.let { String(it, Charsets.UTF_8) }
                val error = "code=[${response.code()}], msg=[${response.message()}], body=[$body], " +
                        "uploadUrl = [$uploadUrl], uploadHost = [$uploadHost]"
                // Success needs a successful HTTP response, a non-null body and a JSON code of 200
                // in that body; any parse exception counts as failure.
                val ret = try {
                    response.isSuccess() && body != null
                            && JsonHelper.parse(body).getInt("code") == 200
                } catch (e: Exception) {
                    LogUtil.getLogger().d(
                        "UploadTask",
                        LogUtil.getStackTraceString(e)
                    )
                    false
                }
                LogUtil.printLog(
                    "moduleId=[$moduleId], " +
                            "dataType=[${beanClass.simpleName}], size=[${listData.size}], " +
                            "result=[$ret], $error, data=[$uploadData]]", "TrackUpload"
                )

                // Both branches continue the loop through uploadListCallback once the database
                // call completes, so a failed batch still leads to the next query.
                TrackDbManager.getInstance().getIOProxy(moduleId).apply {
                    if (ret) deleteList(listData) { uploadListCallback(listData) }
                    else markFailed(listData) { uploadListCallback(listData) }
                }
                // The head's $postTime picks the accounting window, and the error text is stored
                // only for a failed batch.
                saveTrackAccount(ret, headJson.getLong("\$postTime"), listData.size, if (ret) "" else error)
            }
        }
    }

    private fun upload() {
        // Uploads only from the main process and while canUpload holds; otherwise both checks are
        // logged and the task ends.
        if (canUpload() && ProcessUtil.instance.isMainProcess2()) {
            TrackDbManager.getInstance().getIOProxy(moduleId)
                .queryList(
                    lastId, MAX_DB_DATA_SIZE, beanClass, next { listData ->
                        if (listData.isNullOrEmpty()) {
                            // An empty or null query result reaches uploadListCallback, which ends
                            // the task.
                            uploadListCallback(listData)
                        } else {
                            ListCallback(listData).invoke(canUpload())
                        }
                    }
                )
        } else {
            LogUtil.printLog(
                "isCanUpload  =  ${canUpload()} " +
                        " and  isMainProcess  ${ProcessUtil.instance.isMainProcess2()}",
                "TrackUpload"
            )
            endTask()
        }
    }

    // Wraps the callback that receives a batch of records read from the database.
    private inline fun next(crossinline callback: (List<T>?) -> Unit): (List<T>?) -> Unit {
        // crossinline is needed because the callback runs inside a returned lambda rather than in
        // place.
        return { callback(it) }
    }

    companion object {
        /**
         * The maximum number of database entries to query.
         */
        private const val MAX_DB_DATA_SIZE = 100
    }

}
