/*
 * Stores tracking beans and account records in a TapDatabase named track_db_ plus the appKey, at
 * schema version 2 over five bean classes. Every TrackDataIOProxy operation is wrapped in a
 * TaskQueue.Task on one shared executor, and each task ends its run with complete(). The
 * clear-overdue and account-takeout tasks hand their work to TaskDispatcher and complete at once,
 * so that work is not held in queue order. Count callbacks get the list size when no exception
 * escapes and 0 when one does. queryBeansFrom, takeOutExpiredAccounts and the deleteOverdue
 * methods run on whatever thread calls them.
 */
package com.heytap.nearx.track.internal.storage.db

import android.content.ContentValues
import com.heytap.baselib.database.ITapDatabase
import com.heytap.baselib.database.TapDatabase
import com.heytap.nearx.track.internal.storage.data.TrackAccountData
import com.heytap.nearx.track.internal.storage.data.TrackCoreAllNetBean
import com.heytap.nearx.track.internal.storage.data.TrackCoreWifiBean
import com.heytap.nearx.track.internal.storage.data.TrackNotCoreBean
import com.heytap.nearx.track.internal.storage.data.TrackRealTimeBean
import com.oplus.ocs.talvetor.core.AppContextHolder
import com.oplus.ocs.talvetor.core.DbConfig
import com.oplus.ocs.talvetor.core.DbTransactionCallback
import com.oplus.ocs.talvetor.core.QueryParam
import com.oplus.ocs.talvetor.core.TaskDispatcher
import com.oplus.ocs.talvetor.core.TaskQueue
import com.oplus.ocs.talvetor.core.TrackBean
import com.oplus.ocs.talvetor.core.TrackDataIOProxy
import kotlin.jvm.internal.Ref

/**
 * appKey is used only in the database name, so each appKey has its own store, e.g. appKey 42 gives
 * track_db_42.
 */
internal class TrackDataDbMainIO(appKey: Long) : TrackDataIOProxy {

    private val database: TapDatabase = TapDatabase(
        AppContextHolder.getContext(), DbConfig(
            "track_db_$appKey", 2,
            arrayOf(
                TrackRealTimeBean::class.java, TrackCoreAllNetBean::class.java,
                TrackCoreWifiBean::class.java, TrackNotCoreBean::class.java, TrackAccountData::class.java
            )
        )
    ).apply {
        // Write-ahead logging is switched off on the object k() returns, right when the database
        // is built.
        k().setWriteAheadLoggingEnabled(false)
    }
    /**
     * Every enqueued task in this class goes through this single TaskQueue.
     */
    private val executor = TaskQueue()

    /**
     * Splits a mixed list by runtime class, keeping the order in which classes first appear and
     * each bean's order within its group; e.g. [RealTime a, Wifi b, RealTime c] gives {RealTime:
     * [a, c], Wifi: [b]}.
     */
    private fun List<TrackBean>.groupBeansByClass(): Map<Class<out TrackBean>, MutableList<TrackBean>> {
        val resultingMap = linkedMapOf<Class<out TrackBean>, MutableList<TrackBean>>()
        for (bean in this) {
            // The runtime class is used, so each subclass of TrackBean gets its own group.
            val type = bean::class.java
            if (resultingMap.containsKey(type)) {
                resultingMap[type]!! += bean
            } else {
                val collection = mutableListOf<TrackBean>()
                collection += bean
                resultingMap[type] = collection
            }
        }
        return resultingMap
    }

    override fun insertBeans(beanList: List<TrackBean>, callBack: ((Int) -> Unit)?) {
        executor.enqueue(InsertBeansTask(beanList, callBack))
    }

