/*
 * Lets another process read and change tracking data held by this process through ContentProvider
 * calls. query dispatches on the first path segment and returns rows packed into a CursorWindow.
 * update uses the first segment as the module id and the second as the operation, then routes to
 * database writes, overdue-data cleanup or upload triggering. Remove, upload-try-count and close
 * requests run in order on a TaskQueue; the other requests run on the calling thread. Results go
 * back to the caller through notifyChange on an encoded URI, not through return values.
 */
package com.heytap.nearx.track.internal.storage.db

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.CursorWindow
import android.net.Uri

import com.heytap.nearx.track.NearxTrackHelper
import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.internal.common.OverdueDataHelper
import com.heytap.nearx.track.internal.storage.TrackDbManager
import com.heytap.nearx.track.internal.upload.TrackUploadManager
import com.oplus.ocs.talvetor.core.log
import com.oplus.ocs.talvetor.core.TrackBeanConverter
import com.oplus.ocs.talvetor.core.TaskQueue
import com.oplus.ocs.talvetor.core.StringHelper
import com.oplus.ocs.talvetor.core.TrackBean
import com.oplus.ocs.talvetor.core.AppContextHolder

internal class DataProvider : ContentProvider() {
    /**
     * Queue for the remove, upload-try-count and close requests. Each queued task calls finish()
     * once its work has been issued.
     */
    private val executor = TaskQueue()

    override fun onCreate(): Boolean {
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        "DataProvider  query   Uri is $uri".log("ProcessData")
        // Segment 0 names the query and later segments hold its arguments at fixed positions, with
        // the module id at index 1. An empty path throws here, and an unknown name returns null.
        val params = uri.pathSegments

        when (params[0]) {
            "takeoutAccountToUpload" -> return takeoutAccountToUpload(params)
            "queryTrackMetaBeanList" -> return queryTrackMetaBeanList(params)
        }

        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        "DataProvider  update   Uri is $uri and value is $values ".log("ProcessData")
        // Path layout is module id at index 0 and operation at index 1. A path with fewer than two
        // segments throws before the values check.
        val params = uri.pathSegments
        val mid = params[0]
        val methodName = params[1]
        // Null values end the request with no effect, even for "close", which does not read them.
        values ?: return 0
        // Sets up the tracking helper from this provider's application context before any
        // dispatch, so requests that arrive before other initialization still find an application
        // set.
        if (!NearxTrackHelper.initialized && context != null) {
            NearxTrackHelper.setApplication(context!!.applicationContext as Application)
        }
        when (methodName) {
            "removeTrackMetaBeanList" -> removeTrackMetaBeanList(mid, values)
            "updateUploadtryCount" -> updateUploadtryCount(mid, values)
            "insertOrUpdateAccount" -> insertOrUpdateAccount(mid, values)
            "close" -> closeDb(mid)
            "insertTrackMetaBeanList" -> insertTrackMetaBeanList(mid, values)
            "clearOverdueData" -> clearOverdueData(mid, values)
            "clearOverdueNotCoreData" -> clearOverdueNotCoreData(mid, values)
            "startUpload" -> if (NearxTrackHelper.initialized) startUpload(mid, values)
        }
        // Always 0. Callers learn outcomes only from the notifyChange URIs.
        return 0
    }

    private fun closeDb(mid: String) {
        // Queued behind any earlier remove or update tasks, so those are issued before this
        // module's storage is cleared.
        executor.enqueue(object : TaskQueue.Task() {
            override fun run() {
                getDbIo(mid).clearAll()
                finish()
            }
        })
    }

    /**
     * Serializes lookups from binder threads and the task queue. A non-numeric module id throws
     * NumberFormatException from toLong.
     */
    @Synchronized
    private fun getDbIo(mid: String): TrackDataDbMainIO {
        return TrackDbManager.instance.getTrackDataDbIo(mid.toLong())
    }

    /**
     * Runs on the calling thread. The number of deleted rows is reported with callback ID
     * "clearOverdueData" and result type "Int".
     */
    private fun clearOverdueData(mid: String, value: ContentValues) {
        getDbIo(mid).run {
            val overTime = value.getAsLong("overdueTime")
            val ntpTime = value.getAsLong("ntpTime")
            val delCount = deleteOverdueCoreData(overTime, ntpTime)
            notifyChange(mid, value, "Int", delCount, "clearOverdueData")
        }
    }

    /**
     * Same flow as clearOverdueData, but it calls the not-core delete and reports under
     * "clearOverdueNotCoreData".
     */
    private fun clearOverdueNotCoreData(mid: String, value: ContentValues) {
        getDbIo(mid).run {
            val overTime = value.getAsLong("overdueTime")
            val ntpTime = value.getAsLong("ntpTime")
            val delCount = deleteOverdueNotCoreData(overTime, ntpTime)
            notifyChange(mid, value, "Int", delCount, "clearOverdueNotCoreData")
        }
    }