    override fun removeBeans(beanList: List<TrackBean>, callBack: ((Int) -> Unit)?) {
        executor.enqueue(object : TaskQueue.Task() {
            override fun run() {
                // The reported count is the list size whenever nothing throws, whatever number of
                // rows the conditions matched, and 0 if anything throws.
                var deleteCount = 0
                try {
                    database.j(object : DbTransactionCallback {
                        override fun onTransaction(db: ITapDatabase): Boolean {
                            for (bean in beanList) {
                                // Each bean is matched only by its sequence_id.
                                val condition = "sequence_id='${bean.sequenceId}'"
                                db.c(condition, bean::class.java)
                            }
                            return true
                        }
                    })
                    deleteCount = beanList.size
                } catch (e: Throwable) {
                }

                // Placed after the catch, so the callback also runs after a failure, with 0.
                callBack?.invoke(deleteCount)
                complete()
            }
        })
    }

    override fun clearOverdueData(dayExpired: Long, callBack: ((Int) -> Unit)?) {
        executor.enqueue(object : TaskQueue.Task() {
            override fun run() {
                // complete() follows right after the hand-off, so the queue moves on before the
                // delete has run.
                TaskDispatcher.execute(clearOverdueDataRun((dayExpired), callBack))
                complete()
            }
        })
    }

    override fun clearOverdueNotCoreData(dayExpired: Long, callBack: ((Int) -> Unit)?) {
        executor.enqueue(object : TaskQueue.Task() {
            override fun run() {
                // Same hand-off as clearOverdueData, but for the not-core table only.
                TaskDispatcher.execute(clearOverdueNotCoreDataRun((dayExpired), callBack))
                complete()
            }
        })
    }

    override fun updateUploadTryCount(beanList: List<TrackBean>, callBack: ((Int) -> Unit)?) {
        executor.enqueue(object : TaskQueue.Task() {
            override fun run() {
                var updateCount = 0
                try {
                    database.j(object : DbTransactionCallback {
                        override fun onTransaction(db: ITapDatabase): Boolean {
                            // One ContentValues is reused and cleared on each pass, so only
                            // upload_try_count is written for each row.
                            val tempValues = ContentValues()
                            for (bean in beanList) {
                                tempValues.clear()
                                // The in-memory bean is incremented as well, e.g. 2 becomes 3;
                                // this change stays even if a later write throws.
                                val newCount = bean.uploadTryCount + 1
                                bean.uploadTryCount = newCount
                                tempValues.put("upload_try_count", newCount)
                                db.a(tempValues, "sequence_id='${bean.sequenceId}'", bean::class.java)
                            }
                            return true
                        }
                    })
                    updateCount = beanList.size
                } catch (e: Throwable) {
                }

                callBack?.invoke(updateCount)
                complete()
            }
        })
    }

    override fun takeoutAccountToUpload(packageSize: Int, callBack: (List<TrackAccountData>) -> Unit) {
        executor.enqueue(object : TaskQueue.Task() {
            override fun run() {
                // As with the clear tasks, complete() is called before the takeout has run.
                TaskDispatcher.execute(takeoutAccountToUploadRun(packageSize, callBack))
                complete()
            }
        })
    }

    override fun insertOrUpdateAccount(trackAccountData: TrackAccountData) {
        executor.enqueue(object : TaskQueue.Task() {
            override fun run() {
                // Keys an account row by start_time, end_time and fail reason; e.g. 100, 200 and
                // it's give start_time=100 AND end_time=200 AND fail_request_reason='it''s'. A
                // null reason is appended as the text null.
                val failReasonBuffer = StringBuilder()
                failReasonBuffer.append("start_time=")
                failReasonBuffer.append(trackAccountData.startTime)
                failReasonBuffer.append(" AND ")
                failReasonBuffer.append("end_time=")
                failReasonBuffer.append(trackAccountData.endTime)
                failReasonBuffer.append(" AND ")
                failReasonBuffer.append("fail_request_reason='")
                // quotes are doubled so the reason stays inside the SQL literal
                failReasonBuffer.append(trackAccountData.failRequestReason?.replace("'", "''"))
                failReasonBuffer.append("'")
                val where = failReasonBuffer.toString()

                val accountMonitors = database.b(QueryParam(selection = where), TrackAccountData::class.java)

                // A null or empty result inserts the record as new; otherwise the counters of the
                // first match are added to the incoming ones, e.g. post_count 5 plus 3 gives 8.
                if (accountMonitors == null || accountMonitors.isEmpty()) {
                    val monitors = ArrayList<TrackAccountData>().apply { add(trackAccountData) }
                    database.d(monitors, ITapDatabase.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT)
                } else {
                    val monitor = accountMonitors[0]
                    // The update uses the same where clause, so every matching row gets sums
                    // computed from the first match.
                    database.a(ContentValues().apply {
                        put("post_count", (monitor.postCount + trackAccountData.postCount))
                        put(
                            "success_request_count",
                            (monitor.successRequestCount + trackAccountData.successRequestCount)
                        )
                        put(
                            "fail_request_count",
                            (monitor.failRequestCount + trackAccountData.failRequestCount)
                        )
                    }, where, TrackAccountData::class.java)
                }

                complete()
            }
        })
    }

    override fun <T : TrackBean> queryBeans(
        startId: Long,
        limit: Int,
        clazz: Class<T>,
        callBack: (List<T>?) -> Unit
    ) {
        executor.enqueue(object : TaskQueue.Task() {
            override fun run() {
                // The result of queryBeansFrom, which may be null, is passed to the callback as it
                // is.
                callBack.invoke(queryBeansFrom(startId, limit, clazz))
                complete()
            }
        })
    }

    /**
     * 查询数据
     */
    fun <T : TrackBean> queryBeansFrom(startId: Long, limitSize: Int, clazz: Class<T>): List<T>? {
        // Asks for rows with _id at least startId, in ascending _id order, capped at limitSize;
        // e.g. startId 10 and limit 3 give selection _id >= 10 with limit 3.
        return database.b(
            QueryParam(
                selection = "_id >= $startId",
                orderBy = "_id ASC",
                limit = "$limitSize"
            ), clazz
        )
    }

    /**
     * 查询，删除过期帐号
     */
    fun takeOutExpiredAccounts(packageSize: Int, dateBefore: Long): List<TrackAccountData>? {
        // Asks for at most packageSize accounts whose end_time is at or before dateBefore,
        // earliest end first.
        val accountList = database.b(
            QueryParam(
                selection = "end_time <= $dateBefore",
                orderBy = "end_time ASC",
                limit = "$packageSize"
            ), TrackAccountData::class.java
        )

        // The same list goes to DeleteAccountTask, whose conditions use the key fields that
        // insertOrUpdateAccount matches on; a null result skips this step.
        accountList?.let {
            database.j(DeleteAccountTask(it))
        }

        return accountList
    }

    fun clearAll() {
        executor.enqueue(object : TaskQueue.Task() {
            override fun run() {
                // Runs in queue order with the other tasks; no count or callback is reported.
                database.i()
                complete()
            }
        })
    }

    /**
     * The count comes back through an IntRef that the callback fills; it stays 0 if j throws
     * before anything is summed, and keeps any partial sum otherwise.
     */
    fun deleteOverdueCoreData(dayExpired: Long, now: Long): Int {
        val deleteCount = Ref.IntRef()
        deleteCount.element = 0
        try {
            database.j(ClearOverdueCoreTask(deleteCount, now, dayExpired))
        } catch (e: Throwable) {
        }
        return deleteCount.element
    }

    /**
     * The cutoff is now minus dayExpired in the same unit as event_time; e.g. now 10000 and
     * dayExpired 3000 give event_time<7000.
     */
    fun deleteOverdueNotCoreData(dayExpired: Long, now: Long): Int {
        val deleteCount = Ref.IntRef()
        deleteCount.element = 0
        try {
            database.j(ClearOverdueNotCoreTask(deleteCount, now, dayExpired))
        } catch (e: Throwable) {
        }
        return deleteCount.element
    }

    private class DeleteAccountTask(private val accounts: List<TrackAccountData>) : DbTransactionCallback {
        /**
         * Deletes match on start time, end time and fail reason, the same key rows are stored under.
         */
        private val timeCondition: (TrackAccountData) -> String =
            {
                "start_time=${it.startTime} AND end_time=${it.endTime} AND fail_request_reason='${it.failRequestReason?.replace("'", "''")}'"
            }