    /**
     * The incoming batch size is added to the module's count. If accumulateAndCheck returns true,
     * overdue data is checked and the whole module uploads. If it returns false and the batch held
     * realtime data, only this module is flushed.
     */
    private fun startUpload(mid: String, value: ContentValues) {
        val flush = value.getAsBoolean("isContainRealtime")
        val trackNum = value.getAsInteger("TrackNum")
        val nearxTrack = TrackContext.get(mid.toLong())
        "Not main process need upload  moduleID $mid trackNum $trackNum  isContainRealtime  $flush  ".log("RealTimeDataReceiver")
        if (nearxTrack.accumulateAndCheck(trackNum)) {
            OverdueDataHelper.checkOverdueData()
            nearxTrack.upload()
        } else if (flush) {
            "moduleId=[$mid], realTimeData, upload soon inMainProcess".log("RealTimeDataReceiver")
            TrackUploadManager.flushModules(listOf(mid.toLong()))
        }
    }

    /**
     * Values carry "size" plus entries "0" to size-1, each a serialized TrackBean. Entries that
     * fail to parse are dropped silently. For example, size "3" with entry "1" unreadable removes
     * two beans.
     */
    private fun removeTrackMetaBeanList(mid: String, value: ContentValues) {
        executor.enqueue(object : TaskQueue.Task() {
            override fun run() {
                val size = value.getAsString("size").toInt()
                val trackBeans = mutableListOf<TrackBean>()
                for (index in 0 until size) {
                    val data = value.getAsString("$index")
                    val trackBean: TrackBean? = TrackBeanConverter.getObjQuiet(data)
                    trackBean?.let { trackBeans.add(it) }
                }
                // The result reaches the caller only through this callback's notifyChange.
                // finish() follows as soon as the call returns.
                getDbIo(mid).removeTrackMetaBeanList(trackBeans) { res ->
                    notifyChange(mid, value, "Int", res, "removeTrackMetaBeanList")
                }
                finish()
            }
        })
    }

    /**
     * Decodes beans the same way as removeTrackMetaBeanList, then reports the update result under
     * "updateUploadtryCount".
     */
    private fun updateUploadtryCount(mid: String, value: ContentValues) {
        executor.enqueue(object : TaskQueue.Task() {
            override fun run() {
                val size = value.getAsString("size").toInt()
                val trackBeans = mutableListOf<TrackBean>()
                for (index in 0 until size) {
                    val data = value.getAsString("$index")
                    val trackBean: TrackBean? = TrackBeanConverter.getObjQuiet(data)
                    trackBean?.let { trackBeans.add(it) }
                }
                getDbIo(mid).updateUploadTryCount(trackBeans) { res ->
                    notifyChange(mid, value, "Int", res, "updateUploadtryCount")
                }
                finish()
            }
        })
    }

    private fun queryTrackMetaBeanList(
        params: MutableList<String>
    ): Cursor? {
        // Segment 4 is a class name. If it cannot be loaded, the exception is swallowed and null
        // is returned without touching the database.
        var clazz: Class<*>? = null
        try {
            clazz = Class.forName(params[4])
        } catch (e: Exception) {
        }
        if (clazz != null) {
            // Segment 2 is passed as a Long and segment 3 as an Int to queryBeansFrom.
            val cursor = getDbIo(params[1]).queryBeansFrom(
                params[2].toLong(),
                params[3].toInt(),
                clazz
            )
            cursor?.let {
                // Column indices 0 to 11 must stay in the same order as
                // TrackMetaBeanCursor.getColumnNames. Each row must be allocated before its cells
                // are written.
                val window = CursorWindow("TrackAccountData")
                window.setNumColumns(12)
                for (i in 0 until cursor.size) {
                    window.allocRow()
                    val trackMetaBean = cursor[i]
                    window.putLong(trackMetaBean._id, i, 0)
                    window.putString(trackMetaBean.eventType, i, 1)
                    window.putString(trackMetaBean.eventId, i, 2)
                    window.putLong(trackMetaBean.eventTime, i, 3)
                    window.putLong(trackMetaBean.eventCount, i, 4)
                    window.putString(trackMetaBean.appVersion, i, 5)
                    window.putString(trackMetaBean.access, i, 6)
                    window.putString(trackMetaBean.sequenceId, i, 7)
                    window.putLong(trackMetaBean.uploadTryCount, i, 8)
                    window.putString(trackMetaBean.sessionId, i, 9)
                    window.putString(trackMetaBean.eventInfo, i, 10)
                    window.putString(trackMetaBean.eventExtField, i, 11)
                }
                return TrackMetaBeanCursor(window)
            }
        }
        return null
    }

    private fun takeoutAccountToUpload(params: MutableList<String>): Cursor? {
        // The arguments are swapped relative to the path: segment 3 (Int) is passed first and
        // segment 2 (Long) second.
        val cursor = getDbIo(params[1])
            .takeOutExpiredAccounts(params[3].toInt(), params[2].toLong())

        cursor?.let {
            val window = CursorWindow("TrackAccountData")
            // The seven columns match TakeoutAccountCursor.getColumnNames index for index.
            window.setNumColumns(7)
            for (i in it.indices) {
                window.allocRow()
                val account = it[i]
                window.putLong(account._id, i, 0)
                window.putLong(account.startTime, i, 1)
                window.putLong(account.endTime, i, 2)
                window.putLong(account.postCount, i, 3)
                window.putLong(account.successRequestCount, i, 4)
                window.putLong(account.failRequestCount, i, 5)
                window.putString(account.failRequestReason, i, 6)
            }
            return TakeoutAccountCursor(window)
        }

        return null
    }


    /**
     * Converts the values directly into account data. No notification is sent, so the caller gets
     * no confirmation.
     */
    private fun insertOrUpdateAccount(mid: String, value: ContentValues) {
        val accountData = TrackBeanConverter.toTrackAccountData(value)
        getDbIo(mid).insertOrUpdateAccount(accountData)
    }

    /**
     * Uses the same size/index decoding as the queued operations, but runs synchronously on the
     * calling thread.
     */
    private fun insertTrackMetaBeanList(mid: String, value: ContentValues) {
        val size = value.getAsString("size").toInt()
        val trackBeans = mutableListOf<TrackBean>()
        for (index in 0 until size) {
            val data = value.getAsString("$index")
            val trackBean: TrackBean? = TrackBeanConverter.getObjQuiet(data)
            trackBean?.let { trackBeans.add(it) }
        }
        getDbIo(mid).insertTrackMetaBeanList(trackBeans) { res ->
            notifyChange(mid, value, "Int", res, "insertTrackMetaBeanList")
        }
    }

    // Reports a result to the calling process as base/module/method/callbackID/resultType/encodedResult
    private fun notifyChange(
        mid: String,
        value: ContentValues,
        methodName: String?,
        resultValue: Any?,
        callbackID: String
    ) {
        // Uses the holder's application context rather than the provider's. A null resolver skips
        // the notification.
        val contentResolver = AppContextHolder.getContext().contentResolver
        // Example: mid "5", callbackID value "42", result 3 and callback ID "clearOverdueData"
        // give base/5/clearOverdueData/42/Int/encode("3"). A null result or method name becomes
        // "unknown".
        contentResolver?.notifyChange(
            Uri.parse(
                StringBuilder().append(
                    TrackProviderKey.getBaseUri()
                ).append("/")
                    .append(mid)
                    .append("/")
                    .append(callbackID)
                    .append("/")
                    .append(value.getAsString("callbackID"))
                    .append("/")
                    .append(methodName ?: "unknown")
                    .append("/")
                    .append(StringHelper.encode((resultValue ?: "unknown").toString())).toString()
            ), null
        )
    }

    /**
     * Read-only view over a prefilled window. Column names must match the indices written in
     * queryTrackMetaBeanList.
     */
    internal class TrackMetaBeanCursor : AbstractWindowedCursor {
        constructor(window: CursorWindow) {
            this.setWindow(window)
        }

        override fun getColumnNames(): Array<String> =
            arrayOf(
                "_id",
                "eventType",
                "eventId",
                "eventTime",
                "eventCount",
                "appVersion",
                "access",
                "sequenceId",
                "uploadTryCount",
                "sessionId",
                "eventInfo",
                "eventExtField"
            )

        /**
         * The row count comes straight from the window, so it equals the number of rows allocated.
         */
        override fun getCount(): Int = window.numRows
    }


    /**
     * Same pattern as TrackMetaBeanCursor, for the seven account columns filled by
     * takeoutAccountToUpload.
     */
    class TakeoutAccountCursor(window: CursorWindow) : AbstractWindowedCursor() {
        init {
            setWindow(window)
        }

        override fun getColumnNames(): Array<out String> {
            return arrayOf(
                "_id",
                "startTime",
                "endTime",
                "postCount",
                "successRequestCount",
                "failRequestCount",
                "failRequestReason"
            )
        }

        override fun getCount(): Int {
            return window.numRows
        }
    }
}