        /**
         * One condition per account, all inside the one callback, which returns true after the
         * loop.
         */
        override fun onTransaction(db: ITapDatabase): Boolean {
            accounts.forEach {
                db.c(timeCondition(it), TrackAccountData::class.java)
            }
            return true
        }
    }

    private class ClearOverdueNotCoreTask(
        private val deletedCount: Ref.IntRef,
        private val now: Long,
        private val dayExpired: Long
    ) : DbTransactionCallback {
        override fun onTransaction(db: ITapDatabase): Boolean {
            // Only one class is touched, so the count is assigned rather than summed.
            deletedCount.element = db.c(
                "event_time<${now - dayExpired}",
                TrackNotCoreBean::class.java
            )
            return true
        }
    }

    private class ClearOverdueCoreTask(
        private val deletedCount: Ref.IntRef,
        private val now: Long,
        private val dayExpired: Long
    ) : DbTransactionCallback {
        override fun onTransaction(db: ITapDatabase): Boolean {
            // Counts from the three core classes are summed; e.g. if c returns 4, 0 and 2, the
            // count is 6. The not-core class is not touched here.
            for (clz in arrayOf<Class<*>>(
                TrackRealTimeBean::class.java,
                TrackCoreAllNetBean::class.java,
                TrackCoreWifiBean::class.java
            )) {
                deletedCount.element += db.c("event_time<${now - dayExpired}", clz)
            }
            return true
        }
    }

    /**
     * An inner class, because it needs the outer groupBeansByClass extension.
     */
    private inner class InsertGroupedBeansTask(
        private val beanList: List<TrackBean>
    ) : DbTransactionCallback {
        override fun onTransaction(db: ITapDatabase): Boolean {
            for (beans in beanList.groupBeansByClass().values) {
                // Each d call gets beans of a single class, one call per group.
                db.d(beans, ITapDatabase.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT)
            }
            return true
        }
    }

    private inner class InsertBeansTask(
        private val beanList: List<TrackBean>,
        private val callBack: ((Int) -> Unit)?
    ) : TaskQueue.Task() {
        override fun run() {
            var dataCount = 0
            try {
                database.j(InsertGroupedBeansTask(beanList))
                // Like removeBeans, this reports the list size rather than the number of rows
                // written.
                dataCount = beanList.size
            } catch (e: Throwable) {
            }

            callBack?.invoke(dataCount)
            complete()
        }
    }

    companion object
}

/**
 * 执行获取数据库操作
 */
private fun TrackDataDbMainIO.takeoutAccountToUploadRun(
    packageSize: Int,
    callBack: (List<TrackAccountData>) -> Unit
): Runnable {
    // dateBefore is the current time, so only accounts whose end_time has passed are taken. A
    // null result skips the callback, while an empty list still calls it.
    return Runnable {
        callBack(
            takeOutExpiredAccounts(packageSize, System.currentTimeMillis())
                ?: return@Runnable
        )
    }
}

/**
 * 执行删除数据库操作
 */
private fun TrackDataDbMainIO.clearOverdueNotCoreDataRun(dayExpired: Long, callBack: ((Int) -> Unit)?): Runnable {
    // The timestamp is taken when the Runnable runs, not when the task was enqueued.
    return Runnable {
        val delCount = deleteOverdueNotCoreData(dayExpired, System.currentTimeMillis())
        callBack?.invoke(delCount)
    }
}

/**
 * 执行删除数据库操作
 */
private fun TrackDataDbMainIO.clearOverdueDataRun(dayExpired: Long, callBack: ((Int) -> Unit)?): Runnable {
    return Runnable {
        // Uses the same cutoff rule as the not-core variant, applied to the three core classes.
        val delCount = deleteOverdueCoreData(dayExpired, System.currentTimeMillis())
        callBack?.invoke(delCount)
    }
}
